/*
 * Lets the user pick a campaign category, browse that category's images, and pay for a campaign.
 * On create it fetches the category list into two parallel lists, one of names and one of ids.
 * Tapping the category field opens a selection dialog. Its positive click maps the first chosen
 * name back to its id and posts that id to fetch image entries. A non-empty reply builds a
 * CampaignAdapter for the pager, while an empty one sets the adapter to null. The submit button
 * and the payment result both check whether that adapter is non-null. Payment runs through an
 * option dialog that starts one of two payment activities for a result.
 */
package com.evrivia.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evrivia.R;
import com.evrivia.adapter.CampaignAdapter;
import com.evrivia.fragment.CategorySelectionFragment;
import com.evrivia.utils.App;
import com.evrivia.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Campaign activity.
 */
public class CampaignActivity extends CommonBaseActivity implements View.OnClickListener, CategorySelectionFragment.NoticeDialogListener {

    /**
     * Request code passed by both payment buttons in showDialogd; onActivityResult only reacts
     * when the returned code matches this value and the result is RESULT_OK.
     */
    private static final int REQUEST_FOR_PAYMENT_CAMPAIGN_AMOUNT = 1221;
    /**
     * The Toolbar.
     */
    Toolbar toolbar;
    /**
     * The View pager.
     */
    ViewPager viewPager;
    /**
     * The Adapter.
     */
    CampaignAdapter adapter;
    /**
     * The Dailog.
     */
    AlertDialog dailog;
    /**
     * The Array list.
     */
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    /**
     * The Videogame.
     */
    ArrayList<Integer> videogame = new ArrayList<Integer>();
    /**
     * The Electronic.
     */
    ArrayList<Integer> electronic = new ArrayList<Integer>();
    /**
     * The Fashion.
     */
    ArrayList<Integer> fashion = new ArrayList<Integer>();
    /**
     * The Health.
     */
    ArrayList<Integer> health = new ArrayList<Integer>();
    /**
     * The Photography.
     */
    ArrayList<Integer> photography = new ArrayList<Integer>();
    /**
     * The Carmotorcycle.
     */
    ArrayList<Integer> carmotorcycle = new ArrayList<Integer>();
    /**
     * The Make up.
     */
    ArrayList<Integer> makeUp = new ArrayList<Integer>();
    /**
     * The Jewelry.
     */
    ArrayList<Integer> jewelry = new ArrayList<Integer>();
    /**
     * The Shoes and accessories.
     */
    ArrayList<Integer> shoesAndAccessories = new ArrayList<Integer>();
    /**
     * The Realestate.
     */
    ArrayList<Integer> realestate = new ArrayList<Integer>();
    /**
     * The Marijuana.
     */
    ArrayList<Integer> Marijuana = new ArrayList<Integer>();
    /**
     * The Medical equipment.
     */
    ArrayList<Integer> medical_equipment = new ArrayList<Integer>();
    /**
     * The Progress dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * The Edit category campaing.
     */
    EditText edit_category_campaing;
    /**
     * The Categoryid.
     */
    public static String Categoryid;
    /**
     * The Image no item.
     */
    private ImageView imageNoItem;
    /**
     * The Tv noitem available.
     */
    TextView tvNoitemAvailable;
    /**
     * The Btn submit campaing.
     */
    Button btnSubmitCampaing;
    /**
     * The Categories.
     */
    private ArrayList<String> categories;
    /**
     * The Categoriesid.
     */
    private ArrayList<String> categoriesid;
    /**
     * The Category name.
     */
    private String CategoryName = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edit_category_campaing = (EditText) findViewById(R.id.edit_category_campaing);
        tvNoitemAvailable = (TextView) findViewById(R.id.tvNoitemAvailable);
        imageNoItem = (ImageView) findViewById(R.id.imageNoItem);
        // The placeholder image starts visible and the pager starts hidden; both stay that way
        // until a category's image request returns at least one entry.
        imageNoItem.setVisibility(View.VISIBLE);
        tvNoitemAvailable.setVisibility(View.GONE);
        btnSubmitCampaing = (Button) findViewById(R.id.btnSubmitCampaing);
        toolbar.setTitle("Campaigns");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // rest api to get list of categories
        CategoryListApi();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager stays hidden until onDialogPositiveClick gets a non-empty image list and sets
        // its adapter.
        viewPager.setVisibility(View.GONE);

