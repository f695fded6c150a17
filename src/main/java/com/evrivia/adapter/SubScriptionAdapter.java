/*
 * Lists subscription plans in a grid and drives either a payment or a feedback flow from each
 * card's button. onBindViewHolder styles each card by plan title, gives the last card of an
 * odd-sized list a wide layout across both columns, and picks image or video prices by the file
 * extension of the stored "postimage" path. With from set, the button leads through an optional
 * extra-offer dialog (ShowExraPostDialog) to the payment options dialog (showDialogd), which
 * either starts PayPalPaymentActivity or hands off to the StripCall listener. Otherwise it opens a
 * review dialog whose text ratingApi posts.
 */
package com.evrivia.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.evrivia.activity.PayPalPaymentActivity;
import com.evrivia.activity.SubScriptionNewActivity;
import com.evrivia.dialog.AllDialogSubscription;
import com.evrivia.model.SubScriptionModel;
import com.evrivia.utils.App;
import com.evrivia.utils.AppPreference;
import com.evrivia.utils.VolleySingleton;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubScriptionAdapter extends RecyclerView.Adapter<SubScriptionAdapter.MyViewHolder> {
    StripCall stripCall;
    private ArrayList<SubScriptionModel> dataSet;
    /**
     * Holds the last payment dialog built by showDialogd so its close button can dismiss it; each
     * new dialog replaces it.
     */
    AlertDialog dailog;
    public AppPreference prefs;
    Context mContext;
    /**
     * Set only by the four-argument constructor; true makes the card button read "Pay" and start
     * payment, false makes it read "Contact" and open the review dialog. It also decides whether
     * the PayPal intent carries appPostPassData.
     */
    boolean from = false;
    private AllDialogSubscription dialogSubscription;
    /**
     * The grid that shows this adapter; onBindViewHolder installs a span lookup on it when the
     * list size is odd.
     */
    GridLayoutManager layoutManager;
    private LayoutInflater layoutInflater;
    MyViewHolder myViewHolder;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main_ll, ll_upper;
        ImageView ivMainBackground;
        TextView txt_Title, txt_Desc, txt_Price, iv_viewer, txt_Share;
        Button button_Sub;

        /**
         * Looks up the card's views once per holder; the row click listener does nothing, so only
         * button_Sub reacts to taps.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            this.txt_Title = itemView.findViewById(R.id.txt_Title);
            this.txt_Desc = itemView.findViewById(R.id.txt_Desc);
            this.iv_viewer = itemView.findViewById(R.id.iv_viewer);
            this.txt_Price = itemView.findViewById(R.id.txt_Price);
            this.button_Sub = itemView.findViewById(R.id.button_Sub);
            this.main_ll = itemView.findViewById(R.id.main_ll);
            this.ll_upper = itemView.findViewById(R.id.ll_upper);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Leaves from false, so every card shows the Contact button. Preferences are built on the
     * application context.
     */
    public SubScriptionAdapter(Context mContext, ArrayList<SubScriptionModel> data, GridLayoutManager layoutManager) {
        this.mContext = mContext;
        this.dataSet = data;
        this.layoutManager = layoutManager;
        this.prefs = new AppPreference(this.mContext.getApplicationContext());
    }

    public SubScriptionAdapter(Context mContext, ArrayList<SubScriptionModel> data, boolean from, GridLayoutManager layoutManager) {
        this.mContext = mContext;
        this.dataSet = data;
        this.from = from;
        this.layoutManager = layoutManager;
        this.prefs = new AppPreference(this.mContext.getApplicationContext());
    }

    /**
     * Must be called before the user taps the second option in the payment dialog, since that tap
     * calls stripCall directly.
     */
    public void setListner(StripCall stripCall) {
        this.stripCall = stripCall;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_items_layout, parent, false));
    }

    /**
     * Steps run in a fixed order (reset the look, color by plan title, override for the odd last
     * card, then fill texts and the button), so a later step wins over an earlier one.
     */
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextView txt_Title = holder.txt_Title;
        TextView txt_Desc = holder.txt_Desc;
        TextView txt_Price = holder.txt_Price;
        // The layout's look again (txt_Desc keeps the default text color and size), for a holder that showed the DIAMOND plan or the last item
        txt_Title.setTextColor(txt_Desc.getTextColors());
        holder.ll_upper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        holder.ll_upper.setOrientation(LinearLayout.HORIZONTAL);
        holder.main_ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        txt_Title.setPadding(0, 0, 0, 0);
        txt_Price.setTextSize(18);
        holder.iv_viewer.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Desc.getTextSize());
        // Titles are matched ignoring case; a title that matches none of these eight leaves
        // main_ll's background as it was, since the reset above sets none.
        if (dataSet.get(holder.getAdapterPosition()).getPlan_Title().equalsIgnoreCase("BRONZE")) {
            holder.main_ll.setBackgroundResource(R.drawable.bronze);
        } else if (dataSet.get(holder.getAdapterPosition()).getPlan_Title().equalsIgnoreCase("SILVER")) {
            holder.main_ll.setBackgroundResource(R.drawable.silver);
        } else if (dataSet.get(holder.getAdapterPosition()).getPlan_Title().equalsIgnoreCase("GOLD")) {
            holder.main_ll.setBackgroundResource(R.drawable.gold);
        } else if (dataSet.get(holder.getAdapterPosition()).getPlan_Title().equalsIgnoreCase("PLATINUM")) {
            holder.main_ll.setBackgroundResource(R.drawable.platinum);
        } else if (dataSet.get(holder.getAdapterPosition()).getPlan_Title().equalsIgnoreCase("EMERALD")) {
            holder.main_ll.setBackgroundResource(R.drawable.emerald);
        } else if (dataSet.get(holder.getAdapterPosition()).getPlan_Title().equalsIgnoreCase("RUBY")) {
            holder.main_ll.setBackgroundResource(R.drawable.ruby);
        } else if (dataSet.get(holder.getAdapterPosition()).getPlan_Title().equalsIgnoreCase("PEARL")) {
            holder.main_ll.setBackgroundResource(R.drawable.pro);
        } else if (dataSet.get(holder.getAdapterPosition()).getPlan_Title().equalsIgnoreCase("DIAMOND")) {
            holder.main_ll.setBackgroundResource(R.drawable.diamond_new);
            // DIAMOND also gets the accent title color, which the reset at the top undoes on the
            // next bind.
            txt_Title.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }
        // Only the last card of an odd-sized list is made wide. With 5 plans, index 4 gets the
        // diamond background, a vertical upper row 90sdp high, a 140sdp card with 20sdp side
        // margins and larger price and viewer text. This runs after the title match, so it
        // overrides that card's background.
        if (dataSet.size() % 2 != 0 && holder.getAdapterPosition() == dataSet.size() - 1) {
            txt_Title.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            holder.main_ll.setBackgroundResource(R.drawable.diamond);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen._90sdp));
            holder.ll_upper.setLayoutParams(layoutParams);
            holder.ll_upper.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) mContext.getResources().getDimension(R.dimen._140sdp));
            layoutParams1.setMargins((int) mContext.getResources().getDimension(R.dimen._20sdp), (int) mContext.getResources().getDimension(R.dimen._2sdp), (int) mContext.getResources().getDimension(R.dimen._20sdp), 0);
            holder.main_ll.setLayoutParams(layoutParams1);
            txt_Title.setPadding(30, 20, 30, 30);
            // setTextSize(float) takes sp while getDimension returns pixels, so the pixel value of
            // _5sdp is used as an sp size here.
            txt_Price.setTextSize(mContext.getResources().getDimension(R.dimen._5sdp));
            holder.iv_viewer.setTextSize(mContext.getResources().getDimension(R.dimen._5sdp));
        }
        if (dataSet.size() % 2 != 0) {
            // A new lookup is set on every bind of an odd-sized list. It gives the last index two
            // spans and every other index one, so on a two-column grid the last card fills a row.
            // Even-sized lists leave whatever lookup the grid already has.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public int getSpanSize(int position) {
                    if (position != dataSet.size() - 1) {
                        return 1;
                    }
                    return 2;
                }
            });
        }
        txt_Title.setText(dataSet.get(position).getPlan_Title());
        txt_Desc.setText(dataSet.get(position).getPlan_Description());
        // An image extension on the stored "postimage" path selects getPrice, anything else the
        // video price. Both are shown as stored after a dollar sign, without number formatting.
        if (isImage(new File(prefs.getStringValueForTag("postimage")))) {
            txt_Price.setText("$" + dataSet.get(position).getPrice());
        } else {
            txt_Price.setText("$" + dataSet.get(position).getVideoPrice());
        }
        // The viewer count string is parsed as a double and grouped by thousands without decimals,
        // e.g. "12500" becomes "12,500" above the word Viewers. A non-numeric value throws
        // NumberFormatException here.
        holder.iv_viewer.setText(new DecimalFormat("#,###").format(Double.parseDouble(dataSet.get(position).getNoOfInfluencer())) + "\nViewers");
        if (this.from) {
            holder.button_Sub.setText("Pay");
            try {
                holder.button_Sub.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (SubScriptionAdapter.this.isImage(new File(SubScriptionAdapter.this.prefs.getStringValueForTag("postimage")))) {
                            // The extra offer appears only when the "IsNewUser" preference equals
                            // "True" ignoring case and the extra percentage is above zero. A null
                            // preference or a percentage of 0 goes straight to payment at the
                            // plain price. The video branch below applies the same rule with the
                            // video price and percentage.
                            if (SubScriptionAdapter.this.prefs.getStringValueForTag("IsNewUser") == null || !SubScriptionAdapter.this.prefs.getStringValueForTag("IsNewUser").equalsIgnoreCase("True") || Double.parseDouble(((SubScriptionModel) SubScriptionAdapter.this.dataSet.get(position)).getExtraPercentage()) <= 0.0d) {
                                SubScriptionAdapter.this.showDialogd(position, ((SubScriptionModel) SubScriptionAdapter.this.dataSet.get(position)).getPrice());
                            } else {
                                SubScriptionAdapter.this.ShowExraPostDialog(position);
                            }
                        } else if (SubScriptionAdapter.this.prefs.getStringValueForTag("IsNewUser") == null || !SubScriptionAdapter.this.prefs.getStringValueForTag("IsNewUser").equalsIgnoreCase("True") || Double.parseDouble(((SubScriptionModel) SubScriptionAdapter.this.dataSet.get(position)).getVideoExtraPercentage()) <= 0.0d) {
                            SubScriptionAdapter.this.showDialogd(position, ((SubScriptionModel) SubScriptionAdapter.this.dataSet.get(position)).getVideoPrice());
                        } else {
                            SubScriptionAdapter.this.ShowExraPostDialog(position);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.button_Sub.setText("Contact");
            holder.button_Sub.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A new dialog is built on each tap and kept in dialogSubscription so its OK
                    // callback can dismiss it before sending the review.
                    dialogSubscription = new AllDialogSubscription(mContext, new AllDialogSubscription.OnButtonClickListener() {
                        public void onOkClick(String review) {
                            dialogSubscription.dismiss();
                            ratingApi(review, position);
                        }
                    });
                    dialogSubscription.show();
                }
            });
        }
    }

    /**
     * When the device is online, posts the review as form fields from getParams and shows the
     * server's Message as a toast. Offline it only shows a toast and sends nothing.
     */
    private void ratingApi(final String review, int position) {
        if (App.getInstance().isConnected()) {
            StringRequest objectRequests = new StringRequest(Request.Method.POST, "https://app-backend.example/AccountApi/TribeRatingApi?", new Response.Listener<String>() {
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("Status");
                        String Message = jsonObject.getString("Message");
                        // Status "1" and any other status show the same toast. A reply without
                        // Status or Message throws JSONException, which is only printed.
                        if (status.equals("1")) {
                            Toast.makeText(mContext, Message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, Message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(mContext, volleyError.toString(), Toast.LENGTH_SHORT).show();
                }
            }) {
                protected Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Sender_User_Id", prefs.getStringValueForTag("user_id"));
                    // Rating and RatingTitle are fixed values; only the sender id from preferences
                    // and the typed review vary.
                    params.put("Rating", "0");
                    params.put("RatingTitle", "FeedBack");
                    params.put("Review", review);
                    return params;
                }
            };
            // The request is queued on the shared Volley queue, whose callbacks arrive later on
            // the main thread and use mContext for their toasts.
            VolleySingleton.getInstance(mContext).addToRequestque(objectRequests);
            return;
        }
        Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Offers a price with an extra percentage or the plain price, then opens the payment dialog
     * with the chosen amount as a string.
     */
    private void ShowExraPostDialog(final int position) {
        Double amount;
        final String price, percentage;
        String postimage = this.prefs.getStringValueForTag("postimage");
        if (isImage(new File(postimage))) {
            price = this.dataSet.get(position).getPrice();
            percentage = this.dataSet.get(position).getExtraPercentage();
            // amount = price + price × (100 − percentage) / 100; e.g. price 10 and percentage 20
            // give 10 + 10 × 80 / 100 = 18.0. Both values are strings parsed as doubles, so a
            // non-numeric one throws here.
            amount = Double.valueOf(Double.parseDouble(this.dataSet.get(position).getPrice()) + ((Double.parseDouble(this.dataSet.get(position).getPrice()) * (100.0d - Double.parseDouble(this.dataSet.get(position).getExtraPercentage()))) / 100.0d));
        } else {
            price = this.dataSet.get(position).getVideoPrice();
            percentage = this.dataSet.get(position).getVideoExtraPercentage();
            amount = Double.valueOf(Double.parseDouble(this.dataSet.get(position).getVideoPrice()) + ((Double.parseDouble(this.dataSet.get(position).getVideoPrice()) * (100.0d - Double.parseDouble(this.dataSet.get(position).getVideoExtraPercentage()))) / 100.0d));
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.mContext);
        builder.setTitle("");
        final Double d = amount;
        // The negative button, "Yes Please", pays the computed amount (String.valueOf gives e.g.
        // "18.0"), and the positive one, "No Thanks", pays the plain price. setCancelable(false)
        // forces one of the two.
        builder.setMessage(mContext.getResources().getString(R.string.extra_first) + " " + percentage + "% " + mContext.getResources().getString(R.string.extra_second)).setCancelable(false).setNegativeButton("Yes Please", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                SubScriptionAdapter.this.showDialogd(position, String.valueOf(d));
                dialog.cancel();
            }
        }).setPositiveButton("No Thanks", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                SubScriptionAdapter.this.showDialogd(position, price);
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Builds the payment options dialog for the plan at position. Both option buttons cast
     * mContext to SubScriptionNewActivity, so this dialog needs that activity as its context.
     */
    private void showDialogd(final int position, final String amount) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.mContext);
        View dialogView = LayoutInflater.from(this.mContext).inflate(R.layout.payment_option_dailog, (ViewGroup) null);
        dialogBuilder.setView(dialogView);
        TextView btnStripe = (TextView) dialogView.findViewById(R.id.btn_paypal);
        TextView cancel = (TextView) dialogView.findViewById(R.id.btn_android_pay);
        ((ImageView) dialogView.findViewById(R.id.closebtn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SubScriptionAdapter.this.dailog.dismiss();
            }
        });
        // Passes the plan, the chosen amount and, when from is set, the activity's
        // appPostPassData. The result returns to the activity with request code 1; this tap does
        // not dismiss the dialog.
        btnStripe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SubScriptionAdapter.this.mContext, PayPalPaymentActivity.class);
                intent.putExtra("Submodel", (Serializable) SubScriptionAdapter.this.dataSet.get(position));
                intent.putExtra("amount", amount);
                if (SubScriptionAdapter.this.from) {
                    intent.putExtra("data", ((SubScriptionNewActivity) SubScriptionAdapter.this.mContext).appPostPassData);
                }
                ((SubScriptionNewActivity) SubScriptionAdapter.this.mContext).startActivityForResult(intent, 1);
            }
        });
        // Hands the plan, appPostPassData and the amount to the StripCall listener set through
        // setListner; appPostPassData is read here whatever from is.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SubScriptionAdapter.this.stripCall.StripCallData((SubScriptionModel) SubScriptionAdapter.this.dataSet.get(position), ((SubScriptionNewActivity) SubScriptionAdapter.this.mContext).appPostPassData, amount);
            }
        });
        this.dailog = dialogBuilder.create();
        this.dailog.show();
    }

    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Matches only the end of the lowercased name against jpg, png, gif and jpeg, so "Photo.JPG"
     * counts as an image while "clip.mp4" or an empty path does not. No dot is required, so any
     * name ending in those letters counts.
     */
    public boolean isImage(File file) {
        String[] extensions = {"jpg", "png", "gif", "jpeg"};
        for (String extension : extensions) {
            if (file.getName().toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
