/*
 * Shows a screen where the user picks a morning and an evening notification time for the wearable
 * digest. Each time is read from preferences as epoch milliseconds and shown as 12-hour text.
 * Tapping the text opens a TimePickerDialog built at init. The chosen time is shown and written
 * back to preferences by a listener that holds this view only through a weak reference. On
 * measure, the screen container's width is capped at a resource dimension on wide screens.
 */
package com.alravik.android.news.ui.view.UserEd;

import android.annotation.TargetApi;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alravik.android.news.R;
import com.alravik.android.news.features.local_storage.PreferencesManager;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class WearPrefsUserEdView extends FrameLayout {

    private TextView morningTimeText;
    private TextView eveningTimeText;
    private LinearLayout screenContainer;

    /**
     * Pixel cap loaded in init; widths at or below it leave the container's inflated layout params
     * unchanged.
     */
    private int maxWidth = 0;

    public WearPrefsUserEdView(Context context) {
        super(context);
        init();
    }

    public WearPrefsUserEdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WearPrefsUserEdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public WearPrefsUserEdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int calcedWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Constrain the content to the maximum onboarding width on wide screens
        if (calcedWidth > maxWidth) {
            // These are FrameLayout params centred horizontally only, so the capped container
            // keeps the default vertical placement.
            LayoutParams params = new LayoutParams(maxWidth,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

            screenContainer.setLayoutParams(params);
        }
    }

    private void init() {
        inflate(getContext(), R.layout.wear_prefs_user_ed, this);

        morningTimeText = (TextView)findViewById(R.id.morning_time_text);
        eveningTimeText = (TextView)findViewById(R.id.evening_time_text);
        screenContainer = (LinearLayout)findViewById(R.id.wear_screen_container);

        maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.onboarding_max_width);

        setNotificationTime();
    }

    private void setNotificationTime() {
        // One Calendar is reused for both times, so the morning dialog and text must be built
        // before the calendar is reset to the evening value.
        final Calendar calendar = Calendar.getInstance();
        // Gives 12-hour text with an AM/PM marker, e.g. 19:05 shows as "07:05 PM".
        final DateFormat formatter = new SimpleDateFormat("hh:mm a");

        calendar.setTimeInMillis(PreferencesManager.getWearNotificationMorningPref(getContext()));

        // The dialog is created once with the stored hour and minute; false selects 12-hour mode
        // in the picker.
        final TimePickerDialog morningPickerDialog = new TimePickerDialog(getContext(), new OnTimeSetListener(this, TimeOfDay.MORNING),
            calendar.getTime().getHours(), calendar.getTime().getMinutes(), false);

        morningTimeText.setText(formatter.format(calendar.getTime()));

        morningTimeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                morningPickerDialog.show();
            }
        });

        calendar.setTimeInMillis(PreferencesManager.getWearNotificationEveningPref(getContext()));

        final TimePickerDialog eveningPickerDialog = new TimePickerDialog(getContext(), new OnTimeSetListener(this, TimeOfDay.EVENING),
            calendar.getTime().getHours(), calendar.getTime().getMinutes(), false);

        eveningTimeText.setText(formatter.format(calendar.getTime()));

        eveningTimeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                eveningPickerDialog.show();
            }
        });

        PreferencesManager.getWearNotificationActivePref(getContext());
    }

    /**
     * Static, and holds the view only weakly, so the dialogs do not keep the view alive; if the
     * view is gone, the picked time is dropped.
     */
    static private class OnTimeSetListener implements TimePickerDialog.OnTimeSetListener {

        private WeakReference<WearPrefsUserEdView> ref;
        private TimeOfDay timeOfDay;

        public OnTimeSetListener(WearPrefsUserEdView view, TimeOfDay timeOfDay) {
            ref = new WeakReference<>(view);
            this.timeOfDay = timeOfDay;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            WearPrefsUserEdView userEdView = ref.get();

            if (userEdView != null) {
                // The Date starts as now, and only its hour and minute are replaced, e.g. picking
                // 6:30 at 14:12:45 stores today at 06:30:45 with the same milliseconds.
                Date date = new Date();
                DateFormat formatter = new SimpleDateFormat("hh:mm a");

                date.setHours(hourOfDay);
                date.setMinutes(minute);

                // The calendar holds the same instant as the Date, so getTimeInMillis returns the
                // value of date.getTime().
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);

                switch (timeOfDay) {
                    case MORNING:
                        // Formatting the Long millis goes through DateFormat's Number handling and
                        // gives the same text as formatting the Date.
                        userEdView.morningTimeText.setText(formatter.format(date.getTime()));
                        PreferencesManager.setWearNotificationMorningPref(userEdView.getContext(), calendar.getTimeInMillis());
                        break;
                    case EVENING:
                        userEdView.eveningTimeText.setText(formatter.format(date.getTime()));
                        PreferencesManager.setWearNotificationEveningPref(userEdView.getContext(), calendar.getTimeInMillis());
                        break;
                }
            }
        }
    }

    /**
     * Tells the shared listener class which text view and which preference to update.
     */
    static private enum TimeOfDay {
        MORNING,
        EVENING
    }
}
