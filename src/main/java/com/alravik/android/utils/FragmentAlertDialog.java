/*
 * Builds a framework AlertDialog from arguments saved in a Bundle: the message, an optional title,
 * and each button's presence and label. The factory stores those arguments and keeps the click
 * listener in a field. onCreateDialog reads the arguments back, adds only the buttons flagged
 * present, and routes their clicks to that listener.
 */
package com.alravik.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * An alert with an optional title and up to two buttons, shown through the framework fragment
 * manager. The button listener is held by the instance only: a dialog recreated after a
 * configuration change has none and closes on any button.
 */
public class FragmentAlertDialog extends DialogFragment {

    /** Button callbacks; each receives the activity the dialog is shown in at that moment. */
    public interface OnButtonClickListener {
        void onPositiveClicked(Activity activity);

        void onNegativeClicked(Activity activity);
    }

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_HAS_POSITIVE = "hasPositive";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_HAS_NEGATIVE = "hasNegative";
    private static final String ARG_NEGATIVE = "negative";

    private OnButtonClickListener listener;

    /**
     * Same as the full factory, with a null title, so the dialog shows no title.
     */
    public static FragmentAlertDialog newInstance(boolean cancelable, String message,
            boolean hasPositiveButton, String positiveText, boolean hasNegativeButton,
            String negativeText, OnButtonClickListener listener) {
        return newInstance(null, cancelable, message, hasPositiveButton, positiveText,
                hasNegativeButton, negativeText, listener);
    }

    /**
     * The title, message and button settings go into the arguments. Cancelability is set on the
     * fragment itself, and the listener lives only in the instance field.
     */
    public static FragmentAlertDialog newInstance(String title, boolean cancelable, String message,
            boolean hasPositiveButton, String positiveText, boolean hasNegativeButton,
            String negativeText, OnButtonClickListener listener) {
        FragmentAlertDialog dialog = new FragmentAlertDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_HAS_POSITIVE, hasPositiveButton);
        args.putString(ARG_POSITIVE, positiveText);
        args.putBoolean(ARG_HAS_NEGATIVE, hasNegativeButton);
        args.putString(ARG_NEGATIVE, negativeText);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Relies on construction through newInstance, because that is the only place these
        // arguments are set.
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(args.getString(ARG_MESSAGE));
        // A null or empty title adds no title area at all, rather than a blank one.
        String title = args.getString(ARG_TITLE);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        // A button whose flag is false is left out, even when its text was given.
        if (args.getBoolean(ARG_HAS_POSITIVE)) {
            builder.setPositiveButton(args.getString(ARG_POSITIVE), (dialog, which) -> {
                // The listener is read at click time. After recreation it is null, so the click
                // then only closes the dialog.
                if (listener != null) {
                    listener.onPositiveClicked(getActivity());
                }
            });
        }
        if (args.getBoolean(ARG_HAS_NEGATIVE)) {
            builder.setNegativeButton(args.getString(ARG_NEGATIVE), (dialog, which) -> {
                // Same null check as the positive button; a negative click with no listener just
                // closes the dialog.
                if (listener != null) {
                    listener.onNegativeClicked(getActivity());
                }
            });
        }
        return builder.create();
    }
}
