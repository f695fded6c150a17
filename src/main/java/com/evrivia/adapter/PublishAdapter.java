/*
 * Lists published posts in a RecyclerView with a title, description and picture per row, and lets
 * the screen narrow the rows by post title. The constructor points both the full list and the
 * shown list at the same list. The ValueFilter from getFilter builds a new list of matches and
 * swaps it in as the shown list. onBindViewHolder and getItemCount read only the shown list, and
 * an empty or null search text puts the full list back.
 */
package com.evrivia.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.evrivia.R;
import com.evrivia.model.PostShareDoneModel;

import java.util.ArrayList;

public class PublishAdapter extends RecyclerView.Adapter<PublishAdapter.MyViewHolder> implements Filterable {
    Context mContext;
    private LayoutInflater layoutInflater;
    MyViewHolder myViewHolder;
    /**
     * Full, unfiltered list that every search scans, so one search's narrowing does not limit the
     * next search.
     */
    private ArrayList<PostShareDoneModel> mFilterList;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private ValueFilter valueFilter;
    // create constructor to innitilize context and data
    public PublishAdapter(Context mContext, ArrayList<PostShareDoneModel> data) {
        this.mContext = mContext;
        this.mFilterList = data;
        this.dataSet = data;
    }


    @Override
    public Filter getFilter() {
        if (valueFilter == null) {

            valueFilter = new ValueFilter();
        }

        return valueFilter;
    }
    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Case-insensitive substring match on the title: the text "sum" keeps a post titled
            // "Summer Sale" and drops one titled "Winter". If reading a title throws, the scan
            // stops there and the matches found so far become the result.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<PostShareDoneModel> filterList = new ArrayList<PostShareDoneModel>();
                try {
                    for (PostShareDoneModel model : mFilterList) {
                        if ((model.getPost_Title().toLowerCase()).contains(constraint.toString().toLowerCase())) {
                            filterList.add(model);
                        }
                    }
                }catch (Exception d){

                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                // Null or empty text returns the full list itself, undoing any earlier narrowing.
                results.count = mFilterList.size();
                results.values = mFilterList;
            }
            return results;
        }



        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after filtering. Replacing the shown list and then calling
            // notifyDataSetChanged redraws every row from the new list.
            dataSet = (ArrayList<PostShareDoneModel>) results.values;
            // A search with no matches still swaps in its empty list, so the toast appears
            // alongside an empty RecyclerView.
            if (results.count==0){
                Toast.makeText(mContext, "NO RESULT FOUND", Toast.LENGTH_SHORT).show();
            }

            notifyDataSetChanged();
        }

    }
    // Create ViewHolder class for inflating the layout and pass its view to VieHolder Object
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName,txt_Save,txt_Details,txt_Share;
        LinearLayout linear_First;
        ImageView imageViewIcon;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            imageViewIcon = (ImageView) itemView.findViewById(R.id.imageView);
            txt_Details = (TextView) itemView.findViewById(R.id.textViewDesc);
            linear_First = (LinearLayout)itemView.findViewById(R.id.linear_Image);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            txt_Share = (TextView) itemView.findViewById(R.id.txt_Share);

        }
    }

    /**
     * List the rows are drawn from. It starts as the constructor's list and is replaced by each
     * filter result.
     */
    private ArrayList<PostShareDoneModel> dataSet;

    @Override
    public PublishAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publish_adapter_items, parent, false);

        PublishAdapter.MyViewHolder myViewHolder = new PublishAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final PublishAdapter.MyViewHolder holder, final int listPosition) {



        TextView textViewName = holder.textViewName;
        TextView txt_Save = holder.txt_Save;
        TextView txt_Share = holder.txt_Share;
        ImageView imageViewIcon = holder.imageViewIcon;
        TextView txt_Details = holder.txt_Details;
        LinearLayout linear_First = holder.linear_First;
        CardView cardView = holder.cardView;


        // Title and description are read from the shown list at the bound position, so after a
        // search the row shows the filtered item at that index.
        textViewName.setText(dataSet.get(listPosition).getPost_Title());
        try {
            txt_Details.setText(dataSet.get(listPosition).getPost_Description());
        }catch (Exception ee){
            ee.printStackTrace();

        }

        try {
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } catch (Exception d){
            d.printStackTrace();

        }





        try {
            String imageUri = dataSet.get(listPosition).getPicture();

            // A null or blank picture means no image: the pending load for this recycled view is
            // cancelled and the old picture cleared, so a reused row does not keep or later
            // receive another post's image. Otherwise the same drawable shows while loading and
            // after a failed load.
            if (imageUri != null && !imageUri.equalsIgnoreCase("")){
                Picasso.with(mContext).load(imageUri).placeholder(R.drawable.brandt).error(R.drawable.brandt).into(imageViewIcon);
            } else {
                Picasso.with(mContext).cancelRequest(imageViewIcon);
                imageViewIcon.setImageDrawable(null);
            }
        } catch (Exception d) {
            d.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
