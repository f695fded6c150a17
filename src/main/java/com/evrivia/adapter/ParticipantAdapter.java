/*
 * A BaseAdapter that lists ShareUserModel influencers. Each row shows a rank taken from its
 * position, the follower count as impressions, a profile picture and an influencer type. When the
 * last row is drawn, the follower counts of all items are summed and passed to the Context given
 * to the constructor, which must implement the nested total interface.
 */
package com.evrivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.evrivia.R;
import com.evrivia.model.ShareUserModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ParticipantAdapter extends BaseAdapter {
    Context context;
    boolean[] itemChecked;
    private LayoutInflater inflater = null;

    private ArrayList<ShareUserModel> shareListModel;
    /**
     * adapterArray returns this same list object, not a copy, so callers see any later change to
     * it.
     */
    ArrayList<String> participant_id = new ArrayList<>();
    int totalc = 0;

    ArrayList<ShareUserModel> listArray;

    public ParticipantAdapter(Context context, ArrayList<ShareUserModel> shareListModel) {
        this.context = context;
        this.shareListModel = shareListModel;
        // mFilterList refers to the same list as shareListModel, so changes to one show in the
        // other.
        mFilterList = shareListModel;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return shareListModel.size();
    }

    @Override
    public Object getItem(int position) {
        return shareListModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the id 0.
        return 0;
    }

    String share_id;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder = new Holder();
        View rowView;
        // A new row is inflated on every call and convertView is not used, so each call builds and
        // fills a fresh Holder.
        rowView = inflater.inflate(R.layout.particiant_custom_item, null);

        holder.txt_Rank = (TextView) rowView.findViewById(R.id.textView1);
        holder.txt_Status = (TextView) rowView.findViewById(R.id.txt_Status);
        holder.txt_category = (TextView) rowView.findViewById(R.id.txt_category);
        holder.ImgProfile = (CircleImageView) rowView.findViewById(R.id.ImgProfile);
        // getNumOfFollower must hold a decimal integer string; anything else, null included, makes
        // parseInt throw NumberFormatException and the row is not drawn.
        int followers = Integer.parseInt(shareListModel.get(position).getNumOfFollower());
        // The running total restarts when row 0 is drawn. When the last row is drawn, the total is
        // counted afresh over all rows and reported, as scrolling draws rows again and out of order.
        // For example, followers 120, 80 and 50 give 250 at position 2.
        if (position == 0) {
            totalc = 0;
        }
        // Ranks are one-based, so position 0 shows "#1 Influencer".
        int rank = position + 1;



        holder.txt_Rank.setText("#" + rank  + " Influencer");
        holder.txt_Status.setText(shareListModel.get(position).getNumOfFollower() +" Impressions");

        rowView.setTag(holder);

        totalc = totalc + followers;

        Picasso.with(context)
                .load(shareListModel.get(position).getInfluencerProfileImage()).placeholder(R.drawable.profile_ph)
                .error(R.drawable.profile_ph)
                .into(holder.ImgProfile);
        if (position == shareListModel.size() - 1) {
            totalc = 0;
            for (ShareUserModel model : shareListModel) {
                totalc = totalc + Integer.parseInt(model.getNumOfFollower());
            }
            ((total) context).totalcount(totalc);

        }
        holder.txt_category.setText(shareListModel.get(position).getTypeOfInfluencer());
        return rowView;
    }

    public ArrayList<String> adapterArray() {
        return participant_id;
    }

    public void sendTag(String share_id) {
        this.share_id = share_id;
    }

    public interface total {
        void totalcount(int total);
    }

    public class Holder {
        TextView txt_Rank, txt_Status, txt_category;
        CheckBox ck1;
        CircleImageView ImgProfile;
    }

    ArrayList<ShareUserModel> mFilterList;


}
