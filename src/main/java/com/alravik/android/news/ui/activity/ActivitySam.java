/*
 * Runs one content-access flow (login, standalone access required, account creation or digital
 * account activation) inside a WebView. The flow is chosen by a UiType placed in the intent extra
 * by the static factory methods. onCreate sets RESULT_CANCELED and starts the flow with a
 * CamEventListenerImpl. That listener's callbacks switch the result to RESULT_OK and finish, chain
 * into account creation, or show error dialogs. Up and back handling depend on upButtonEnabled and
 * on the manager's handleBack, and the manager is disposed in onDestroy.
 */
package com.alravik.android.news.ui.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.ui.fragment.FragmentDialogError;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.utils.ContentAccessUtility;
import com.alravik.android.utils.ErrorMessageUtility;
import com.alravik.news.local.contentaccess.ContentAccessManager;

import java.lang.ref.WeakReference;
import com.alravik.android.news.features.base.BaseActivity;

/**
 * Hosts the content access flows (login, account creation, account activation,
 * access required) in a web view.
 * <br>
 * Finishes with {@link Activity#RESULT_OK} when the user subscribed or the access state was updated.
 */
public class ActivitySam extends BaseActivity implements FragmentDialogError.ErrorDialogFragmentButtonListener {

    /**
     * The extra key is the class name followed by the character "0".
     */
    public static final String UI_TYPE_TAG = ActivitySam.class.getName() + 0;
    private static String LOG_TAG = ActivitySam.class.getSimpleName();
    private UiType uiType;

    /**
     * Kept as a field so that the same listener instance is reused when an error is retried.
     */
    private CamEventListenerImpl camEventListener;
    private ContentAccessManager contentAccessManager;
    private android.webkit.WebView webViewSam;

    public boolean upButtonEnabled = true;

    private enum UiType {
        LOGIN,
        STANDALONE_ACCESS_REQUIRED,
        ACCOUNT_CREATION,
        ACTIVATE_DIGITAL_ACCOUNT
    }

