/*
 * Shows a RecyclerView list of PostShareModel posts, each as a card with a title, a description
 * and either a Picasso-loaded image or a looping VideoView, chosen by the post's media type.
 * Tapping Remove checks the user id stored in AppPreference. With an id, the post id goes to
 * sendDeleteApi and the row is dropped from the list at once; without one, the user is sent to
 * LoginActivity. sendDeleteApi posts the id with Volley behind a ProgressDialog and shows the
 * server's message in an alert when the status is "1". The prefs field is set by the Remove click
 * and read later, when Volley builds the request parameters.
 */
package com.evrivia.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evrivia.R;
import com.evrivia.activity.LoginActivity;
import com.evrivia.model.PostShareModel;
import com.evrivia.utils.App;
import com.evrivia.utils.AppPreference;
import com.evrivia.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeclineAdapter extends RecyclerView.Adapter<DeclineAdapter.MyViewHolder>
{

    /**
     * Held by reference, not copied, so removing a row here also changes the list the caller
     * passed in.
     */
    private ArrayList<PostShareModel> dataSet;
    Context mContext;
    CustomListAdapter.MyViewHolder myViewHolder;
    AppPreference prefs;
    /**
     * Created again by each sendDeleteApi call through setProgressBar and hidden by both Volley
     * callbacks; a second delete before the first answers replaces this reference.
     */
    private ProgressDialog progressDialog;
    private LayoutInflater layoutInflater;;

    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView textViewName, txt_Save, txt_Details, txt_Remove;
        ImageView imageViewIcon;
        LinearLayout linear_First;
        CardView  cardView;
        VideoView yacht_main_video;


        public MyViewHolder(View itemView)
        {
            super(itemView);
            this.textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imageView);
            this.txt_Details = (TextView) itemView.findViewById(R.id.textViewDesc);
            this.txt_Remove=(TextView)itemView.findViewById(R.id.txt_Remove);
            this.linear_First = (LinearLayout) itemView.findViewById(R.id.linear_Image);
            this.cardView = (CardView) itemView.findViewById(R.id.card_view);
            this.yacht_main_video = (VideoView) itemView.findViewById(R.id.yacht_main_video);

        }
    }

    public DeclineAdapter(Context mContext ,ArrayList<PostShareModel> data)
    {
        this.mContext = mContext;
        this.dataSet = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets the right layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deline_adapter_items, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {

        TextView textViewName = holder.textViewName;
        TextView txt_Save = holder.txt_Save;
        final TextView txt_Remove = holder.txt_Remove;
        ImageView imageViewIcon = holder.imageViewIcon;
        TextView txt_Details = holder.txt_Details;
        final LinearLayout linear_First=holder.linear_First;
        CardView cardView = holder.cardView;
        textViewName.setText(dataSet.get(position).getPost_Title());
        // Wrapped so an exception while reading or setting the description only prints a stack
        // trace and the rest of the row still binds.
        try {
            txt_Details.setText(dataSet.get(position).getPost_Description());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            String url = dataSet.get(position).getPicture();
            // A null or empty URL cancels any pending Picasso load on this recycled ImageView and
            // clears it, so an earlier row's image does not show through; otherwise the brandt
            // drawable shows while loading and on failure.
            if (url != null && !url.equalsIgnoreCase(""))
            {
                Picasso.with(mContext)
                        .load(url).placeholder(R.drawable.brandt)
                        .error(R.drawable.brandt)
                        .into(imageViewIcon);
            } else
            {
                Picasso.with(mContext).cancelRequest(imageViewIcon);
                imageViewIcon.setImageDrawable(null);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }


        // The media type is compared case-insensitively with "Video"; null or any other value
        // shows the image instead. For a video, the picture field is parsed as the video URI and
        // playback starts at once, and the prepared listener turns on looping when the player is
        // ready.
        if (dataSet.get(position).getMediaType() != null && dataSet.get(position).getMediaType().equalsIgnoreCase("Video"))
        {
            holder.yacht_main_video.setVisibility(View.VISIBLE);
            imageViewIcon.setVisibility(View.GONE);
            holder.yacht_main_video.setVideoURI(Uri.parse(dataSet.get(position).getPicture()));

            holder.yacht_main_video.start();
            holder.yacht_main_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                }
            });
        } else
        {
            // The holder may have shown a video in an earlier binding, so both visibilities are
            // set again on every bind.
            holder.yacht_main_video.setVisibility(View.GONE);
            imageViewIcon.setVisibility(View.VISIBLE);
        }



        try {
            // The card listener does nothing but replaces any listener left from an earlier
            // binding.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        try {
            holder.txt_Remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // prefs must be assigned before sendDeleteApi runs, because its getParams
                    // reads the user id from this field.
                    prefs = new AppPreference(mContext.getApplicationContext());

                    // An empty stored user id counts as not logged in.
                    if (!prefs.getStringValueForTag("user_id").equalsIgnoreCase(""))
                    {
                        String post_id = dataSet.get(position).getPost_Id();
                        sendDeleteApi(post_id,mContext);

                        // The row is removed locally before the server answers, so it stays gone
                        // from the list even when the delete request fails or there is no
                        // connection.
                        dataSet.remove(position);
                        // A full refresh rebinds the visible rows, so each Remove listener
                        // captures its row's new position instead of the one before the removal.
                        notifyDataSetChanged();
                    } else
                    {

                        Toast.makeText(mContext, "Please Login First to Delete", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
        }catch (Exception e)
        {

            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount()
    {
        return dataSet.size();
    }


    private void sendDeleteApi(final String post_id, final Context context)
    {
        // Without a connection only a toast is shown; the caller has already removed the row.
        if (App.getInstance().isConnected())
        {
            // The dialog is shown before the request is queued, and each callback hides it.
            progressDialog = setProgressBar();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/AccountApi/DeleteRejectedPostApi?",
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            try
                            {
                                // The response must be JSON with string fields Status and Message;
                                // a missing field throws JSONException, which is caught and the
                                // dialog hidden. Only status "1" shows the message, and any other
                                // status just closes the dialog.
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("Status");
                                String msg = jsonObject.getString("Message");
                                if (status.equals("1"))
                                {
                                    notifyDataSetChanged();
                                    showSimpleAlertMessage(msg,context);
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                progressDialog.hide();
                            }
                            progressDialog.hide();
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            // Network and HTTP errors hide the dialog and show a generic toast;
                            // the removed row is not put back.
                            progressDialog.hide();
                            Toast.makeText(mContext, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                        }
                    })
            {
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String> params = new HashMap<>();
                    params.put("Post_Id", post_id);
                    params.put("UserId", prefs.getStringValueForTag("user_id"));
                    return params;
                }
            };

            // Queued on the shared Volley queue got through mContext.
            VolleySingleton.getInstance( mContext ).addToRequestque(stringRequest);
        }
        else
        {
            Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the new dialog in the field as well as returning it, so the Volley callbacks can hide
     * it.
     */
    private ProgressDialog setProgressBar()
    {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }

    private void showSimpleAlertMessage(String msg, Context context)
    {
        // The builder uses mContext while the title comes from the context argument; sendDeleteApi
        // is called with mContext, so both are the same Context here.
        AlertDialog.Builder builder = new AlertDialog.Builder ( mContext );
        builder.setTitle(context.getResources().getString(R.string.app_name));
        // setCancelable(false) stops the back key from closing the alert, so the Ok button closes
        // it.
        builder.setMessage ( msg )
                .setCancelable (
                        false )
                .setPositiveButton ( "", new DialogInterface.OnClickListener ()
                {
                    public void onClick(
                            DialogInterface dialog , int id)
                    {
                    }
                } )
                .setNegativeButton ( "Ok" , new DialogInterface.OnClickListener ()
                {
                    public void onClick(DialogInterface dialog , int id)
                    {
                        // if this button is clicned just close
                        // dialog box and do nothing

                        dialog.cancel();

                    }
                } );
        AlertDialog alert = builder.create ();
        alert.show ();

    }

}
