/*
 * Shows a two-column grid of subscription plans from the server, sorted by price, and runs the
 * flow from choosing a plan through payment to uploading a post. On creation it fetches a question
 * text and then shows a chooser for the share target. Picking a target sets App.postType and the
 * header title, then shows a DialogSubscription whose answer is posted back to the server. The
 * adapter reports a chosen plan through StripCallData, which starts StripePaymentActivity for a
 * result. A successful result comes back with a token, the plan, the post data and the amount, and
 * AppPost uploads these as a multipart request together with the media file at the prefs path
 * "postimage". The callbacks share progressDialog, txt_Header, ss1 and the prefs values "user_id"
 * and "postimage".
 */
package com.evrivia.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evrivia.Interfaces.StripCall;
import com.evrivia.R;
import com.evrivia.adapter.SubScriptionAdapter;
import com.evrivia.connection.ApiClient;
import com.evrivia.connection.ApiInterface;
import com.evrivia.dialog.DialogSubscription;
import com.evrivia.model.AllSubscription;
import com.evrivia.model.AppPostPassData;
import com.evrivia.model.SubScriptionModel;
import com.evrivia.utils.App;
import com.evrivia.utils.AppHelper;
import com.evrivia.utils.Perser;
import com.evrivia.utils.Utility;
import com.evrivia.utils.VolleyMultipartRequest;
import com.evrivia.utils.VolleySingleton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements StripCall so the plan adapter can hand the selected plan back to this activity, and
 * OnClickListener for the back arrow.
 */
public class SubScriptionNewActivity extends CommonBaseActivity  implements View.OnClickListener, StripCall {
    /**
     * Grid of plan cards. It is looked up in xmlinti and gets its adapter only when the plan list
     * request succeeds.
     */
    private static RecyclerView recyclerView;
    /**
     * Replaced with a new dialog each time setProgressBar runs. The network callbacks hide or
     * dismiss whichever dialog the field holds when they fire.
     */
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * "Status" value from the latest plan-list response. Only "1" leads to an adapter being built.
     */
    private String status;
    private boolean isFetchingData = false;
    /**
     * Starts empty in onCreate and is replaced by the parsed, price-sorted list on a successful
     * plan-list response.
     */
    ArrayList<SubScriptionModel> planArray;
    SubScriptionAdapter adapter;
    /**
     * Two-column manager. It is set on the RecyclerView and also passed to the adapter
     * constructors.
     */
    private GridLayoutManager lLayout;

    private TextView txt_Header;
    /**
     * Header title span. The constructor and each chooser option rebuild it with a new title, so
     * the header shows the last one built.
     */
    private SpannableString ss1;

    /**
     * Built only after the question text arrives. Two of the three chooser options show it, and
     * its OK handler submits the answer.
     */
    private DialogSubscription dialogSubscription;

