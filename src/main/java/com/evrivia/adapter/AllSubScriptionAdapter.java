/*
 * Shows subscription plans as cards in a grid RecyclerView and lets the user send feedback from
 * any card. onBindViewHolder first restores the default bronze styling. When the list has an odd
 * number of plans, it then restyles the last card as a wide diamond card and installs a span
 * lookup on the shared GridLayoutManager so that card takes two spans. Tapping a card's Contact
 * button opens an AllDialogSubscription. Confirming it dismisses the dialog and passes the typed
 * text to ratingApi, which posts it as a review through the Volley queue and shows the server's
 * Message in a Toast.
 */
package com.evrivia.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evrivia.Interfaces.StripCall;
import com.evrivia.R;
import com.evrivia.dialog.AllDialogSubscription;
import com.evrivia.model.AllSubscription;
import com.evrivia.utils.App;
import com.evrivia.utils.AppPreference;
import com.evrivia.utils.VolleySingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AllSubScriptionAdapter extends RecyclerView.Adapter<AllSubScriptionAdapter.MyViewHolder> {

    Context mContext;
    MyViewHolder myViewHolder;
    /**
     * The caller's list itself, not a copy of it: getItemCount and onBindViewHolder read it
     * directly, so the caller must call a notify method after changing it.
     */
    private ArrayList<AllSubscription.SubscriptionsListBean> dataSet;
    private LayoutInflater layoutInflater;
    private AllDialogSubscription dialogSubscription;
    /**
     * The grid's layout manager; onBindViewHolder replaces its span size lookup when the item
     * count is odd, so it must be the manager attached to this adapter's RecyclerView.
     */
    GridLayoutManager layoutManager;
    StripCall stripCall;
    boolean from = false;
    /**
     * Created once in the constructor from the application context; ratingApi reads the stored
     * user_id from it when the request body is built.
     */
    public AppPreference prefs;
    AlertDialog dailog;
    public void setListner(StripCall stripCall) {
        this.stripCall = stripCall;
    }

    /**
     * Needs a non-null context, since prefs is built from its application context right away.
     */
    public AllSubScriptionAdapter(Context context, ArrayList<AllSubscription.SubscriptionsListBean> dataSet, GridLayoutManager layoutManager) {
        this.mContext = context;
        this.dataSet = dataSet;
        this.layoutManager = layoutManager;
        prefs = new AppPreference(mContext.getApplicationContext());

    }

    // Create new views (invoked by the layout manager)
    @Override
    public AllSubScriptionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subscription_items_layout, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * Every styling property that the last-item branch changes is reset first, because
     * RecyclerView reuses holders: a holder that once showed the diamond card may later be bound
     * to an ordinary position.
     */
    @Override
    public void onBindViewHolder(final AllSubScriptionAdapter.MyViewHolder holder, final int position) {
        TextView txt_Title = holder.txt_Title;
        TextView txt_Desc = holder.txt_Desc;
        TextView txt_Price = holder.txt_Price;

        holder.main_ll.setBackgroundResource(R.drawable.bronze);
        // The layout's look again (txt_Desc keeps the default text color and size), for a holder that showed the last item
        txt_Title.setTextColor(txt_Desc.getTextColors());
        holder.ll_upper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        holder.ll_upper.setOrientation(LinearLayout.HORIZONTAL);
        holder.main_ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        txt_Title.setPadding(0, 0, 0, 0);
        txt_Price.setTextSize(18);
        // Matches the post-count text to txt_Desc's current size in pixels, undoing the larger
        // size set for the last item.
        holder.iv_viewer.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Desc.getTextSize());
        // With an odd item count the last item is shown as a full-width "diamond" card
        if (dataSet.size() % 2 != 0) {
            // Uses the holder's adapter position; with 5 plans only the holder at position 4 takes
            // this branch, and with 4 plans none does.
            if (holder.getAdapterPosition() == dataSet.size() - 1) {
                txt_Title.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                holder.main_ll.setBackgroundResource(R.drawable.diamond);
                LinearLayout.LayoutParams param_diamond = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen._90sdp));
                holder.ll_upper.setLayoutParams(param_diamond);
                holder.ll_upper.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams param_diamond1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) mContext.getResources().getDimension(R.dimen._140sdp));
                param_diamond1.setMargins((int) mContext.getResources().getDimension(R.dimen._20sdp), (int) mContext.getResources().getDimension(R.dimen._2sdp), (int) mContext.getResources().getDimension(R.dimen._20sdp), 0);
                holder.main_ll.setLayoutParams(param_diamond1);
                txt_Title.setPadding(30, 20, 30, 30);
                // getDimension returns pixels while setTextSize(float) reads its argument as sp,
                // so the resulting size scales with both screen density and font scale.
                txt_Price.setTextSize(mContext.getResources().getDimension(R.dimen._5sdp));
                holder.iv_viewer.setTextSize(mContext.getResources().getDimension(R.dimen._5sdp));
            }
        }
        // The lookup is set again on every bind while the count is odd; with an even count this
        // code sets none, and any lookup already on the manager stays.
        if (dataSet.size() % 2 != 0) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                public int getSpanSize(int position) {
                    // Example with 5 plans: positions 0 to 3 take one span each and position 4
                    // takes two, so on a two-column grid the last card fills its own row.
                    if (position == dataSet.size() - 1) {
                        return 2;
                    }
                    return 1;
                }
            });
        }
        txt_Title.setText("Subscription Plan");
        txt_Desc.setText(dataSet.get(position).getSubscriptionTime());
        prefs.getStringValueForTag("postimage");
        holder.txt_Price.setText(dataSet.get(position).getSubscriptionPrice());
        // The post count sits above the word, for example "10" on one line and "Posts" on the
        // next.
        holder.iv_viewer.setText(dataSet.get(position).getNoOfPost() + "\nPosts");
        holder.button_Sub.setText("Contact");

        // A new dialog is created on each tap and stored in dialogSubscription, so the OK callback
        // dismisses the dialog from the latest tap.
        holder.button_Sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSubscription=new AllDialogSubscription(mContext, new AllDialogSubscription.OnButtonClickListener() {
                    @Override
                    public void onOkClick(String review) {
                        dialogSubscription.dismiss();
                        ratingApi(review,position);
                    }
                });
                    dialogSubscription.show();

            }
        });
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    // Provide a reference to the views for each data item
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_Share;
        TextView txt_Title;
        TextView txt_Desc;
        TextView iv_viewer;
        TextView txt_Price;
        Button button_Sub;
        LinearLayout main_ll;
        ImageView ivMainBackground;
        LinearLayout ll_upper;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_Title = (TextView) itemView.findViewById(R.id.txt_Title);
            txt_Desc = (TextView) itemView.findViewById(R.id.txt_Desc);
            iv_viewer = (TextView) itemView.findViewById(R.id.iv_viewer);
            this.txt_Price = (TextView) itemView.findViewById(R.id.txt_Price);
            button_Sub = (Button) itemView.findViewById(R.id.button_Sub);
            main_ll = (LinearLayout) itemView.findViewById(R.id.main_ll);
            ll_upper = (LinearLayout) itemView.findViewById(R.id.ll_upper);
        }
    }


    /**
     * Matches by lowercase file-name suffix against four extensions, so "Photo.JPG" and "a.png"
     * give true and "clip.mp4" gives false.
     */
    public boolean isImage(File file) {
        String[] mimeTypes = new String[]{"jpg", "png", "gif","jpeg"};
        for (String extension : mimeTypes) {
            if (file.getName().toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Sends the review only when App reports a connection; otherwise it shows a Toast and makes no
     * request. The reply is read as JSON with Status and Message, and every Status value shows
     * Message the same way.
     */
    private void ratingApi(final String description,int pos) {
        if (App.getInstance().isConnected()) {

            StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/AccountApi/TribeRatingApi?",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String Status = jsonObject.getString("Status");
                                String Message = jsonObject.getString("Message");
                                if (Status.equals("1")) {
                                    Toast.makeText(mContext, Message, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, Message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON or lacks either key is only logged; the
                                // user sees nothing.
                                e.printStackTrace();

                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(mContext, error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
            ) {

                // Volley calls this when it builds the POST body, so user_id is read at send time;
                // Rating is always "0" and RatingTitle always "FeedBack", and only Review varies.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map_Data = new HashMap<String, String>();

                    map_Data.put("Sender_User_Id", prefs.getStringValueForTag("user_id"));
                    map_Data.put("Rating", "0");
                    map_Data.put("RatingTitle", "FeedBack");
                    map_Data.put("Review", description);
                    return map_Data;

                }
            };
            // Volley delivers both listeners on the main thread, which is why they can show
            // Toasts.
            VolleySingleton.getInstance(mContext).addToRequestque(request);
        } else {
            Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }


}
