/*
 * Renders a paywall meter toast with a message line, a subscribe or register button and an
 * optional close button, all filled from remotely configured text modules. Construction inflates
 * the layout and caches the "meter-toast" module. The three meter show methods pick a body
 * expression and then refresh the button text and close visibility from that cached module.
 * showFrontToast instead reads the "front-toast" module and the app-level Firefly config, and
 * records an impression. Taps do nothing until setInteractionHandler attaches listeners, which
 * route them to create-account, subscribe or close callbacks.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.configuration.impl.AtomsExpression;
import com.alravik.android.configuration.impl.AtomsModule;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration;
import com.alravik.android.news.utils.MapExtensionsKt;
import com.alravik.android.subscriptions.SubscriptionManager;

import java.util.Set;

public class PaywallMeterMessageView extends FrameLayout {

    private TextView infoTextView;
    public TextView subscribeTextView;
    public ImageView closeButton;
    private static Rect tempRect = new Rect();

    private PaywallView.InteractionHandler interactionHandler;
    /**
     * Looked up once in init, so the meter methods keep using this instance for the life of the
     * view, while the front-toast methods look their module up again on every call.
     */
    private AtomsModule toastModule;

    public PaywallMeterMessageView(Context context) {
        super(context);
        init();
    }

    public PaywallMeterMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaywallMeterMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.paywall_meter_message_view, this, true);

        infoTextView = (TextView) findViewById(R.id.paywall_meter_info);
        subscribeTextView = (TextView) findViewById(R.id.paywall_meter_subscribe);
        closeButton = (ImageView) findViewById(R.id.paywall_meter_close);
        // Every constructor funnels here, so the layout children and the cached module exist
        // before any show method runs.
        toastModule = (AtomsModule)(AtomsConfiguration.INSTANCE.getAtomsConfig(getContext()).get("meter-toast"));
    }

    private void updateSubscribeTextView() {
        // Retarget eligibility only chooses the expression key; the button text and close
        // visibility below both come from the cached meter module.
        String key = SubscriptionManager.isEligibleForRetarget(getContext()) ? "retarget" : "default";
        String positiveButtonString = MapExtensionsKt.getOrGetDefault(toastModule.getExpressions(), key).getPositiveButton();
        subscribeTextView.setText(positiveButtonString);
        subscribeTextView.setContentDescription(positiveButtonString);
        // On this meter path the sticky flag comes from the module, whereas the front path reads
        // it from the Firefly config.
        closeButton.setVisibility(toastModule.getMeterSticky() ? VISIBLE : GONE);
    }

    private void updateFrontSubscribeTextView() {
        String key = "default";
        AtomsModule toastModule = (AtomsModule) AtomsConfiguration.INSTANCE.getAtomsConfig(getContext()).get("front-toast");
        FireflyConfig fireFlyConfig = ApplicationConfiguration.getAppConfig(getContext()).getFireFlyConfig();

        boolean retarget = SubscriptionManager.isEligibleForRetarget(getContext());
        String positiveButtonString = "";

        // Atoms text is used only when the feature flag is on and the module exists; otherwise the
        // button keeps the empty string unless the registration rule below replaces it.
        if (ApplicationConfiguration.getAppConfig(getContext()).isAtomsEnabled() && toastModule != null) {
            if (retarget) {
                AtomsExpression expression = (AtomsExpression) MapExtensionsKt.getOrGetDefault(toastModule.getExpressions(), "retarget");
                positiveButtonString = expression.getPositiveButton();
            } else {
                // The non-retarget branch uses a plain map get on "default", unlike the retarget
                // branch, which goes through getOrGetDefault.
                AtomsExpression expression = (AtomsExpression) toastModule.getExpressions().get(key);
                positiveButtonString = expression.getPositiveButton();
            }
        }

        // When metered registration is active (count above zero), the user is logged out and the
        // toast action is "register", the register label replaces any Atoms text. This matches the
        // condition in the click listener, so the label agrees with the action taken.
        if (fireFlyConfig.getRegistrationMeteredContentViewCount() > 0 && !SubscriptionManager.isLoggedIn(getContext()) && fireFlyConfig.getToastAction().equals("register")) {
            positiveButtonString = fireFlyConfig.getPaywallMeterToastRegister();
        }

        subscribeTextView.setText(positiveButtonString);
        subscribeTextView.setContentDescription(positiveButtonString);
        closeButton.setVisibility(fireFlyConfig.getPaywallMeterSticky() ? VISIBLE : GONE);
    }

    public void showMeterInfo(int metersRemaining) {
        // The default body is used as a format pattern with the remaining count. For example, a
        // body of "%d articles left" with 3 gives "3 articles left".
        String infoString = String.format(((AtomsExpression)toastModule.getExpressions().get("default")).getBody(), metersRemaining);

        infoTextView.setText(infoString);
        infoTextView.setContentDescription(infoString);
        // The button is refreshed after the body so the retarget choice reflects the user's
        // current eligibility each time the toast is shown.
        updateSubscribeTextView();
    }

    public void showPenultimateMeterInfo() {
        String infoString = ((AtomsExpression)toastModule.getExpressions().get("penultimate")).getBody();

        infoTextView.setText(infoString);
        infoTextView.setContentDescription(infoString);
        updateSubscribeTextView();
    }

    public void showUltimateMeterInfo() {
        String infoString = ((AtomsExpression)toastModule.getExpressions().get("ultimate")).getBody();

        infoTextView.setText(infoString);
        infoTextView.setContentDescription(infoString);
        updateSubscribeTextView();
    }

    public void setInteractionHandler(final PaywallView.CloseableInteractionHandler interactionHandler) {
        this.interactionHandler = interactionHandler;
        subscribeTextView.setOnClickListener(
                view -> {
                    FireflyConfig fireFlyConfig = ApplicationConfiguration.getAppConfig(getContext()).getFireFlyConfig();

                    // The condition is evaluated at tap time, not when the listener is set, so
                    // config or login changes after setup are honoured.
                    if(fireFlyConfig.getRegistrationMeteredContentViewCount() > 0 && !SubscriptionManager.isLoggedIn(getContext()) && fireFlyConfig.getToastAction().equals("register")) {
                        interactionHandler.onCreateAccountClicked("metertoast", "", "");
                    } else {
                        // This path tags the event with source "metertoast" and module
                        // "meter-toast", the same module key cached in init.
                        interactionHandler.onSubscribeClicked("metertoast", false, "", "", "meter-toast", null);
                    }
                });

        closeButton.setOnClickListener(
                view -> interactionHandler.onCloseClicked("metertoast", ""));
    }

    public void showFrontToast(Set<String> tags) {
        boolean atomsEnabled = ApplicationConfiguration.getAppConfig(getContext()).isAtomsEnabled();
        // The view is made visible before its text is filled; the meter show methods never change
        // visibility themselves.
        setVisibility(VISIBLE);
        String infoString = "";
        AtomsModule toastModule = (AtomsModule) AtomsConfiguration.INSTANCE.getAtomsConfig(getContext()).get("front-toast");

        // With Atoms disabled or no front module, the message line is set to an empty string.
        if (atomsEnabled && toastModule != null) {
            AtomsExpression expression = (AtomsExpression) toastModule.getExpressions().get("default");
            infoString = expression.getBody();
        }

        infoTextView.setText(infoString);
        infoTextView.setContentDescription(infoString);
        updateFrontSubscribeTextView();
        // The impression is tracked on every call, so repeated calls record repeated impressions.
        AnalyticsUtility.trackModuleImpression(getContext(), tags, "subscribetoast", null);
    }
}
