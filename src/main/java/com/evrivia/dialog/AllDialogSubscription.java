package com.evrivia.dialog;

import android.content.Context;

/**
 * Asks for feedback text: the answer dialog of DialogSubscription with a feedback title. OK hands the
 * text to the listener, which dismisses the dialog.
 */
public class AllDialogSubscription extends DialogSubscription {

    public interface OnButtonClickListener extends DialogSubscription.OnButtonClickListener {
    }

    public AllDialogSubscription(Context context, OnButtonClickListener listener) {
        super(context, "Feedback", "Write your feedback", listener);
    }
}
