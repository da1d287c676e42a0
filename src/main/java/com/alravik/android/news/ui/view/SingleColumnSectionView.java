/*
 * setAdapter builds the whole view from one SectionAdapter. It adds one article view per item,
 * sets the header and footer texts, and installs listeners that capture that adapter. The
 * newsletter footer switches between footerLayout and subscriptionLayout: a tap on the footer
 * brings up the form, and the close button brings the footer back. A valid submit stores sign-up
 * state 1 in PreferencesManager and removes the footer's listener. The overflow menu sends each of
 * its three ids to an adapter callback.
 */
package com.alravik.android.news.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.android.volley.toolbox.ImageLoader;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.settings.ActivityLawyerese;
import com.alravik.android.news.settings.ActivitySettingsWebViewAuth;
import com.alravik.android.utils.GeneralUtilities;

/**
 * A section module (popular, local, recommended) on a single-column front: a header, the
 * adapter's items stacked top to bottom, and a footer bar. The footer of the newsletter module
 * (submodule type 1) opens an email form, or the newsletter's landing page once signed up; other
 * footers report the tap to the adapter. The overflow menu, when the adapter has one, offers learn
 * more, change publication and remove.
 */
public class SingleColumnSectionView extends SectionView {

    /**
     * Passed to each article view; it is null when the view is built from XML.
     */
    private final String sectionModuleName;
    /** Added to each item's index for the position reported with clicks. */
    private final int positionInFront;
    private TextView headerText;
    private ImageView menuButton;
    private LinearLayout items;
    private LinearLayout footerLayout;
    private TextView footerText;
    private LinearLayout subscriptionLayout;
    private EditText emailAddress;
    private Button submitButton;
    private ImageView newsletterCloseButton;

    public SingleColumnSectionView(Context context) {
        // Chains to the four-argument constructor with a null listener, a null module name and
        // position 0.
        this(context, null, null, 0);
    }

    public SingleColumnSectionView(Context context, AttributeSet attrs) {
        // No icon listener is passed to the superclass here, and the fields get null and 0.
        super(context, attrs);
        this.sectionModuleName = null;
        this.positionInFront = 0;
        inflateViews(context);
    }

    public SingleColumnSectionView(Context context,
                                   IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
                                   String sectionModuleName,
                                   int positionInFront) {
        super(context, iconStatusUpdateRegistrationListener);
        this.sectionModuleName = sectionModuleName;
        this.positionInFront = positionInFront;
        inflateViews(context);
    }

    /**
     * Must run before setAdapter, because every text and listener set there goes through these
     * fields.
     */
    private void inflateViews(Context context) {
        inflate(context, R.layout.older_single_column_section_view, this);
        headerText = findViewById(R.id.grouping_header_text);
        menuButton = findViewById(R.id.header_overflow_menu);
        items = findViewById(R.id.section_items);
        footerLayout = findViewById(R.id.footer_layout);
        footerText = findViewById(R.id.grouping_footer_text);
        subscriptionLayout = findViewById(R.id.footer_layout_signup);
        emailAddress = findViewById(R.id.email_address);
        submitButton = findViewById(R.id.submit_button);
        newsletterCloseButton = findViewById(R.id.newsletter_close_button);
    }

    /**
     * Binds adapter: one article view per item, the header and footer texts, and the footer, form
     * and menu actions. An adapter equal to the current one is not bound again.
     */
    @Override
    public void setAdapter(final SectionAdapter adapter, ImageLoader imageLoader) {
        // adapter must not be null, since equals is called on it. Binding the same adapter again
        // keeps the current views and listeners.
        if (adapter.equals(this.adapter)) {
            return;
        }
        // Stored before binding so the next call can compare against it.
        this.adapter = adapter;

        // The old article views are removed first, so a rebind never stacks items.
        items.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.addView(getArticleView(adapter, i, imageLoader, sectionModuleName, positionInFront));
        }

