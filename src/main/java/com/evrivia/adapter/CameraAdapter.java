/*
 * Supplies rows for a RecyclerView, one inflated camera_list_items view per element of the given
 * RecyleModel list. Its holder looks up no child views and onBindViewHolder sets nothing, so every
 * row shows the layout exactly as inflated.
 */
package com.evrivia.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivia.R;
import com.evrivia.model.RecyleModel;

import java.util.ArrayList;

public class CameraAdapter extends RecyclerView.Adapter<CameraAdapter.MyViewHolder>{
    private ArrayList<RecyleModel> dataSet;
    Context mContext;
    MyViewHolder myViewHolder;

    private LayoutInflater layoutInflater;
    // Provide a reference to the views for each data item
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName,txt_Save, txt_Share,txt_Details;
        ImageView imageViewIcon;
        CardView cardView;
        LinearLayout linear_First;
        public MyViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Keeps the caller's list by reference and builds an inflater from the context;
     * onCreateViewHolder inflates from the parent's context instead.
     */
    public CameraAdapter(Context context, ArrayList<RecyleModel> dataSet) {
        this.dataSet = dataSet;
        layoutInflater = LayoutInflater.from(context);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public CameraAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.camera_list_items, parent, false);

        CameraAdapter.MyViewHolder myViewHolder = new CameraAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size, so the caller must notify the adapter after
        // changing the list.
        return dataSet.size();
    }

    /**
     * Leaves the row untouched, so recycled rows need no reset.
     */
    @Override
    public void onBindViewHolder(CameraAdapter.MyViewHolder holder, int position) {

    }
}
