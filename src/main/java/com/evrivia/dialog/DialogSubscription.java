/*
 * Builds a simple dialog in code: a text line, one input field and an OK button stacked vertically
 * with 16dp padding. OK passes the trimmed input to the listener and leaves the dialog open.
 * Subclasses reuse the layout with their own question and hint through the protected constructor.
 */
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
 * Shows the server's question with a field for the brand's answer. OK hands the answer to the
 * listener, which dismisses the dialog.
 */
public class DialogSubscription extends Dialog {

    private final String question;
    private final String hint;
    /**
     * Called on every OK press, including with an empty answer.
     */
    private final OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onOkClick(String answer);
    }

    public DialogSubscription(Context context, String question, OnButtonClickListener listener) {
        // Uses the default hint "Your answer".
        this(context, question, "Your answer", listener);
    }

    /**
     * Lets subclasses choose the hint as well as the text shown above the field.
     */
    protected DialogSubscription(Context context, String question, String hint, OnButtonClickListener listener) {
        super(context);
        this.question = question;
        this.hint = hint;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which follows below, or the window feature request
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16dp to pixels, such as 32 px at density 2.0, cast down to an int.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView txtQuestion = new TextView(getContext());
        txtQuestion.setText(question);
        final EditText editAnswer = new EditText(getContext());
        editAnswer.setHint(hint);
        Button btnOk = new Button(getContext());
        btnOk.setText("OK");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trims leading and trailing spaces, so an input of only spaces arrives as "". The
                // dialog never dismisses itself here.
                listener.onOkClick(editAnswer.getText().toString().trim());
            }
        });

        root.addView(txtQuestion);
        root.addView(editAnswer);
        root.addView(btnOk);
        setContentView(root);
    }
}
