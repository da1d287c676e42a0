/*
 * Builds the settings screen from a raw resource and keeps it in step with configuration, debug
 * flags and subscription state. setView starts everything: it parses the tree, adds the alert
 * switches, loads stored values, hides entries by static config, and then registers LiveData
 * observers. Those observers toggle the account and subscription rows and push the refreshed flat
 * list to the view. Click callbacks are forwarded to the view, which is also the listener, and the
 * resolve* and on*Changed methods turn chosen items into view actions or stored preference values.
 * Nearly every public method reads the view's context, so setView must run first, and
 * removeObservers detaches from the lifecycle owner unwrapped from that same context.
 */
package com.alravik.android.news.features.settings;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.alravik.android.ads.AdUtility;
import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.configuration.entities.AlertTag;
import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.extensions.ContextKt;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.AlertTagsManager;
import com.alravik.android.news.features.base.utils.AlertsHelper;
import com.alravik.android.news.features.base.utils.CrashContext;
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.subscriptions.SubscriptionUtility;
import com.alravik.android.news.settings.home_selection.DefaultHomeServiceImpl;
import com.alravik.android.news.utils.SubscriptionMessagingHelper;
import com.alravik.android.subscriptions.SubscriptionManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class SettingsPresenter {
    IAnalyticsService analytics;
    /**
     * Computed once at construction from the access and feature SKUs. In updateSubscribeElements
     * it decides whether either subscribe row can show at all, and the ad-free observer hides the
     * ad-free promo whenever it is true.
     */
    boolean isPremiumPlusMarket = SubscriptionUtility.isPremiumSubscriptionConfigured
            (AtomsConfiguration.INSTANCE.getAccessSkus(),
                    AtomsConfiguration.INSTANCE.getFeatureSkus());

    /**
     * Implemented by the view; setView stores the view here, and the presenter's matching
     * on*Clicked methods pass their arguments through unchanged.
     */
    public interface SettingsClickListener {
        void onPreferenceItemClick(int position, PreferenceElement element);
        void onCheckBoxPreferenceClicked(CheckBoxPreference checkBoxPreference);
        void onSwitchPreferenceClicked(SwitchPreference switchPreference);
        void onListPreferenceClicked(ListPreference listPreference, int entryIndex);
        void onEditTextPreferenceClicked(PreferenceElement element, int entryIndex);
        void onActionItemClicked(ActionItem actionItem);
        void onActivityItemClicked(PreferenceElement element);
        void onLawyereseItemClicked(PreferenceElement element);
        void onTimePreferenceClicked(PreferenceElement element);
    }

    private IApplicationConfiguration appConfig;
    private IPreferencesRepository preferences;
    private SettingsClickListener listener;
    /**
     * Root of the parsed tree; it stays null until setView runs loadSettings, and each later
     * setView replaces it with a freshly parsed tree.
     */
    private PreferenceScreen settings = null;
    private SettingsView view;
    /**
     * True only when debug settings are enabled and the paywall type is METER. It is recomputed on
     * each setView and read by the access observer to gate the reset-meter and clear-viewed rows.
     */
    private boolean debugMetered;
    /**
     * Id of a preference to open directly. loadSettings consumes it and resets it to null, so
     * setTarget only has an effect if it is called before setView.
     */
    private String target;

    /**
     * Fetched once per presenter; initLiveData registers observers on these fields and
     * removeObservers detaches them.
     */
    LiveData<Boolean> accessLiveData =
        SubscriptionManager.getHasAccessLiveData();
    LiveData<Boolean> adFreeObservable =
        SubscriptionManager.getFeatureAccessLiveData(SubscriptionFeature.AdFree.getId());
    LiveData<Boolean> loggedInObservable =
        SubscriptionManager.getLoggedInLiveData();

    public SettingsPresenter(IApplicationConfiguration appConfig, IAnalyticsService analytics, IPreferencesRepository preferences) {
        this.appConfig = appConfig;
        this.preferences = preferences;
        this.analytics = analytics;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * A null view is ignored and earlier state is kept. Every non-null call reparses the tree and
     * registers a fresh set of observers. The listener is assigned only after loading has
     * finished.
     */
    public void setView(SettingsView view) {
        if(view != null) {
            this.view = view;
            debugMetered = preferences.getDebugSettingsEnabled() &&
                    appConfig.getFireFlyConfig().getPaywallType() == FireflyConfig.PayWallType.METER;
            loadSettings();
            listener = view;
        }
    }

    /**
     * Reloads the values of the given elements with the view's context, so it needs setView first.
     */
    public void loadList(List<PreferenceElement> preferenceList) {
        for(PreferenceElement element: preferenceList) {
            element.load(view.getContext(), appConfig);
        }
    }

    /**
     * Steps run in this order: parse, add notification switches, load stored values, filter by
     * config, then wire observers. An IOException ends the method with a stack trace, and nothing
     * after the failing step runs, so the view gets no data.
     */
    private void loadSettings() {
        try {
            InputStream configIS = view.getContext().getResources().openRawResource(R.raw.settings_config);
            settings = Settings.parsePreferenceStructure(configIS);
            // Runs before settings.load so that the alert switches it adds also get their stored
            // values loaded.
            getNotificationPreferences();
            settings.load(view.getContext(), appConfig);
            filterPreferenceScreens(settings);
            initLiveData();

            if (settings != null && !settings.getFlatPreferences().isEmpty()) {
                view.setData(settings.getFlatPreferences());
            }

            // The target id is searched in the whole tree. The screen opens only if both the
            // element and its containing screen are visible, and target is cleared first so that a
            // later reload never reopens it.
            if (target != null) {
                PreferenceElement element = settings.findPreference(target);
                target = null;
                if (element != null && element.getVisibility()) {
                    PreferenceScreen screen = settings.findContainingScreen(element);
                    if (screen != null && screen.getVisibility()) {
                        // Tabbed and plain screens go to different view methods. If the target is
                        // itself an Action it also runs; for example, a target of the login item
                        // opens its screen and then starts login.
                        if (screen.getTypeId() == PrefType.TABBED_PREFERENCE_SCREEN)
                            view.setSelectedTabbedScreen(screen.getFlatPreferences());
                        else
                            view.setSelectedScreen(screen.getFlatPreferences());
                        if (element instanceof Action)
                            resolveAction((Action) element);
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies visibility that depends only on config and flags. The account management, test
     * options and default home ids must exist in settings_config, because their lookups are used
     * without a null check.
     */
    private void filterPreferenceScreens(PreferenceScreen settings) {
        PreferenceElement accountManagement =
                settings.findPreference(PrefId.ACCOUNT_MANAGEMENT);
        accountManagement.setVisibility(SubscriptionManager.isRegistrationActive());

        PreferenceElement testOptions =
                settings.findPreference(PrefId.TEST_OPTIONS);
        // Show the hidden test options only if debug settings are enabled
        testOptions.setVisibility(preferences.getDebugSettingsEnabled());

        PreferenceElement defaultHome =
                settings.findPreference(PrefId.DEFAULT_HOME);
        defaultHome.setVisibility(DefaultHomeServiceImpl.INSTANCE.isDefaultHomeOptionsAvailable());

        // Only one support entry is hidden: EMAIL_SUPPORT when enhanced feedback is enabled,
        // FEEDBACK otherwise. The null check lets the config leave out either id.
        PreferenceElement feedback = settings.findPreference(
                appConfig.isEnhancedUserFeedbackEnabled() ?
                        PrefId.EMAIL_SUPPORT : PrefId.FEEDBACK);
        if (feedback != null) {
            feedback.setVisibility(false);
        }

        // The NOTIFICATIONS and ABOUT ids must resolve to PreferenceScreen instances, or the casts
        // here throw.
        if (!appConfig.isFollowTopicsEnabled()) {
            PreferenceScreen notificationsScreen = (PreferenceScreen) settings.findPreference(PrefId.NOTIFICATIONS);
            notificationsScreen.findPreference(PrefId.FOLLOW_TOPICS_CATEGORY).setVisibility(false);
            notificationsScreen.notifyUpdated();
        }

        if(!appConfig.isOneTrustEnabled()) {
            PreferenceScreen legalScreen = (PreferenceScreen) settings.findPreference(PrefId.ABOUT);
            PreferenceElement doNotSell = legalScreen.findPreference(PrefId.DO_NOT_SELL);
            doNotSell.setVisibility(false);
            legalScreen.notifyUpdated();
        }

        settings.notifyUpdated();
    }

    /**
     * Has three independent blocks: login state, access control and ad-free. When a feature is
     * inactive its rows are hidden once. Otherwise an observer is registered on the owner
     * unwrapped from the view's context, which must be a LifecycleOwner or the cast throws
     * ClassCastException.
     */
    private void initLiveData() {
        PreferenceScreen accountManagement = (PreferenceScreen)
                settings.findPreference(PrefId.ACCOUNT_MANAGEMENT);

        if (!SubscriptionManager.isRegistrationActive()) {
            accountManagement.findPreference(PrefId.ACCOUNT_MANAGEMENT_LOGIN)
                    .setVisibility(false);
            accountManagement.findPreference(PrefId.ACCOUNT_MANAGEMENT_LOGOUT)
                    .setVisibility(false);
            accountManagement.findPreference(PrefId.ACCOUNT_MANAGEMENT_CREATE_ACCOUNT)
                    .setVisibility(false);

            accountManagement.findPreference(PrefId.ACCOUNT_MANAGEMENT_DELETE_ACCOUNT)
                    .setVisibility(false);
            accountManagement.findPreference(PrefId.MANAGE_NEWSLETTERS)
                    .setVisibility(false);
            accountManagement.notifyUpdated();

            settings.findPreference(PrefId.CREATE_ACCOUNT)
                    .setVisibility(false);
            settings.notifyUpdated();
        } else {
            // Rows switch in pairs. Logged out shows login, create account and the root
            // CREATE_ACCOUNT row. Logged in shows logout and delete account, and shows newsletters
            // only if the newsletter config is also on. The whole flat list is then sent to the
            // view again.
            Observer<Boolean> loggedInObserver = loggedIn -> {
                accountManagement.findPreference(PrefId.ACCOUNT_MANAGEMENT_LOGIN)
                        .setVisibility(!loggedIn);
                accountManagement.findPreference(PrefId.ACCOUNT_MANAGEMENT_LOGOUT)
                        .setVisibility(loggedIn);
                accountManagement.findPreference(PrefId.ACCOUNT_MANAGEMENT_CREATE_ACCOUNT)
                        .setVisibility(!loggedIn);
                accountManagement.findPreference(PrefId.ACCOUNT_MANAGEMENT_DELETE_ACCOUNT)
                        .setVisibility(loggedIn);
                accountManagement.findPreference(PrefId.MANAGE_NEWSLETTERS)
                        .setVisibility(loggedIn && appConfig.getNewsletterEnabled());

                settings.findPreference(PrefId.CREATE_ACCOUNT)
                        .setVisibility(!loggedIn);
                accountManagement.notifyUpdated();
                settings.notifyUpdated();

                view.notifyDataSetChanged();

                if (settings != null && !settings.getFlatPreferences().isEmpty()) {
                    view.setData(settings.getFlatPreferences());
                }
            };
            LifecycleOwner owner = (LifecycleOwner)(ContextKt.unwrap(view.getContext()));
            loggedInObservable.observe(owner, loggedInObserver);
        }

        if (!SubscriptionManager.isAccessControlActive()) {
            accountManagement.findPreference(PrefId.ACCOUNT_MANAGEMENT_SUBSCRIBE)
                    .setVisibility(false);

            accountManagement.findPreference(PrefId.ACCOUNT_MANAGEMENT_RESET_METER_COUNT)
                    .setVisibility(false);
            accountManagement.findPreference(PrefId.ACCOUNT_MANAGEMENT_CLEAR_VIEWED_ARTICLES)
                    .setVisibility(false);

            accountManagement.notifyUpdated();
        } else {
            // Subscribe shows whenever there is no access. Example: debug on, METER paywall and
            // hasAccess false make enableButtons true, so reset-meter and clear-viewed appear;
            // once access arrives, all three hide.
            Observer<Boolean> accessObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean hasAccess) {
                    accountManagement.findPreference(PrefId.ACCOUNT_MANAGEMENT_SUBSCRIBE)
                            .setVisibility(!hasAccess);
                    boolean enableButtons = debugMetered && !hasAccess;
                    accountManagement.findPreference(PrefId.ACCOUNT_MANAGEMENT_RESET_METER_COUNT)
                            .setVisibility(enableButtons);
                    accountManagement.findPreference(PrefId.ACCOUNT_MANAGEMENT_CLEAR_VIEWED_ARTICLES)
                            .setVisibility(enableButtons);

                    accountManagement.notifyUpdated();
                    view.notifyDataSetChanged();
                }
            };
            LifecycleOwner owner = (LifecycleOwner)(ContextKt.unwrap(view.getContext()));
            accessLiveData.observe(owner, accessObserver);
        }

        // hasAdFree is true if ad-free can be bought or is already owned. Observers are wired only
        // when prompts are also enabled or access is already active. Example: purchasable, prompts
        // off and not owned falls to the else branch, which hides all four rows.
        boolean hasAdFree =  AtomsConfiguration.INSTANCE.isFeaturePurchasable(SubscriptionFeature.AdFree.getId()) ||
                SubscriptionManager.hasFeatureAccess(view.getContext(), SubscriptionFeature.AdFree.getId());
        boolean adFreePromptsEnabled = appConfig.getAdFreePromptConfig().arePromptsEnabled();
        boolean adFreeActive = SubscriptionManager.hasFeatureAccess(view.getContext(), SubscriptionFeature.AdFree.getId());
        if (hasAdFree && (adFreePromptsEnabled || adFreeActive)) {
            // Shows the promo only without ad-free access and outside a premium-plus market. The
            // active and manage rows change together, and only when both exist.
            Observer<Boolean> adFreeObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean adFreeAccess) {
                    PreferenceElement adFreePromo = accountManagement.findPreference(PrefId.AD_FREE_SUBSCRIBE);
                    if (adFreePromo != null)
                        adFreePromo.setVisibility(!adFreeAccess && !isPremiumPlusMarket);

                    PreferenceElement adFreeActive = accountManagement.findPreference(PrefId.AD_FREE_ACCESS_ACTIVE);
                    PreferenceElement manageSubscriptions = accountManagement.findPreference(PrefId.MANAGE_SUBSCRIPTIONS);

                    if(adFreeActive != null && manageSubscriptions != null) {
                        adFreeActive.setVisibility(adFreeAccess);
                        manageSubscriptions.setVisibility(adFreeAccess);
                    }

                    // Access is read synchronously here, so this observer uses the current value
                    // rather than waiting for an accessLiveData change.
                    boolean hasAccess = SubscriptionManager.hasAccess(view.getContext());

                    updateSubscribeElements(accountManagement, hasAccess, adFreeAccess);

                    accountManagement.notifyUpdated();
                    view.notifyDataSetChanged();
                }
            };

            LifecycleOwner owner = (LifecycleOwner)(ContextKt.unwrap(view.getContext()));
            if (adFreeObservable != null)
                adFreeObservable.observe(owner, adFreeObserver);

            // A second observer on accessLiveData. It reads ad-free access synchronously and shows
            // MANAGE_SUBSCRIPTIONS whenever there is access, while the ad-free observer sets that
            // same row from ad-free access. The latest change to fire decides its visibility.
            Observer<Boolean> accessObserver = access -> {
                PreferenceElement manageSubscriptions =
                        accountManagement.findPreference(PrefId.MANAGE_SUBSCRIPTIONS);
                boolean adFreeAccess = SubscriptionManager.hasFeatureAccess(view.getContext(),
                        SubscriptionFeature.AdFree.getId());

                updateSubscribeElements(accountManagement, access, adFreeAccess);

                if(manageSubscriptions != null)
                    manageSubscriptions.setVisibility(access);

                accountManagement.notifyUpdated();
                view.notifyDataSetChanged();
            };

            if (accessLiveData != null)
                accessLiveData.observe(owner, accessObserver);

        } else {
            // This branch needs all four ids to exist in the account management screen, since
            // their lookups are not null-checked.
            accountManagement.findPreference(PrefId.AD_FREE_SUBSCRIBE).setVisibility(false);
            accountManagement.findPreference(PrefId.AD_FREE_ACCESS_ACTIVE).setVisibility(false);
            accountManagement.findPreference(PrefId.MANAGE_SUBSCRIPTIONS).setVisibility(false);
            accountManagement.findPreference(PrefId.PREMIUM_PLUS_SUBSCRIBE).setVisibility(false);
            accountManagement.notifyUpdated();
        }
    }

    /**
     * LiveData.removeObservers(owner) removes every observer tied to that owner on each LiveData,
     * not only the ones added here. Nothing happens if the view, its context or a LifecycleOwner
     * behind it is missing.
     */
    public void removeObservers() {
        if (view != null && view.getContext() != null) {
            Context context = ContextKt.unwrap(view.getContext());
            if (context instanceof LifecycleOwner) {
                LifecycleOwner owner = (LifecycleOwner) context;

                if (accessLiveData != null)
                    accessLiveData.removeObservers(owner);

                if (adFreeObservable != null)
                    adFreeObservable.removeObservers(owner);

                if (loggedInObservable != null)
                    loggedInObservable.removeObservers(owner);
            }
        }
    }

    /**
     * Changes nothing unless both rows exist. In a premium-plus market the basic row shows without
     * access, and premium-plus shows with access but no ad-free; for example, hasAccess true and
     * adFreeAccess false show premium-plus and hide basic. Elsewhere both are hidden.
     */
    private void updateSubscribeElements(PreferenceScreen screen, boolean hasAccess, boolean adFreeAccess) {
        PreferenceElement basicAccount = screen.findPreference(PrefId.ACCOUNT_MANAGEMENT_SUBSCRIBE);
        PreferenceElement  premPlusAccount = screen.findPreference(PrefId.PREMIUM_PLUS_SUBSCRIBE);

        if(premPlusAccount != null && basicAccount != null) {
            if (isPremiumPlusMarket) {
                premPlusAccount.setVisibility(hasAccess && !adFreeAccess);
                basicAccount.setVisibility(!hasAccess);
            } else {
                premPlusAccount.setVisibility(false);
                basicAccount.setVisibility(false);
            }
        }
    }

    /**
     * This and each on*Clicked method below go through listener, which is null until setView has
     * completed.
     */
    public void onPreferenceItemClick(int position, PreferenceElement element) {
        listener.onPreferenceItemClick(position, element);
    }

    /**
     * The element must be a PreferenceScreen, or the cast throws. HELP first refreshes the
     * visibility of its subscription support row, so the returned flat list reflects the current
     * access-control state.
     */
    public List<PreferenceElement> getPreferenceList(int position, PreferenceElement element) {
        PreferenceScreen preferenceScreen = null;
        switch (element.getId()){
            case HELP:
                preferenceScreen = (PreferenceScreen) element;
                updateHelpPreferences();
                break;
            default:
                preferenceScreen = (PreferenceScreen) element;
                break;

        }

        return preferenceScreen.getFlatPreferences();
    }

    /**
     * Looks only at the root's direct children. It returns null when no child matches, or when the
     * first child with the id is not a screen.
     */
    private PreferenceScreen getPreferenceScreen(PrefId prefId) {
        if (!settings.getPreferences().isEmpty()) {
            for (PreferenceElement element : settings.getPreferences()) {
                if (element.getId() == prefId) {
                    if (element instanceof PreferenceScreen) {
                        return (PreferenceScreen) element;
                    }
                    // Only the first element with the id is considered
                    return null;
                }
            }
        }
        return null;
    }

    private void updateHelpPreferences() {
        PreferenceScreen preferenceScreen = (PreferenceScreen) settings.findPreference(PrefId.HELP);
        PreferenceElement subscriptionSupport = preferenceScreen.findPreference(PrefId.SUBSCRIPTION_SUPPORT);
        subscriptionSupport.setVisibility(SubscriptionManager.isAccessControlActive());
        preferenceScreen.notifyUpdated();
    }

    /**
     * Prompts only when access control is active and the user currently lacks access; otherwise it
     * does nothing.
     */
    public void showAbandonSubscribeDialog() {
        if (!SubscriptionManager.isAccessControlActive()) return;

        if(!SubscriptionManager.hasAccess(view.getContext())) {
            view.showSubscribeDialog();
        }
    }

    /**
     * Inserts one switch per alert tag into the NOTIFICATIONS_CATEGORY collection of the
     * NOTIFICATIONS screen. Because loadSettings reparses the tree each time, the switches are
     * added to a fresh tree rather than piling up.
     */
    private void getNotificationPreferences() {
        if (settings != null) {
            if (!settings.getPreferences().isEmpty()) {
                boolean showWearHeader = preferences.getOnBoardingWearAcknowledged();
                // The wear header is visible only once wear onboarding has been acknowledged.
                settings.findPreference(PrefId.WEAR_CATEGORY).setVisibility(showWearHeader);

                Map<String, ? extends AlertTag> alertTags = AlertTagsManager.getAllAlertTags(view.getContext());

                // NOTIFICATIONS must be a direct child screen of the root, or this is null and the
                // next line throws.
                PreferenceScreen preferenceScreen = getPreferenceScreen(PrefId.NOTIFICATIONS);

                List<PreferenceElement> elements = preferenceScreen.getPreferences();
                for (PreferenceElement element : elements) {

                    if (element.getId() == PrefId.NOTIFICATIONS_CATEGORY) {
                        if (element instanceof PreferenceCollection) {
                            PreferenceCollection collection = (PreferenceCollection) element;
                            for (AlertTag alertTag : alertTags.values()) {
                                // Switches are appended in the map's value iteration order, and
                                // the tag's pref key is passed as both the first and the fourth
                                // argument.
                                SwitchPreference alertsSwitch = new AlertsSwitchPreference(alertTag.getPrefKey(),
                                        alertTag.getName(),
                                        alertTag.getDescription(),
                                        alertTag.getPrefKey(),
                                        alertTag.getRequiresSubscription(),
                                        alertTag.isOnByDefault());
                                // A switch is locked when its tag requires a subscription and the
                                // user lacks access. Tags with no subscription requirement are
                                // never locked.
                                if (!SubscriptionManager.hasAccess(view.getContext()) && alertTag.getRequiresSubscription()) {
                                    alertsSwitch.setLocked(true);
                                }
                                collection.getPreferences().add(alertsSwitch);
                            }
                            try {
                                // Only offer crossword notifications when the crosswords module is present
                                Class.forName("com.alravik.android.crosswords.ui.activity.ActivityCrosswords");
                                collection.getPreferences().add(new CrosswordNotificationAction());
                            } catch (ClassNotFoundException e) {
                                // A missing crossword class is recorded as non-fatal, the
                                // crossword item is left out, and notification setup continues.
                                CrashContext.recordCrosswordsNonFatalErorr(e);
                            }

                            collection.notifyUpdated();
                        }
                    }
                }
                preferenceScreen.notifyUpdated();
            }
        }
    }

    /**
     * Returns the index, in the NOTIFICATIONS flat list, of the first TimePreference whose id
     * matches. All elements count toward the index; for example, a match in fifth place returns 4.
     * It returns -1 when there is no match or no screen.
     */
    public int getNotificationAdapterPosition(PreferenceElement preference) {
        int position = -1;
        PreferenceScreen preferenceScreen = getPreferenceScreen(PrefId.NOTIFICATIONS);
        if (preferenceScreen != null) {
            if (!preferenceScreen.getFlatPreferences().isEmpty()) {
                for (int i=0; i<preferenceScreen.getFlatPreferences().size(); i++) {
                    PreferenceElement notificationElement = preferenceScreen.getFlatPreferences().get(i);
                    if (notificationElement instanceof TimePreference) {
                        if (preference.getId() == notificationElement.getId()) {
                            position = i;
                            break;
                        }
                    }
                }
            }
        }
        return position;
    }

    /**
     * True as soon as any BooleanPreference directly inside NOTIFICATIONS_CATEGORY holds true. It
     * is false if the category is missing or is not a PreferenceCollection.
     */
    public boolean isAtLeastOneNotificationOn() {
        boolean isOn = false;
        PreferenceElement preferenceElement = settings.findPreference(PrefId.NOTIFICATIONS_CATEGORY);
        if (preferenceElement instanceof PreferenceCollection) {
            for (PreferenceElement element : ((PreferenceCollection) preferenceElement).getPreferences()) {
                if (element instanceof BooleanPreference) {
                    if (((BooleanPreference) element).getValue()) {
                        isOn = true;
                        break;
                    }
                }
            }
        }
        return isOn;
    }

    public void onCheckBoxPreferenceClicked(CheckBoxPreference preference) {
        listener.onCheckBoxPreferenceClicked(preference);
    }

    public void onSwitchPreferenceClicked(SwitchPreference preference) {
        listener.onSwitchPreferenceClicked(preference);
    }

    public void onListPreferenceClicked(ListPreference preference, int index) {
        listener.onListPreferenceClicked(preference, index);
    }

    public void onEditTextPreferenceClicked(PreferenceElement element, int index) {
        listener.onEditTextPreferenceClicked(element, index);
    }

    public void onActionItemClicked(ActionItem actionItem) {
        listener.onActionItemClicked(actionItem);
    }

    public void onActivityItemClicked(PreferenceElement element) {
        listener.onActivityItemClicked(element);
    }

    public void onLawyereseItemClicked(PreferenceElement element) {
        listener.onLawyereseItemClicked(element);
    }

    public void onTimePreferenceClicked(PreferenceElement element) {
        listener.onTimePreferenceClicked(element);
    }

    /**
     * Dispatches on the concrete type, in this order; Action types other than these three are
     * ignored.
     */
    public void resolveAction(Action element) {
        if (element instanceof ActivityItem) {
            view.startActivityItem(element);
        } else if (element instanceof ActionItem) {
            resolveActionItem((ActionItem) element);
        } else if (element instanceof LawyereseItem) {
            view.onLawyereseButtonClick(element.getTitle(), ((LawyereseItem) element).getUrl());
        }
    }

    /**
     * The application context goes to the long-running view actions. Ids without a case here are
     * ignored.
     */
    public void resolveActionItem(ActionItem element) {
        Context appContext = view.getContext().getApplicationContext();
        switch (element.getId()) {
            case ACCESSIBILITY_ENABLE:
                view.launchAccessibleSettings();
                break;
            case CLEAR_CACHE:
                view.startClearCache(appContext);
                break;
            // Both subscribe ids log a promotion click with the default product id for the
            // settings placement, then enter the same ad-free purchase flow.
            case AD_FREE_SUBSCRIBE:
            case PREMIUM_PLUS_SUBSCRIBE:
                String defaultProductId = new SubscriptionMessagingHelper(appContext)
                        .getDefaultProductId("settings");
                analytics.gaPromotionClick(appContext, defaultProductId, "subscribelink",
                        "settings", null, "CPNSETTINGS");
                startAdFreeSubscribe();
                break;
            case MANAGE_SUBSCRIPTIONS:
                view.launchPlayStoreManageSubscriptions();
                break;
            case MY_TOPICS:
                view.showMyTopicsView();
                break;
            case SAVED_ARTICLES:
                view.showSavedArticlesView();
                break;
            case REVIEW_APP:
                view.startReviewApp(appContext);
                break;
            case DO_NOT_SELL:
                view.startDoNotSell();
                break;
            case ACCOUNT_MANAGEMENT_RESET_METER_COUNT:
                view.resetMeterCount(appContext);
                break;
            case ACCOUNT_MANAGEMENT_DELETE_ACCOUNT:
                view.deleteAccountFlow();
                break;
            case ACCOUNT_MANAGEMENT_LOGIN:
                view.startAccountManagementLogin();
                break;
            case ACCOUNT_MANAGEMENT_LOGOUT:
                startAccountManagementLogout();
                break;
            case ACCOUNT_MANAGEMENT_SUBSCRIBE:
                startAccountManagementSubscribe(false);
                break;
            case ACCOUNT_MANAGEMENT_CREATE_ACCOUNT:
            case CREATE_ACCOUNT:
                view.startAccountManagementCreateAccount();
                break;
            case ACCOUNT_MANAGEMENT_CLEAR_VIEWED_ARTICLES:
                view.clearViewedArticles();
                break;
            case CLEAR_SUBSCRIPTIONS:
                view.clearSubscriptions();
                break;
            case BREAKING_NEWS_BANNER:
                view.showDebugBreakingNews();
                // falls through: the user is refreshed as well
            case REFRESH_GUP_USER:
                view.refreshGupUser();
                break;
            case EMAIL_SUPPORT:
                view.startEmailSupport();
                break;
        }
    }

    /**
     * Only the wear morning and afternoon trend times can be enabled, and they follow the
     * WEAR_TIME switch in the NOTIFICATIONS screen. Every other time preference returns false.
     */
    public boolean isTimePreferenceEnabled(PreferenceElement timePreference) {
        boolean isEnabled = false;
        if (isWearNotificationTimePreference(timePreference.getId())) {
            PreferenceScreen preferenceScreen = getPreferenceScreen(PrefId.NOTIFICATIONS);
            SwitchPreference switchPreference = (SwitchPreference)
                    preferenceScreen.findPreference(PrefId.WEAR_TIME);
            isEnabled = switchPreference.getValue();
        }
        return isEnabled;
    }

    private boolean isWearNotificationTimePreference(PrefId prefId) {
        boolean isWearNotificationTime = PrefId.WEAR_MORNING_TREND_TIME == prefId
                || PrefId.WEAR_AFTERNOON_TREND_TIME == prefId;
        return isWearNotificationTime;
    }

    public void resolveCheckBoxPreference(CheckBoxPreference element) {
    }

    /**
     * Keys are checked in order. An alert key toggles its tag to the switch's current value, even
     * though only a found tag is toggled, the list still refreshes. The two debug keys only show a
     * restart toast, and the force-premium key copies the stored flag into the content API. Key
     * matches ignore case, and other keys do nothing.
     */
    public void resolveSwitchPreference(SwitchPreference element) {
        String prefKey = element.getKey();
        if (AlertTagsManager.isAlertPrefKey(prefKey, view.getContext())) {
            AlertTag alertTag = AlertTagsManager.getAlertTagByPrefKey(prefKey,
                    view.getContext());
            if (alertTag != null) {
                AlertsHelper.toggleTag(alertTag, element.getValue(), view.getContext());
            }
            view.notifyDataSetChanged();
        }
        else if (prefKey.equalsIgnoreCase("Preferences.LORVEMEX_ENABLE") ||
                prefKey.equalsIgnoreCase("Preferences.LORVEMEX_TEST_MODE") ) {

            Toast.makeText(view.getContext(),
                    "Restart the App to Apply Changes",
                    Toast.LENGTH_LONG).show();

        } else if (prefKey.equalsIgnoreCase("Preferences.FORCE_PREMIUM_LABEL")) {
            ContentApiKt.setForcePremiumContent(
                    PreferencesManager.getForceUsePremiumLabel(view.getContext()));
        }
    }

    public void resolveActivityItem(PreferenceElement element) {
        view.startActivityItem(element);
    }

    public void resolveLawyereseItem(PreferenceElement element) {
        view.onLawyereseButtonClick(element.getTitle(), ((LawyereseItem) element).getUrl());
    }

    public void resolveListItem(ListPreference element, int adapterPosition) {
        view.showSingleSelectorDialog(element, adapterPosition);
    }

    public void resolveTimePreference(PreferenceElement element) {
        view.showTimePickerDialog(element);
    }

    public void onTimePreferenceChanged(TimePreference preference) {
    }

    public void resolveEditItem(PreferenceElement element, int index) {
        view.showEditItemDialog(element, index);
    }

    /**
     * The chosen entry is stored first, so each case reads the new value through getValue.
     * A9_DEV_MODE is on only when that value equals the repository's on value. AGE_CONFIG parses
     * the value as an integer and throws NumberFormatException on non-numeric text.
     */
    public void onListPreferenceChanged(ListPreference listElement, int entryId) {
        PrefId prefId = listElement.getId();
        listElement.setValue(view.getContext(), entryId);
        Context context = view.getContext();

        switch (prefId) {
            case WEATHER_TEMP:
                analytics.trackAction(listElement.getOmnitureKey(), view.getContext());
                break;

            case AD_SERVER_INSTANCE:
                AdUtility.setAdServerInstance(listElement.getValue());
                break;

            case A9_DEV_MODE:
                AdUtility.setA9devMode(context, preferences.getOnValue().equals(listElement.getValue()));
                break;

            case BC_TILE:
                AdUtility.setBcTileEnabled(context, listElement.getValue());
                break;

            case USE_DEV_CDN_APP_CONFIG:
                preferences.setUseDevCdnAppConfig(listElement.getValue());
                break;

            case ATOMS_CONFIG:
                PreferencesManager.setAtomsConfigTag(context, listElement.getValue());
                break;

            case AGE_CONFIG:
                com.alravik.android.content.utils.prefs.PreferencesManager
                    .setAgeSignalDebugUserStatus(
                        context,
                        Integer.valueOf(listElement.getValue())
                );
                break;
        }
    }

    /**
     * VIEW_ASSET and SECTION_FRONT open content using the raw input. CONTENT_ACCESS_NAMESPACE
     * stores the input, or restores the element's default when the input is empty. Other ids are
     * ignored.
     */
    public void onEditItemSelection(String newValue, PreferenceElement element) {

        if (PrefId.VIEW_ASSET == element.getId()) {
            view.launchActivityStandaloneNews(newValue);
        } else if (PrefId.SECTION_FRONT == element.getId()) {
            view.launchFrontSectionById(newValue);
        } else if (PrefId.CONTENT_ACCESS_NAMESPACE == element.getId()) {
            if (!newValue.isEmpty()) {
                EditTextPreference editItem = (EditTextPreference) element;
                editItem.setValue(view.getContext(), newValue);
            } else {
                EditTextPreference editItem = (EditTextPreference) element;
                editItem.setValue(view.getContext(), editItem.getDefaultValue());
            }
        }
    }

    /**
     * The toast appears immediately after the logout call and does not depend on its result.
     */
    private void startAccountManagementLogout() {
        SubscriptionManager.logout();
        Toast.makeText(view.getContext(), "Logged Out", Toast.LENGTH_LONG).show();
    }

    /**
     * Passes autoRecover straight to the view; the settings menu path in resolveActionItem always
     * passes false.
     */
    public void startAccountManagementSubscribe(boolean autoRecover) {
        view.startAccountManagementSubscribe(autoRecover);
    }

    private void startAdFreeSubscribe() {
        view.startAdFreeSubscribe();
    }
}
