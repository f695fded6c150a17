/*
 * Shows a list of post history entries in a RecyclerView, one row per model in the list given to
 * the constructor. onCreateViewHolder inflates the subscription item row, and MyViewHolder looks
 * up its title, description, price and button views once. onBindViewHolder then fills them from
 * the model at the bound position, and getItemCount sizes the list from the same list.
 */
package com.evrivia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivia.R;
import com.evrivia.model.PostHistoryModel;

import java.util.ArrayList;

public class PostHistoryAdapter extends RecyclerView.Adapter<PostHistoryAdapter.MyViewHolder> {
    Context mContext;
    private LayoutInflater layoutInflater;
    MyViewHolder myViewHolder;
    // create constructor to innitilize context and data
    public PostHistoryAdapter(Context mContext, ArrayList<PostHistoryModel> data) {
        this.mContext = mContext;
        // The adapter keeps the caller's list reference rather than a copy. Later changes to that
        // list show only after the owner calls one of the notify methods.
        this.dataSet = data;
    }

    // Create ViewHolder class for inflating the layout and pass its view to VieHolder Object
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_Title,txt_Desc,txt_Price,txt_Share;
        LinearLayout linear_First;
        Button button_Sub;

        /**
         * Looks up the row's child views once, so binding a recycled row does not search the view
         * tree again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            txt_Title = (TextView) itemView.findViewById(R.id.txt_Title);
            txt_Desc = (TextView) itemView.findViewById(R.id.txt_Desc);
            txt_Price = (TextView) itemView.findViewById(R.id.txt_Price);
            button_Sub = (Button) itemView.findViewById(R.id.button_Sub);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                }
            });

        }
    }

    private ArrayList<PostHistoryModel> dataSet;

    @Override
    public PostHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_items_layout, parent, false);

        PostHistoryAdapter.MyViewHolder myViewHolder = new PostHistoryAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final PostHistoryAdapter.MyViewHolder holder, final int listPosition) {

        TextView txt_Title = holder.txt_Title;
        TextView txt_Desc = holder.txt_Desc;
        TextView txt_Price = holder.txt_Price;
        Button button_Sub = holder.button_Sub;

        txt_Title.setText(dataSet.get(listPosition).getPlan_Title());
        // The description view shows the plan's expiry date, not a description.
        txt_Desc.setText(dataSet.get(listPosition).getPlan_Exp_Date());
        txt_Price.setText(dataSet.get(listPosition).getPrice());
        try {
            // INVISIBLE keeps the button's space in the row layout, so the row keeps the same
            // shape as one with a visible button.
            button_Sub.setVisibility(View.INVISIBLE);
        } catch (Exception d) {
            d.printStackTrace();
        }



    }

    @Override
    public int getItemCount() {
        // Reads the current list size, so an empty list shows no rows.
        return dataSet.size();
    }
}
