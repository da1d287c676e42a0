/*
 * newInstance packs a message resource and four button flags into the fragment's arguments, and
 * onCreateDialog reads them back to build an AlertDialog around an inflated layout. Each of the
 * four buttons goes through setUpButton, which shows or hides it and gives it a click listener
 * that dismisses the dialog and then passes the button's type to the host activity. All settings
 * travel in the arguments bundle, so the dialog can be rebuilt from them when the fragment is
 * recreated.
 */
package com.alravik.android.news.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alravik.android.news.R;
import com.alravik.android.utils.ErrorMessageUtility;

/**
 * An error message with a chosen set of buttons (ok, cancel, retry, settings). The tapped button is
 * reported to the host activity when it implements ErrorDialogFragmentButtonListener.
 */
public class FragmentDialogError extends DialogFragment {

    /** Implemented by activities that act on the button tapped in an error dialog. */
    public interface ErrorDialogFragmentButtonListener {
        /**
         * Called after the dialog is dismissed, with the type of the tapped button: OK, CANCEL,
         * RETRY or SETTINGS.
         */
        void errorDialogFragmentButtonClicked(ErrorMessageUtility.ButtonType buttonType);
    }

    /**
     * Keys of the arguments bundle, written by newInstance and read by onCreateDialog.
     */
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_OK = "ok";
    private static final String ARG_CANCEL = "cancel";
    private static final String ARG_RETRY = "retry";
    private static final String ARG_SETTINGS = "settings";

    /**
     * messageResource must be a string resource id, because onCreateDialog passes it to
     * TextView.setText(int).
     */
    public static FragmentDialogError newInstance(int messageResource, boolean showOk, boolean showCancel,
                                                  boolean showRetry, boolean showSettings) {
        FragmentDialogError fragment = new FragmentDialogError();
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE, messageResource);
        args.putBoolean(ARG_OK, showOk);
        args.putBoolean(ARG_CANCEL, showCancel);
        args.putBoolean(ARG_RETRY, showRetry);
        args.putBoolean(ARG_SETTINGS, showSettings);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the fragment was made without newInstance, since then no
        // arguments were set.
        Bundle args = requireArguments();
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_dialog_error, null);
        ((TextView) view.findViewById(R.id.error_message)).setText(args.getInt(ARG_MESSAGE));
        // A flag that is missing from the bundle reads as false, so that button is hidden.
        setUpButton(view.findViewById(R.id.button_ok), args.getBoolean(ARG_OK), ErrorMessageUtility.ButtonType.OK);
        setUpButton(view.findViewById(R.id.button_cancel), args.getBoolean(ARG_CANCEL), ErrorMessageUtility.ButtonType.CANCEL);
        setUpButton(view.findViewById(R.id.button_retry), args.getBoolean(ARG_RETRY), ErrorMessageUtility.ButtonType.RETRY);
        setUpButton(view.findViewById(R.id.button_settings), args.getBoolean(ARG_SETTINGS), ErrorMessageUtility.ButtonType.SETTINGS);
        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .create();
    }

    /**
     * Each id passed in must exist in fragment_dialog_error, or setVisibility throws on a null
     * view.
     */
    private void setUpButton(View button, boolean shown, final ErrorMessageUtility.ButtonType buttonType) {
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the tap is reported.
                dismiss();
                // instanceof is false for a null or non-listening activity, so in those cases the
                // tap only closes the dialog.
                if (getActivity() instanceof ErrorDialogFragmentButtonListener) {
                    ((ErrorDialogFragmentButtonListener) getActivity()).errorDialogFragmentButtonClicked(buttonType);
                }
            }
        });
    }
}
