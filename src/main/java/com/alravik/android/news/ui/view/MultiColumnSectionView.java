/*
 * Lays out a front-page section from a layout resource, finds its ModuleCell placeholders, and
 * fills each with an article view built from a SectionAdapter. setAdapter rebuilds the cell views
 * only when a different adapter is given, and wires the header text, an optional overflow menu,
 * and a footer that either forwards clicks to the adapter or, for submodule type 1, drives a
 * newsletter email sign-up form. Built views are queued in moduleMap and attached one per posted
 * runnable, 8 ms apart, in cell order; filling pauses while the view is detached and resumes from
 * onAttachedToWindow. The sign-up state is stored through PreferencesManager, so a signed-up
 * user's footer opens the newsletter landing page instead of the form.
 */
package com.alravik.android.news.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import androidx.appcompat.widget.PopupMenu;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.alravik.android.news.R;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.settings.ActivityLawyerese;
import com.alravik.android.news.settings.ActivitySettingsWebViewAuth;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.utils.GeneralUtilities;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import com.alravik.android.news.features.front.view.ModuleCell;

public class MultiColumnSectionView extends SectionView {

    /**
     * Separate from the inherited public adapter field, which this class never assigns; all
     * rebuild decisions compare against this one.
     */
    private SectionAdapter adapter;
    /**
     * Cells in depth-first layout order; the cell at index i is given adapter position i.
     */
    private List<ViewGroup> cells = new ArrayList<ViewGroup>();
    /**
     * Views built but not yet added to their cell; insertion order makes cells fill in layout
     * order, and each entry is removed once its view is added.
     */
    private LinkedHashMap<ViewGroup, View> moduleMap = new LinkedHashMap<ViewGroup, View>();
    /**
     * Reused as the output rectangle for getLocalVisibleRect when deciding whether to animate a
     * cell.
     */
    private Rect bounds;
    private boolean fillCellsWhenAttachedToWindow; // wait until view attached
    // to start filling cells (so if it's visible is computed correctly)
    private boolean isAttachedToWindow;
    private int layoutId;
    private ImageView newsletterCloseButton;
    private Button submitButton;
    private EditText emailAddress;
    private ImageLoader imageLoader;
    private LinearLayout subscriptionLayout;
    private FrameLayout headerLayout;
    private String sectionModuleName;
    /**
     * Added to a cell's index to give the article's overall position reported on content clicks.
     */
    private int positionInFront;

    public MultiColumnSectionView(Context context) {
        super(context);

        init();
    }

    public MultiColumnSectionView(Context context, int layoutId,
                                  IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
                                  String sectionModuleName,
                                  int positionInFront) {
        super(context);
        // Must be set before init(), which inflates this layout; constructors that do not set it
        // inflate with the default value 0.
        this.layoutId = layoutId;
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
        this.sectionModuleName = sectionModuleName;
        this.positionInFront = positionInFront;
        init();
    }

    public MultiColumnSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MultiColumnSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    @TargetApi(21)
    public MultiColumnSectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {

        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        this.bounds = new Rect();
        isAttachedToWindow = false;
        fillCellsWhenAttachedToWindow = false;

        // Seeds bounds with the root's hit rectangle; fillCells overwrites it with each cell's
        // visible rectangle.
        getRootView().getHitRect(bounds);

        // The layout is attached as children of this view, so the findViewById calls below and
        // findCells search inside it.
        inflate(getContext(), layoutId, this);

        subscriptionLayout = (LinearLayout) findViewById(R.id.footer_layout_signup);
        emailAddress = (EditText) findViewById(R.id.email_address);
        submitButton = (Button) findViewById(R.id.submit_button);
        newsletterCloseButton = (ImageView) findViewById(R.id.newsletter_close_button);

        // Cells are found once, here in the constructor; setAdapter builds their views.
        findCells(this);
    }

