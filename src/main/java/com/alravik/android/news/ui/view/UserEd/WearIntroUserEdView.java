/*
 * Sets up the wearable daily-digest onboarding card on top of BaseUserEdView. It hides the icon,
 * extra text and cross-fade image, and fills in the title, image, "Schedule" action label and
 * checkbox row. Each change of the checkbox writes the wearable-notification active flag through
 * PreferencesManager right away.
 */
package com.alravik.android.news.ui.view.UserEd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alravik.android.news.R;
import com.alravik.android.news.features.local_storage.PreferencesManager;

public class WearIntroUserEdView extends BaseUserEdView {

    private View checkboxRow;
    private CheckBox checkbox;
    private TextView checkboxLabel;

    public WearIntroUserEdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public WearIntroUserEdView(Context context) {
        super(context);
        init();
    }

    public WearIntroUserEdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WearIntroUserEdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        checkboxRow = getCheckboxRow();
        // The checkbox and label are found inside the base class's row, which exists because the
        // super constructor has already inflated the layout.
        checkbox = (CheckBox)checkboxRow.findViewById(R.id.checkbox);
        checkboxLabel = (TextView)checkboxRow.findViewById(R.id.checkbox_text);

        hideIcon();
        hideAuxTextView();
        hideCrossFadeView();
        setTitle("Receive top 5 news\nstories at a glance");
        setImage(R.drawable.top5_stories);
        setActionLabel("Schedule");
        displayActionLabel();
        displayActionCheckbox();

        checkboxLabel.setText("Sign up for the daily digest");

        checkboxRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row flips the box, which triggers the change listener below, so row
                // taps and direct checkbox taps share one path.
                checkbox.setChecked(!checkbox.isChecked());
            }
        });

        checkbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesManager.setWearNotificationActivePref(getContext(), isChecked);
            }
        });
    }
}
