package com.alravik.android.utils;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * Error Message utility is used to return a user friendly error message.
 */
public class ErrorMessageUtility {
    /**
     * The buttons an error dialog can show; the tapped one is reported to the host, which retries
     * on RETRY.
     */
    public enum ButtonType {
        OK, CANCEL, RETRY, SETTINGS
    }

    /**
     * Maps an exception to the string resource of its user facing message.
     * @param ex the exception to describe
     * @return the message string resource id
     */
    private static int getMessageResource(Exception ex) {
        int messageResource;

        // Only two exception types get a specific message. Anything else, including a null
        // exception (instanceof is false for null), falls through to the unknown-error text.
        if (ex instanceof UnknownHostException) {
            messageResource = R.string.error_message_no_network;
        } else if (ex instanceof JSONException) {
            messageResource = R.string.error_message_server_error;
        } else {
            messageResource = R.string.error_message_unknown_error;
        }

        return messageResource;
    }

    /**
     * Get error message with exception
     * @param context context used to resolve the string resource
     * @param ex the exception to describe
     * @return message string
     */
    public static String getErrorMessageWithException(Context context, Exception ex) {
        // Without a context no string resource can be resolved, so this fixed English text is
        // returned instead. It is not localized.
        if(context == null) {
            return "Sorry! An unexpected error has occurred. Please try again later.";
        }
        return context.getString(getMessageResource(ex));
    }

    /**
     * The dialog receives a resource id rather than text, so no context is needed here.
     */
    public static DialogFragment createErrorDialogWithException(Exception ex) {
        return ErrorDialogFragment.newInstance(getMessageResource(ex));
    }

    public static DialogFragment createErrorDialogWithMessage(int resource) {
        return ErrorDialogFragment.newInstance(resource);
    }
}