        headerText.setText(adapter.getHeaderText());
        footerText.setText(adapter.getFooterText());
        // getFooterText must not return null, because length() is called on it. Empty text hides
        // the footer.
        footerLayout.setVisibility(adapter.getFooterText().length() == 0 ? View.GONE : View.VISIBLE);
        // A form left open by an earlier adapter is closed when the view is rebound.
        subscriptionLayout.setVisibility(View.GONE);

        footerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.getSubmoduleType() == 1) {
                    Context appContext = getContext().getApplicationContext();
                    // State 1 means the reader has signed up. Any other value shows the form
                    // instead of opening the page.
                    if (PreferencesManager.getNewsLetterSignUpState(appContext) == 1) {
                        // Signed up already: the newsletter's landing page, as a web page.
                        Intent intent = new Intent(appContext, ActivitySettingsWebViewAuth.class);
                        // Needed because the activity is started from the application context,
                        // which has no task of its own.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(ActivityLawyerese.URL_TAG,
                                ApplicationConfiguration.getAppConfig(getContext()).getNewsletterWebLandingPageUrl());
                        appContext.startActivity(intent);
                    } else {
                        // The footer and the form take turns, so showing one hides the other.
                        footerLayout.setVisibility(View.GONE);
                        subscriptionLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Other submodule types report the tap with a null email, the same callback
                    // the submit button calls with a real address.
                    adapter.onFooterBarClicked(null);
                }
            }
        });

        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read when the button is tapped, so the current contents of the field
                // are what gets checked.
                String email = emailAddress.getText().toString();
                if (GeneralUtilities.isValidEmail(email)) {
                    // The footer text is updated from swapFooterText before the email is reported
                    // to the adapter.
                    footerText.setText(adapter.swapFooterText());
                    adapter.onFooterBarClicked(email);
                    subscriptionLayout.setVisibility(View.GONE);
                    footerLayout.setVisibility(View.VISIBLE);
                    // With its listener removed, the footer does nothing for the rest of this
                    // binding. A later bind to a different adapter installs a new listener.
                    footerLayout.setOnClickListener(null);
                    // Stores state 1, so footers clicked after this open the landing page instead
                    // of the form.
                    PreferencesManager.setNewsLetterSignUpState(getContext().getApplicationContext(), 1);
                    hideKeyboard();
                } else {
                    // The form stays open and the field is marked; nothing is reported or stored.
                    emailAddress.setError("Invalid Email");
                }
            }
        });

        newsletterCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                footerLayout.setVisibility(View.VISIBLE);
                subscriptionLayout.setVisibility(View.GONE);
                // Puts the adapter's current footer text back on the bar.
                footerText.setText(adapter.getFooterText());
                hideKeyboard();
            }
        });

        // The button and its listener are set or cleared on each bind, so a menu from an earlier
        // adapter does not carry over.
        if (adapter.hasOverflowMenu()) {
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View menuAnchor) {
                    // A new popup is built on each tap and anchored to the tapped button.
                    PopupMenu menu = new PopupMenu(getContext(), menuAnchor);
                    menu.inflate(R.menu.activity_front);
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            int id = item.getItemId();
                            if (id == R.id.menu_learn_more) {
                                adapter.onLearnMoreClicked();
                            } else if (id == R.id.menu_select_pub) {
                                adapter.onChangePublicationClicked();
                            } else if (id == R.id.menu_localfront_remove) {
                                adapter.onRemoveModuleClicked();
                            } else {
                                // Any item other than the three above is left unhandled.
                                return false;
                            }
                            return true;
                        }
                    });
                    menu.show();
                }
            });
        } else {
            menuButton.setVisibility(View.GONE);
            menuButton.setOnClickListener(null);
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the soft keyboard through the email field's window token.
        inputManager.hideSoftInputFromWindow(emailAddress.getWindowToken(), 0);
    }
}
