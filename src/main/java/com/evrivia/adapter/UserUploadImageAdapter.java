/*
 * Shows UserUploadImage items in a RecyclerView, each row displaying the drawable resource id
 * stored in the item's image field. Each holder registers itself as its row's click listener and
 * forwards taps to the listener given through SetOnItemClickListener, if one is set.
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

import com.evrivia.R;
import com.evrivia.model.UserUploadImage;

import java.util.ArrayList;

public class UserUploadImageAdapter extends RecyclerView.Adapter<UserUploadImageAdapter.ViewHolder> {
    /**
     * The empty list created here is replaced by the constructor's list, which is held by
     * reference.
     */
    private ArrayList<UserUploadImage> mUserDetails=new ArrayList<>();
    Context mContext;
    String IMg;

    public UserUploadImageAdapter(Context mContext, ArrayList<UserUploadImage> mUserDetails){
        this.mContext=mContext;
        this.mUserDetails=mUserDetails;

    }


    @Override
    public int getItemCount() {
        return mUserDetails.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.event_pic.setImageResource(mUserDetails.get(position).image);
    }

    @Override
    public UserUploadImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_image_item, parent,false);
return new ViewHolder(itemView);
    }

    /**
     * Non-static, so onClick can read the adapter's mItemClickListener field directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView event_pic;
        public TextView event_name;
        private LinearLayout myBackground;

        public ViewHolder(View itemView){
            super(itemView);
            event_pic=itemView.findViewById(R.id.eventimage);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
         // Taps before a listener is set are ignored; getPosition() gives the holder's position at
         // tap time.
         if (mItemClickListener!=null){
             mItemClickListener.onItemClick(v,getPosition());
         }
        }
    }
    OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener){
        this.mItemClickListener=mItemClickListener;
    }
}