    /**
     * Holds the activity only weakly, so the manager keeping this listener does not keep a
     * finished activity alive. Each callback does nothing once the activity has been collected.
     */
    public static class CamEventListenerImpl implements ContentAccessManager.CamEventListener {
        WeakReference<ActivitySam> ref;
        public CamEventListenerImpl(ActivitySam activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void userSubscribed() {
            AnalyticsUtility.trackSubscribed();

            ActivitySam activity = ref.get();
            if(activity != null) {
                activity.setResult(Activity.RESULT_OK);

                // After subscribing, a user who is not logged in is sent into account creation in
                // the same WebView with Up disabled. The OK result is already set.
                if (!activity.contentAccessManager.isLoggedIn()) {
                    activity.contentAccessManager.startAccountCreationFlow(activity.webViewSam, this);
                    activity.setUpButtonEnabled(false);
                } else {
                    activity.finish();
                }
            }
        }

        @Override
        public void subscriptionFlowRequested() {
            ActivitySam activity = ref.get();
            if(activity != null) {
                activity.contentAccessManager.startSubscribeFlow(activity, this, false);
            }
        }

        @Override
        public void accessStateUpdated(boolean currentlyAuthorized) {
            // Any access-state change ends the flow with RESULT_OK, whatever the value of
            // currentlyAuthorized.
            Activity activity = ref.get();
            if(activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }

        @Override
        public void onError(Exception error) {
            ActivitySam activity = ref.get();
            if(activity != null) {
                // A null error shows the fail-open dialog instead of an exception-based error.
                if (error != null) {
                    activity.showErrorDialogWithException(error);
                } else {
                    activity.displayFailOpenDialog();
                }
            }
        }

        @Override
        public void userSubscriptionFailedSoFailOpen() {
            ActivitySam activity = ref.get();
            if(activity != null) {
                activity.displayFailOpenDialog();
            }
        }

        @Override
        public void subscriptionPurchasableStateChanged() {

        }

        @Override
        public void userLoggedIn(String userId) {
            AnalyticsUtility.trackLogin(userId);
        }

        @Override
        public void accountCreatedAndUserLoggedIn(String userId) {
            AnalyticsUtility.trackAccountCreated(userId);
        }
    }

    public static Intent getLoginIntent(Context context) {
        return getIntent(context, UiType.LOGIN);
    }

    public static Intent getStandaloneAccessIntent(Context context) {
        return getIntent(context, UiType.STANDALONE_ACCESS_REQUIRED);
    }

    public static Intent getAccountCreationIntent(Context context) {
        return getIntent(context, UiType.ACCOUNT_CREATION);
    }

    public static Intent getAccountActivationIntent(Context context) {
        return getIntent(context, UiType.ACTIVATE_DIGITAL_ACCOUNT);
    }

    private static Intent getIntent(Context context, UiType type) {
        // The application context is used for the intent, and the enum travels as a Serializable
        // extra.
        Intent intent = new Intent(context.getApplicationContext(), ActivitySam.class);
        intent.putExtra(UI_TYPE_TAG, type);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setting canceled result. If when finishing this activity the result
        // is Activity.RESULT_OK it means subscribe was successful
        setResult(Activity.RESULT_CANCELED);

        setContentView(R.layout.ff__default);

        // WebView debugging is turned on only on API 19 and above, and only in debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) { WebView.setWebContentsDebuggingEnabled(true); }

        webViewSam = (android.webkit.WebView) findViewById(R.id.ff__webview);

        contentAccessManager = ContentAccessUtility.getInstance(getApplicationContext());

        camEventListener = new CamEventListenerImpl(this);

        // Intents must come from the factory methods; without the extra uiType is null and the
        // switch throws NullPointerException.
        uiType = (UiType)getIntent().getSerializableExtra(UI_TYPE_TAG);
        switch(uiType){
            case LOGIN:
                contentAccessManager.startLoginFlow(webViewSam, camEventListener);
                setUpButtonEnabled(true);
                break;
            case ACCOUNT_CREATION:
                contentAccessManager.startAccountCreationFlow(webViewSam, camEventListener);
                // Up is disabled during account creation, so onUpCustom will not finish the
                // activity.
                setUpButtonEnabled(false);
                break;
            case ACTIVATE_DIGITAL_ACCOUNT:
                contentAccessManager.startActiviteDigitalAccessFlow(webViewSam, camEventListener);
                setUpButtonEnabled(true);
                break;
            case STANDALONE_ACCESS_REQUIRED:
            // Any other value falls through to the standalone access-required flow.
            default:
                contentAccessManager.startStandAloneAccessRequiredFlow(webViewSam, camEventListener);
                setUpButtonEnabled(true);
                break;
        }
    }

    @Override
    public void errorDialogFragmentButtonClicked(ErrorMessageUtility.ButtonType buttonType) {
        // RETRY resumes the flow with the same listener; any other button finishes with whatever
        // result is currently set.
        if(buttonType == ErrorMessageUtility.ButtonType.RETRY)
            contentAccessManager.recoverFromNetworkRelatedError(camEventListener);
        else
            finish();
    }

    private void displayFailOpenDialog(){
        // Any dialog already showing is dismissed first, so only one error dialog is visible at a
        // time.
        dismissErrorDialog();
        errorDialogFragment = FragmentDialogError.newInstance(R.string.error_message_fail_open, true, false, false, false);
        errorDialogFragment.show(getSupportFragmentManager(), StringTags.DIALOG_FRAGMENT);
    }

    /**
     * Stores the flag read by onUpCustom even when there is no action bar to update.
     */
    private void setUpButtonEnabled(boolean upButtonEnabled){
        this.upButtonEnabled = upButtonEnabled;

        ActionBar actionBar = getActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(upButtonEnabled);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(!contentAccessManager.handleSubscribeFlowComplete(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    protected ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.CUSTOM;
    }

    @Override
    protected void onUpCustom() {
        // While Up is disabled the press is ignored, and the activity stays open.
        if(upButtonEnabled)
            finish();
    }

    @Override
    public boolean onBackPressedAndHandled() {
        // The base class is asked first, then the manager's handleBack; only if neither handles
        // the press does the activity finish. The method always returns true, so the press counts
        // as consumed.
        if (!super.onBackPressedAndHandled()) {
            if(!contentAccessManager.handleBack()) {
                finish();
            }
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposes the manager obtained in onCreate, passing the application context.
        contentAccessManager.dispose(getApplicationContext());
    }

}
