/*
 * Shows a list of posts as cards and lets the user filter them by title, open one, or share one.
 * Each bound row shows its title and description, plus either a looping video or an image loaded
 * by Picasso. Tapping the card opens AcceptedListDetails with the model as extra "AcceptDetails".
 * Share first posts to the server through Volley; the system share chooser opens only after the
 * server accepts. Filtering always reads the list given to the constructor and replaces the list
 * being shown.
 */
package com.evrivia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;
import com.evrivia.R;
import com.evrivia.activity.AcceptedListDetails;
import com.evrivia.activity.PostActivity;
import com.evrivia.model.PostShareModel;
import com.evrivia.utils.App;
import com.evrivia.utils.AppPreference;
import com.evrivia.utils.Utility;
import com.evrivia.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accepted posts of PostActivity. A row opens AcceptedListDetails; Share records the share on the
 * server, then offers the post to other apps (result code Utility.REQUEST_CODE_SHARE) and marks the
 * host so that it goes home when shown again.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.MyViewHolder> implements Filterable {
    /**
     * sharePost casts this to PostActivity and to Activity, so Share works only when the adapter
     * is built with a PostActivity as its context.
     */
    Context mContext;
    /**
     * The rows currently shown, and what positions and getItemCount refer to; publishResults
     * replaces it after each filter.
     */
    private ArrayList<PostShareModel> dataSet;
    /**
     * The full list that every filter pass searches; the constructor makes it the same list object
     * as dataSet, and nothing here reassigns it.
     */
    private ArrayList<PostShareModel> mFilterList;
    private ValueFilter valueFilter;

    public PostAdapter(Context mContext, ArrayList<PostShareModel> data) {
        this.mContext = mContext;
        this.dataSet = data;
        this.mFilterList = data;
    }

    /**
     * Looks up the row's views once so that binding a recycled row avoids repeated findViewById
     * calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName, txt_Details, txt_Share;
        ImageView imageViewIcon;
        CardView cardView;
        VideoView yacht_main_video;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            txt_Details = (TextView) itemView.findViewById(R.id.textViewDesc);
            imageViewIcon = (ImageView) itemView.findViewById(R.id.imageView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            txt_Share = (TextView) itemView.findViewById(R.id.txt_Share);
            yacht_main_video = (VideoView) itemView.findViewById(R.id.yacht_main_video);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_adapter_items, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The position indexes the filtered list, so the same position can be a different post
        // after a filter.
        final PostShareModel model = dataSet.get(position);
        holder.textViewName.setText(model.getPost_Title());
        holder.txt_Details.setText(model.getPost_Description());

        String url = model.getPicture();
        // A null media type goes to the image branch, and "Video" matches in any case, such as
        // "video" or "VIDEO".
        if (model.getMediaType() != null && model.getMediaType().equalsIgnoreCase("Video")) {
            // Both visibilities are set on every bind because holders are recycled, and a row that
            // last showed an image may now show a video, or the other way round.
            holder.yacht_main_video.setVisibility(View.VISIBLE);
            holder.imageViewIcon.setVisibility(View.GONE);
            holder.yacht_main_video.setVideoURI(Uri.parse(url));
            // Looping can only be set on the MediaPlayer, which exists only once the video is
            // prepared.
            holder.yacht_main_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                }
            });
            holder.yacht_main_video.start();
        } else {
            holder.yacht_main_video.setVisibility(View.GONE);
            holder.imageViewIcon.setVisibility(View.VISIBLE);
            if (url != null && !url.equalsIgnoreCase("")) {
                // The same drawable is shown while loading and on a failed load.
                Picasso.with(mContext).load(url).placeholder(R.drawable.brandt).error(R.drawable.brandt).into(holder.imageViewIcon);
            }
        }

        // A new listener is set on each bind so that it captures this bind's model, not the one
        // from the holder's last use.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AcceptedListDetails.class);
                // The model travels inside the Intent, so PostShareModel must be a type that
                // putExtra accepts, such as Serializable or Parcelable.
                intent.putExtra("AcceptDetails", model);
                mContext.startActivity(intent);
            }
        });
        holder.txt_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server call comes first; the chooser opens only from its success callback.
                sharePostApi(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /** POSTs UserId and Post_Id to SharePostApi; on Status "1" opens the share chooser, else shows the Message. */
    private void sharePostApi(final PostShareModel model) {
        if (!App.getInstance().isConnected()) {
            Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/AccountApi/SharePostApi",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Status is compared as the string "1". A missing Status or Message
                            // key, or a body that is not JSON, throws JSONException, which is only
                            // printed, so the user sees nothing.
                            if (jsonObject.getString("Status").equals("1")) {
                                sharePost(model);
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs for network failures and for error HTTP status codes; the share chooser
                // does not open.
                Toast.makeText(mContext, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("UserId", new AppPreference(mContext).getStringValueForTag("user_id"));
                params.put("Post_Id", model.getPost_Id());
                return params;
            }
        };
        // Volley delivers the response and error callbacks on the main thread, so the toasts and
        // startActivityForResult can run directly in them.
        VolleySingleton.getInstance(mContext).addToRequestque(request);
    }

    /**
     * Sends plain text of the title, a newline, then the picture URL, so a post titled "Sale"
     * gives "Sale" on the first line and the URL on the second. The host's flag is set before the
     * chooser starts, so it is already true when PostActivity returns to the front.
     */
    private void sharePost(PostShareModel model) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, model.getPost_Title());
        shareIntent.putExtra(Intent.EXTRA_TEXT, model.getPost_Title() + "\n" + model.getPicture());
        ((PostActivity) mContext).flag = true;
        ((Activity) mContext).startActivityForResult(Intent.createChooser(shareIntent, "Share post"), Utility.REQUEST_CODE_SHARE);
    }

    @Override
    public Filter getFilter() {
        // Created on first use; later calls return the same filter.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    /** Keeps the posts whose title contains the typed text, ignoring case; empty text shows all. */
    private class ValueFilter extends Filter {
        /**
         * Filter runs this on a worker thread and hands the result to publishResults on the main
         * thread.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<PostShareModel> filterList = new ArrayList<>();
            if (constraint != null && constraint.length() > 0) {
                for (PostShareModel model : mFilterList) {
                    // Both sides are lowercased, so typing "SUM" keeps "Summer offer". Posts with
                    // a null title never match a non-empty query.
                    if (model.getPost_Title() != null && model.getPost_Title().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filterList.add(model);
                    }
                }
            } else {
                // An empty or null query returns the full list object itself, not a copy, so
                // dataSet and mFilterList share it again.
                filterList = mFilterList;
            }
            results.count = filterList.size();
            results.values = filterList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            dataSet = (ArrayList<PostShareModel>) results.values;
            // Also fires when the full list is empty and the query is blank.
            if (results.count == 0) {
                Toast.makeText(mContext, "NO RESULT FOUND", Toast.LENGTH_SHORT).show();
            }
            // A full refresh, because the whole list may have changed.
            notifyDataSetChanged();
        }
    }
}
