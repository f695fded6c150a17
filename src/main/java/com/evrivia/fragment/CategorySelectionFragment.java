package com.evrivia.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.evrivia.utils.Constants;

import java.util.ArrayList;

/**
 * Category picker. Args: "data" = the category names, "categoryFrom" = "InfluSign" | "CreatePost"
 * (check boxes, pre-checked from Constants.CATEGORY_SLECTED, which OK updates) | "campaign" (one radio
 * choice). OK hands the chosen names, in list order, to the host activity, a NoticeDialogListener.
 */
public class CategorySelectionFragment extends DialogFragment {

    public interface NoticeDialogListener {
        void onDialogPositiveClick(ArrayList<String> selected);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = getArguments().getStringArrayList("data").toArray(new String[0]);
        final boolean single = "campaign".equals(getArguments().getString("categoryFrom"));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("Select Category");
        final boolean[] checked = new boolean[items.length];
        if (single) {
            builder.setSingleChoiceItems(items, -1, null);
        } else {
            for (int i = 0; i < items.length; i++) {
                checked[i] = Constants.CATEGORY_SLECTED.contains(items[i]);
            }
            // The list checks a row from this array only as the row is drawn; with a listener it also
            // keeps the array in step with taps, so a row scrolled back into view keeps its state.
            builder.setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                }
            });
        }
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ListView list = ((AlertDialog) dialog).getListView();
                ArrayList<String> selected = new ArrayList<>();
                for (int i = 0; i < items.length; i++) {
                    if (list.isItemChecked(i)) {
                        selected.add(items[i]);
                    }
                }
                // The campaign host reads the first choice, so it hears nothing until one is made.
                if (single && selected.isEmpty()) {
                    return;
                }
                if (!single) {
                    Constants.CATEGORY_SLECTED.clear();
                    Constants.CATEGORY_SLECTED.addAll(selected);
                }
                ((NoticeDialogListener) getActivity()).onDialogPositiveClick(selected);
            }
        });
        builder.setNegativeButton("Cancel", null);
        final AlertDialog dialog = builder.create();
        // Rows not drawn yet count as chosen too when OK reads the list.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                for (int i = 0; i < items.length; i++) {
                    dialog.getListView().setItemChecked(i, checked[i]);
                }
            }
        });
        return dialog;
    }
}
