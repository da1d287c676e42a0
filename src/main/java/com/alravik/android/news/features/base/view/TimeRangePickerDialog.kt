/*
 * Shows a dialog with two tabs, "from" and "to", each holding its own TimePicker, and reports the
 * picked pair of ClockTime values to an optional listener. The constructor builds both pickers,
 * hands them to a two-page adapter inside a TimeRangeViewPager and links that pager to the
 * TabLayout with a TabLayoutMediator. The shared timePickers array is where the times live: the OK
 * handler, the update methods and state save and restore all read or write index 0 for the start
 * and index 1 for the end. show() installs the OK click handler, and dismiss() detaches the
 * mediator.
 */
package com.alravik.android.news.features.base.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.news.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/*
 * A class to display 2 tabs, each containing a TimePicker view. Each tab allows to pick one time each (from, to)
 * in a time range
 */
class TimeRangePickerDialog(
    context: Context,
    private val mTimeRangeSetListener: OnTimeRangeSetListener?,
    fromTime: ClockTime,
    toTime: ClockTime,
    is24HourView: Boolean
) : AlertDialog(context), DialogInterface.OnClickListener {
    /**
     * Index 0 is the start picker and index 1 the end picker; the adapter displays these same
     * instances, so reading them gives what is on screen.
     */
    private var timePickers: Array<TimePicker>
    /**
     * Kept so dismiss() can detach it; it is null after the first dismiss.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    init {
        val mLayoutInflater = LayoutInflater.from(getContext())
        @SuppressLint("InflateParams")
        val rootView = mLayoutInflater.inflate(R.layout.time_range_picker, null)
        setView(rootView)

        val tl = rootView.findViewById<TabLayout>(R.id.tabs)
        val vp = rootView.findViewById<TimeRangeViewPager>(R.id.viewpager)

        // Pickers are built in code rather than in the layout, and start at the given times in the
        // chosen clock format.
        val fromTimePicker = TimePicker(context)
        fromTimePicker.setIs24HourView(is24HourView)
        fromTimePicker.currentHour = fromTime.hour
        fromTimePicker.currentMinute = fromTime.minute

        val toTimePicker = TimePicker(context)
        toTimePicker.setIs24HourView(is24HourView)
        toTimePicker.currentHour = toTime.hour
        toTimePicker.currentMinute = toTime.minute

        timePickers = arrayOf(fromTimePicker, toTimePicker)
        val titles = arrayOf(context.getString(R.string.settings_quiet_time_from_summary), context.getString(R.string.settings_quiet_time_to_summary))
        val tabAdapter = TimePickerPagerAdapter(titles, timePickers)
        vp.adapter = tabAdapter
        // With two pages this is 1, so the page not shown stays created and both pickers keep
        // their views and values.
        vp.setOffscreenPageLimit(tabAdapter.itemCount - 1)

        // Tab labels come from the adapter's titles, in the same order as the pickers.
        tabLayoutMediator = TabLayoutMediator(tl, vp.viewPager2) { tab, position ->
            tab.text = tabAdapter.getPageTitle(position)
        }

        tabLayoutMediator!!.attach()

        // Both buttons route to onClick; the positive button's click handling is replaced again in
        // show().
        setButton(BUTTON_POSITIVE, context.getString(R.string.okay_button), this)
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel_button_label), this)
    }

    override fun dismiss() {
        // Detaching stops the mediator syncing tabs and pages; nulling it makes a second dismiss
        // skip this step.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.dismiss()
    }

    override fun show() {
        super.show()
        val button = getButton(BUTTON_POSITIVE)
        // getButton() returns the button only after super.show() has created the dialog. This
        // listener replaces the default one: it commits any typed edit, reports the times, then
        // dismisses itself.
        button.setOnClickListener { v ->
            timePickers[0].clearFocus()
            timePickers[1].clearFocus()
            onClick(this@TimeRangePickerDialog, BUTTON_POSITIVE)
            dismiss()
        }
    }

    /**
     * Negative cancels the dialog. Positive only reports the start and end times read from the
     * pickers, and does nothing when there is no listener; closing the dialog is left to the
     * handler set in show().
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            BUTTON_NEGATIVE -> cancel()
            BUTTON_POSITIVE -> if (mTimeRangeSetListener != null) {
                mTimeRangeSetListener.onTimeSet(
                    ClockTime(timePickers[0].currentHour, timePickers[0].currentMinute),
                    ClockTime(timePickers[1].currentHour, timePickers[1].currentMinute)
                )
            }
        }
    }

    /**
     * Moves the start picker directly, also while the dialog is visible.
     */
    fun updateFromTime(time: ClockTime) {
        timePickers[0].currentHour = time.hour
        timePickers[0].currentMinute = time.minute
    }

    fun updateToTime(time: ClockTime) {
        timePickers[1].currentHour = time.hour
        timePickers[1].currentMinute = time.minute
    }

    /**
     * The clock format is stored once, taken from the start picker; restore applies it to both
     * pickers.
     */
    override fun onSaveInstanceState(): Bundle {
        val state = super.onSaveInstanceState()
        state.putInt("from_hour", timePickers[0].currentHour)
        state.putInt("from_minute", timePickers[0].currentMinute)
        state.putInt("to_hour", timePickers[1].currentHour)
        state.putInt("to_minute", timePickers[1].currentMinute)
        state.putBoolean("is24hour", timePickers[0].is24HourView)
        return state
    }

    /**
     * A key missing from the bundle reads back as 0 or false.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        timePickers[0].setIs24HourView(savedInstanceState.getBoolean("is24hour"))
        timePickers[0].currentHour = savedInstanceState.getInt("from_hour")
        timePickers[0].currentMinute = savedInstanceState.getInt("from_minute")
        timePickers[1].setIs24HourView(savedInstanceState.getBoolean("is24hour"))
        timePickers[1].currentHour = savedInstanceState.getInt("to_hour")
        timePickers[1].currentMinute = savedInstanceState.getInt("to_minute")
    }

    private class TimePickerPagerAdapter(
        private val titles: Array<String>,
        private val timePickers: Array<TimePicker>
    ) : RecyclerView.Adapter<TimePickerPagerAdapter.TimePickerViewHolder>(){

        class TimePickerViewHolder(itemView: TimePicker) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimePickerViewHolder {
            /**
             * The view type equals the position, so page 0 gets the start picker and page 1 the
             * end picker; each picker exists once, so it is handed out as is rather than inflated.
             */
            val picker = timePickers[viewType]
            picker.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )

            return TimePickerViewHolder(picker)
        }

        fun getPageTitle(position: Int): CharSequence = titles[position]

        /**
         * Fixed at two pages, matching the titles and pickers arrays.
         */
        override fun getItemCount(): Int = 2

        override fun onBindViewHolder(holder: TimePickerViewHolder, position: Int) {
            // Nothing to bind: each view type already holds its own picker
        }

        override fun getItemViewType(position: Int): Int = position

    }
}
