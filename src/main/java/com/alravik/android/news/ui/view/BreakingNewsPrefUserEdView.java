/*
 * Lets the user pick which breaking-news categories send alerts and set a daily quiet-time window,
 * keeping stored preferences, alert tags and the Urban Airship push manager in step with what is
 * shown. Construction inflates the layout and runs init, which first loads each checkbox from its
 * stored value and only then attaches change listeners, so loading never writes anything back.
 * After that, a row tap flips its checkbox, and the checkbox listener saves the choice and updates
 * the matching alert tag. The time labels open a QuietTimePickerDialog, which writes the chosen
 * time to both the push manager and the stored preferences.
 */
package com.alravik.android.news.ui.view;

import android.annotation.TargetApi;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper;
import com.alravik.android.news.R;
import com.alravik.android.configuration.entities.AlertTag;
import com.alravik.android.news.features.base.utils.AlertTagsManager;
import com.alravik.android.news.features.base.utils.AlertsHelper;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Screen for choosing breaking news alert categories and the quiet time schedule.
 */
public class BreakingNewsPrefUserEdView extends ScrollView {

    /**
     * Each key names a stored boolean preference; the category keys are also what AlertTagsManager
     * uses to find the alert tag for a row.
     */
    public final static String NEWS_ALERT_PREF_KEY = "Preferences.NEWS_ALERT_PREF";
    public final static String SPORTS_ALERT_PREF_KEY = "Preferences.SPORTS_ALERT_PREF";
    public final static String LIFE_ALERT_PREF_KEY = "Preferences.LIFE_ALERT_PREF";
    public final static String MONEY_ALERT_PREF_KEY = "Preferences.MONEY_ALERT_PREF";
    public final static String TECH_ALERT_PREF_KEY = "Preferences.TECH_ALERT_PREF";
    public final static String QUIET_TIME_PREF_KEY = "Preferences.QUIET_TIME_SCHEDULE_PREF";

    private View newsRow;
    private View sportsRow;
    private View lifeRow;
    private View moneyRow;
    private View techRow;
    private View quietTimeRow;
    private CheckBox newsCheckbox;
    private CheckBox sportsCheckbox;
    private CheckBox lifeCheckbox;
    private CheckBox moneyCheckbox;
    private CheckBox techCheckbox;
    private CheckBox quietTimeCheckbox;

    private TextView fromTime;
    private TextView toTime;

    private FrameLayout screenContainer;

    /**
     * Widest the content may be, in pixels, read from a dimension resource in init; zero only
     * until init runs.
     */
    private int maxWidth = 0;

    public BreakingNewsPrefUserEdView(Context context) {
        super(context);
        init();
    }

    public BreakingNewsPrefUserEdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BreakingNewsPrefUserEdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BreakingNewsPrefUserEdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * After normal measuring, narrows the inner container when the offered width is larger than
     * maxWidth; for example, a maxWidth of 600 px with 1080 px offered gives a 600 px container
     * centred horizontally, while narrower widths keep the layout's own params.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int screenWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Cap the content width on wide screens
        if (screenWidth > maxWidth) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    maxWidth, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            screenContainer.setLayoutParams(lp);
        }
    }

    private void init() {
        // Every findViewById below depends on this inflate having attached the layout to this
        // view.
        inflate(getContext(), R.layout.breaking_news_pref_user_ed, this);

        newsRow = findViewById(R.id.news_row);
        sportsRow = findViewById(R.id.sports_row);
        lifeRow = findViewById(R.id.life_row);
        moneyRow = findViewById(R.id.money_row);
        techRow = findViewById(R.id.tech_row);
        quietTimeRow = findViewById(R.id.quiet_time_row);

        newsCheckbox = (CheckBox) findViewById(R.id.news_checkbox);
        sportsCheckbox = (CheckBox) findViewById(R.id.sports_checkbox);
        lifeCheckbox = (CheckBox) findViewById(R.id.life_checkbox);
        moneyCheckbox = (CheckBox) findViewById(R.id.money_checkbox);
        techCheckbox = (CheckBox) findViewById(R.id.tech_checkbox);
        quietTimeCheckbox = (CheckBox) findViewById(R.id.quiet_time_checkbox);

        fromTime = (TextView) findViewById(R.id.from_time);
        toTime = (TextView) findViewById(R.id.to_time);

        screenContainer = (FrameLayout) findViewById(R.id.breaking_news_screen_container);
        maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.onboarding_max_width);

        setVerticalScrollBarEnabled(false);

        initializePreferenceCheckBox(newsCheckbox, NEWS_ALERT_PREF_KEY);
        initializePreferenceCheckBox(sportsCheckbox, SPORTS_ALERT_PREF_KEY);
        initializePreferenceCheckBox(lifeCheckbox, LIFE_ALERT_PREF_KEY);
        initializePreferenceCheckBox(moneyCheckbox, MONEY_ALERT_PREF_KEY);
        initializePreferenceCheckBox(techCheckbox, TECH_ALERT_PREF_KEY);

        // This must run after the preference checkboxes are set up. From then on, toggling a
        // category stores its preference and updates its alert tag.
        setupRowClickListeners();
        // The labels get their text and click handlers here, before setQuietTimeStates makes them
        // clickable or not to match the quiet-time checkbox.
        setupQuietTime();
        setQuietTimeStates();
    }

    /**
     * The quiet-time row gets a listener here too, but setQuietTimeStates later installs a new
     * change listener on its checkbox; a checkbox keeps only one, so only the row-tap toggle from
     * this call stays in effect for quiet time.
     */
    private void setupRowClickListeners() {
        initializeRowClickListener(newsRow, newsCheckbox, NEWS_ALERT_PREF_KEY);
        initializeRowClickListener(sportsRow, sportsCheckbox, SPORTS_ALERT_PREF_KEY);
        initializeRowClickListener(lifeRow, lifeCheckbox, LIFE_ALERT_PREF_KEY);
        initializeRowClickListener(moneyRow, moneyCheckbox, MONEY_ALERT_PREF_KEY);
        initializeRowClickListener(techRow, techCheckbox, TECH_ALERT_PREF_KEY);
        initializeRowClickListener(quietTimeRow, quietTimeCheckbox, QUIET_TIME_PREF_KEY);
    }

    /**
     * Shows the stored start and end times in 12-hour form (22:30 shows as "10:30 PM") and makes
     * each label open a picker for its own end of the window.
     */
    private void setupQuietTime() {

        final Calendar fromCal = Calendar.getInstance();
        final Calendar toCal = Calendar.getInstance();

        DateFormat formatter = new SimpleDateFormat("hh:mm a");
        fromCal.setTimeInMillis(PreferencesManager.getQuietTimeFromPref(getContext()));
        toCal.setTimeInMillis(PreferencesManager.getQuietTimeToPref(getContext()));

        fromTime.setText(formatter.format(fromCal.getTime()));
        toTime.setText(formatter.format(toCal.getTime()));

        fromTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rereads the stored value on every click, because the picker saves new times to
                // preferences, not to this calendar; without this the dialog would open on the
                // time loaded at startup.
                fromCal.setTimeInMillis(PreferencesManager.getQuietTimeFromPref(getContext()));
                TimePickerDialog timePicker = new QuietTimePickerDialog(getContext(), fromCal.getTime().getHours(),
                        fromCal.getTime().getMinutes(), fromTime, true);
                timePicker.show();
            }
        });
        toTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toCal.setTimeInMillis(PreferencesManager.getQuietTimeToPref(getContext()));
                TimePickerDialog timePicker = new QuietTimePickerDialog(getContext(), toCal.getTime().getHours(),
                        toCal.getTime().getMinutes(), toTime, false);
                timePicker.show();
            }
        });
    }

    /**
     * Sets the checked state without firing anything, since no change listener has been attached
     * yet.
     */
    private void initializePreferenceCheckBox(CheckBox checkbox, String prefKey) {
        boolean prefValue = PreferencesSynchKeeper.getBooleanPreference(getContext(), prefKey);

        checkbox.setChecked(prefValue);
    }

    /**
     * Makes the whole row act as the checkbox's tap target; the row only flips the checkbox, and
     * all saving happens in the checkbox's change listener.
     */
    private void initializeRowClickListener(View clickableRow, final CheckBox checkBox, final String prefKey) {
        clickableRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
                PreferencesSynchKeeper.setBooleanPreference(getContext(), prefKey, isChecked);
                // Some keys have no alert tag; then only the preference is saved and no tag is
                // changed.
                final AlertTag notificationCategory = AlertTagsManager.getAlertTagByPrefKey(prefKey, getContext());

                if (notificationCategory != null) {
                    AlertsHelper.toggleTag(notificationCategory, isChecked, getContext());
                }
            }
        });
    }

    /**
     * Loads the quiet-time checkbox and then sets the label state and push manager from it
     * directly, because setChecked here runs before this method's listener is attached and so
     * would not call it.
     */
    private void setQuietTimeStates() {

        quietTimeCheckbox.setChecked(PreferencesManager.getQuietTimePref(getContext()));
        quietTimeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean toggleOn) {
                PreferencesSynchKeeper.setBooleanPreference(getContext(), QUIET_TIME_PREF_KEY, toggleOn);
                PreferencesManager.setQuietTimePref(getContext(), toggleOn);

                fromTime.setClickable(toggleOn);
                toTime.setClickable(toggleOn);

                // Disabled time labels are drawn at 0.6 alpha (0.3 × 2) and enabled ones fully
                // opaque; the same values are used again below for the starting state.
                fromTime.setAlpha(toggleOn ? 1.0f : 0.3f * 2);
                toTime.setAlpha(toggleOn ? 1.0f : 0.3f * 2);
                UAirship.shared().getPushManager().setQuietTimeEnabled(toggleOn);

                // Sends "quiettime|on|toggle" when turned on and "quiettime|off" when turned off.
                OmnitureTracker.trackAction("quiettime|" + (toggleOn ? "on|toggle" : "off"), null, getContext());
            }
        });

        fromTime.setClickable(quietTimeCheckbox.isChecked());
        toTime.setClickable(quietTimeCheckbox.isChecked());

        fromTime.setAlpha(quietTimeCheckbox.isChecked() ? 1.0f : 0.3f * 2);
        toTime.setAlpha(quietTimeCheckbox.isChecked() ? 1.0f : 0.3f * 2);
        UAirship.shared().getPushManager().setQuietTimeEnabled(quietTimeCheckbox.isChecked());
    }

    /**
     * Time picker in 12-hour mode that, on confirm, writes the picked time to the given label, the
     * push manager's quiet-time interval and the matching stored preference; isFromTime says
     * whether the window's start or its end is being set.
     */
    public static class QuietTimePickerDialog extends TimePickerDialog {
        public QuietTimePickerDialog(final Context context,
                                     int hourOfDay, int minute, final TextView textView, final boolean isFromTime) {

            super(context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hour, int minute) {

                    final PushManager pushPrefs = UAirship.shared().getPushManager();
                    // The interval may not be set yet; a fresh array with two null slots then
                    // stands in for it.
                    Date[] quietTime = pushPrefs.getQuietTimeInterval();

                    if (quietTime == null) {
                        quietTime = new Date[2];
                    }

                    // Starts from the current date and time and replaces only hour and minute, so
                    // the seconds and the date are those of the moment of picking.
                    Date time = new Date();
                    DateFormat formatter = new SimpleDateFormat("hh:mm a");
                    GregorianCalendar cal = new GregorianCalendar();

                    time.setHours(hour);
                    time.setMinutes(minute);
                    cal.setTime(time);

                    textView.setText(formatter.format(time.getTime()));

                    if (isFromTime) {
                        // When no end time exists yet, the new start also becomes the end, so
                        // setting the start to 22:00 first gives a 22:00 to 22:00 interval until
                        // an end is picked.
                        if (quietTime[1] == null) {
                            quietTime[1] = time;
                        }
                        pushPrefs.setQuietTimeInterval(time, quietTime[1]);
                        PreferencesManager.setQuietTimeFromPref(context, cal.getTimeInMillis());
                    } else {
                        // Same as above for the start: picking the end first with no start stored
                        // makes both ends the picked time.
                        if (quietTime[0] == null) {
                            quietTime[0] = time;
                        }
                        pushPrefs.setQuietTimeInterval(quietTime[0], time);
                        PreferencesManager.setQuietTimeToPref(context, cal.getTimeInMillis());
                    }
                }
            }, hourOfDay, minute, false);
        }

    }
}
