/*
 * Binds RecyleModel items to horizontal cards that show a name, a detail line and a background
 * image. Tapping a card opens InfluenceBreifActivity. The share label offers a fixed plain-text
 * invitation through the system chooser. Each row is bound independently, and its click handlers
 * are attached again on every bind.
 */
package com.evrivia.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.share.widget.ShareDialog;
import com.evrivia.R;
import com.evrivia.activity.InfluenceBreifActivity;
import com.evrivia.model.RecyleModel;

import java.util.ArrayList;
import java.util.List;

public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {

    private ArrayList<RecyleModel> dataSet;
    MyViewHolder myViewHolder;
    private LayoutInflater layoutInflater;
    ListView shares_apps_view;
    private List<ResolveInfo> listApp;
    ShareDialog sharedialog;
    Context mContext;
    /**
     * The ShareDialog is kept in a field but is not used when binding; sharing goes through a
     * plain send intent.
     */
    public CustomListAdapter(Context mContext, ArrayList<RecyleModel> data, ShareDialog shareDialog) {
        this.dataSet = data;
        this.sharedialog = shareDialog;
        this.mContext=mContext;
        layoutInflater = LayoutInflater.from(mContext);


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_new_hor, viewGroup, false);

        return new MyViewHolder(v);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {



        TextView textViewName = holder.textViewName;
        TextView txt_Save = holder.txt_Save;
        TextView txt_Share = holder.txt_Share;
        TextView txt_Details = holder.txt_Details;
        LinearLayout linear_First = holder.linear_First;
        final CardView cardView=holder.cardView;
        // The name is set outside the try below, so it still appears if the detail or background
        // step fails.
        textViewName.setText(dataSet.get(listPosition).getName());

        try {
            // The model's version value is shown as the detail text. An exception here or from an
            // invalid image resource id is printed and swallowed, so the row keeps its name and
            // loses only the failed parts.
            txt_Details.setText(dataSet.get(listPosition).getVersion());
            linear_First.setBackgroundResource(dataSet.get(listPosition).getImage());
        }catch (Exception e){
            e.printStackTrace();
        }


        try {
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Context context = v.getContext();
                    // Uses the clicked view's context rather than mContext and passes no extras,
                    // so every card opens the same screen.
                    Intent intent = new Intent(context, InfluenceBreifActivity.class);

                    // It will start new activity
                    context.startActivity(intent);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
        txt_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Builds an ACTION_SEND intent with a fixed subject and a fixed text that ends
                    // with a link. Wrapping it in a chooser lets the user pick the receiving app
                    // each time.
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My application name");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,"\nEvrivia is a great new app for both Advertisers and Influencers\n\n"+" http://share.example/post/postdetails/P130666111");
                    // Any exception from starting the chooser is ignored without a message.
                    mContext.startActivity(Intent.createChooser(shareIntent, "choose one"));
                }catch (Exception e){

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Looks up the card's views once per inflated row. The save label and icon fields are never
     * assigned here, so they stay null.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName,txt_Details;
        TextView txt_Save;
        TextView txt_Share;
        ImageView imageViewIcon;
        LinearLayout linear_First;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);


            this.textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            this.txt_Details = (TextView) itemView.findViewById(R.id.textViewDesc);


            this.linear_First= (LinearLayout) itemView.findViewById(R.id.linear_Image);
            this.cardView= (CardView) itemView.findViewById(R.id.card_view);
            this.txt_Share = (TextView) itemView.findViewById(R.id.txt_Share);
        }
    }
}
