package com.alravik.android.news.features.base

import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import java.util.WeakHashMap

/**
 * Carries the look of a tapped text (size and colour) to the title of the screen it opens, so the
 * shared-element transition starts from text that looks like the one tapped and ends on the
 * title's own look.
 *
 * The launching side calls [addExtras] on the intent; the opened screen calls
 * [setupReflow] (intent, view) when the shared element starts and [setupReflow] (reflowable) when
 * it ends.
 */
object ReflowText {

    private const val EXTRA_TEXT_SIZE = "REFLOW_TEXT_SIZE"
    private const val EXTRA_TEXT_COLOR = "REFLOW_TEXT_COLOR"

    /**
     * The text size (px) and colour a view had before setupReflow(intent, view) changed them.
     */
    private val ownLooks = WeakHashMap<View, ReflowData>()

    /** The size (px) and colour of a text. */
    class ReflowData(val textSize: Float, val textColor: Int)

    /** A view whose text can be reflowed: it reports its look and takes another. */
    interface Reflowable<T : View> {
        val view: T
        val reflowData: ReflowData
        fun apply(data: ReflowData)
    }

    class ReflowableTextView(private val textView: TextView) : Reflowable<TextView> {
        override val view: TextView
            get() = textView

        override val reflowData: ReflowData
            get() = ReflowData(textView.textSize, textView.currentTextColor)

        override fun apply(data: ReflowData) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.textSize)
            textView.setTextColor(data.textColor)
        }
    }

    /**
     * Stores the look of the launching view in the intent that opens the next screen.
     */
    @JvmStatic
    fun addExtras(intent: Intent, reflowableView: Reflowable<*>) {
        val data = reflowableView.reflowData
        intent.putExtra(EXTRA_TEXT_SIZE, data.textSize)
        intent.putExtra(EXTRA_TEXT_COLOR, data.textColor)
    }

    /**
     * Gives view the look stored in intent by addExtras, keeping its own look for the end of the
     * transition. An intent without that look, or a view that is not a TextView, is left alone.
     */
    @JvmStatic
    fun setupReflow(intent: Intent, view: View) {
        if (view !is TextView || !intent.hasExtra(EXTRA_TEXT_SIZE)) {
            return
        }
        val reflowable = ReflowableTextView(view)
        if (!ownLooks.containsKey(view)) {
            ownLooks[view] = reflowable.reflowData
        }
        reflowable.apply(
            ReflowData(
                intent.getFloatExtra(EXTRA_TEXT_SIZE, view.textSize),
                intent.getIntExtra(EXTRA_TEXT_COLOR, view.currentTextColor)
            )
        )
    }

    /**
     * Gives the view back the look it had before setupReflow(intent, view); a view that was not
     * set up keeps its look.
     */
    @JvmStatic
    fun setupReflow(reflowableView: Reflowable<*>) {
        ownLooks.remove(reflowableView.view)?.let { reflowableView.apply(it) }
    }
}
