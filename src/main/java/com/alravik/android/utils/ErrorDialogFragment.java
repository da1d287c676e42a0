/*
 * Shows a single-button alert whose message is a string resource passed as an argument. A click on
 * the button is forwarded to the hosting activity when that activity implements the listener
 * interface; otherwise the click only closes the dialog.
 */
package com.alravik.android.utils;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alravik.android.news.R;

/** An error message with one button; the button is reported to the host activity. */
public class ErrorDialogFragment extends DialogFragment {

    /** Implemented by activities that show, and are told about, error dialogs. */
    public interface ErrorDialogFragmentListener {
        void showErrorDialogWithMessage(int messageCode);

        void showErrorDialogWithException(Exception e);

        void dismissErrorDialog();

        void errorDialogFragmentButtonClicked();
    }

    private static final String ARG_MESSAGE = "message";

    /**
     * The resource id goes into the arguments bundle rather than a field, so the message is still
     * there when the fragment is recreated.
     */
    public static ErrorDialogFragment newInstance(int messageResource) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE, messageResource);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getInt(ARG_MESSAGE))
                .setPositiveButton(R.string.okay_button, (dialog, which) -> {
                    // The host is looked up at click time, so a recreated activity receives the
                    // click. A host without the interface, or a null host, fails the instanceof
                    // check and is not called.
                    if (getActivity() instanceof ErrorDialogFragmentListener) {
                        ((ErrorDialogFragmentListener) getActivity()).errorDialogFragmentButtonClicked();
                    }
                })
                .create();
    }
}
