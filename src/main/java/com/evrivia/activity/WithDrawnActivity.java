/*
 * Lets the user file a withdrawal by entering a title, a description and one date-time, then posts
 * them to the backend with Volley. The date-time comes from a dialog holding a DatePicker and a
 * TimePicker whose listeners write into the shared picker fields; pressing OK stores them as the
 * start values and writes formatted text into the date field. On submit, sendPost checks that the
 * three texts are non-empty, and withdrawApi checks connectivity, shows a progress dialog and
 * queues a POST whose parameters are read from the same views. A response with Status "1" shows an
 * alert whose OK closes the activity; any other status shows the server message as a toast.
 */
package com.evrivia.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evrivia.R;
import com.evrivia.utils.ConnectionDetector;
import com.evrivia.utils.VolleySingleton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawnActivity extends CommonBaseActivity implements View.OnClickListener {
    EditText edit_Name, event_Desc;
    TextView startDateField;
    boolean isForStart;
    JSONObject jsonObject;
    /**
     * Dates chosen in the dialog, parsed from day-month-year so they sit at midnight; the hour and
     * minute for each are kept separately in currStartHour/currStartMin and
     * currEndHour/currEndMin.
     */
    Date currStartDate, currEndDate;
    /**
     * Values read from or reported by the open picker dialog; pickerMonth is stored 1-based
     * (DatePicker month plus one) so it can go straight into the dd-MM-yyyy string.
     */
    private int pickerYear, pickerDay, pickerMonth, pickerHour, pickerMin;
    /**
     * Set once a picker dialog has been opened; until then dateCheck accepts anything.
     */
    boolean isPickerInit;
    private int currStartHour, currStartMin, currEndHour, currEndMin;
    private ProgressDialog progressDialog;
    private ConnectionDetector connectionDetector;
    private Boolean isInternetPresent;
    /**
     * Status and Message fields of the last server response.
     */
    String status, msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.with_drawan_layout);
        connectionDetector = new ConnectionDetector(this);
        TextView txtTitle = (TextView) findViewById(R.id.header_title);
        edit_Name = (EditText) findViewById(R.id.edit_Name);
        event_Desc = (EditText) findViewById(R.id.event_Desc);
        Button button_Submit = (Button) findViewById(R.id.button_Submit);
        button_Submit.setOnClickListener(this);
        txtTitle.setText("Withdraw");
        ImageView menuImg = (ImageView) findViewById(R.id.menu_img);
        menuImg.setVisibility(View.GONE);
        ImageView img_Back = (ImageView) findViewById(R.id.back_Arrow);
        startDateField = (TextView) findViewById(R.id.create_event_start_date);
        startDateField.setOnClickListener(this);
        img_Back.setVisibility(View.VISIBLE);
        img_Back.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_Submit:
                sendPost();
                break;
            case R.id.back_Arrow:
                finish();
                break;
            case R.id.create_event_start_date:
                // Only the start-date field is wired to the picker, so the dialog is opened for
                // the start value here.
                isForStart = true;
                showDateTimePicker(isForStart);
                break;
        }
    }

    /**
     * Builds a new dialog on each call; the picker fields are filled from the widgets' initial
     * state and then kept current by the change listeners, and the OK button copies them into the
     * start or end fields.
     */
    public void showDateTimePicker(final boolean isForStart) {
        isPickerInit = true;
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_datetimepicker);
        dialog.setTitle(isForStart ? "Pick Start Date & Time" : "Pick End Date & Time");
        TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);
        DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
        // Pickers are preloaded from stored values only when both a start and an end date exist;
        // otherwise they keep their defaults.
        if (currStartDate != null && currEndDate != null) {
            if (isForStart) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(currStartDate);
                pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is 0-based, which is also what DatePicker.updateDate expects, so
                // no shift is applied here.
                pickerMonth = calendar.get(Calendar.MONTH);
                pickerYear = calendar.get(Calendar.YEAR);

                datePicker.updateDate(pickerYear, pickerMonth, pickerDay);
                timePicker.setCurrentHour(currStartHour);
                timePicker.setCurrentMinute(currStartMin);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(currEndDate);
                pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
                pickerMonth = calendar.get(Calendar.MONTH);
                pickerYear = calendar.get(Calendar.YEAR);

                datePicker.updateDate(pickerYear, pickerMonth, pickerDay);
                timePicker.setCurrentHour(currEndHour);
                timePicker.setCurrentMinute(currEndMin);
            }
        }

        Button button_Ok = (Button) dialog.findViewById(R.id.Buttonok);

        // Reading the widgets now means OK still yields the shown date and time even if the user
        // never touches the pickers; the month is shifted to 1-based to match the change listener.
        pickerYear = datePicker.getYear();
        pickerMonth = datePicker.getMonth() + 1;
        pickerDay = datePicker.getDayOfMonth();
        // getHour and getMinute exist from API 23; older devices use getCurrentHour and
        // getCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pickerHour = timePicker.getHour();
            pickerMin = timePicker.getMinute();
        } else {
            pickerHour = timePicker.getCurrentHour();
            pickerMin = timePicker.getCurrentMinute();
        }

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hour, int min) {
                pickerHour = hour;
                pickerMin = min;
            }
        });

        // init re-applies the current date only to attach the change listener, which converts the
        // 0-based monthOfYear to 1-based.
        datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                new DatePicker.OnDateChangedListener() {
                    public void onDateChanged(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                        pickerYear = year;
                        pickerMonth = monthOfYear + 1;
                        pickerDay = dayOfMonth;
                    }
                });
        button_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For day 7 and month 3 the string starts "7-3-"; single-digit fields still parse
                // with dd-MM-yyyy because numeric parsing accepts fewer digits.
                Date date = formatDate(pickerDay + "-" + pickerMonth + "-" + pickerYear);
                if (isForStart) {
                    currStartDate = date;
                    currStartHour = pickerHour;
                    currStartMin = pickerMin;
                } else {
                    currEndDate = date;
                    currEndHour = pickerHour;
                    currEndMin = pickerMin;
                }

                // setDateAndTime formats from the picker fields rather than the stored values, so
                // it runs before the dialog is dismissed.
                setDateAndTime(isForStart);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Parses a day-month-year string; on a parse failure it falls back to the current moment, so
     * callers get a non-null Date.
     */
    private Date formatDate(String dateStr) {
        Date date;
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return date;
    }

    private void setDateAndTime(boolean isForStart) {
        // Builds "H:M:00" only to hand it to getFormatedDate, which reads the first two parts.
        String time = pickerHour + ":" + pickerMin + ":00";
        // For month 3, day 7, hour 14 and minute 5 this gives "3/7/" plus the year plus " 02:05
        // PM"; month and day are not zero-padded. This text is what is later sent as CW_DateTime.
        time = pickerMonth + "/" + pickerDay + "/" + pickerYear + " " + getFormatedDate(time);
        if (isForStart)
            startDateField.setText(time);
    }

    /**
     * Returns the current time as HH:mm, moved one hour ahead when isForEndTime is true.
     */
    private String getCurrentTime(boolean isForEndTime) {
        Calendar calendar = Calendar.getInstance();
        if (isForEndTime)
            calendar.add(Calendar.HOUR_OF_DAY, 1);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(calendar.getTime());
    }

    /**
     * Converts a 24-hour "H:M..." string to 12-hour text: hour 0 gives 12 AM, 12 gives 12 PM, 23
     * gives 11 PM.
     */
    private String getFormatedDate(String timeStr) {
        String[] splitDateTime = timeStr.split(":");
        int hour = Integer.parseInt(splitDateTime[0]);
        int min = Integer.parseInt(splitDateTime[1]);
        String amPm;

        if (hour < 12) {
            amPm = "AM";
        } else {
            amPm = "PM";
            hour -= 12;
        }
        // Both midnight (0) and noon (12 minus 12) end up as 0 and are shown as 12.
        if (hour == 0)
            hour = 12;

        return checkDigit(hour) + ":" + checkDigit(min) + " " + amPm;
    }

    /**
     * Checks the picked date and time against the stored one.
     * When isForStart is true the picked value is the start and the stored end is compared,
     * otherwise the picked value is the end and the stored start is compared.
     */
    public boolean dateCheck(boolean isForStart) {
        if (!isPickerInit)
            return true;

        Date endDate;
        int endHour, endMin;
        Date startDate;
        int startHour, startMin;

        // The picked date is parsed at midnight, so compareTo below compares whole days and the
        // times are checked separately.
        startDate = formatDate(pickerDay + "-" + pickerMonth + "-" + pickerYear);
        if (isForStart) {
            if (currEndDate == null)
                return true;

            endDate = currEndDate;
            startHour = pickerHour;
            startMin = pickerMin;
            endHour = currEndHour;
            endMin = currEndMin;
        } else {
            if (currStartDate == null)
                return true;

            endHour = pickerHour;
            endMin = pickerMin;
            startHour = currStartHour;
            startMin = currStartMin;
            // For an end pick the roles swap: the picked date becomes the end and the stored start
            // date is compared against it.
            endDate = startDate;
            startDate = currStartDate;
        }
        if (endDate.compareTo(startDate) < 0) {
            Toast.makeText(this, "End date cannot be before Start date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (startDate.compareTo(endDate) == 0) {
            if (endHour < startHour) {
                Toast.makeText(this, "End time Can not be lesser than Start time", Toast.LENGTH_SHORT).show();
                return false;
            } else if (endHour == startHour) {
                if (endMin < startMin) {
                    Toast.makeText(this, "End time Can not be lesser than Start time", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (endMin == startMin) {
                    Toast.makeText(this, "End time can not be equal Start time", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Pads 0 to 9 to two characters, e.g. 5 gives "05" while 12 stays "12".
     */
    private String checkDigit(int digit) {
        return digit <= 9 ? "0" + digit : String.valueOf(digit);
    }

    private void sendPost() {
        String title = edit_Name.getText().toString();
        String desc = event_Desc.getText().toString();
        String startDate = startDateField.getText().toString();

        // Fields are checked in order title, description, date; only the first empty one is
        // reported and no request is sent. Text made only of spaces passes.
        if (title == null || title.equalsIgnoreCase("")) {
            Toast.makeText(this, " Title should not be empty", Toast.LENGTH_SHORT).show();
        } else if (desc == null || desc.equalsIgnoreCase("")) {
            Toast.makeText(this, "Description should not be empty", Toast.LENGTH_SHORT).show();
        } else if (startDate == null || startDate.equalsIgnoreCase("")) {
            Toast.makeText(this, "Date should not be empty", Toast.LENGTH_SHORT).show();
        } else {
            withdrawApi();
        }

    }

    private void withdrawApi() {
        // Check for Internet Connection
        isInternetPresent = connectionDetector.isConnectingToInternet();
        // The request is built and queued only when the connection check passes; otherwise a toast
        // is shown.
        if (isInternetPresent) {
            // Kept in the field so both response callbacks can close it.
            progressDialog = setProgressBar();
            String URL = "https://app-backend.example/AccountApi/withdrawerContentWritterAPI?";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    URL, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    try {
                        // Expects JSON with string Status and Message keys; if either is missing
                        // the JSONException is caught and nothing is shown, but the progress
                        // dialog is still dismissed after the try.
                        JSONObject jsonObject1 = new JSONObject(response);
                        status = jsonObject1.getString("Status");
                        msg = jsonObject1.getString("Message");
                        if (status.equals("1")) {
                            showSimpleAlertWithMessage(WithDrawnActivity.this, msg);
                        } else {
                            Toast.makeText(WithDrawnActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                    progressDialog.hide();
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // User id comes from the base activity's preference store under the "user_id"
                    // key.
                    params.put("UserId", prefs.getStringValueForTag("user_id"));
                    params.put("Title", edit_Name.getText().toString());
                    params.put("CW_DateTime", startDateField.getText().toString());
                    params.put("CW_Desc", event_Desc.getText().toString());
                    params.put("CW_Type", "withdrawer");
                    return params;
                }

            };
            // Adding request to request queue
            VolleySingleton.getInstance(getApplicationContext()).addToRequestque(strReq);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates and shows a fresh progress dialog on each call, assigning it to the field as well as
     * returning it.
     */
    private ProgressDialog setProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Alert titled with the app name; its OK button finishes this activity.
     */
    public void showSimpleAlertWithMessage(Context context, String message) {

        new AlertDialog.Builder(context)
                .setTitle(context.getResources()
                        .getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
