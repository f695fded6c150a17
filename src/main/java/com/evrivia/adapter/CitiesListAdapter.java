/*
 * Fills a RecyclerView with city names, using the row layout it shares with the country list. Each
 * holder forwards taps to the supplied listener with the row's adapter position. The caller then
 * looks up the city in its own list by that index.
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
import com.evrivia.model.CitiesListModel;

import java.util.ArrayList;

public class CitiesListAdapter extends RecyclerView.Adapter<CitiesListAdapter.MyViewHolder> {

    /**
     * Held by reference, so changes the caller makes show up only after the adapter is notified.
     */
    private ArrayList<CitiesListModel.CityList> countryList;
    OnItemClickListener onItemClickListener;
    Context mContext;
    MyViewHolder myViewHolder;

    public CitiesListAdapter(Context mContext, ArrayList<CitiesListModel.CityList> countryList, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.countryList = countryList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return countryList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TextView textViewName = holder.txtName;
        // Only the name view is filled; the code and flag views in the shared row layout keep
        // their layout defaults.
        textViewName.setText(countryList.get(position).getCity());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_item_country_code, viewGroup, false);

        // The listener is passed to each holder at creation, so binding does not need to attach
        // click handlers again.
        return new MyViewHolder(v, onItemClickListener);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtName, txtCode,txtFlag;

        public MyViewHolder(final View itemView, final OnItemClickListener onItemClickListener) {
            super(itemView);

            txtCode = (TextView) itemView.findViewById(R.id.txtCode);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtFlag = (TextView) itemView.findViewById(R.id.txtFlag);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is tapped
                    // while its item is being removed, so the listener should check the index
                    // before using it.
                    onItemClickListener.onClick(view, getAdapterPosition());
                }
            });
        }
    }
}