        edit_category_campaing.setOnClickListener(this);
        btnSubmitCampaing.setOnClickListener(this);
    }

    /**
     *open alert dialog for cancel or ok when you want to submit the payment
     */
    private void openDialogForPayment() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.str_campaigns_message) + " $" + prefs.getStringValueForTag("campaign_amount") + " "
                + getString(R.string.str_submit_payment));
        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                AlertDialog.Builder builder1 = new AlertDialog.Builder(CampaignActivity.this);
                builder1.setMessage(R.string.str_campaign_cancel_text);
                builder1.setPositiveButton(getString(R.string.str_okay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Finishing here leaves the screen without paying, after the user confirms
                        // the cancel notice.
                        finish();
                    }
                });
                builder1.show();
            }
        });
        builder.setPositiveButton(getString(R.string.str_okay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDialogd();
            }
        });
        builder.show();
    }

    /**
     * show you the alert dailog with two button
     * 1 is android pay
     * 2 is paypal pay
     */
    private void showDialogd() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CampaignActivity.this);

        View view = LayoutInflater.from(CampaignActivity.this).inflate(R.layout.payment_option_dailog, null);
        alertDialog.setView(view);

        TextView paypalbtn = (TextView) view.findViewById(R.id.btn_paypal);
        TextView androidpaybtn = (TextView) view.findViewById(R.id.btn_android_pay);
        ImageView closebtn = (ImageView) view.findViewById(R.id.closebtn);

        alertDialog.setCancelable(false);
        paypalbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both options send the same extras ("from" = "campaign" and the stored campaign
                // amount) and the same request code. They differ only in which payment activity is
                // started.
                Intent intent = new Intent(CampaignActivity.this, PayPalPaymentActivity.class);
                intent.putExtra("from", "campaign");
                intent.putExtra("amount", prefs.getStringValueForTag("campaign_amount"));
                startActivityForResult(intent, REQUEST_FOR_PAYMENT_CAMPAIGN_AMOUNT);
                // dailog is assigned further down, before the dialog is shown. These listeners
                // read the field only when clicked, so it already holds the shown dialog by then.
                dailog.dismiss();


            }
        });

        androidpaybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CampaignActivity.this, StripePaymentActivity.class);
                intent.putExtra("from", "campaign");
                intent.putExtra("amount", prefs.getStringValueForTag("campaign_amount"));
                startActivityForResult(intent, REQUEST_FOR_PAYMENT_CAMPAIGN_AMOUNT);
                dailog.dismiss();

            }
        });

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog.dismiss();
                // Closing the option dialog also finishes the activity, like the cancel path in
                // openDialogForPayment.
                finish();
            }
        });

        // Stored in the field so the click listeners above can dismiss this exact dialog.
        dailog = alertDialog.create();
        dailog.show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a matching request code and RESULT_OK are needed; any other code or a cancelled
        // payment is ignored here.
        if (requestCode == REQUEST_FOR_PAYMENT_CAMPAIGN_AMOUNT && resultCode == RESULT_OK) {
            if (adapter != null) {
                // With images loaded, control passes to the adapter's showDialog with this
                // activity and an empty string. Without an adapter, no category with images has
                // been loaded, so the user is told to pick one.
                adapter.showDialog(this, "");
            } else {
                Toast.makeText(CampaignActivity.this, "Please select category first", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * rest api to get the list of category
     */
    private void CategoryListApi() {

        if (App.getInstance().isConnected()) {

            setProgressBar(true);

            String url = "http://app.example/AccountApi/getAllCampaignCategory";

            //Creating a string request
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                JSONArray array = obj.getJSONArray("CampaignCategory");
                                if (array.length() > 0) {
                                    // Fresh lists are built on each non-empty reply, so index i in
                                    // both lists always refers to the same category.
                                    categories = new ArrayList<String>();
                                    categoriesid = new ArrayList<String>();
                                    //traversing through all the object
                                    for (int i = 0; i < array.length(); i++) {
                                        //getting category object from json array
                                        JSONObject product = array.getJSONObject(i);
                                        //adding the category name and id to the lists
                                        categories.add(product.getString("CampaignCategory"));
                                        categoriesid.add(product.getString("Id"));
                                    }


                                } else {
                                    Toast.makeText(CampaignActivity.this, "No Any Category Found", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                setProgressBar(false);
                            }
                            // Runs after the try/catch, so the progress dialog is dismissed on
                            // success, on an empty list and after a parse error.
                            setProgressBar(false);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Toast.makeText(CampaignActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                            setProgressBar(false);
                        }
                    }) {
            };

            //Adding the request to the queue
            VolleySingleton.getInstance(this).addToRequestque(stringRequest);

        } else {
            // With no connection no request is sent, so the category lists stay null and the
            // category field opens nothing.
            Toast.makeText(CampaignActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * show you the dailog with list of category in the form of radio button
     */
    public void showCategoryDialog() {
        if (categories != null) {
            if (categories.size() > 0) {
                DialogFragment alertDialog = new CategorySelectionFragment();
                Bundle b = new Bundle();
                b.putStringArrayList("data", categories);
                b.putString("categoryFrom", "campaign");
                alertDialog.setArguments(b);
                alertDialog.show(getSupportFragmentManager(), "NoticeDialogFragment");
            }
        }
    }


    /**
     * Creates the dialog lazily if needed. Show and dismiss go through runOnUiThread so the call
     * works from any thread, and on the main thread it runs at once.
     */
    private void setProgressBar(boolean toShow) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(CampaignActivity.this);
        }
        if (toShow) {
            progressDialog.setMessage("Loading...");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.show();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_category_campaing:

                showCategoryDialog();

                break;
            case R.id.btnSubmitCampaing:
                // The adapter is non-null only after a category returned images. In that case this
                // shows an informational alert whose OK handler does nothing beyond closing it.
                if (adapter != null) {

                    new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name)).
                            setMessage(getResources().getString(R.string.sample_campaings_err_msg)).
                            setCancelable(false).
                            setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    }).
                            show();

                } else {
                    Toast.makeText(CampaignActivity.this, "Please select category first", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }


    /**
     * have the categorory name using category name that is get from the pop up selection then i put the category id in a variable so that i get the img name and img which are under this selected category
     *
     * @param selectedOptions the selected options
     */
    @Override
    public void onDialogPositiveClick(final ArrayList<String> selectedOptions) {
        // The field shows all picked names joined by commas, but only the first one is used below.
        // For example, ["fashion","Health"] displays "fashion,Health" and looks up "fashion".
        edit_category_campaing.setText(TextUtils.join(",", selectedOptions));
        arrayList = new ArrayList<Integer>();
        for (int i = 0; i < categories.size(); i++) {
            // The match ignores case, so "fashion" finds "Fashion" at index 0 and takes
            // categoriesid[0], for example "3". Setting i to the list size ends the loop at the
            // first match. If nothing matches, Categoryid and CategoryName keep their earlier
            // values.
            if (selectedOptions.get(0).equalsIgnoreCase(categories.get(i))) {
                Categoryid = categoriesid.get(i);
                CategoryName = categories.get(i);
                i = categories.size();
            }
        }

        if (App.getInstance().isConnected()) {

            setProgressBar(true);

            String url = "http://app.example/AccountApi/getCampaignImagesByCampaignCategoryId";
            //Creating a string request
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            try {
                                // This reply is a top-level JSON array, and each element is read
                                // as a string image entry.
                                JSONArray jsonArray = new JSONArray(s);
                                final ArrayList<String> images = new ArrayList<String>();
                                //traversing through all the object
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    //getting the entry from json array
                                    String image = jsonArray.getString(i);
                                    //adding the entry to the list
                                    images.add(image);
                                }

                                if (jsonArray.length() > 0) {
                                    imageNoItem.setVisibility(View.GONE);
                                    viewPager.setVisibility(View.VISIBLE);
                                    // The adapter gets the image entries, the picked name as
                                    // typed, the matched category name and the stored
                                    // "typeoffluence" value.
                                    adapter = new CampaignAdapter(CampaignActivity.this, images, CampaignActivity.this, selectedOptions.get(0), CategoryName, prefs.getStringValueForTag("typeoffluence"));
                                    viewPager.setAdapter(adapter);

                                } else {
                                    tvNoitemAvailable.setText("No item Available");
                                    viewPager.setVisibility(View.GONE);
                                    imageNoItem.setVisibility(View.VISIBLE);
                                    // Clearing the adapter makes the submit button and the payment
                                    // result show "Please select category first" again.
                                    adapter = null;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                setProgressBar(false);
                            }
                            setProgressBar(false);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Toast.makeText(CampaignActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                            setProgressBar(false);
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", Categoryid);
                    return params;

                }
            };

            //Adding the request to the queue
            VolleySingleton.getInstance(this).addToRequestque(stringRequest);

        } else {
            Toast.makeText(CampaignActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }


    }
}
