/*
 * Sets up the breaking-news alert onboarding card on top of BaseUserEdView. It hides the icon,
 * extra text and cross-fade image, and fills in the title, image, action label and checkbox row.
 * Changing the checkbox stores the choice under one preference key. When an alert tag is found for
 * that key, the tag is switched to match.
 */
package com.alravik.android.news.ui.view.UserEd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper;
import com.alravik.android.news.R;
import com.alravik.android.configuration.entities.AlertTag;
import com.alravik.android.news.features.base.utils.AlertTagsManager;
import com.alravik.android.news.features.base.utils.AlertsHelper;

public class BreakingNewsIntroUserEd extends BaseUserEdView {

    /**
     * This one key is used both to store the preference and to look up the matching alert tag.
     */
    public static final String BREAKING_NEWS_ALERT_PREF_KEY = "Preferences.BREAKING_NEWS_PREF";

    private View checkboxRow;
    private CheckBox checkBox;
    private TextView checkBoxLabel;

    public BreakingNewsIntroUserEd(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public BreakingNewsIntroUserEd(Context context) {
        super(context);
        init();
    }

    public BreakingNewsIntroUserEd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BreakingNewsIntroUserEd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The checkbox and its label are looked up inside the row returned by the base class,
        // which has already been inflated by the super constructor.
        checkboxRow = getCheckboxRow();
        checkBox = (CheckBox)checkboxRow.findViewById(R.id.checkbox);
        checkBoxLabel = (TextView)checkboxRow.findViewById(R.id.checkbox_text);

        hideIcon();
        hideAuxTextView();
        hideCrossFadeView();
        setTitle("Breaking News\nAlerts");
        setImage(R.drawable.breaking_news_icon);
        setActionLabel("Customize");
        displayActionLabel();
        displayActionCheckbox();

        checkBoxLabel.setText("Sign up for breaking news");

        checkboxRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row flips the box, which fires the change listener
                // below, so row taps and direct taps go through one handler.
                checkBox.setChecked(!checkBox.isChecked());
            }
        });

        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is written before the tag lookup, so when no tag matches the key
                // (null), only the stored preference changes.
                PreferencesSynchKeeper.setBooleanPreference(getContext(), BREAKING_NEWS_ALERT_PREF_KEY, isChecked);

                AlertTag notificationCategory = AlertTagsManager.getAlertTagByPrefKey(BREAKING_NEWS_ALERT_PREF_KEY, getContext());

                if (notificationCategory != null) {
                    AlertsHelper.toggleTag(notificationCategory, isChecked, getContext());
                }
            }
        });
    }
}
