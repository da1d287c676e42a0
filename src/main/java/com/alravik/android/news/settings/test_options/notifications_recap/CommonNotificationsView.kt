/*
 * Inflates a layout with a recycler and an empty-message label into this frame. attach() then puts
 * a caller-supplied adapter and a LinearLayoutManager on the recycler. The view model is read only
 * once, at attach time, to decide whether to replace the list with the empty message.
 */
package com.alravik.android.news.settings.test_options.notifications_recap

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.news.settings.R

/**
 * Shared view for the notification lists so the Main list and Detail list look consistent.
 * This View shows a universal look for the recyclerview, empty text etc.
 */
class CommonNotificationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var viewModel: NotificationsRecapVM? = null
    private lateinit var recycler: RecyclerView
    private lateinit var emptyLabel: TextView

    /**
     * Runs during construction, so both lateinit views are set before attach can be called.
     */
    init {
        View.inflate(context, R.layout.notifications_view, this)
        recycler = findViewById(R.id.notifications_recycler)
        emptyLabel = findViewById(R.id.notifications_empty_message)
    }

    fun attach(vm: NotificationsRecapVM, recyclerViewAdapter: RecyclerView.Adapter<*>) {
        viewModel = vm
        recycler.apply {
            adapter = recyclerViewAdapter
            layoutManager = LinearLayoutManager(context)
        }
        viewModel?.apply {
            // Checked only at attach. If notifications is empty, the recycler is hidden and the
            // label shown, and later changes do not switch them back. If it is not empty,
            // visibility stays as the layout defines it.
            if (notifications.isEmpty()) {
                recycler.visibility = View.GONE
                emptyLabel.visibility = View.VISIBLE
                emptyLabel.text = "No Saved Notifications"
            }
        }
    }
}
