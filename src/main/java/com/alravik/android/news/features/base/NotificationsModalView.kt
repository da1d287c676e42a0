/*
 * Full-screen overlay that asks the user about notifications, with its texts chosen once from the
 * flag given at construction. Setup inflates the layout, wires both buttons, swallows all touches
 * so views beneath get none, and fills in the texts. Either button first informs the optional
 * listener, then fades the view out and detaches it from its parent when the animation ends.
 */
package com.alravik.android.news.features.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.alravik.android.news.R

/**
 * A full-screen modal that guides notification behavior.
 * Shown in either an enabled or disabled state, based on whether
 * notifications are enabled.
 */
class NotificationsModalView(context: Context, val notificationsEnabled: Boolean) : FrameLayout(context) {

  private lateinit var header: TextView
  private lateinit var description: TextView
  private lateinit var positiveButton: Button
  private lateinit var negativeButton: Button
  /**
   * Optional; if it is never set, both buttons still dismiss the modal.
   */
  private var modalClickListener: ModalClickListener? = null

  init {
    init(context)
  }

  private fun init(context: Context) {
    inflate(context, R.layout.notifications_modal_view, this)
    header = findViewById(R.id.header)
    description = findViewById(R.id.description)
    positiveButton = findViewById(R.id.positive_button)
    negativeButton = findViewById(R.id.negative_button)

    // The listener runs before the fade starts, while the modal is still attached.
    positiveButton.setOnClickListener {
      modalClickListener?.onPositiveButtonClick()
      closeCurrentView()
    }

    negativeButton.setOnClickListener {
      modalClickListener?.onNegativeButtonClick()
      closeCurrentView()
    }
    setConsumeAllTouchEvents()
    updateText()
  }

  private fun updateText() {
    // The flag is a constructor val, so the chosen text set never changes after creation.
    if(notificationsEnabled) {
      header.text = resources.getString(R.string.notifications_enabled_header)
      description.text = resources.getString(R.string.notifications_enabled_description)
      positiveButton.text = resources.getString(R.string.notifications_enabled_positive_button)
      negativeButton.text = resources.getString(R.string.notifications_enabled_negative_button)
    } else {
      header.text = resources.getString(R.string.notifications_disabled_header)
      description.text = resources.getString(R.string.notifications_disabled_description)
      positiveButton.text = resources.getString(R.string.notifications_disabled_positive_button)
      negativeButton.text = resources.getString(R.string.notifications_disabled_negative_button)
    }
  }

  fun setListener(modalClickListener: ModalClickListener){
    this.modalClickListener = modalClickListener
  }

  private fun setConsumeAllTouchEvents() {
      // Returning true marks every touch on the overlay as handled, so taps outside the buttons do
      // not reach views behind it.
      this.setOnTouchListener { _, _  -> true }
  }

  private fun closeCurrentView() {
    val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
    animation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {}
      override fun onAnimationEnd(animation: Animation) {
        // Parent is null if the view was already removed; otherwise it is cast to ViewGroup to
        // detach this view.
        parent?.let {
          (it as ViewGroup).removeView(this@NotificationsModalView)
        }
      }
      override fun onAnimationRepeat(animation: Animation) {}
    })

    this.startAnimation(animation)
  }

  interface ModalClickListener {
    fun onPositiveButtonClick()
    fun onNegativeButtonClick()
  }
}
