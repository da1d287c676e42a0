/*
 * Shows a two-button login alert and hands the pressed button to a view model that belongs to the
 * host activity. onCreateDialog fetches that view model before building the dialog, so the click
 * listener can use it.
 */
package com.alravik.android.news.features.subscriptions.subscriberLoginAlert

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.alravik.android.news.R

class SubscriberLoginAlert: DialogFragment() {
    companion object {
        const val DIALOG_TAG = "NOT_SIGNED_IN_TAG"
        fun newInstance() : SubscriberLoginAlert {
            return SubscriberLoginAlert()
        }
    }

    private lateinit var viewModel : SubscriberLoginAlertViewModel
    private inner class Listener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            viewModel.handleDialogButton(which, requireContext())
            // The dialog is dismissed for every button, and the view model's work runs in its own
            // scope rather than this dialog's.
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view model is scoped to the activity, so it outlives this dialog and is the same
        // instance that other code asking that activity gets.
        viewModel = ViewModelProvider(requireActivity()).get(SubscriberLoginAlertViewModel::class.java)
        val listener = Listener()
        return AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.subscriber_login_alert_title))
            setMessage(getString(R.string.subscriber_login_alert_message))
            setPositiveButton(getString(R.string.subscriber_login_alert_pos_button), listener)
            setNegativeButton(getString(R.string.subscriber_login_alert_neg_button), listener)
        }.create()
    }

}
