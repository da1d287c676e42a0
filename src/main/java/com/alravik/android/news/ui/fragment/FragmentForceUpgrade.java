/*
 * Builds a configurable alert dialog that shows a message and optional positive and negative
 * buttons, and reports their clicks to the host activity. The factory stores every setting in the
 * fragment's arguments bundle, so onCreateDialog can rebuild the same dialog when the fragment is
 * recreated. onAttach captures the host as the listener before the dialog is built and any button
 * can be clicked.
 */
package com.alravik.android.news.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class FragmentForceUpgrade extends DialogFragment {

    public static final String DIALOG_FRAGMENT_TAG = "dialog_fragment_tag";
    private static final String ARG_MESSAGE = "argument_message";
    private static final String ARG_POSITIVE_ENABLED = "argument_positive_enabled";
    private static final String ARG_POSITIVE_LABEL = "argument_positive_label";
    private static final String ARG_NEGATIVE_ENABLED = "argument_negative_enabled";
    private static final String ARG_NEGATIVE_LABEL = "argument_negative_label";
    private OnButtonClickListener onButtonClickListener;

    /**
     * Pass false for isCancellable to stop back presses and outside taps from dismissing the
     * dialog; each button label is used only when its matching show flag is true.
     */
    public static FragmentForceUpgrade newInstance(final boolean isCancellable, final String message,
            final boolean showPositiveLabel, final String positiveButtonLabel,
            final boolean showNegativeLabel, final String negativeButtonLabel) {

        Bundle bundle = new Bundle();
        bundle.putString(ARG_MESSAGE, message);
        bundle.putBoolean(ARG_POSITIVE_ENABLED, showPositiveLabel);
        bundle.putString(ARG_POSITIVE_LABEL, positiveButtonLabel);
        bundle.putBoolean(ARG_NEGATIVE_ENABLED, showNegativeLabel);
        bundle.putString(ARG_NEGATIVE_LABEL, negativeButtonLabel);

        FragmentForceUpgrade fragment = new FragmentForceUpgrade();
        fragment.setArguments(bundle);
        fragment.setCancelable(isCancellable);

        return fragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnButtonClickListener, or this cast throws
        // ClassCastException when the fragment attaches.
        this.onButtonClickListener = (OnButtonClickListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle bundle = getArguments();

        String message = bundle.getString(ARG_MESSAGE);
        boolean isPositiveEnabled = bundle.getBoolean(ARG_POSITIVE_ENABLED);
        String positiveLabel = bundle.getString(ARG_POSITIVE_LABEL);
        boolean isNegativeEnabled = bundle.getBoolean(ARG_NEGATIVE_ENABLED);
        String negativeLabel = bundle.getString(ARG_NEGATIVE_LABEL);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);

        // A disabled button is never added to the builder, so with both flags false the dialog has
        // no buttons, and if it is also not cancellable the user cannot close it.
        if (isPositiveEnabled) {
            builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // AlertDialog dismisses itself after either button is tapped; this guard only
                    // skips the callback when no listener was captured.
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onPositiveClicked();
                    }
                }
            });
        }

        if (isNegativeEnabled) {
            builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onNegativeClicked();
                    }
                }
            });
        }

        return builder.create();
    }

    /**
     * Listener for hearing clicks on the buttons
     */
    public interface OnButtonClickListener {
        void onPositiveClicked();

        void onNegativeClicked();
    }
}
