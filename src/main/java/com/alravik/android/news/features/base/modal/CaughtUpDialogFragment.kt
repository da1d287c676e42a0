/*
 * Shows a full-screen modal with three buttons and reports only one of them back to the host
 * activity. On attach, the host must implement CaughtUpModalListener: the modal is marked as seen
 * in preferences and the host is kept as the listener until detach. The caught-up button dismisses
 * and then calls the listener; the close and top-stories buttons only dismiss.
 */
package com.alravik.android.news.features.base.modal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alravik.android.news.R
import com.alravik.android.news.features.local_storage.PreferencesManager

class CaughtUpDialogFragment : DialogFragment() {

    lateinit var closeButton: ImageView
    lateinit var goToCaughtUpButton: TextView
    lateinit var goToTopStoriesButton: TextView

    var listener: CaughtUpModalListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.Theme_Euclid_Fullscreen_Modal)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.get_caught_up_modal, container, false)?.also {
            closeButton = it.findViewById(R.id.close_button)
            goToCaughtUpButton = it.findViewById(R.id.go_to_caught_up_button)
            goToTopStoriesButton = it.findViewById(R.id.go_to_top_stories_button)
            closeButton.setOnClickListener {
                dismiss()
            }
            goToCaughtUpButton.setOnClickListener {
                dismiss()
                // The listener is null after detach, so the safe call then skips the callback.
                listener?.goToCaughtUp()
            }
            goToTopStoriesButton.setOnClickListener {
                // The host is not notified here, unlike the caught-up button.
                dismiss()
            }
        }

        // If inflation yields null, the default view from the superclass is returned.
        return rootView ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so this is where the full-screen size is applied.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CaughtUpModalListener) {
            // The seen flag is written when the modal attaches, so it is recorded even if the user
            // only closes it.
            PreferencesManager.setCaughtUpModalSeen(context, true)
            listener = context
        } else {
            // A host that lacks the listener interface gets an exception at attach time.
            throw RuntimeException("$context must implement SearchFragmentInteractionListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops clicks from reaching a detached host.
        listener = null
    }

    interface CaughtUpModalListener {
        fun goToCaughtUp()
    }
}
