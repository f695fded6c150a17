/*
 * Lists the user's shared posts with title, payment amount, payment status and an image or looping
 * video, and lets the user ask for payment on unpaid posts. The full list is kept in mFilterList
 * and the shown list in dataSet; the ValueFilter narrows dataSet by post title. A post-image tap
 * reports the item's full-list index to the OnItemClickListener. A share-text tap checks stored
 * payout ids, then either posts a payment request through Volley or sends the user to the profile
 * editor.
 */
package com.evrivia.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;
import com.evrivia.Interfaces.OnItemClickListener;
import com.evrivia.R;
import com.evrivia.activity.InfluencerEditProfile;
import com.evrivia.model.SharedPostList;
import com.evrivia.utils.App;
import com.evrivia.utils.AppPreference;
import com.evrivia.utils.VolleySingleton;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPostAdapter extends RecyclerView.Adapter<SharedPostAdapter.MyViewHolder> implements Filterable{
    /**
     * Built in onCreateViewHolder. The click handlers read it, so it is already set by the time
     * any row is bound or tapped.
     */
    public AppPreference prefs;
    Context mContext;

    private LayoutInflater layoutInflater;
    MyViewHolder myViewHolder;
    /**
     * Full list, used for filtering and for mapping shown positions back to full-list indexes.
     */
    private ArrayList<SharedPostList.PostList> mFilterList;
    /**
     * Holds the most recent dialog from setProgressBar. The request callbacks hide whatever dialog
     * this field holds when they run.
     */
    private ProgressDialog progressDialog;

    private ValueFilter valueFilter;
    private boolean isFetchingData = false;
    private OnItemClickListener onItemClickListener;
    // create constructor to innitilize context and data
    public SharedPostAdapter(Context mContext, ArrayList<SharedPostList.PostList> data,OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.mFilterList = data;
        this.dataSet = data;
        this.onItemClickListener = onItemClickListener;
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
            // Keeps posts whose title contains the text, ignoring case. An exception ends the scan
            // and keeps the matches found so far.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<SharedPostList.PostList> filterList = new ArrayList<SharedPostList.PostList>();
                try {
                    for (SharedPostList.PostList model : mFilterList) {
                        if ((model.getPostTitle().toLowerCase()).contains(constraint.toString().toLowerCase())) {
                            filterList.add(model);
                        }
                    }
                }catch (Exception d){

                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                // Empty or null text restores the full list.
                results.count = mFilterList.size();
                results.values = mFilterList;
            }
            return results;
        }



        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the result list and redraws. No matches leaves an empty list and shows a
            // toast.
            dataSet = (ArrayList<SharedPostList.PostList>) results.values;
            if (results.count==0){
                Toast.makeText(mContext, "NO RESULT FOUND", Toast.LENGTH_SHORT).show();
            }

            notifyDataSetChanged();
        }

    }
    // Create ViewHolder class for inflating the layout and pass its view to VieHolder Object
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName,txt_Save,txt_Details,txt_Share,textPaymentstatus,tvPostImage;
        LinearLayout linear_First;
        ImageView imageViewIcon;
        CardView cardView;
        VideoView yacht_main_video;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            imageViewIcon = (ImageView) itemView.findViewById(R.id.imageView);
            txt_Details = (TextView) itemView.findViewById(R.id.textViewDesc);
            linear_First = (LinearLayout)itemView.findViewById(R.id.linear_Image);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            txt_Share = (TextView) itemView.findViewById(R.id.txt_Share);
            textPaymentstatus = (TextView) itemView.findViewById(R.id.textPaymentstatus);
            tvPostImage = (TextView) itemView.findViewById(R.id.tvPostImage);
            yacht_main_video  = (VideoView)itemView.findViewById(R.id.yacht_main_video);

        }
    }

    private ArrayList<SharedPostList.PostList> dataSet;
    /**
     * Post id placed at the end of the link in DownloadFileFromURL's share text; it starts empty.
     */
    String post_Id = "";
    @Override
    public SharedPostAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Assigned again on every view holder creation, each time from the adapter's stored
        // context.
        prefs = new AppPreference(mContext);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shared_post_adapter_items, parent, false);

        SharedPostAdapter.MyViewHolder myViewHolder = new SharedPostAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final SharedPostAdapter.MyViewHolder holder, final int listPosition) {



        TextView textViewName = holder.textViewName;
        TextView txt_Save = holder.txt_Save;
        TextView txt_Share = holder.txt_Share;
        ImageView imageViewIcon = holder.imageViewIcon;
        TextView txt_Details = holder.txt_Details;
        TextView textPaymentstatus = holder.textPaymentstatus;
        LinearLayout linear_First = holder.linear_First;
        CardView cardView = holder.cardView;

        // The image listener below uses this bound position when tapped, not the holder's position
        // at tap time.
        int position = listPosition;
        // There are three share-button states. A paid post hides the button; an unpaid post with a
        // request already sent shows it disabled; an unpaid post with no request shows it enabled.
        // Each unpaid branch sets visibility, enabled state and text, because a recycled holder
        // keeps whatever a previous post left there.
        if (dataSet.get(listPosition).getPaymentStatus()){
            holder.txt_Share.setVisibility(View.GONE);
        }else{
            if (dataSet.get(listPosition).getRequestSent()){
                holder.txt_Share.setVisibility(View.VISIBLE);
                holder.txt_Share.setEnabled(false);
                holder.txt_Share.setText("Request already sent");
            }else {
                holder.txt_Share.setVisibility(View.VISIBLE);
                holder.txt_Share.setEnabled(true);
                holder.txt_Share.setText("Request Payment");
            }


        }
        holder.tvPostImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the item's index in the full list, not its shown position. If a search
                // leaves only the fifth post of the full list, a tap at position 0 reports index
                // 4. An item missing from the full list gives -1.
                onItemClickListener.onClick(view, mFilterList.indexOf(dataSet.get(position)));
            }
        });

        try {
            // Amount and the Paid/Pending label come from the model. An exception here skips the
            // texts that follow it in this block.
            textViewName.setText(dataSet.get(listPosition).getPostTitle());
            txt_Details.setText("Amount: "+dataSet.get(listPosition).getPaymentAmount());
            textPaymentstatus.setText("Payment status: "+((dataSet.get(listPosition).getPaymentStatus())?"Paid":"Pending"));
        }catch (Exception ee){
            ee.printStackTrace();

        }


        try {
            String imageUri = dataSet.get(listPosition).getPicture();

            // A null or blank picture cancels any pending load into this recycled view and clears
            // it; otherwise the same drawable shows while loading and on failure.
            if (imageUri != null && !imageUri.equalsIgnoreCase("")){
                Picasso.with(mContext).load(imageUri).placeholder(R.drawable.brandt).error(R.drawable.brandt).into(imageViewIcon);
            } else {
                Picasso.with(mContext).cancelRequest(imageViewIcon);
                imageViewIcon.setImageDrawable(null);
            }
        } catch (Exception d) {
            d.printStackTrace();
        }

        // For a Video media type (any case), the picture field is used as the video address: the
        // video view replaces the image view, starts, and loops once prepared. A null or other
        // type hides the video and shows the image, so a recycled row from a video post goes back
        // to an image.
        if (dataSet.get(listPosition).getMediaType() != null && dataSet.get(listPosition).getMediaType().equalsIgnoreCase("Video")){

            holder.yacht_main_video.setVisibility(View.VISIBLE);
            imageViewIcon.setVisibility(View.GONE);
            holder.yacht_main_video.setVideoURI(Uri.parse(dataSet.get(listPosition).getPicture()));
            holder.yacht_main_video.start();
            holder.yacht_main_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                }

            });
        } else {
            holder.yacht_main_video.setVisibility(View.GONE);
            imageViewIcon.setVisibility(View.VISIBLE);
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

        holder.txt_Share.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the tapped view's context for the dialog and the activity launch
                // below. The cast to Activity in the dialog's OK handler needs this context to be
                // an Activity.
                mContext = v.getContext();
                // A payment request is allowed when either stored payout id is present. The first
                // must be non-null, non-empty and not the text "null"; the second must only be
                // non-null and non-empty.
                if ((prefs.getStringValueForTag("StripeAccountID") != null && !prefs.getStringValueForTag("StripeAccountID").equalsIgnoreCase("") && !prefs.getStringValueForTag("StripeAccountID").equalsIgnoreCase("null")) || (prefs.getStringValueForTag("paypalid") != null && !prefs.getStringValueForTag("paypalid").equalsIgnoreCase(""))) {
                    // Reads the model at the bound position from the shown list as it is at tap
                    // time.
                    SharedPostList.PostList model = dataSet.get(listPosition);
                    sendAcceptApi(model, holder.txt_Share);

                } else {

                    // Without a payout id, pressing OK opens the profile editor with a fromPayment
                    // extra and finishes the current screen.
                    new AlertDialog.Builder(mContext)
                            .setTitle(mContext.getResources().getString(R.string.app_name))
                            .setMessage("Please enter your PayPal or Stipe  info to be paid")
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = new Intent(mContext,InfluencerEditProfile.class);
                                    intent.putExtra("fromPayment","True");
                                    mContext.startActivity(intent);
                                    ((Activity)mContext).finish();
                                }
                            }).show();

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Sends one payment request for the post when the device is online; otherwise it only shows a
     * toast. Volley builds the form body from getParams and later calls either the response
     * listener or the error listener on the main thread.
     */
    private void sendAcceptApi(final SharedPostList.PostList model, final TextView button) {
        if (App.getInstance().isConnected()) {
            progressDialog = setProgressBar();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.example/AccountApi/PendingAmoutforPost?",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("Status");
                                String mess = jsonObject.getString("Message");
                                // Status "1" marks success: the button is disabled and relabelled,
                                // so this row cannot send again until it is rebound. Both outcomes
                                // show the server's Message text.
                                if (status.equals("1")) {

                                    button.setEnabled(false);
                                    button.setText("Request Sent");
                                    showSimpleAlertWithMessage(mContext,mess);

                                } else {
                                    showSimpleAlertWithMessage(mContext,mess);
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON, or that lacks Status or Message, shows
                                // no alert; the dialog is still hidden.
                                e.printStackTrace();
                                progressDialog.hide();
                            }
                            progressDialog.hide();

                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network or server errors only show a toast. The button keeps its state, so
                    // the user can tap again.
                    Toast.makeText(mContext, "Connection problem. Please try again",
                            Toast.LENGTH_SHORT).show();
                    isFetchingData = false;
                    progressDialog.hide();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {

                    prefs.getStringValueForTag("user_id");
                    String postid = model.getPostId();

                    // The amount is sent as its string form, whatever type getPaymentAmount
                    // returns.
                    Map<String, String> params = new HashMap<>();
                    params.put("Post_Id", postid);
                    params.put("UserId", prefs.getStringValueForTag("user_id"));
                    params.put("Amount", model.getPaymentAmount()+"");
                    return params;
                }
            };
            // Only queues the request, so this method returns before any reply arrives.
            VolleySingleton.getInstance(mContext).addToRequestque(stringRequest);
        }else {
            Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /*
     * custom progress dialog
     * */
    private ProgressDialog setProgressBar() {
        // Builds and shows a new dialog on each call and stores it in the field that the request
        // callbacks hide.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }
    /**
     * Shows a dialog titled with the app name and the given message. OK only dismisses it.
     */
    public void showSimpleAlertWithMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }
    /**
     * Downloads one URL in the background to a fixed file on external storage, then offers that
     * file through a share chooser together with a post link.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("Starting download");
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Every download writes to the same file name, so a later download replaces the
                // earlier file.
                String root = Environment.getExternalStorageDirectory().toString();

                System.out.println("Downloading");
                URL url = new URL(f_url[0]);

                URLConnection conection = url.openConnection();
                conection.connect();
                conection.getContentLength();


                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);

                // Output stream
                OutputStream output = new FileOutputStream(root
                        + "/downloadedfile.jpg");

                // Copies up to 1024 bytes per pass and writes only the count read. A final short
                // read of 300 bytes writes just those 300, and read returns -1 at the end of the
                // stream.
                byte data[] = new byte[1024];

                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // Any failure is logged and null is still returned, so onPostExecute runs and
                // shares whatever file is at that path.
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        /**
         * After the download, shares the saved image with the post link
         **/
        @Override
        protected void onPostExecute(String file_url) {
            System.out.println("Downloaded");
            String root = Environment.getExternalStorageDirectory().toString();
            // Share text is a fixed sentence followed by a post link ending in post_Id.
            String xy = "\nEvrivia is a great new app for both Advertisers and Influencers\n\n" +
                    "http://app.example/post/postdetails/"+post_Id;

            // A file URI to the saved image, attached as the share stream with read permission
            // granted to the receiving app.
            Uri imageUri = Uri.parse("file://"+new File(root+"/downloadedfile.jpg").getAbsolutePath());
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT,xy);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(Intent.createChooser(shareIntent, "Share image File"));
        }



    }
}
