package com.evrivia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for feedback text. OK hands the text to the listener, which dismisses the dialog.
 */
public class AllDialogSubscription extends Dialog {

    private final OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onOkClick(String review);
    }

    public AllDialogSubscription(Context context, OnButtonClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView txtTitle = new TextView(getContext());
        txtTitle.setText("Feedback");
        final EditText editReview = new EditText(getContext());
        editReview.setHint("Write your feedback");
        Button btnOk = new Button(getContext());
        btnOk.setText("OK");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOkClick(editReview.getText().toString().trim());
            }
        });

        root.addView(txtTitle);
        root.addView(editReview);
        root.addView(btnOk);
        setContentView(root);
    }
}
