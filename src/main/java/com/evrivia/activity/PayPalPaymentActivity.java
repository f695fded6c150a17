package com.evrivia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evrivia.R;
import com.evrivia.model.SubScriptionModel;
import com.evrivia.utils.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import billing.Billing;

/**
 * Checkout for a campaign ("from" = "campaign"), the featured influencer offer ("from" = "featuredInfluencer")
 * or a post plan ("Submodel" + "data"), for the String extra "amount". A paid checkout returns RESULT_OK with
 * the payment "token" and the extras it was started with; an unpaid one returns RESULT_CANCELED. A paid featured
 * influencer checkout is also recorded on the backend (FeaturedInfluencerApi), since no one waits for its result.
 */
public class PayPalPaymentActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        final String amount = getIntent().getStringExtra("amount");
        String from = getIntent().getStringExtra("from");
        SubScriptionModel plan = (SubScriptionModel) getIntent().getSerializableExtra("Submodel");

        String item = "";
        if ("campaign".equals(from)) {
            item = "Campaign";
        } else if ("featuredInfluencer".equals(from)) {
            item = "Featured influencer";
        } else if (plan != null) {
            item = plan.getPlan_Title() + " plan";
        }

        ((TextView) findViewById(R.id.txt_Pay_Method)).setText("Pay with " + methodName());
        ((TextView) findViewById(R.id.txt_Pay_For)).setText(item);
        ((TextView) findViewById(R.id.txt_Pay_Amount)).setText("$" + amount);
        findViewById(R.id.btn_Pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(amount);
            }
        });
    }

    /** The payment method as shown; in lower case it is the method name given to the billing service. */
    protected String methodName() {
        return "PayPal";
    }

    private void pay(String amount) {
        String token = Billing.pay(methodName().toLowerCase(), amount);
        if (token == null) {
            Toast.makeText(this, "Payment not completed", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtras(getIntent()).putExtra("token", token));
            if ("featuredInfluencer".equals(getIntent().getStringExtra("from"))) {
                featuredApi(token, amount);
                return;
            }
        }
        finish();
    }

    /** Records a paid featured influencer checkout on the backend; on success the influencer is featured. */
    private void featuredApi(final String token, final String amount) {
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/AccountApi/FeaturedInfluencerApi", new Response.Listener<String>() {
            public void onResponse(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.getString("Status").equals("1")) {
                        prefs.setBooleanValueForTag("ISFeaturedInflucer", true);
                    }
                    Toast.makeText(getApplicationContext(), jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getApplicationContext(), "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("UserId", prefs.getStringValueForTag("user_id"));
                params.put("Payment_TokenKey", token);
                params.put("FeaturedPaymentMode", methodName());
                params.put("Amount", amount);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestque(request);
    }
}