    /**
     * Post details read from the intent extra "data". When it is non-null, the adapter is built
     * with the extra true flag.
     */
    public  AppPostPassData appPostPassData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_recye_layout);
        context = this;
        // Only queues the request. Volley delivers the response later on the main thread, after
        // onCreate has set txt_Header, which the chooser handlers update.
        callGetQuestionApi();

        // getExtras() can be null even when the intent exists. That NullPointerException, or a
        // failed cast, is caught and leaves appPostPassData null.
        if (getIntent() != null){
            try {
                appPostPassData = (AppPostPassData) (getIntent().getExtras().getSerializable("data"));
            }catch (Exception e){
                e.printStackTrace();
            }

        }


        planArray = new ArrayList<>();

        txt_Header = findViewById(R.id.header_title);
        txt_Header.setTextSize(14);
        txt_Header.setSingleLine(false);
        txt_Header.setGravity(Gravity.CENTER);
        txt_Header.setGravity(Gravity.CENTER);
        // This two-line text is overwritten a few lines below by the spanned title, so the spanned
        // title is what the header shows.
        txt_Header.setText("Instagram Influencers\n(other platforms coming soon)");

        ss1=new SpannableString("Instagram Campaigns");
        // Scales the whole title by 1.5. With the 14sp size set above, the title renders at 21sp.
        ss1.setSpan(new RelativeSizeSpan(1.5f), 0,ss1.length(), 0);
        ss1.setSpan(new StyleSpan(Typeface.BOLD),0,ss1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_Header.setText(ss1);

        ImageView btnBack = findViewById(R.id.back_Arrow);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        // xmlinti must run before the plan list arrives, because the response handler passes
        // lLayout to the adapter and sets the adapter on recyclerView.
        xmlinti();
        jobLidtApi();
    }

    /**
     * Fetches all subscriptions through the Retrofit client when the device is connected. A body
     * whose status is anything other than "1" is shown as a toast with its message. Success and
     * failure both dismiss the current progress dialog.
     */
    private void getAllSubscription() {
        if (App.getInstance().isConnected()) {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<AllSubscription> call = apiService.getAllSubscription();
            call.enqueue(new Callback<AllSubscription>() {
                @Override
                public void onResponse(Call<AllSubscription> call, final Response<AllSubscription> response) {
                    if (response.body() != null && !response.body().getStatus().equalsIgnoreCase("1")) {
                        Toast.makeText(SubScriptionNewActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<AllSubscription> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(SubScriptionNewActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Looks up the plan grid and gives it a fixed size, a two-column GridLayoutManager and the
     * default item animator.
     */
    private void xmlinti() {
        recyclerView = findViewById(R.id.sub_recyleView);
        recyclerView.setHasFixedSize(true);
        lLayout = new GridLayoutManager(SubScriptionNewActivity.this, 2);
        recyclerView.setLayoutManager(lLayout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Posts to the plan-list endpoint with no form parameters and shows a blocking progress dialog
     * while waiting. With no connection, it shows only a toast and sends no request.
     */
    private void jobLidtApi() {
        if (App.getInstance().isConnected()) {
            progressDialog = setProgressBar();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/AccountApi/PlanListApi",
                    new Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject plan = new JSONObject(response);

                                // getString throws JSONException when "Status" is missing. The
                                // catch below then hides the progress dialog.
                                status = plan.getString("Status");

                                progressDialog.hide();
                                if (status.equals("1")) {
                                    // Perser.getSubData turns the "PlanList" JSON array into plan
                                    // models, replacing the empty list from onCreate.
                                    planArray = Perser.getSubData(plan.getJSONArray("PlanList"));

                                    // cheapest plans first
                                    Collections.sort(planArray, new Comparator<SubScriptionModel>() {
                                        @Override
                                        public int compare(SubScriptionModel a, SubScriptionModel b) {
                                            // Prices are compared as numbers, not as text. For
                                            // example, "9.99" sorts before "19.99", while a string
                                            // comparison would put "19.99" first.
                                            return (Double.compare(Double.parseDouble(a.getPrice()), Double.parseDouble(b.getPrice())));
                                        }
                                    });

                                    // The constructor chosen depends on whether post details came
                                    // in with the intent: the three-argument form takes the extra
                                    // true flag.
                                    if (appPostPassData != null)
                                    adapter = new SubScriptionAdapter(SubScriptionNewActivity.this, planArray, true, lLayout);
                                    else adapter = new SubScriptionAdapter(SubScriptionNewActivity.this, planArray, lLayout);
                                    // Registers this activity as the StripCall listener, so a plan
                                    // selection in the grid arrives in StripCallData.
                                    adapter.setListner(SubScriptionNewActivity.this);
                                    recyclerView.setAdapter(adapter);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.hide();
                            }
                        }
                    }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(SubScriptionNewActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                    // Clears the fetch flag and hides the dialog, so the screen stays usable after
                    // a failed plan request.
                    isFetchingData = false;
                    progressDialog.hide();
                }
            }) {
            };
            // Goes on the shared VolleySingleton queue.
            VolleySingleton.getInstance(this).addToRequestque(stringRequest);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds and shows a non-cancelable "Loading..." dialog. It stores the dialog in the field and
     * also returns it, so the callers' assignments point at the same object.
     */
    private ProgressDialog setProgressBar() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }


    /**
     * GETs the question text. On success it builds the answer dialog and then shows the
     * share-target chooser, so the chooser only appears once the question has arrived. A request
     * error is shown as a toast and no chooser appears.
     */
    private void callGetQuestionApi() {
        if (App.getInstance().isConnected()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example/AccountApi/GetBranderQuestion",
                    new Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                           // The body arrives as a JSON string literal, so every double-quote
                           // character is stripped. For example, "\"Your niche?\"" becomes Your
                           // niche?.
                           final String que = response.replace("\"", "");

                            dialogSubscription = new DialogSubscription(SubScriptionNewActivity.this, que, new DialogSubscription.OnButtonClickListener() {
                                @Override
                                public void onOkClick(String answer) {
                                    dialogSubscription.dismiss();
                                    callSubmitAnswerApi(answer);
                                }
                            });

                            // The chooser cannot be cancelled, so the user must tap one of the
                            // three rows to leave it.
                            final Dialog dialog = new Dialog(SubScriptionNewActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.custom_dialog_share);
                            RelativeLayout rlF, rlT, rlInst;
                            rlF= (RelativeLayout)dialog.findViewById(R.id.rlFacebook);
                            rlInst= (RelativeLayout)dialog.findViewById(R.id.rlInstagram);
                            rlT= (RelativeLayout)dialog.findViewById(R.id.rlTwitter);


                            dialog.show();

                            // This option leaves App.postType unchanged. It sets the header,
                            // closes the chooser and shows an alert whose OK button finishes the
                            // activity, so the answer dialog never opens.
                            rlF.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    ss1=new SpannableString("Facebook Campaigns");
                                    ss1.setSpan(new RelativeSizeSpan(1.5f), 0,ss1.length(), 0);
                                    ss1.setSpan(new StyleSpan(Typeface.BOLD),0,ss1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    txt_Header.setText(ss1);



                                    dialog.dismiss();
                                    dialog.dismiss();



                                    new AlertDialog.Builder(context)
                                            .setTitle(context.getResources().getString(R.string.app_name))
                                            .setMessage(context.getResources().getString(R.string.facebook_temporarily_unavailable)).setCancelable(false)
                                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finish();
                                                }
                                            }).show();
                                }
                            });

                            rlInst.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // "0" is later sent as the Post_Type form parameter in
                                    // AppPost.
                                    App.postType = "0";
                                    ss1=new SpannableString("Instagram Campaigns");
                                    ss1.setSpan(new RelativeSizeSpan(1.5f), 0,ss1.length(), 0);
                                    ss1.setSpan(new StyleSpan(Typeface.BOLD),0,ss1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    txt_Header.setText(ss1);

                                    dialog.dismiss();

                                    // Shows the answer dialog built from the fetched question, so
                                    // the user answers before choosing a plan.
                                    dialogSubscription.show();
                                }
                            });
                            rlT.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // "2" is later sent as the Post_Type form parameter in
                                    // AppPost.
                                    App.postType = "2";
                                    ss1=new SpannableString("Twitter Campaigns");
                                    ss1.setSpan(new RelativeSizeSpan(1.5f), 0,ss1.length(), 0);
                                    ss1.setSpan(new StyleSpan(Typeface.BOLD),0,ss1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    txt_Header.setText(ss1);


                                    dialog.dismiss();

                                    dialogSubscription.show();
                                }
                            });

                        }
                    }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Shows the Volley error's toString as the toast text.
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                }
            }) {
            };
            VolleySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * POSTs the user's answer with the stored "user_id" and toasts the server's "Message" field. A
     * response without "Message" throws JSONException, which is only logged.
     */
    private void callSubmitAnswerApi(final String answer) {
        if (App.getInstance().isConnected()) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/AccountApi/SaveResponseOfBranderQuestion",
                    new Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject ReqAccept = new JSONObject(response);

                                Log.d("full url", response);

                                final String message = ReqAccept.getString("Message");

                                Toast.makeText(SubScriptionNewActivity.this, message, Toast.LENGTH_LONG).show();

                                String UserId = ReqAccept.getString("UserId");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley reads these form fields when it builds the request body. The answer
                    // is captured as a final parameter for this reason.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("UserId", prefs.getStringValueForTag("user_id"));
                    map.put("Answer", answer);
                    return map;
                }

            };
            VolleySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled. Any other view id routed here does nothing.
        switch (v.getId()) {
            case R.id.back_Arrow:
                finish();
                break;
        }
    }

    @Override
    public void StripCallData(SubScriptionModel model,AppPostPassData appPostPassData, String amount) {
        Intent intent=new Intent(SubScriptionNewActivity.this, StripePaymentActivity.class);
        intent.putExtra("Submodel",model);
        intent.putExtra("data",appPostPassData);
        intent.putExtra("amount",amount);
        startActivityForResult(intent, 1);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            AppPost(data.getStringExtra("token"), (SubScriptionModel) data.getSerializableExtra("Submodel"), (AppPostPassData) data.getSerializableExtra("data"), data.getStringExtra("amount"));
        }
    }


    /**
     * Uploads the post as a multipart POST. The form fields come from appPostPassData and prefs,
     * the payment token comes from the payment screen, and the media file comes from the
     * "postimage" path. A single post shows one progress dialog, and the response writes the
     * extra-post state into prefs.
     */
    private void AppPost(final String tok, final SubScriptionModel subModel, final AppPostPassData appPostPassData, final String amount) {
        // the plan's price of the post's media: a higher amount paid bought the extra post
        final String mediaPrice = isImage(new File(prefs.getStringValueForTag("postimage"))) ? subModel.getPrice() : subModel.getVideoPrice();

        if (App.getInstance().isConnected()) {
            progressDialog = setProgressBar();

            VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, "http://api.example/AccountApi/PostApi?",
                    new Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            // Decodes the raw response bytes with the platform default charset
                            // before parsing the JSON.
                            String resultResponse = new String(response.data);
                            try {
                                JSONObject result = new JSONObject(resultResponse);
                                String status = result.getString("Status");
                                String message = result.getString("Message");

                                // Compared numerically. If the image price is "10" and the amount
                                // is "10.0", they are equal and "False" is stored. An amount of
                                // "15" stores "True". Both branches store plan_id, and this runs
                                // whatever Status is.
                                if (Double.parseDouble(mediaPrice) != Double.parseDouble(amount)) {
                                    prefs.setStringValueForTag("IsExtraPost", "True");
                                    prefs.setStringValueForTag("plan_id", subModel.getPlan_Id());
                                } else {
                                    prefs.setStringValueForTag("IsExtraPost", "False");
                                    prefs.setStringValueForTag("plan_id", subModel.getPlan_Id());
                                }


                                // The toast appears only for status "1", but the dialog is
                                // dismissed either way. If the JSON parse fails earlier, the
                                // dialog stays open.
                                if (status.equals("1")) {

                                    Toast.makeText(SubScriptionNewActivity.this, message, Toast.LENGTH_LONG).show();
                                }
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }


                    }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // With no network response, the timeout and no-connection classes get their
                    // own labels. Otherwise the error body is parsed using lowercase "status" and
                    // "message" keys, and the HTTP code picks the text.
                    NetworkResponse networkResponse = error.networkResponse;
                    String errorMessage = "Unknown error";
                    if (networkResponse == null) {
                        progressDialog.hide();
                        if (error.getClass().equals(TimeoutError.class)) {
                            errorMessage = "Request timeout";
                        } else if (error.getClass().equals(NoConnectionError.class)) {
                            errorMessage = "Failed to connect server";
                        }
                    } else {
                        String result = new String(networkResponse.data);
                        try {
                            JSONObject response = new JSONObject(result);
                            String status = response.getString("status");
                            String message = response.getString("message");

                            Log.e("Error Status", status);
                            Log.e("Error Message", message);

                            if (networkResponse.statusCode == 404) {
                                errorMessage = "Resource not found";
                            } else if (networkResponse.statusCode == 401) {
                                // For example, a 401 whose message is "Session expired" yields
                                // "Session expired Please login again". The text is only logged,
                                // not shown to the user.
                                errorMessage = message + " Please login again";
                            } else if (networkResponse.statusCode == 400) {
                                errorMessage = message + " Check your inputs";
                            } else if (networkResponse.statusCode == 500) {
                                errorMessage = message + " Something is getting wrong";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        progressDialog.hide();
                    }
                    Log.i("Error", errorMessage);
                    error.printStackTrace();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();

                    params.put("UserId", prefs.getStringValueForTag("user_id"));
                    // MediaType uses the same extension test as mediaPrice and getByteData, so the
                    // field matches the part that is attached.
                    String m = prefs.getStringValueForTag("postimage");
                    if (isImage(new File(m))) {
                        params.put("MediaType", "image");
                    } else {
                        params.put("MediaType", "video");
                    }
                    params.put("Post_Title", appPostPassData.getPostname());
                    params.put("Post_Description", appPostPassData.getPostdec());
                    params.put("Post_Start_DateTime", appPostPassData.getPoststartdate());
                    params.put("Post_End_Datetime", appPostPassData.getPostenddate());
                    params.put("Post_Address", appPostPassData.getPostaddress());
                    params.put("Post_State", appPostPassData.getPoststate());
                    params.put("Post_PostCode", appPostPassData.getPostcode());
                    params.put("Post_Lat", appPostPassData.getPostlat());
                    params.put("Post_Country", appPostPassData.getPostcountry());
                    params.put("Post_Lng", appPostPassData.getPostlon());
                    params.put("Post_Category", appPostPassData.getCategory());
                    params.put("Plan_Id", subModel.getPlan_Id());
                    // PaymentOption and Payment_Status are fixed values for every upload made
                    // after a successful payment.
                    params.put("PaymentOption", "NotPlan");
                    params.put("Payment_Status", "True");
                    // Same price comparison as in the response handler. Here the false case is
                    // sent as lowercase "false", while prefs stores "False".
                    if (Double.parseDouble(mediaPrice) != Double.parseDouble(amount)) {
                        params.put("IsExtraPost", "True");
                    } else {
                        params.put("IsExtraPost", "false");
                    }
                    params.put("Payment_TokenKey", tok);
                    params.put("Post_City", appPostPassData.getCity());
                    // Carries the value set by the chooser row the user tapped.
                    params.put("Post_Type", App.postType);

                    return params;
                }

                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> params = new HashMap<>();

                    try {
                        String filePath = prefs.getStringValueForTag("postimage");
                        Uri filePathuri = Uri.parse(filePath);
                        if (isImage(new File(filePath))) {
                            // Here the path is treated as a content or file Uri, while the video
                            // branch below treats the same string as a plain file path.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePathuri);

                            Bitmap newBitmap  = Utility.addWatermark(context.getResources(),bitmap);

                            params.put("Photo", new DataPart("image.jpg", AppHelper.getFileDataFromDrawable(getBaseContext(), newBitmap), "image/jpeg"));
                        } else {
                            File vid = new File(String.valueOf(filePathuri));
                            // The buffer is sized from the file length, cast to int. A missing
                            // file has length 0, which gives an empty array.
                            byte[] videoBytes = new byte[(int) vid.length()];
                            try {
                                new FileInputStream(vid).read(videoBytes);
                                for (int i = 0; i < videoBytes.length; i++) {
                                    System.out.print((char) videoBytes[i]);
                                }
                            } catch (FileNotFoundException e) {
                                System.out.println("File Not Found.");
                                e.printStackTrace();
                            } catch (IOException e1) {
                                System.out.println("Error Reading The File.");
                                e1.printStackTrace();
                            }
                            params.put("Photo", new DataPart("video.mp4", videoBytes, "video/*"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();


                    }
                    return params;
                }
            };

            // Sets a 5000 ms timeout with one retry and a backoff multiplier of 1.0, so the retry
            // also waits 5000 ms, about 10 seconds in total.
            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(5000, 1, 1.0f);
            volleyMultipartRequest.setRetryPolicy(defaultRetryPolicy);
            // This request goes on a new queue created here, not on the VolleySingleton queue the
            // other requests use.
            Volley.newRequestQueue(this).add(volleyMultipartRequest);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    // for api image and video

    public boolean isImage(File f) {
        // Case-insensitive suffix match on the file name. "PHOTO.JPG" and "a.png" count as images,
        // while "clip.mp4" does not. Every other name is treated as video by the callers.
        String types[] = {"jpg", "png", "gif","jpeg"};
        for (String ext : types) {

            if (f.getName().toLowerCase().endsWith(ext)) {

                return true;
            }
        }
        return false;
    }


}
