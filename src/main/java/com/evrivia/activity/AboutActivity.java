/*
 * Shows one text page picked by the "from" extra: help, terms, a featured-influencer offer, or
 * about as the fallback. The choice sets both the header and the endpoint suffix held in data.
 * cmsPageApi then fetches the page as JSON, rewrites its HTML colour markup and fills three text
 * views. For the featured page a subscribe row may appear. Its button opens a payment-choice
 * dialog that starts the PayPal or Stripe activity with the cost read from preferences.
 */
package com.evrivia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evrivia.R;
import com.evrivia.utils.ConnectionDetector;
import com.evrivia.utils.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends CommonBaseActivity implements View.OnClickListener{
    ImageView menuImg,backArrow;
    TextView txt_Heading, txt_Address, txt_Email,headerTitle;
    /**
     * Raw "from" extra; it stays empty when the extra is absent, which selects the about page.
     */
    String from = "";
    /**
     * Endpoint suffix appended to the request URL; it must be set before cmsPageApi runs.
     */
    String data = "";
    /**
     * Kept in a field so the close icon's listener can dismiss the dialog.
     */
    AlertDialog dailog;
    Button  featureSubscribeButton,btn_no_thanks;
    private Toolbar toolbar;
    private ConnectionDetector connectionDetector;
    private Boolean isInternetPresent;
    private ProgressDialog progressDialog;
    String main_url;
    LinearLayout ll_subscribe;
    ImageView imageNoItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        connectionDetector = new ConnectionDetector(AboutActivity.this);

        // A null extra, or any exception while reading it, leaves from empty.
        try {
            if (getIntent().getStringExtra("from") != null)
                from = getIntent().getStringExtra("from");
            else
                from = "";
        } catch (Exception e) {
            from = "";
            e.printStackTrace();
        }
        txt_Address = (TextView) findViewById(R.id.txt_Address);
        txt_Email = (TextView) findViewById(R.id.txt_Email);
        txt_Heading = (TextView) findViewById(R.id.txt_Heading);
        menuImg = (ImageView) findViewById(R.id.menu_img);
        backArrow = (ImageView) findViewById(R.id.back_Arrow);
        headerTitle = (TextView) findViewById(R.id.header_title);
        featureSubscribeButton = (Button) findViewById(R.id.btn_feature_subscribe);
        btn_no_thanks = (Button) findViewById(R.id.btn_no_thanks);
        ll_subscribe = (LinearLayout) findViewById(R.id.ll_subscribe);
        imageNoItem = (ImageView) findViewById(R.id.imageNoItem);

        menuImg.setVisibility(View.GONE);
        backArrow.setVisibility(View.VISIBLE);
        // Matching ignores case and is checked in order; any value that matches none of the
        // branches shows About Us.
        if (from.equalsIgnoreCase("help")) {
            headerTitle.setText("Help");
            data = "HelpCmsApi";
        } else if (from.equalsIgnoreCase("Terms")) {
            headerTitle.setText(Html.fromHtml("Terms &amp; Condition"));
            data = "TermAndConditionCmsApi";
        }else if(from.equalsIgnoreCase("featured")) {
            headerTitle.setText(R.string.fearuerd_page_title);
            data = "FeaturedInflucerBenefites";
            imageNoItem.setVisibility(View.VISIBLE);
            // prefs comes from the base class; the subscribe row appears only when the
            // ISFeaturedInflucer flag is false.
            if(!prefs.getBooleanValueForTag("ISFeaturedInflucer")) {
                ll_subscribe.setVisibility(View.VISIBLE);
            }
        }else {
            headerTitle.setText("About Us");
            data = "AboutUsCmsApi";
        }
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called only after data is chosen, because the URL is built from it.
        cmsPageApi();

        featureSubscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogd();
            }
        });
        btn_no_thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Loads the CMS page content for the selected section
     */
    public void cmsPageApi() {
        // The dialog shown here is dismissed by both the success and the error listener.
        progressDialog = setProgressBar();
        // The suffix picks the page, so "help" requests the HelpCmsApi path.
        StringRequest req = new StringRequest("http://api.example/AccountApi/"+data, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // getString throws JSONException for a missing key, so any absent field skips
                    // every setText below.
                    String Status = jsonObject.getString("Status");
                    String Message = jsonObject.getString("Message");
                    String title = jsonObject.getString("Page_Title");
                    String heading = jsonObject.getString("Page_Heading");
                    String content = jsonObject.getString("Page_Content");
                    // Only Status "1" fills the views; any other status leaves them blank without
                    // a message.
                    if (Status.equals("1")) {
                        txt_Address.setText(Html.fromHtml(title).toString());
                        // The three replacements turn span colour styles into font tags for
                        // Html.fromHtml. For example, <span style="color:#f00;">x</span> becomes
                        // <font color='#f00'>x</font>. The second replacement changes every ;" in
                        // the content, not only those inside spans.
                        String NewHtmlString = content.replace("span style=\"color:", "font color='");
                        String NewHtmlString2 = NewHtmlString.replace(";\"", "'");
                        String NewHtmlString3 = NewHtmlString2.replace("</span>", "</font>");

                        txt_Email.setText(Html.fromHtml(NewHtmlString3));
                        txt_Heading.setText(Html.fromHtml(heading).toString());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after parsing whether or not it succeeded, so the progress dialog always
                // closes.
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(AboutActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
            }
        });
        VolleySingleton.getInstance(AboutActivity.this).addToRequestque(req);
    }


    /**
     * Stores the new dialog in the field as well as returning it.
     */
    private ProgressDialog setProgressBar() {
        progressDialog = new ProgressDialog(AboutActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Builds the payment choice dialog. Both options pass from "featuredInfluencer" and the stored
     * FeaturedInflucerCost string as the amount. Neither closes the dialog before starting its
     * activity.
     */
    private void showDialogd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(AboutActivity.this);
        View dialogView = inflater.inflate(R.layout.payment_option_dailog, null);
        builder.setView(dialogView);

        TextView btn_paypal = (TextView) dialogView.findViewById(R.id.btn_paypal);
        TextView btn_ANDROIDPAY = (TextView) dialogView.findViewById(R.id.btn_android_pay);
        ImageView iv_closeButton = (ImageView) dialogView.findViewById(R.id.closebtn);

        btn_paypal.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Intent payPalIntent = new Intent(AboutActivity.this, PayPalPaymentActivity.class);
                 payPalIntent.putExtra("from", "featuredInfluencer");
                payPalIntent.putExtra("amount", prefs.getStringValueForTag("FeaturedInflucerCost"));
                 startActivity(payPalIntent);
             }
         });
        btn_ANDROIDPAY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent payPalIntent = new Intent(AboutActivity.this, StripePaymentActivity.class);
                payPalIntent.putExtra("from", "featuredInfluencer");
                payPalIntent.putExtra("amount", prefs.getStringValueForTag("FeaturedInflucerCost"));
                startActivity(payPalIntent);
            }
        });

        iv_closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog.dismiss();
            }
        });

        // The close listener reads dailog at click time, so it is assigned here before the dialog
        // can be shown.
        dailog = builder.create();
        dailog.show();
    }


    @Override
    public void onClick(View view) {
    }
}
