/*
 * Builds the paywall prompt shown over or after article content and reports one impression to
 * analytics the first time the view is seen on screen. ViewModel.Mapper.map turns Firefly config,
 * Atoms copy and login or subscription state into a ViewModel. That model holds one of three text
 * groups: premium, registration required, or the metered subscribe prompt with an optional
 * register-for-more block, plus padding values. setData hands the model to the data binding, which
 * renders it and sends button taps to the handler given through setInteractionHandler. Visibility
 * is checked both by a scroll listener registered in init and in onMeasure. The shared
 * cursesIveBeenSpotted flag lets only the first of these report.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.text.HtmlCompat;

import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.configuration.impl.AtomsExpression;
import com.alravik.android.configuration.impl.AtomsModule;
import com.alravik.android.news.R;
import com.alravik.android.news.databinding.PaywallViewBinding;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.Html;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.utils.MapExtensionsKt;
import com.alravik.android.news.utils.SubscriptionMessagingHelper;
import com.alravik.android.subscriptions.SubscriptionManager;

import java.util.Map;

public class PaywallView extends FrameLayout {

    /**
     * Callbacks for the paywall buttons; every method has an empty default, so an implementer
     * overrides only the taps it cares about.
     */
    public interface InteractionHandler {

        default void onSubscribeClicked(String sku, boolean isPremium, String analyticsKey, String entryPoint, String contentType, CharSequence endText) {
        }

        default void onSignInClicked(String analyticsKey, String entryPoint) {
        }

        default void onCreateAccountClicked(String analyticsKye, String entryPoint, String contentType) {}
    }

    /**
     * Adds a close callback which, unlike the inherited ones, has no default and must be
     * implemented.
     */
    public interface CloseableInteractionHandler extends InteractionHandler {

        void onCloseClicked(String analyticsKey, String entryPoint);
    }

    /**
     * Mutable state bound to the layout; map fills most fields, and the impression logic later
     * writes screenName back into it.
     */
    public static class ViewModel {
        public static class Mapper {
            /**
             * Shortcut that passes false for isSubscribed, isRegistered, isPopupNeeded and
             * isRequiredBlockerPopup, so its callers never reach the registered-but-unsubscribed
             * premium branch and always pass the subscription test in isPaywallEnabled.
             */
            public static ViewModel map(FireflyConfig fireflyConfig, boolean isLoggedIn, String analyticsKey, boolean isAppended, boolean isPremium, boolean needRegistration, boolean registrationViewLimitReached, Context context, String entryPoint, String contentProtectionState, String contentType) {
                return map(fireflyConfig, isLoggedIn, false, false, analyticsKey, false, isAppended, false, isPremium, needRegistration, registrationViewLimitReached, context, entryPoint, contentProtectionState, contentType);
            }

            /**
             * Picks the text group in order: premium content first, then registration required,
             * then the metered subscribe prompt; the flags, analytics fields and paddings after
             * the branches are set the same way for all three.
             */
            public static ViewModel map(FireflyConfig fireflyConfig, boolean isLoggedIn, boolean isSubscribed, boolean isRegistered, String analyticsKey, boolean isPopupNeeded,
                boolean isAppended, boolean isRequiredBlockerPopup, boolean isPremium, boolean needRegistrationEnabled, boolean registrationViewLimitReached, Context context,
                String entryPoint, String contentProtectionState, String contentType) {

                ViewModel viewModel = new ViewModel();

                // Atoms copy keyed by module name; getExpressions is called straight on each
                // lookup, so every module a branch reads ("paywall-premium", "paywall-inline",
                // "paywall", "paywall-registration") must be present.
                Map<String, AtomsModule> config = AtomsConfiguration.INSTANCE.getAtomsConfig(context);

                // Users eligible for retargeting get the "retarget" expression variant and all
                // others get "default"; the registration module below always asks for "default".
                final String experimentalAccessKey = SubscriptionManager.isEligibleForRetarget(context)
                    ? "retarget" : "default";
                viewModel.contentType = contentType;
                viewModel.isLoggedIn = isLoggedIn;
                viewModel.isSubscribed = isSubscribed;
                // The sign-in prompt is only for users who are neither logged in nor subscribed.
                viewModel.isSignInPromptVisible = !isLoggedIn && !isSubscribed;
                // Starting value only; the premium branch can later force it true for registered
                // users whatever this gives.
                viewModel.isRegistrationRequired = !isSubscribed && !isLoggedIn && needRegistrationEnabled;
                viewModel.isAppended = isAppended;
                viewModel.entryPoint = entryPoint;
                viewModel.contentProtectionState = contentProtectionState;

                SubscriptionMessagingHelper subscriptionMessagingHelper = new SubscriptionMessagingHelper(context);
                // Product id chosen by entry point; it is later sent with the impression event.
                viewModel.sku = subscriptionMessagingHelper.getDefaultProductId(entryPoint);
                String title;
                String body;
                String subscribe;
                String signin;
                String subtitle;

                if (isPremium) {
                    if (!isSubscribed && isRegistered) {      // Registered but not subscribed user on premium content
                        viewModel.isPremium = false;
                        viewModel.isRegistrationRequired = true;
                        viewModel.registerForMoreVisible = false;
                        title = context.getString(R.string.premiumSubscribedButNotRegisteredTitle);
                        body = context.getString(R.string.registerRequiredSignUp);
                        signin = context.getString(R.string.registerRequiredSignIn);
                        viewModel.registerRequiredTitle =
                            Html.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT);
                        viewModel.registerRequiredSignIn =
                            Html.fromHtml(body, HtmlCompat.FROM_HTML_MODE_COMPACT);
                        viewModel.registerRequiredSignUp =
                            Html.fromHtml(signin, HtmlCompat.FROM_HTML_MODE_COMPACT);
                    } else {
                        // Premium copy comes from the chosen variant of the "paywall-premium"
                        // Atoms module.
                        AtomsExpression expression = MapExtensionsKt.getOrGetDefault(config.get("paywall-premium").getExpressions(), experimentalAccessKey);
                        title = expression.getHeader();
                        body = expression.getBody();
                        subscribe = expression.getPositiveButton();
                        signin = expression.getSignin();
                        subtitle = expression.getSubheader();

                        String switchText = context.getString(R.string.premiumPaywallTextSwitchAccounts);

                        // Local strings replace the Atoms copy only when all four of these are
                        // empty, and the subtitle is replaced along with them; a partly filled
                        // expression is used as is, empty parts included.
                        if (title.isEmpty() && body.isEmpty() && subscribe.isEmpty() && signin.isEmpty()) {
                            title = context.getString(R.string.premiumPaywallTextTitle);
                            subtitle = context.getString(R.string.premiumPaywallTextSubtitle);
                            body = context.getString(R.string.premiumPaywallTextBody);
                            subscribe = context.getString(R.string.premiumPaywallTextSubscribe);
                            signin = context.getString(R.string.premiumPaywallTextSignIn);
                        }

                        viewModel.isPremium = true;

                        viewModel.premiumSubtitle = Html.fromHtml(subtitle, HtmlCompat.FROM_HTML_MODE_COMPACT);
                        // An appended paywall takes its title from Firefly instead of the Atoms or
                        // local title.
                        viewModel.premiumTitle =
                            Html.fromHtml(isAppended ? fireflyConfig.getPremiumPaywallTextTitleAppended() : title, HtmlCompat.FROM_HTML_MODE_COMPACT);
                        viewModel.premiumBody = Html.fromHtml(body, HtmlCompat.FROM_HTML_MODE_COMPACT);
                        viewModel.premiumSubscribe = Html.fromHtml(subscribe, HtmlCompat.FROM_HTML_MODE_COMPACT);
                        // Logged-in users see the switch-accounts text in place of the sign-in
                        // copy.
                        viewModel.premiumSignin =
                            Html.fromHtml(isLoggedIn ? switchText : signin, HtmlCompat.FROM_HTML_MODE_COMPACT);
                    }

                } else if (viewModel.isRegistrationRequired) {
                    // Each Firefly string falls back to its own local resource when empty, one
                    // field at a time, so remote and local text can be mixed.
                    String requiredTitle = fireflyConfig.getRegisterRequiredTitle();
                    String requiredSignUp = fireflyConfig.getRegisterRequiredSignUp();
                    String requiredSignIn = fireflyConfig.getRegisterRequiredSignIn();

                    title = requiredTitle.isEmpty() ? context.getString(R.string.registerRequiredTitle) : requiredTitle;
                    body = requiredSignUp.isEmpty() ? context.getString(R.string.registerRequiredSignUp) : requiredSignUp;
                    signin = requiredSignIn.isEmpty() ? context.getString(R.string.registerRequiredSignIn) : requiredSignIn;
                    viewModel.registerRequiredTitle =
                        Html.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT);
                    viewModel.registerRequiredSignIn =
                        Html.fromHtml(body, HtmlCompat.FROM_HTML_MODE_COMPACT);
                    viewModel.registerRequiredSignUp =
                        Html.fromHtml(signin, HtmlCompat.FROM_HTML_MODE_COMPACT);
                } else {
                    viewModel.isPremium = false;

                    // Both modules are looked up, but only one is used: appended placement reads
                    // "paywall-inline" and the blocking placement reads "paywall".
                    AtomsModule inlineModule = config.get("paywall-inline");
                    AtomsModule blockerModule = config.get("paywall");

                    AtomsExpression expression;
                    if (isAppended) {
                        expression = MapExtensionsKt.getOrGetDefault(inlineModule.getExpressions(),
                            experimentalAccessKey);
                    } else {
                        expression = MapExtensionsKt.getOrGetDefault(blockerModule.getExpressions(), experimentalAccessKey);
                    }


                    viewModel.title = Html.fromHtml(expression.getHeader(), HtmlCompat.FROM_HTML_MODE_COMPACT);
                    viewModel.body = Html.fromHtml(expression.getBody(), HtmlCompat.FROM_HTML_MODE_COMPACT);
                    viewModel.subscribe = Html.fromHtml(expression.getPositiveButton(), HtmlCompat.FROM_HTML_MODE_COMPACT);
                    viewModel.signin = Html.fromHtml(expression.getSignin(), HtmlCompat.FROM_HTML_MODE_COMPACT);

                    // The register-for-more block is built only when Firefly grants free
                    // registration views and the user has not used them up; otherwise
                    // roadblockName is set to "inline" and the register fields stay null.
                    int freeViews = fireflyConfig.getRegistrationMeteredContentViewCount();
                    if (freeViews > 0 && !registrationViewLimitReached) {
                        // Follows sign-in prompt visibility, so logged-in or subscribed users
                        // never see the block even when it is built.
                        viewModel.registerForMoreVisible = viewModel.isSignInPromptVisible;
                        AtomsExpression registerRequiredExpression = MapExtensionsKt.getOrGetDefault(config.get("paywall-registration").getExpressions(), "default");

                        title = registerRequiredExpression.getHeader();
                        body = registerRequiredExpression.getBody();
                        subscribe = registerRequiredExpression.getPositiveButton();
                        signin = registerRequiredExpression.getSignin();

                        // The body count adds the stored per-user maximum to the free views. For
                        // example, freeViews 3 with a stored maximum of 5 gives a title stating 3
                        // and a body stating 8. Both pick the plural word from freeViews alone, so
                        // 1 gives "article" and 2 or more give "articles".
                        int maxViewsDI = PreferencesManager.getMaxMeteredContentViews(context, isLoggedIn);
                        int totalViews = freeViews + maxViewsDI;

                        if (title.isEmpty()) {
                            title = String.format(context.getString(R.string.registerPaywallTextTitle), freeViews,
                                freeViews > 1 ? "articles" : "article");
                        }
                        if (body.isEmpty()) {
                            body = String.format(context.getString(R.string.registerPaywallTextBody), totalViews,
                                freeViews > 1 ? "articles" : "article");
                        }
                        if (subscribe.isEmpty()) {
                            subscribe = context.getString(R.string.registerPaywallTextAction);
                        }
                        if (signin.isEmpty()) {
                            signin = context.getString(R.string.registerPaywallTextSignIn);
                        }

                        viewModel.registerTitle =
                            Html.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT);
                        viewModel.registerBody =
                            Html.fromHtml(body, HtmlCompat.FROM_HTML_MODE_COMPACT);
                        viewModel.registerButton =
                            Html.fromHtml(subscribe, HtmlCompat.FROM_HTML_MODE_COMPACT);
                        viewModel.registerSignin =
                            Html.fromHtml(signin, HtmlCompat.FROM_HTML_MODE_COMPACT);
                    } else {
                        viewModel.roadblockName = "inline";
                    }
                    // Makes sure the subscribe prompt always has non-blank sign-in text, even when
                    // the Atoms signin is empty or only whitespace; the fallback is set as a plain
                    // string and is not parsed as HTML.
                    if (viewModel.signin == null || viewModel.signin.toString().trim().isEmpty()) {
                        viewModel.signin = context.getString(R.string.registerPaywallTextSignIn);
                    }
                }

                viewModel.analyticsKey = analyticsKey;
                viewModel.isPopupNeeded = isPopupNeeded;
                // The paywall is enabled when Firefly is on, the paywall type is not NONE, and the
                // user is not both logged in and subscribed.
                viewModel.isPaywallEnabled =
                    fireflyConfig.isFireflyEnabled() && (fireflyConfig.getPaywallType() != FireflyConfig.PayWallType.NONE)
                        && (!isLoggedIn || !isSubscribed);

                // A modal layout is used only for the non-appended placement, and only when the
                // Firefly modal flag is on.
                viewModel.isModalPaywall = !isAppended && fireflyConfig.isPremiumPaywallBlockerModalEnabled();

                Resources r = context.getResources();
                // Vertical padding: a modal premium paywall gets paywall_modal_padding_v, any
                // other modal gets the combined padding, and a non-modal one gets
                // paywall_padding_v. getDimension returns float pixels, and the cast drops the
                // fraction.
                if (viewModel.isModalPaywall) {
                    if (viewModel.isPremium) {
                        viewModel.verticalPadding = (int) r.getDimension(R.dimen.paywall_modal_padding_v);
                    } else {
                        viewModel.verticalPadding = (int) r.getDimension(R.dimen.paywall_modal_combined_padding_v);
                    }
                } else {
                    viewModel.verticalPadding = (int) r.getDimension(R.dimen.paywall_padding_v);
                }
                viewModel.titleHorizantalPadding = (int) r.getDimension(R.dimen.paywall_title_padding_h);
                viewModel.bodyHorizontalPadding = (int) r.getDimension(R.dimen.paywall_body_padding_h);

                return viewModel;
            }

        }

        public boolean isSignInPromptVisible = false;
        public boolean isPremium = false;
        public boolean isAppended = false;
        public boolean registerForMoreVisible = false;
        public boolean isRegistrationRequired = false;
        public boolean isLoggedIn = false;
        public boolean isSubscribed = false;
        public boolean isPopupNeeded = false;
        public boolean isPaywallEnabled = false;
        public boolean isModalPaywall;
        /**
         * Empty until the first impression, when it becomes "subscribe_create_prompt" or
         * "subscribe_prompt".
         */
        public String screenName = "";
        /**
         * Set to "inline" only on the metered path when no register-for-more block is built.
         */
        public String roadblockName = "";
        public String entryPoint = "default";
        /**
         * Sent to the premium and metered roadblock analytics events; PaywallViewBlocking passes
         * "premium" or "metered".
         */
        public String contentProtectionState;
        public String sku = null;
        public CharSequence title;
        public CharSequence body;
        public CharSequence premiumTitle;
        public CharSequence premiumSubtitle;
        public CharSequence premiumBody;
        public CharSequence premiumSubscribe;
        public CharSequence premiumSignin;
        public CharSequence subscribe;
        public CharSequence signin;
        public CharSequence registerTitle;
        public CharSequence registerBody;
        public CharSequence registerButton;
        public CharSequence registerSignin;
        public CharSequence registerRequiredTitle;
        public CharSequence registerRequiredSignIn;
        public CharSequence registerRequiredSignUp;
        public int verticalPadding;
        public int titleHorizantalPadding;
        public int bodyHorizontalPadding;
        public String contentType = null;
        /**
         * Defaults come from the class constants below, so each new model starts with the
         * article-snippet register keys and the registration campaign query.
         */
        public String registerCreateAccountAnalyticsKey = ANALYTICS_REGISTER_CREATE_ACCOUNT;
        public String registerSignInAnalyticsKey = ANALYTICS_REGISTER_SIGN_IN;
        public String registerGupQsps = GUP_QSPS_REGISTRATION;

        public String analyticsKey = "";
    }

    private static final String[] numbers = new String[]{"zero", "one", "two", "three", "four", "five", "six", "seven",
        "eight", "nine"};

    /**
     * Analytics source keys naming where a paywall or subscribe action came from; the two register
     * keys are the defaults for the ViewModel's register analytics fields.
     */
    public static final String ANALYTICS_FROM_APPENDED = "freearticlepromocard";
    public static final String ANALYTICS_FROM_BLOCKING = "articlesnippet";
    public static final String ANALYTICS_FROM_HEAR_STORY = "hearthisstory";
    public static final String ANALYTICS_FROM_METER_TOAST = "metertoast";
    public static final String ANALYTICS_FROM_RETARGET_DIALOG = "abandondialog";
    public static final String ANALYTICS_FROM_SETTINGS = "settings";
    public static final String ANALYTICS_FROM_NAVIGATION = "navigationdrawer";
    public static final String ANALYTICS_FROM_MENU = "freearticlemenuitem";
    public static final String ANALYTICS_REGISTER_CREATE_ACCOUNT = "createaccountlink|articlesnippet";
    public static final String ANALYTICS_REGISTER_SIGN_IN = "signinlink|articlesnippet";

    /**
     * Installed by init so the binding always has a handler; taps before setInteractionHandler is
     * called do nothing.
     */
    private static final InteractionHandler noOpInteractionHandler = new InteractionHandler() {
    };

    /**
     * Character cap that PaywallViewBlocking applies to its preview paragraph.
     */
    public static final int MAX_HIDDEN_PARAGRAPH_CHAR_LIMIT = 100;
    public static final String GUP_QSPS_REGISTRATION = "utm_campaign=moreArticles&utm_medium=inApp&utm_source=appRoadblock";
    public PaywallViewBinding binding;
    /**
     * Becomes true once the impression has been reported; the scroll listener and onMeasure both
     * check it first, so only the first one to find the view visible logs anything.
     */
    private boolean cursesIveBeenSpotted = false;
    /**
     * Static, so one Rect is shared as the out parameter of getGlobalVisibleRect by every
     * PaywallView; only the boolean result is read.
     */
    private static final Rect visibleRect = new Rect();

    /**
     * Every constructor ends in init, so the binding, default model and scroll listener exist
     * however the view is created.
     */
    public PaywallView(Context context) {
        super(context);
        init();
    }

    public PaywallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaywallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PaywallView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Set true by PaywallViewBlocking; it decides which roadblock events a non-premium paywall
     * logs.
     */
    public boolean isBlocker = false;
    /**
     * Runs on any scroll in the window. The first time any part of this view is on screen, it
     * unregisters itself and logs the impression.
     */
    ViewTreeObserver.OnScrollChangedListener listener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (!cursesIveBeenSpotted && getGlobalVisibleRect(visibleRect)) {
                getViewTreeObserver().removeOnScrollChangedListener(this);
                cursesIveBeenSpotted = true;
                // Premium paywalls report their source as "subscribelink|premium", and all others
                // report "subscribelink".
                String from = binding.getPaywallViewModel().isPremium ? "subscribelink|premium" : "subscribelink";
                if (binding.getPaywallViewModel().registerForMoreVisible) {
                    AnalyticsUtility.setScreenName("subscribe_create_prompt");
                    binding.getPaywallViewModel().screenName = "subscribe_create_prompt";
                } else {
                    AnalyticsUtility.setScreenName("subscribe_prompt");
                    binding.getPaywallViewModel().screenName = "subscribe_prompt";
                }

                // The roadblock event is chosen in order. Premium comes first. Next is the
                // "articleRoadblockMetered" entry point, which logs a metered event only for
                // blockers. A non-blocker with any other entry point logs no roadblock event. A
                // blocker logs a register event when registration is required by the model or by
                // app config.
                if (binding.getPaywallViewModel().isPremium) {
                    AnalyticsUtility.gaRoadblockPremium(getContext(), binding.getPaywallViewModel().contentProtectionState);
                } else if (binding.getPaywallViewModel().entryPoint.equals("articleRoadblockMetered")) {
                    if (isBlocker) {
                        AnalyticsUtility.gaRoadblockMetered(getContext(), binding.getPaywallViewModel().contentProtectionState);
                    }
                } else if (!isBlocker) {

                } else if (binding.getPaywallViewModel().isRegistrationRequired || ApplicationConfiguration.getAppConfig(getContext()).getFireFlyConfig().isRegistrationRequiredEnabled()) {
                    AnalyticsUtility.gaRoadblockRegister(getContext());
                }

                // The promotion impression is logged on every first sighting, with the model's
                // contentType, whichever roadblock event was chosen.
                AnalyticsUtility.gaPromotionImpression(getContext(), binding.getPaywallViewModel().sku, from, binding.getPaywallViewModel().analyticsKey,
                    binding.getPaywallViewModel().contentType, AnalyticsUtility.getGpsSourceFromEntryPoint(getContext(), binding.getPaywallViewModel().entryPoint));
            }
        }
    };

    /**
     * Inflates and attaches the layout and seeds it with an empty model and the no-op handler, so
     * the binding has values before setData. It also registers the scroll listener, but only while
     * the tree observer is alive.
     */
    private void init() {
        binding = PaywallViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.setPaywallViewModel(new ViewModel());
        binding.setInteractionHandler(noOpInteractionHandler);
        // Full width, with the height wrapping the content; a parent that adds this view with its
        // own params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewTreeObserver vto = getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnScrollChangedListener(listener);
        }
    }

    /**
     * Replaces the bound model but not the impression flag, so a view that has already reported
     * will not report again for new data.
     */
    public void setData(ViewModel data) {
        binding.setPaywallViewModel(data);
    }

    /**
     * Changes the current model in place, then sets it again so the binding refreshes. Only these
     * two flags change; derived fields such as isSignInPromptVisible and isPaywallEnabled keep the
     * values map gave them.
     */
    public void updateData(boolean isLoggedIn, boolean isSubscribed) {
        ViewModel mode = binding.getPaywallViewModel();
        mode.isLoggedIn = isLoggedIn;
        mode.isSubscribed = isSubscribed;
        binding.setPaywallViewModel(mode);
    }

    public void setInteractionHandler(InteractionHandler interactionHandler) {
        binding.setInteractionHandler(interactionHandler);
    }

    /**
     * Second visibility check, run on every measure pass, which catches a paywall already on
     * screen with no scroll. It uses the layout from before this pass and does not unregister the
     * listener; the listener's flag check keeps it from logging again.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!cursesIveBeenSpotted && getGlobalVisibleRect(visibleRect)) {
            cursesIveBeenSpotted = true;
            String from = binding.getPaywallViewModel().isPremium ? "subscribelink|premium" : "subscribelink";
            if (binding.getPaywallViewModel().registerForMoreVisible) {
                AnalyticsUtility.setScreenName("subscribe_create_prompt");
                binding.getPaywallViewModel().screenName = "subscribe_create_prompt";
            } else {
                AnalyticsUtility.setScreenName("subscribe_prompt");
                binding.getPaywallViewModel().screenName = "subscribe_prompt";
            }
            // The order differs from the scroll listener: registration is checked before the
            // blocker test, a blocker otherwise logs a metered event whatever its entry point, and
            // the impression is sent with a null content type.
            if (binding.getPaywallViewModel().isPremium) {
                AnalyticsUtility.gaRoadblockPremium(getContext(), binding.getPaywallViewModel().contentProtectionState);
            } else if (binding.getPaywallViewModel().isRegistrationRequired || ApplicationConfiguration.getAppConfig(getContext()).getFireFlyConfig().isRegistrationRequiredEnabled()) {
                AnalyticsUtility.gaRoadblockRegister(getContext());
            } else if (!isBlocker) {

            } else {
                AnalyticsUtility.gaRoadblockMetered(getContext(), binding.getPaywallViewModel().contentProtectionState);
            }
            AnalyticsUtility.gaPromotionImpression(getContext(), binding.getPaywallViewModel().sku, from, binding.getPaywallViewModel().analyticsKey, null,
                AnalyticsUtility.getGpsSourceFromEntryPoint(getContext(), binding.getPaywallViewModel().entryPoint));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Unregisters the scroll listener while the observer is still reachable, so the window's
     * observer stops holding and calling this view.
     */
    @Override
    protected void onDetachedFromWindow() {
        ViewTreeObserver vto = getViewTreeObserver();
        if (vto.isAlive()) {
            vto.removeOnScrollChangedListener(listener);
        }
        super.onDetachedFromWindow();
    }
}
