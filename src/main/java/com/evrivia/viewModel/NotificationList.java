/*
 * Fetches a user's push notifications by posting the user id to a web endpoint through the shared
 * Volley queue, parses the reply with Gson, and appends the items to an in-memory list. Two
 * ObservableInt fields drive the visibility of the list view and the empty-state view. They start
 * with the list hidden and the empty state shown, and flip only when a reply holds at least one
 * item. After a non-empty load, observers registered on this Observable are notified so they can
 * read the items through getNotificationList. A progress dialog covers each request, and a toast
 * reports when there is no connection or the request fails.
 */
package com.evrivia.viewModel;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrivia.model.Notification;
import com.evrivia.utils.App;
import com.evrivia.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationList extends Observable {
    /**
     * Grows across calls and nothing here clears it, so a second successful load adds its items
     * after those of the first.
     */
    ArrayList<Notification.Pushnotification> pushnotificationArrayList=new ArrayList<>();
    Context mcontext;
    public ObservableInt observableRecy,observableNodata;
    ProgressDialog progressDialog;

    public NotificationList(Context context) {
        mcontext=context;
        // Starting state before any reply: list hidden, empty-state view shown.
        observableRecy=new ObservableInt(View.GONE);
        observableNodata=new ObservableInt(View.VISIBLE);
    }

    public void LoadNotificationList(final String UserId) {
        // When offline, no dialog or request is created and the call only shows a toast.
        if (App.getInstance().isConnected()) {
            // Each call creates and shows a new dialog and replaces the one held in the field; the
            // listeners below close this call's own dialog, held in the local.
            final ProgressDialog progressDialog = setProgressBar();
            StringRequest request = new StringRequest(Request.Method.POST, "https://app.example/AccountApi/ViewPushNotification",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                // Throws JSONException if the response is not a JSON object
                                new JSONObject(response);
                                Notification model = new Gson().fromJson(response, new TypeToken<Notification>() {
                                }.getType());

                                // A null or empty list leaves the list and both flags unchanged,
                                // so the empty-state view stays shown and observers are not
                                // notified.
                                if (model.getPushnotifications()!=null &&model.getPushnotifications().size()>0){
                                    pushnotificationArrayList.addAll(model.getPushnotifications());
                                    observableRecy.set(View.VISIBLE);
                                    observableNodata.set(View.GONE);
                                    // java.util.Observable only delivers notifyObservers after
                                    // setChanged, so this order is required.
                                    setChanged();
                                    notifyObservers();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                            // Closes the dialog after both a successful parse and a JSONException.
                            progressDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(mcontext, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // For a POST, StringRequest sends these pairs form-encoded as the request
                    // body.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("UserId",UserId);
                    return params;
                }
            };
            // The request runs asynchronously, so this method returns before either listener
            // fires.
            VolleySingleton.getInstance(mcontext).addToRequestque(request);
        } else {
            Toast.makeText(mcontext, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }


    public ArrayList<Notification.Pushnotification> getNotificationList(){
        return pushnotificationArrayList;
    }

    /**
     * Keeps the new dialog in the field as well as returning it.
     */
    private ProgressDialog setProgressBar() {
        progressDialog = new ProgressDialog(mcontext);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }
}
