/*
 * Lists brand posts in a RecyclerView with title search, image loading through Picasso, and
 * buttons to view, edit or delete a post. Two list fields share the work: mFilterList holds every
 * post, while dataSet holds what is displayed. dataSet is either that same list or a filtered copy
 * built by ValueFilter. The click handlers read dataSet only when tapped, so after a search the
 * position refers to the filtered list. Deleting asks for confirmation, posts the delete request
 * through sendDeleteApi, removes the post from both lists and redraws.
 */
package com.evrivia.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;
import com.evrivia.R;
import com.evrivia.activity.BrandDetailsActivity;
import com.evrivia.activity.EditPostActivity;
import com.evrivia.activity.LoginActivity;
import com.evrivia.model.BrandPostModel;
import com.evrivia.utils.App;
import com.evrivia.utils.AppPreference;
import com.evrivia.utils.VolleySingleton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandNewAdapter extends RecyclerView.Adapter<BrandNewAdapter.MyViewHolder> implements  Filterable  {

    /**
     * The displayed list; getItemCount and onBindViewHolder read only this one.
     */
    private ArrayList<BrandPostModel> dataSet;
    /**
     * The full list handed to the constructor; filtering always searches this list, never the
     * current dataSet, so a narrower search does not start from the previous result.
     */
    private ArrayList<BrandPostModel> mFilterList;
    Context mContext;
    MyViewHolder myViewHolder;
    /**
     * Assigned only in the delete confirmation handler, which runs before sendDeleteApi's request
     * reads user_id from it.
     */
    AppPreference prefs;

    private LayoutInflater layoutInflater;
    /**
     * Holds the dialog of the latest delete request; the response or error listener hides it.
     */
    private ProgressDialog progressDialog;
    private ValueFilter valueFilter;

    /**
     * Both fields start as the same list object, so until a search runs, dataSet and mFilterList
     * are one list.
     */
    public BrandNewAdapter(Context mContext, ArrayList<BrandPostModel> mFilterList) {
        this.mContext = mContext;
        this.mFilterList = mFilterList;
        this.dataSet = mFilterList;

    }



    /**
     * The filter is created on first use, and the same instance is returned afterwards.
     */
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
            // Example: the constraint " Shoe " is trimmed and lowercased to "shoe" and matches a
            // title "Red SHOES". A null or empty constraint returns mFilterList itself, so dataSet
            // and mFilterList become one list again.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<BrandPostModel> filterList = new ArrayList<BrandPostModel>();
                // An exception inside the loop, such as from a post with a null title, ends the
                // search and keeps the matches found before it.
                try {
                    for (BrandPostModel item : mFilterList) {
                        if (item.getPost_Title().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                            filterList.add(item);
                        }
                    }
                } catch (Exception e) {
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = mFilterList.size();
                results.values = mFilterList;
            }
            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults resutls) {
            // Runs on the UI thread, so replacing dataSet and notifying here keep the displayed
            // count and contents in step.
            dataSet = (ArrayList<BrandPostModel>) resutls.values;
            if (resutls.count == 0) {
                Toast.makeText(mContext, "NO RESULT FOUND", Toast.LENGTH_SHORT).show();
            }
            notifyDataSetChanged();
        }

    }
    // Provide a reference to the views for each data item
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_Share, txt_Save, brand_Title, product_Title;
        ImageView imageViewIcon;
        ImageView playImage;
        FrameLayout flbrandImage;
        LinearLayout linear_First;
        CardView cardView;
        Button btn_Remove, btn_Edit,Btnview;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.brand_Title = (TextView) itemView.findViewById(R.id.brand_Title);
            this.product_Title = (TextView) itemView.findViewById(R.id.product_Title);
            this.cardView = (CardView) itemView.findViewById(R.id.brand_card_view);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.brand_Image);
            this.playImage = (ImageView) itemView.findViewById(R.id.play_Image);
            this.flbrandImage = (FrameLayout) itemView.findViewById(R.id.fl_brand_Image);
            this.btn_Edit = (Button) itemView.findViewById(R.id.btn_Edit);
            this.Btnview = (Button) itemView.findViewById(R.id.btn_view);
            this.btn_Remove = (Button) itemView.findViewById(R.id.btn_Delete);

        }
    }


    // Create new views (invoked by the layout manager)
    @Override
    public BrandNewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.brand_home_items_layout, parent, false);

        BrandNewAdapter.MyViewHolder myViewHolder = new BrandNewAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(BrandNewAdapter.MyViewHolder holder, final int position) {
        // position is captured by the click listeners below, and each listener fetches
        // dataSet.get(position) only when tapped.
        TextView textViewIcon1 = holder.brand_Title;
        TextView textViewIcon2 = holder.product_Title;

        ImageView imageURL = holder.imageViewIcon;
        ImageView playImage = holder.playImage;
        FrameLayout flbrandImage = holder.flbrandImage;
        final Button btn_Remove = holder.btn_Remove;
        final Button btn_Edit = holder.btn_Edit;
        final CardView cardview = holder.cardView;

        String title1 = dataSet.get(position).getPost_Title();
        textViewIcon1.setText(title1);
        String title2 = dataSet.get(position).getPost_Description();
        textViewIcon2.setText(title2);


        // The play icon hides for a missing or blank media type and for "image" in any letter
        // case; any other value, such as "video", shows it.
        if (dataSet.get(position).getMediaType() == null || dataSet.get(position).getMediaType().equals("")) {
            playImage.setVisibility(View.GONE);

        } else {
            if (dataSet.get(position).getMediaType().equalsIgnoreCase("image")) {
                playImage.setVisibility(View.GONE);
            } else {
                playImage.setVisibility(View.VISIBLE);
            }
        }

        try {

            String icon = dataSet.get(position).getPicture();

            // Cancelling first stops a pending load for the holder's previous post from landing in
            // this recycled view.
            if (icon == null || icon.equalsIgnoreCase("")) {
                Picasso.with(mContext).cancelRequest(imageURL);
                imageURL.setImageDrawable(null);
            } else {
                // The same drawable serves as the placeholder while loading and as the error
                // image.
                Picasso.with(mContext).load(dataSet.get(position).getPicture()).placeholder(R.drawable.brandt).error(R.drawable.brandt).
                        into(imageURL);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, BrandDetailsActivity.class);
                    // The cast requires BrandPostModel to implement Serializable; the post travels
                    // under the "BrandDetails" extra key.
                    intent.putExtra("BrandDetails", (Serializable) dataSet.get(position));
                    // The new screen scales up from the tapped card's bounds.
                    ActivityCompat.startActivity(context, intent, ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.btn_Remove.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    // The dialog can only be left through its two buttons, because it is not
                    // cancelable.
                    builder.setTitle(mContext.getResources().getString(R.string.app_name))
                            .setMessage(mContext.getString(R.string.delete_post))
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    prefs = new AppPreference(mContext.getApplicationContext());
                                    String user_Id = prefs.getStringValueForTag("user_id");
                                    // An empty stored user id sends the user to LoginActivity and
                                    // leaves the post in place.
                                    if (!user_Id.equalsIgnoreCase("")) {
                                        String PostID = dataSet.get(position).getPost_Id();
                                        // The request is queued before the local removal, so the
                                        // post disappears from the screen without waiting for the
                                        // server's answer.
                                        sendDeleteApi(PostID);
                                        mFilterList.remove(dataSet.remove(position)); // also from the full list when a search shows a copy
                                        notifyDataSetChanged();

                                    } else {
                                        Toast.makeText(mContext, "Please Login First to Delete", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alert11 = builder.create();
                    alert11.show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.btn_Edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, EditPostActivity.class);
                    // The edit screen receives the post shown in this row under the "EditDetails"
                    // extra key.
                    intent.putExtra("EditDetails", (Serializable) dataSet.get(position));
                    ActivityCompat.startActivity(context, intent, ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Does the same as tapping the card: opens BrandDetailsActivity with the post.
        holder.Btnview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                Intent intent = new Intent(context, BrandDetailsActivity.class);
                intent.putExtra("BrandDetails", (Serializable) dataSet.get(position));
                ActivityCompat.startActivity(context, intent, ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Returns the size of the displayed list, so during a search only matching posts are
        // counted.
        return dataSet.size();
    }




    /**
     * A progress dialog is shown and the POST sent with Post_Id and UserId only when a connection
     * is reported; offline it shows a Toast and sends nothing. Status "1" shows the server's
     * Message in an alert, and any other Status just closes the progress dialog.
     */
    private void sendDeleteApi(final String postID) {
        if (App.getInstance().isConnected()) {
            progressDialog = setProgressBar();

            StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/AccountApi/DeletePostApi?",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String Status = jsonObject.getString("Status");
                                String Message = jsonObject.getString("Message");
                                if (Status.equals("1")) {

                                   showSimpleAlertMessage(Message);
                                    notifyDataSetChanged();

                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON or lacks Status or Message is logged,
                                // and the progress dialog is hidden.
                                e.printStackTrace();
                                progressDialog.hide();
                            }
                            progressDialog.hide();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP errors hide the dialog and show a fixed retry
                            // message.
                            progressDialog.hide();
                            Toast.makeText(mContext, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map_Data = new HashMap<String, String>();

                    map_Data.put("Post_Id", postID);
                    // Reads user_id when Volley builds the body, which is after the confirmation
                    // handler has assigned prefs.
                    map_Data.put("UserId", prefs.getStringValueForTag("user_id"));
                    return map_Data;

                }
            };
            VolleySingleton.getInstance(mContext).addToRequestque(request);
        } else {
            Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Creates, shows and stores a new dialog on each call, replacing the field's previous dialog.
     */
    private ProgressDialog setProgressBar() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }

    /**
     * The title is fixed and the argument becomes the message; the Ok button cancels the dialog,
     * and setCancelable(false) means a back press does not close it.
     */
    private  void showSimpleAlertMessage(final String title ) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setTitle("evrivia");
        builder.setMessage(title)

                .setCancelable(false)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });


        android.app.AlertDialog alert11 = builder.create();
        alert11.show();

    }



}
