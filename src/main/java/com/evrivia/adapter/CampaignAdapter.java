/*
 * Shows a swipeable list of campaign images, each loaded by Glide, and opens a rating dialog when
 * any image is tapped. The dialog collects a 1 to 5 rating and an interest checkbox into the
 * Ratings and Interested fields. Submitting posts those values, the category id and the stored
 * user id through the Volley queue. The server's reply is then shown in an alert. The dialog
 * fields are shared adapter state: showDialog resets them, its listeners set them, and getParams
 * reads them later, when Volley builds the request.
 */
package com.evrivia.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.evrivia.R;
import com.evrivia.activity.CampaignActivity;
import com.evrivia.utils.App;
import com.evrivia.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CampaignAdapter extends PagerAdapter {
    /**
     * Chosen rating from 1 to 5, or 0 while nothing is picked; 0 blocks submission in the submit
     * handler.
     */
    int Ratings = 0;
    /**
     * Mirrors the dialog checkbox and is sent as the text "true" or "false".
     */
    boolean Interested;
    String categoryid, categoryName, loginCategory;
    private Context mContext;
    ArrayList<String> imageArrayList;
    CampaignActivity activity;
    /**
     * Static, so every instance shares one progress dialog slot; setProgressBar fills it and the
     * response and error callbacks dismiss whatever it holds at that moment.
     */
    private static ProgressDialog progressDialog;

    public CampaignAdapter(Context mContext, ArrayList<String> imageArrayList, CampaignActivity activity, String categoryid, String categoryName, String loginCategory) {
        this.mContext = mContext;
        this.imageArrayList = imageArrayList;
        this.activity = activity;
        this.categoryid = categoryid;
        this.categoryName = categoryName;
        this.loginCategory = loginCategory;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the inflated page view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int nPosition) {
        // Inflated with attachToRoot false and then added by hand, because PagerAdapter expects
        // instantiateItem to put the page into the container before returning it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.campaign_adapter, container, false);
        container.addView(view);

        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        // The position indexes imageArrayList directly, and getCount bounds it to the list size.
        Glide.with(mContext).load(imageArrayList.get(nPosition)).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and the request it leads to use only adapter fields, so the result is
                // the same whichever page was tapped.
                showDialog(mContext, "Save data");
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        return imageArrayList.size();
    }

    /**
     * Removes the view that instantiateItem returned as the key; the cast requires the container
     * to be a ViewPager.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Builds a fresh untitled dialog on each call and wires its submit button, checkbox and radio
     * group to the shared fields; the title argument is not used for display.
     */
    public void showDialog(Context context, final String title) {
        final Dialog dialog = new Dialog(context);
        // Reset so that choices from an earlier dialog cannot carry into this submission.
        Ratings = 0;
        Interested = false;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_campaing);
        final RadioButton rbOne, rbTwo, rbThree, rbFour, rbFive;
        final RadioGroup rgGroupName;
        final CheckBox checkBox;
        TextView tvQuestion;

        checkBox = (CheckBox) dialog.findViewById(R.id.checkbox_select);
        tvQuestion = (TextView) dialog.findViewById(R.id.tvQuestion);
        rbOne = (RadioButton) dialog.findViewById(R.id.rbOptionOne);
        rbTwo = (RadioButton) dialog.findViewById(R.id.rbOptionTwo);
        rbThree = (RadioButton) dialog.findViewById(R.id.rbOptionThree);
        rbFour = (RadioButton) dialog.findViewById(R.id.rbOptionFour);
        rbFive = (RadioButton) dialog.findViewById(R.id.rbOptionFive);
        rgGroupName = (RadioGroup) dialog.findViewById(R.id.rgAnswerSelect);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        // Labels and visibility are set in code, so the five choices always read 1 to 5 whatever
        // the layout declares.
        rbOne.setText("1");
        rbTwo.setText("2");
        rbThree.setText("3");
        rbFour.setText("4");
        rbFive.setText("5");
        rbOne.setVisibility(View.VISIBLE);
        rbTwo.setVisibility(View.VISIBLE);
        rbThree.setVisibility(View.VISIBLE);
        rbFour.setVisibility(View.VISIBLE);
        rbFive.setVisibility(View.VISIBLE);
        tvQuestion.setText("How does your area of influence match this category? 5 being the highest match..");
        checkBox.setText("Would you like to participate in this campaign ?");

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends only with a non-empty category id and a picked rating. For example, with
                // the checkbox ticked but no radio choice, Ratings stays 0 and only the toast
                // shows. The dialog closes in both cases, so a retry means tapping the image
                // again.
                if (categoryid.length() > 0 && Ratings > 0) {
                    saveCampaingData();
                } else {
                    Toast.makeText(mContext, "Please select values.", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    Interested = true;
                } else {
                    Interested = false;
                }

            }
        });


        rgGroupName.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Maps the checked button id to its rating; tapping rbOptionThree sets Ratings to
                // 3, and an id outside these five leaves the value unchanged.
                if (checkedId == R.id.rbOptionOne) {
                    Ratings = 1;
                } else if (checkedId == R.id.rbOptionTwo) {
                    Ratings = 2;
                } else if (checkedId == R.id.rbOptionThree) {
                    Ratings = 3;
                } else if (checkedId == R.id.rbOptionFour) {
                    Ratings = 4;
                } else if (checkedId == R.id.rbOptionFive) {
                    Ratings = 5;
                }
            }
        });

        dialog.show();

    }

    public void saveCampaingData() {
        // When the app reports no connection, nothing is sent and no message is shown.
        if (App.getInstance().isConnected()) {
            progressDialog = setProgressBar();
            String regURl = "http://api.example/AccountApi/InsertIntoCampaign";

            StringRequest request = new StringRequest(
                    Request.Method.POST, regURl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Dismissed before parsing so the spinner closes whether or not the
                            // body is valid JSON.
                            progressDialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Status is read as a string and compared ignoring case; "1" shows
                                // the thank-you text and any other value shows the server's
                                // Message. A missing key throws JSONException, which is caught
                                // below, so no alert appears.
                                if (jsonObject.getString("Status").equalsIgnoreCase("1")) {
                                    showSuccessdialog("Thanks! We will be back in touch with you if you’re chosen for the campaign.");
                                } else {
                                    showSuccessdialog(jsonObject.getString("Message"));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                progressDialog.dismiss();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Shows Volley's error description as is, then closes the spinner.
                    Toast.makeText(mContext, error.toString(), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls this when it builds the form-encoded POST body, so the field
                    // values are read at that time rather than when submit was tapped.
                    Map<String, String> param = new HashMap<>();
                    param.put("ISInterestedtoShare", String.valueOf(Interested));
                    // The category id, not categoryName, is sent under the CategoryName key.
                    param.put("CategoryName", String.valueOf(categoryid));
                    // The user id comes from the hosting activity's stored preferences under the
                    // "user_id" tag.
                    param.put("UserId", activity.prefs.getStringValueForTag("user_id"));
                    param.put("Rating", String.valueOf(Ratings));
                    return param;
                }

            };
            VolleySingleton.getInstance(mContext).addToRequestque(request);

        }
    }

    /**
     * Shows a message with one OK button that only closes the alert; the builder uses the activity
     * rather than mContext as its context.
     */
    public void showSuccessdialog(String infoTxt) {
        AlertDialog.Builder alertDialog;
        // On Lollipop and later the Material alert theme is applied; older versions use the
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert);

        } else {
            alertDialog = new AlertDialog.Builder(activity);
        }

        alertDialog.setMessage(infoTxt)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface whatever, int arg1) {
                        whatever.dismiss();
                    }
                })
                .show();


    }

    /**
     * Stores the new dialog in the static field and also returns it, so the caller's assignment
     * and the field refer to the same dialog.
     */
    private ProgressDialog setProgressBar() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }

}