    public void setAdapter(final SectionAdapter adapter, ImageLoader imageLoader) {
        // The adapter must not be null, since equals is called on it directly.
        Log.d("SectionView.setAdapter", "adapter new = " + !adapter.equals(this.adapter));
        Log.d("SectionView.setAdapter", "this.adapter = " + this.adapter);
        // Only a different adapter triggers a rebuild; the same adapter with views still queued
        // only resumes filling.
        if (!adapter.equals(this.adapter)) {
            this.adapter = adapter;
            this.imageLoader = imageLoader;

            // Existing cell contents are cleared first so new views are not stacked on the old
            // ones.
            for (int i = 0; i < cells.size(); i++) {
                ViewGroup cell = cells.get(i);

                if (cell != null && cell.getChildCount() > 0) {
                    cell.removeAllViews();
                }
            }

            setCellViews();

            final TextView headerText = (TextView) findViewById(R.id.grouping_header_text);
            final TextView footerText = (TextView) findViewById(R.id.grouping_footer_text);
            headerLayout = (FrameLayout) findViewById(R.id.header_layout);

            final LinearLayout footerLayout = (LinearLayout) findViewById(R.id.footer_layout);

            footerLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Submodule type 1 is the newsletter footer; a stored sign-up state of 1 means
                    // the user already signed up, which the submit handler below records.
                    if (adapter.getSubmoduleType() == 1) {
                        if (1 == PreferencesManager.getNewsLetterSignUpState(MultiColumnSectionView.this.getContext().getApplicationContext())) {
                            String newsletterLandingPage = ApplicationConfiguration.getAppConfig(MultiColumnSectionView.this.getContext()).getNewsletterWebLandingPageUrl();
                            Intent intent = new Intent(MultiColumnSectionView.this.getContext().getApplicationContext(), ActivitySettingsWebViewAuth.class);
                            // The activity is started from the application context, which is not
                            // an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(ActivityLawyerese.URL_TAG, newsletterLandingPage);
                            MultiColumnSectionView.this.getContext().getApplicationContext().startActivity(intent);
                        } else {
                            // Not signed up yet: the footer bar is swapped for the email form.
                            footerLayout.setVisibility(View.GONE);
                            subscriptionLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        adapter.onFooterBarClicked(null);
                    }
                }
            });

            submitButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On a valid email the footer text is swapped, the address goes to the
                    // adapter, the form closes, the footer click is removed so it cannot reopen
                    // the form, state 1 is saved and the keyboard is hidden; an invalid address
                    // only shows an error and the form stays open.
                    if (GeneralUtilities.isValidEmail(emailAddress.getText().toString())) {
                        footerText.setText(adapter.swapFooterText());
                        adapter.onFooterBarClicked(emailAddress.getText().toString());
                        subscriptionLayout.setVisibility(View.GONE);
                        footerLayout.setVisibility(View.VISIBLE);
                        footerLayout.setOnClickListener(null);
                        PreferencesManager.setNewsLetterSignUpState(MultiColumnSectionView.this.getContext().getApplicationContext(), 1);
                        InputMethodManager inputManager = (InputMethodManager) MultiColumnSectionView.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(emailAddress.getWindowToken(), 0);
                    } else {
                        emailAddress.setError("Invalid Email");
                    }
                }
            });

            newsletterCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing restores the footer bar and its original text without changing the
                    // stored sign-up state.
                    footerLayout.setVisibility(View.VISIBLE);
                    subscriptionLayout.setVisibility(View.GONE);
                    footerText.setText(adapter.getFooterText());
                    InputMethodManager imm = (InputMethodManager) MultiColumnSectionView.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(emailAddress.getWindowToken(), 0);
                }
            });

            headerText.setText(adapter.getHeaderText());
            footerText.setText(adapter.getFooterText());
            // An empty footer text hides the footer bar; non-empty text leaves its visibility as
            // the layout set it.
            if (adapter.getFooterText().length() == 0) {
                footerLayout.setVisibility(adapter.getFooterText().length() == 0 ? View.GONE : View.VISIBLE);
            }


            // The overflow button is shown and wired only when the adapter asks for a menu.
            if (adapter.hasOverflowMenu()) {
                ImageView menuButton = (ImageView) findViewById(R.id.header_overflow_menu);
                menuButton.setVisibility(View.VISIBLE);

                menuButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View menuAnchor) {

                        PopupMenu menu = new PopupMenu(getContext(), menuAnchor);
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                boolean handled = true;

                                switch (item.getItemId()) {
                                    case R.id.menu_learn_more:
                                        adapter.onLearnMoreClicked();
                                        break;

                                    case R.id.menu_select_pub:
                                        adapter.onChangePublicationClicked();
                                        break;

                                    case R.id.menu_localfront_remove:
                                        adapter.onRemoveModuleClicked();
                                        break;

                                    default:
                                        // Unmatched items return false so the menu reports them as
                                        // not handled.
                                        handled = false;
                                        break;
                                }

                                return handled;
                            }
                        });

                        // The menu is inflated again on every button tap, so each popup starts
                        // fresh.
                        menu.inflate(R.menu.activity_front);
                        menu.show();
                    }
                });
            }
        } else if (!moduleMap.isEmpty()) {
            // the module has been refreshed with the same content
            fillCells();
        }
    }

    /**
     * Does nothing when the queue is empty. While detached it only sets a flag for
     * onAttachedToWindow; otherwise it posts a runnable that adds the first queued view, fades it
     * in if visible, removes it from the queue and calls fillCells again, so four cells take four
     * posts, at least 32 ms in all.
     */
    private void fillCells() {
        if (moduleMap.keySet().iterator().hasNext()) {
            if (!isAttachedToWindow) {
                fillCellsWhenAttachedToWindow = true;
            } else {
                Runnable fillCellsRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the queue may have emptied between posting and
                        // running.
                        if (moduleMap.keySet().iterator().hasNext()) {
                            // Both flags are true on API 19; on API 19 and lower the framework
                            // attach check below is skipped and the view is always added.
                            boolean isKitKatOrLower = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT);
                            boolean isKitKatOrHigher = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);

                            final ViewGroup cell = moduleMap.keySet().iterator().next();

                            // If the view was detached after posting, the flag is re-armed and the
                            // entry stays queued for the next attach.
                            if (!isKitKatOrLower && !isAttachedToWindow()) {
                                isAttachedToWindow = false;
                                fillCellsWhenAttachedToWindow = true;
                            } else {
                                cell.addView(moduleMap.get(cell));

                                // getLocalVisibleRect is true only when part of the cell is on
                                // screen, so off-screen cells appear without animation.
                                if (isKitKatOrHigher && cell.getLocalVisibleRect(bounds)) { // only animate when visible

                                    // animate
                                    moduleMap.get(cell).setAlpha(0);
                                    // Alpha is set to 0 first so the view fades from invisible to
                                    // opaque over 200 ms, using a hardware layer during the fade.
                                    moduleMap.get(cell).animate().setDuration(200).alpha(1).withLayer();
                                }

                                // Removing after the add makes the next recursive call take the
                                // following cell.
                                moduleMap.remove(cell);

                                fillCells();
                            }
                        }
                    }
                };

                this.postDelayed(fillCellsRunnable, 8);
            }
        }
    }

    /**
     * Walks the tree depth-first, adding each ModuleCell without searching inside it; it always
     * returns null, and callers use the cells list it appends to.
     */
    protected ViewGroup[] findCells(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;

            for (int idx = 0; idx < vg.getChildCount(); idx++) {
                View view = vg.getChildAt(idx);
                if (view instanceof ModuleCell) {
                    cells.add((ModuleCell) view);
                } else
                    findCells(view);
            }

        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a fill that was deferred because the view was detached.
        isAttachedToWindow = true;

        if (fillCellsWhenAttachedToWindow) {
            fillCells();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag means a later attach does not resume filling by itself; only a
        // runnable that finds the view detached sets it again.
        isAttachedToWindow = false;
        fillCellsWhenAttachedToWindow = false;
    }


    /**
     * Builds one view per non-null cell, passing the cell index as the adapter position, so cell 2
     * shows item 2 with overall position positionInFront + 2, then starts the staged fill.
     */
    private void setCellViews() {
        for (int i = 0; i < cells.size(); i++) {
            ViewGroup cell = cells.get(i);

            if (cell != null) {
                moduleMap.put(cell, getArticleView(adapter, i, imageLoader, sectionModuleName, positionInFront));
            }
        }

        fillCells();
    }
}
