/*
 * Shows a list of StatesListModel.StateList entries in a RecyclerView, each row inflated from
 * row_item_country_code and filled with the entry's region name. The list passed to the
 * constructor is held by reference and read on every count and bind, so changes to it appear only
 * after the caller notifies the adapter. Row taps go straight to the caller's OnItemClickListener
 * with the holder's adapter position.
 */
package com.evrivia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrivia.Interfaces.OnItemClickListener;
import com.evrivia.R;
import com.evrivia.model.StatesListModel;

import java.util.ArrayList;

public class StatesListAdapter extends RecyclerView.Adapter<StatesListAdapter.MyViewHolder> {
    private ArrayList<StatesListModel.StateList> countryList;
    Context mContext;
    MyViewHolder myViewHolder;
    OnItemClickListener onItemClickListener;

    public StatesListAdapter(Context mContext, ArrayList<StatesListModel.StateList> countryList, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.countryList = countryList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return countryList.size();
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only txtName is filled per row; txtCode and txtFlag keep whatever the layout gives them.
        holder.txtName.setText(countryList.get(position).getRegion());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_country_code, parent,false);
        return new MyViewHolder(itemView,onItemClickListener);
    }

    public static class MyViewHolder  extends RecyclerView.ViewHolder  {
        TextView txtCode,txtName,txtFlag;

        public MyViewHolder(View itemView, final OnItemClickListener onItemClickListener) {
            super(itemView);
            txtCode=itemView.findViewById(R.id.txtCode);
            txtName=itemView.findViewById(R.id.txtName);
            txtFlag=itemView.findViewById(R.id.txtFlag);
            // The listener is attached once per holder at creation. getAdapterPosition() is read
            // at tap time, so a recycled holder reports the row it shows now; it can be
            // RecyclerView.NO_POSITION (-1) while the list is changing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onClick(view,getAdapterPosition());
                }
            });

        }

    }

}
