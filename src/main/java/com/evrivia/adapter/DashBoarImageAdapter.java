/*
 * Shows a grid or list of image thumbnails loaded by Picasso from each ImageModel's image value.
 * Taps reach an optional listener registered through SetOnItemClickListener. The holder is an
 * inner class so that it can read the adapter's current listener at click time.
 */
package com.evrivia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.evrivia.R;
import com.evrivia.model.ImageModel;

import java.util.ArrayList;

public class DashBoarImageAdapter extends RecyclerView.Adapter<DashBoarImageAdapter.ViewHolder> {

    /**
     * The empty list is only a starting value; the constructor replaces it with the caller's list
     * by reference.
     */
    private ArrayList<ImageModel> mUserDetails = new ArrayList<>();
    private Context mcontext;
    String IMg;
    OnItemClickListener mItemClickListener;

    public DashBoarImageAdapter(Context context, ArrayList<ImageModel> users) {
        this.mcontext = context;
        this.mUserDetails = users;
    }

    @Override
    public int getItemCount() {
        return mUserDetails.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // imagetwo is shown while loading and again if the load fails, so a row never stays blank.
        Picasso.with(mcontext).load(mUserDetails.get(position).getImage())
                .placeholder(R.drawable.imagetwo)
                .error(R.drawable.imagetwo)
                .into(holder.event_pic);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.upload_image_item, viewGroup, false);

        return new ViewHolder(v);
    }


    /**
     * Callback for thumbnail taps; the holder supplies the position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Can be set or replaced at any time, because holders read the field on each tap rather than
     * storing it.
     */
    public void SetOnItemClickListener(final DashBoarImageAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * Non-static so that onClick can reach mItemClickListener; only event_pic is looked up from
     * the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView event_name;

        public ImageView event_pic;

        private LinearLayout myBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            event_pic = (ImageView) itemView.findViewById(R.id.eventimage);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // Taps are ignored while no listener is registered; getPosition reports the holder's
            // position as RecyclerView currently lays it out.
            if (mItemClickListener != null) mItemClickListener.onItemClick(view, getPosition());
        }

    }
}
