/*
 * Shows the user settings as a custom view that switches among three layouts: a top-level list, a
 * flat list for one chosen group, and a tabbed group paged with ViewPager2. Item clicks arrive
 * through the SettingsClickListener callbacks and are handed to a SettingsPresenter, which calls
 * back into the public start, show and launch methods here to open dialogs, activities and system
 * screens. The preferenceScreenSelected flag and an OnBackPressedCallback supplied by the owner
 * record whether a sub-screen is open, so back returns to the top level before leaving. onResume
 * also runs a cart-abandonment check against a session number stored in preferences. Detaching
 * releases the tab mediator, the callback and the presenter.
 */
package com.alravik.android.news.features.settings;

import static com.alravik.android.extensions.ContextKt.unwrap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.alravik.android.ads.ConsentService;
import com.alravik.android.ads.ui.ConsentActivity;
import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.configuration.IStoreData;
import com.alravik.android.configuration.entities.AlertTag;
import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.configuration.entities.ForceUpgradeConfig;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.content.news.FollowedTopic;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb;
import com.alravik.android.extensions.ContextKt;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.AccountDeletionModalView;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.AlertsHelper;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.utils.WinbackUtils;
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities;
import com.alravik.android.news.features.front.ActivityNavigation;
import com.alravik.android.news.features.front.modules.personalization.RulesKt;
import com.alravik.android.news.features.front.utils.BreakingNews;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.my_topics.FollowedTopicsView;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection;
import com.alravik.android.news.features.subscription_selection.CartAbandonmentHelper;
import com.alravik.android.news.settings.ActivityLawyerese;
import com.alravik.android.news.utils.SubscriptionMessagingHelper;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.subscriptions.data.GupLocalDataSource;
import com.alravik.android.subscriptions.domain.GupRepository;
import com.alravik.android.utils.NavigationTransformer;
import com.alravik.android.utils.StringTags;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dagger.hilt.android.AndroidEntryPoint;

import io.realm.Realm;
import io.realm.exceptions.RealmFileException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * View used to display User Settings.
 */
@AndroidEntryPoint
public class SettingsView extends Hilt_SettingsView implements SettingsPresenter.SettingsClickListener {

  /**
   * These injected fields are read in init(), which every constructor calls, so they must already
   * be populated when the superclass constructor returns.
   */
  @Inject
  IAnalyticsService analytics;
  @Inject
  IApplicationConfiguration applicationConfiguration;
  @Inject
  BreakingNews breakingNews;
  @Inject
  IStoreData storeData;
  @Inject
  GupLocalDataSource gupLocalDataSource;
  @Inject
  IPreferencesRepository preferencesRepository;
  @Inject
  GupRepository gupRepository;

  /**
   * Built once in init() and cleared in onDetachedFromWindow(); code that may run after detach,
   * such as onResume(), checks it for null.
   */
  private SettingsPresenter presenter;
  /**
   * Adapter of the flat sub-screen only, assigned in setSelectedScreen(); notifyItemChanged() and
   * notifyDataSetChanged() do nothing until then, and tab pages keep their own adapters.
   */
  private PreferenceElementsAdapter adapter;
  private LinearLayout preferenceElementsLayout;
  private LinearLayout preferenceScreenLayout;
  private LinearLayout preferenceTabsLayout;

  /**
   * True while either sub-screen (flat or tabbed) is visible; back handling,
   * onBackPressedCallback's enabled state and saved instance state all follow it.
   */
  private boolean preferenceScreenSelected;
  private SettingsFragmentCallback settingsFragmentCallback;
  /**
   * Kept so the previous mediator can be detached before a new one is attached to the same
   * TabLayout and ViewPager2.
   */
  private TabLayoutMediator settingsTopicsTabMediator;
  /**
   * Kept so the old listener can be removed before a new one is added; otherwise each reopening of
   * the tabbed screen would stack another listener and track every tab change again.
   */
  private TabLayout.OnTabSelectedListener topicsTabSelectedListener;
  private AlertDialog adFreeSubscriptionDialog;
  /**
   * Set when the user starts a subscription from the normal button, so onResume() can record the
   * session in which the purchase may have been abandoned.
   */
  private boolean isSubscribeButtonClicked;
  /**
   * Must be assigned by the owner before any sub-screen opens or state is restored, since those
   * paths call setEnabled on it without a null check.
   */
  public OnBackPressedCallback onBackPressedCallback;

  /**
   * Bundle key for preferenceScreenSelected; the parent view state is stored next to it under
   * "state".
   */
  private final String ARG_PREFERENCE_SCREEN_SELECTED = "preference_screen_selected";
  private final String SETTINGS = "settings";

  public SettingsView(Context context) {
    super(context);
    init();
  }

  public SettingsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SettingsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    // Inflates into this view, so the child lookups below find views from settings_view.
    inflate(unwrap(getContext()), R.layout.settings_view, this);
    // Focus is needed so that dispatchKeyEventPreIme() receives the back key.
    setFocusableInTouchMode(true);
    requestFocus();
    preferenceElementsLayout = findViewById(R.id.preference_elements);
    preferenceScreenLayout = findViewById(R.id.preference_screen);
    preferenceTabsLayout = findViewById(R.id.preference_tabs);
    presenter = new SettingsPresenter(applicationConfiguration, analytics, preferencesRepository);
  }

  public void setTarget(String target) {
    // Screen analytics are recorded each time a target is set.
    analytics.setScreenName(SETTINGS);
    analytics.trackFront(SETTINGS, false, unwrap(getContext()), null);
    // The target is handed over before the view, so the presenter already has it when it receives
    // this view.
    presenter.setTarget(target);
    presenter.setView(this);
  }

  public void setSettingsFragmentCallback(SettingsFragmentCallback settingsFragmentCallback) {
    this.settingsFragmentCallback = settingsFragmentCallback;
  }

  public void setData(List<PreferenceElement> preferenceElements) {

    // When following topics is turned off, the MY_TOPICS entry is dropped from a copy; for example
    // [A, MY_TOPICS, B] becomes [A, B], and the caller's list is not changed.
    if (!applicationConfiguration.isFollowTopicsEnabled()) {
      List<PreferenceElement> updatedPreferenceElements = new ArrayList<>();

      for (PreferenceElement preferenceElement : preferenceElements) {
        if (preferenceElement.getId() != PrefId.MY_TOPICS) {
          updatedPreferenceElements.add(preferenceElement);
        }
      }

      preferenceElements = updatedPreferenceElements;
    }

    List<PreferenceElement> data = preferenceElements;

    // A new adapter replaces the old one on each call, so the top-level list always shows the
    // latest data.
    RecyclerView recyclerView = findViewById(R.id.settings_front_rv);
    recyclerView.setLayoutManager(new LinearLayoutManager(unwrap(getContext())));
    PreferenceScreenAdapter adapter = new PreferenceScreenAdapter(data, presenter, preferencesRepository);
    recyclerView.setAdapter(adapter);
  }

  public void onResume(){

    if(presenter != null) {
      //cart abandonment stuff
      int currentSessionId = -1;
      // The current session id comes from the default Realm; if the file cannot be opened the
      // database is deleted and the id stays -1.
      try (Realm db = Realm.getDefaultInstance()) {
        currentSessionId = RulesKt.getCurrentSessionId(db);
      } catch (RealmFileException e) {
        //  handle safe delete of Realm
        RealmDb.deleteRealm();
      }catch (IllegalStateException exception){
        //do nothing
      }

      // A user with access has nothing to retarget, so the stored session is reset to -1, which
      // turns the check below off.
      if (SubscriptionManager.hasAccess(getContext())) {
        isSubscribeButtonClicked = false;
        PreferencesManager.setRetargetSessionNumber(getContext(), -1);
      } else {
        // Without access, a subscribe click in this visit stores the current session as the point
        // the purchase was left.
        if (isSubscribeButtonClicked)
          PreferencesManager.setRetargetSessionNumber(getContext(), currentSessionId);
      }

      // Minimum number of sessions between the stored session and now before the abandonment
      // dialog is shown.
      int abandonmentCadence = CartAbandonmentHelper.Companion.getCadence(getContext());

      //noinspection ConstantConditions
      if (PreferencesManager.getRetargetSessionNumber(getContext()) > -1 && currentSessionId - PreferencesManager.getRetargetSessionNumber(getContext()) >= abandonmentCadence) {
        PreferencesManager.setRetargetSessionNumber(getContext(), -1);
        // Example: stored session 5, current 8, cadence 3 gives 8 - 5 = 3 >= 3, so the stored
        // value is reset to -1 and the dialog appears once; with current 7 the difference is 2 and
        // nothing happens.
        presenter.showAbandonSubscribeDialog();
      }

      RecyclerView recyclerView = findViewById(R.id.settings_front_rv);
      RecyclerView.Adapter adapter = recyclerView.getAdapter();
      if (adapter != null) {
        // Rebinds every top-level row so values changed on other screens are shown on return.
        adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Each of the three show methods leaves exactly one of the three layouts visible.
   */
  private void showPreferenceElementsScreen() {
    preferenceScreenLayout.setVisibility(GONE);
    preferenceTabsLayout.setVisibility(GONE);
    preferenceElementsLayout.setVisibility(VISIBLE);
  }

  /**
   * Returns to the top-level list; used by both back paths.
   */
  private void showPreferenceScreen() {
    preferenceScreenLayout.setVisibility(VISIBLE);
    preferenceTabsLayout.setVisibility(GONE);
    preferenceElementsLayout.setVisibility(GONE);
  }

  private void showPreferenceTabsScreen() {
    preferenceScreenLayout.setVisibility(GONE);
    preferenceTabsLayout.setVisibility(VISIBLE);
    preferenceElementsLayout.setVisibility(GONE);
  }

  @Override
  public void onPreferenceItemClick(int position, PreferenceElement preferenceElement) {
    // Top-level clicks share the same path as onSettingItemClick().
    onSettingItemClick(position, preferenceElement);
  }

  public void setSelectedScreen(List<PreferenceElement> data) {
    showPreferenceElementsScreen();
    preferenceScreenSelected = true;
    // Enables the back callback so the next back press closes this sub-screen instead of leaving
    // settings.
    onBackPressedCallback.setEnabled(true);
    RecyclerView recyclerView = findViewById(R.id.preference_elements_rv);
    recyclerView.setLayoutManager(new LinearLayoutManager(unwrap(getContext())));
    // A fresh adapter per opening; later row refreshes through notifyItemChanged() go to this
    // instance.
    adapter = new PreferenceElementsAdapter(data, presenter, settingsFragmentCallback);
    recyclerView.setAdapter(adapter);
  }

  public void setSelectedTabbedScreen(List<PreferenceElement> tabs) {
    showPreferenceTabsScreen();
    preferenceScreenSelected = true;
    onBackPressedCallback.setEnabled(true);
    TabLayout tabLayout = findViewById(R.id.topics_tab);
    ViewPager2 viewPager = findViewById(R.id.topics_viewpager);
    // A TabLayoutMediator must be detached before a new one binds the same tabs and pager.
    if (settingsTopicsTabMediator != null) {
      settingsTopicsTabMediator.detach();
      settingsTopicsTabMediator = null;
    }
    boolean reverseTabs = unwrap(getContext()).getResources().getBoolean(R.bool.config_topics);
    if(reverseTabs){
      // Reverses the list passed in, in place, when the resource flag is set; tab order in the
      // pager follows the reversed list.
      Collections.reverse(tabs);
    }
    SettingsPagerAdapter pagerAdapter = new SettingsPagerAdapter(unwrap(getContext()), tabs, presenter, settingsFragmentCallback);
    viewPager.setAdapter(pagerAdapter);

    // Page count can be smaller than tabs.size(), since the adapter keeps only PREFERENCE_TAB
    // entries.
    int pages = pagerAdapter.getItemCount();
    if (pages > 1) {
      // Example: 3 tabs give a limit of 2, so both neighbours of any page stay built and none is
      // recreated while swiping.
      viewPager.setOffscreenPageLimit(pages - 1); // keep all pages in memory
    }

    if (topicsTabSelectedListener != null) {
      tabLayout.removeOnTabSelectedListener(topicsTabSelectedListener);
    }
    topicsTabSelectedListener = new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Tracking is by position: position 0 is reported as "from the editor" and every other
        // position as "from my topics", whether or not the tabs were reversed.
        if (tab.getPosition() == 0) {
          analytics.trackAction("notifications|from the editor", getContext().getApplicationContext());
        } else {
          analytics.trackAction("notifications|from my topics", getContext().getApplicationContext());
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    };
    tabLayout.addOnTabSelectedListener(topicsTabSelectedListener);
    // Titles come from the pager adapter, so tab labels match the filtered and possibly reversed
    // list.
    settingsTopicsTabMediator = new TabLayoutMediator(tabLayout,
        viewPager, (tab, position) -> tab.setText(pagerAdapter.getPageTitle(position)));
    settingsTopicsTabMediator.attach();
  }

  private void trackPreference(PreferenceElement preferenceElement) {
    // Either analytics call runs only when its flag on the element is set; both may run for one
    // click.
    if (preferenceElement.getPageAnalyticsApplied()) {
      analytics.trackSettings(preferenceElement.getAnalyticsKey(), getContext().getApplicationContext());
    }

    if (preferenceElement.getOmnitureApplied()) {
      analytics.trackAction(preferenceElement.getOmnitureKey(), getContext().getApplicationContext());
    }
  }

  private void onSettingItemClick(int position, PreferenceElement preferenceElement) {

    // Action items are resolved at once; tabbed screens open the paged layout, and every other
    // type opens the flat list built by the presenter.
    if (preferenceElement.getTypeId() == PrefType.ACTION_ITEM) {
      presenter.resolveActionItem((ActionItem) preferenceElement);
    } else if (preferenceElement.getTypeId() == PrefType.TABBED_PREFERENCE_SCREEN) {
      setSelectedTabbedScreen(presenter.getPreferenceList(position, preferenceElement));
    } else {
      setSelectedScreen(presenter.getPreferenceList(position, preferenceElement));

      // Opening account management also records a promotion impression for the product recommended
      // in the settings context.
      if (preferenceElement.getId() == PrefId.ACCOUNT_MANAGEMENT) {

        SubscriptionMessagingHelper subMessageHelper = new SubscriptionMessagingHelper(getContext());
        String recommendedProdId = subMessageHelper.getDefaultProductId("settings");

        AnalyticsUtility.gaPromotionImpression(
            getContext(),
            recommendedProdId,
            "subscribelink",
            "settings",
            null,
            "CPNSETTINGS");
      }
    }

    // Tracking runs after any branch, so every top-level click is reported.
    trackPreference(preferenceElement);
  }

  @Override
  public void onCheckBoxPreferenceClicked(CheckBoxPreference checkBoxPreference) {
    presenter.resolveCheckBoxPreference(checkBoxPreference);
  }

  @Override
  public void onSwitchPreferenceClicked(SwitchPreference switchPreference) {
    presenter.resolveSwitchPreference(switchPreference);
  }

  @Override
  public void onListPreferenceClicked(ListPreference listPreference, int position) {
    presenter.resolveListItem(listPreference, position);
  }

  @Override
  public void onEditTextPreferenceClicked(PreferenceElement preferenceElement, int position) {
    presenter.resolveEditItem(preferenceElement, position);
  }

  @Override
  public void onActionItemClicked(ActionItem actionItem) {
    presenter.resolveActionItem(actionItem);
  }

  @Override
  public void onActivityItemClicked(PreferenceElement preferenceElement) {
    trackPreference(preferenceElement);
    presenter.resolveActivityItem(preferenceElement);
  }

  @Override
  public void onLawyereseItemClicked(PreferenceElement preferenceElement) {
    presenter.resolveLawyereseItem(preferenceElement);
  }

  @Override
  public void onTimePreferenceClicked(PreferenceElement preferenceElement) {
    presenter.resolveTimePreference(preferenceElement);
  }

  @Override
  public boolean dispatchKeyEventPreIme(KeyEvent event) {

    // Handles the back key before the input method sees it; the key action is not checked, so key
    // down and key up both land here.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      DeepLinkUtilities.setFromDeepLink(false);
      analytics.trackAction("backbutton", getContext().getApplicationContext());
      // The first back event while a sub-screen is open consumes it and clears the flag; later
      // events, including the matching key up, go to the default handling.
      if (preferenceScreenSelected) {
        preferenceScreenSelected = false;
        showPreferenceScreen();
        onBackPressedCallback.setEnabled(false);
        return true;
      } else
        return super.dispatchKeyEventPreIme(event);
    }

    return super.dispatchKeyEventPreIme(event);
  }

  public void onBackPressed() {
    // Back path for the OnBackPressedCallback; it returns to the top level when a sub-screen is
    // open.
    if (preferenceScreenSelected) {
      preferenceScreenSelected = false;
      showPreferenceScreen();
    }

    // Disabled in both cases so the next back press reaches the default handler and leaves
    // settings.
    onBackPressedCallback.setEnabled(false);
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    // The parent state is wrapped in a Bundle so the sub-screen flag can be stored beside it.
    Bundle bundle = new Bundle();
    bundle.putParcelable("state", super.onSaveInstanceState());
    bundle.putBoolean(ARG_PREFERENCE_SCREEN_SELECTED, preferenceScreenSelected);
    return bundle;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // A Bundle is unwrapped to restore the flag and hand the inner parent state back to super; any
    // other Parcelable goes to super unchanged.
    if (state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      preferenceScreenSelected = bundle.getBoolean(ARG_PREFERENCE_SCREEN_SELECTED);
      // Keeps the back callback in line with the restored flag.
      onBackPressedCallback.setEnabled(preferenceScreenSelected);
      state = bundle.getParcelable("state");
    }

    super.onRestoreInstanceState(state);
  }

  public void startEmailSupport() {
    Intent str = getEmailSupportIntent(getContext().getApplicationContext());
    // A chooser lets the user pick the mail app that handles the mailto intent.
    getContext().startActivity(Intent.createChooser(str, "Send via..."));
  }

  private Intent getEmailSupportIntent(Context context) {

    // The body carries app version, OS release and device make and model before the space for
    // feedback.
    String emailBody = "App Version: " + ContextKt.getAppVersion(context) +
       "\nOS Version: " + Build.VERSION.RELEASE +
        "\nDevice Model: " + Build.MANUFACTURER + " " + Build.MODEL +
        "\n\nPlease input your feedback here: ";

    // The app name is put in place of the "[APP NAME]" token, and each "&" becomes "%26" so it is
    // not read as a separator between query parameters of the mailto URI.
    String emailSubject = context.getApplicationContext().getString(R.string.feedback_subject).replace(
        "[APP NAME]",
        storeData.getAppName(context)
    ).replaceAll("&", "%26");

    Uri uri = Uri.parse("mailto:" + context.getApplicationContext().getString(R.string.feedback_email) +
        "?subject=" + emailSubject + "&body=" + emailBody);

    // ACTION_SENDTO with a mailto URI targets only apps that handle email.
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setData(uri);
    return intent;
  }

  public void startDoNotSell() {
    final String doNotSellActivityAppKey = unwrap(getContext()).getString(R.string.onetrust_app_id);
    final String advertisingToolsGroup = ConsentService.ADVERTISING_TOOLS;

    // The current authorization status of the advertising tools group is stored before the consent
    // screen opens.
    preferencesRepository.setCurrentOneTrustAuthStatus(ConsentService.authorizationStatusForGroupId(unwrap(getContext()), advertisingToolsGroup));
    ((Activity) unwrap(getContext())).startActivityForResult(new Intent(getContext(), ConsentActivity.class), 1);
  }

  public void startReviewApp(Context context) {
    final Intent intent = new Intent(Intent.ACTION_VIEW);
    // The store URL comes from IStoreData, so it differs per store build.
    intent.setData(Uri.parse(storeData.getAppUrl(context)));

    getContext().startActivity(intent);
  }

  public void startClearCache(Context context) {
    new AlertDialog.Builder(getContext())
        .setTitle(R.string.preference_clear_cache_title)
        .setMessage(R.string.dialog_confirmation_message)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface d, int which) {
            // Disk caches are cleared on a new background thread; Glide requires clearDiskCache()
            // to run off the main thread.
            new Thread(new Runnable() {
              @Override
              public void run() {
                ContentRetriever.clearDiskCache();
                Glide.get(context).clearDiskCache();
              }
            }).start();

            // The toast and analytics event fire at once and do not wait for the background thread
            // to finish.
            String message = getContext().getString(R.string.cache_cleared_message);
            analytics.trackGenericEvent(message, context);
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface d, int which) {
            d.dismiss();
          }
        })
        .create().show();
  }

  public void clearSubscriptions() {
    new AlertDialog.Builder(getContext())
        .setTitle(R.string.preference_clear_subscriptions_title)
        .setMessage(R.string.clear_subs_message)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface d, int which) {
            // The "subscriptions" preferences file is cleared on a separate thread, and the toast
            // appears without waiting for it.
            new Thread(new Runnable() {
              @Override
              public void run() {
                getContext().getSharedPreferences("subscriptions", Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply();
              }
            }).start();

            String message = getContext().getString(R.string.subscriptions_cleared_message);
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface d, int which) {
            d.dismiss();
          }
        })
        .create().show();
  }

  public void showDebugBreakingNews() {
    settingsFragmentCallback.loadDebugBreakingNews();
  }

  public void refreshGupUser() {
    // Passing true asks the repository to request the user data again.
    gupRepository.requestGupUsers(true);
  }

  public void closeAdFreeSubscriptionDialog() {
    // Safe when no dialog is open; the field is always reset so a dismissed dialog is not kept.
    if (adFreeSubscriptionDialog != null)
      adFreeSubscriptionDialog.dismiss();
    adFreeSubscriptionDialog = null;
  }

  public void startActivityItem(PreferenceElement preference) {
    // The element must be an ActivityItem, since the cast fails on any other type.
    ActivityItem item = (ActivityItem) preference;
    Intent intent = new Intent(getContext(), item.getActivityClass());
    // "article_url" is added only when the element carries a string extra.
    if (preference.getStringExtra() != null)
      intent.putExtra("article_url", preference.getStringExtra());
    unwrap(getContext()).startActivity(intent);
  }

  public void startAccountManagementLogin() {
    analytics.trackSignInClickedEvent(SETTINGS, unwrap(getContext()));

    SubscriptionManager.launchLogin(getContext());
  }

  public void startAccountManagementSubscribe(boolean showingCancelDialog) {
    final String section = SETTINGS;
    // The abandonment dialog path reports "abandon-dialog" as the source and "abandondialog" as
    // the analytics section; the normal path uses "settings" for both.
    final String subSource = showingCancelDialog ? "abandon-dialog" : SETTINGS;
    final String subLinkType = "buttontext";

    SubscriptionMessagingHelper subMessageHelper = new SubscriptionMessagingHelper(getContext());
    String recommendedProdId = subMessageHelper.getDefaultProductId(subSource);

    analytics.trackSubscribeClickedEvent(
        showingCancelDialog ? "abandondialog" : section,
        recommendedProdId,
        unwrap(getContext()),
        null,
        subLinkType
    );

    Activity activity = (Activity) unwrap(getContext());
    if (!showingCancelDialog) {
      // Only the normal path arms the flag, so a purchase started from the abandonment dialog is
      // not stored again by onResume().
      isSubscribeButtonClicked = true;
    }
    // Clears the current content context before the subscription screen opens.
    analytics.setContent(null, null);
    // The entry point is adjusted by WinbackUtils for the source before the preview is shown.
    ActivitySubscriptionSelection.showPreview(
        activity,
        WinbackUtils.winbackAdjustedEntryPoint(activity, subSource),
        null,
        "CPNSETTINGS");
  }

  public void startAdFreeSubscribe() {
    // Opens the subscription preview in its ad-free mode under the "adfree" entry point.
    ActivitySubscriptionSelection.showPreview((Activity) unwrap(getContext()), null, true, "adfree", null, "CPNSETTINGS");
  }

  public void startAccountManagementCreateAccount() {
    SubscriptionManager.launchCreateAccount(getContext());
  }

  public void startAccountManagementActivateAccount() {
    SubscriptionManager.launchActivateAccess(unwrap(getContext()));
  }

  public void launchAccessibleSettings() {
    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
    unwrap(getContext()).startActivity(intent);
  }

  public void launchActivityStandaloneNews(String articleUrl) {
    Intent intent = ActivityStandaloneNews.getRelatedArticleLaunchIntent(unwrap(getContext()), articleUrl);
    unwrap(getContext()).startActivity(intent);
  }

  public void launchFrontSectionById(String section) {
    ((ActivityNavigation) unwrap(getContext())).navigateToSectionFrontById(section);
  }

  public void launchPlayStoreListing() {
    ForceUpgradeConfig forceUpgrade = applicationConfiguration.getForceUpdateConfig();
    // Nothing opens when no force-update config exists, since the store link comes from it.
    if (forceUpgrade != null) {
      unwrap(getContext()).startActivity(new Intent(Intent.ACTION_VIEW, forceUpgrade.getStoreLink()));
    }
  }

  public void launchPlayStoreManageSubscriptions () {
    // The build check chooses which store's subscription management URI is opened.
    if (Utils.isAmazonBuild()) {
      getContext().
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/library/subscriptions")));
    } else {
      getContext().
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
    }
  }

  public void resetMeterCount(Context context) {
    FireflyConfig config = applicationConfiguration.getFireFlyConfig();
    // The limit is worked out from the stored per-login-state maximum, the registration count in
    // the config and whether the user is logged in, and is only shown in the toast.
    int maxMeteredViews = preferencesRepository.getMaxMeteredContentViews(PreferencesManager.getMaxMeteredContentViews(context, SubscriptionManager.isLoggedIn(context)), config.getRegistrationMeteredContentViewCount(), SubscriptionManager.isLoggedIn(unwrap(getContext())));
    // Only the used count is reset to 0; the maximum itself is left unchanged.
    PreferencesSynchKeeper.setIntPreference(unwrap(getContext()), IPreferencesRepository.USED_METERED_CONTENT_VIEWS, 0);
    Toast.makeText(unwrap(getContext()), "Meter count set to " + maxMeteredViews, Toast.LENGTH_SHORT).show();
  }

  public void clearViewedArticles()  {
    preferencesRepository.clearViewedMeteredContentIds();
    Toast.makeText(unwrap(getContext()), "Cleared list of viewed metered content", Toast.LENGTH_SHORT).show();
  }

  public void onLawyereseButtonClick(String title, String url) {
    Intent laywereseIntent = new Intent(unwrap(getContext()).getApplicationContext(), ActivityLawyerese.class);
    // SINGLE_TOP reuses the screen if it is already on top of the stack instead of stacking a
    // second copy.
    laywereseIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    laywereseIntent.putExtra(StringTags.TITLE, title);
    laywereseIntent.putExtra(ActivityLawyerese.URL_TAG, url);
    unwrap(getContext()).startActivity(laywereseIntent);
  }

  public void showSubscribeDialog() {
    // Cleared before the dialog so that this resume does not record another abandoned session.
    isSubscribeButtonClicked = false;
    // Accepting the dialog starts the subscribe flow with showingCancelDialog true.
    CartAbandonmentHelper.Companion.showAbandonDialog(getContext(), () -> presenter.startAccountManagementSubscribe(true), null);
  }

  /**
   * checkedIndex is -1 when the current value is not among entryValues, which shows no item checked.
   * newPosition indexes entries, so entries and entryValues must be in the same order. position is
   * the list row to refresh, not the chosen index.
   */
  public void showSingleSelectorDialog(ListPreference preferenceElement, int position) {
    String[] entries = preferenceElement.getEntries().toArray(new String[0]);
    int checkedIndex =
        Arrays.asList(preferenceElement.getEntryValues().toArray(new String[0])).indexOf(preferenceElement.getValue());
    AlertDialog.Builder builder = new AlertDialog.Builder(unwrap(getContext()));
    builder.setTitle(preferenceElement.getTitle());
    builder.setSingleChoiceItems(entries, checkedIndex, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int newPosition) {
        // The presenter updates the value before the row is refreshed, so the row draws the new
        // choice.
        presenter.onListPreferenceChanged(preferenceElement, newPosition);
        notifyItemChanged(position);
        dialog.dismiss();
      }
    });
    builder.setNegativeButton("Cancel", null);
    builder.create().show();
  }

  public void showTimePickerDialog(PreferenceElement preferenceElement) {
    Calendar time = Calendar.getInstance();
    // Hour and minute are read from the stored time value to preselect the picker.
    time.setTimeInMillis(((TimePreference) preferenceElement).getValue().getTimeInMillis());
    int hourOfDay = time.get(Calendar.HOUR_OF_DAY);
    int minute = time.get(Calendar.MINUTE);
    TimePickerDialog timePickerDialog =
        new TimePickerDialog(unwrap(getContext()), new TimePickerDialog.OnTimeSetListener() {
          @Override
          public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
            ((TimePreference) preferenceElement).setValue(unwrap(picker.getContext()), hourOfDay, minute);
            // The preference is updated first, then the presenter persists the change, then the
            // row at the position the presenter reports is redrawn.
            presenter.onTimePreferenceChanged(((TimePreference) preferenceElement));
            notifyItemChanged(presenter.getNotificationAdapterPosition(preferenceElement));
          }
        }, hourOfDay, minute, false);
    timePickerDialog.show();
  }

  /**
   * Refreshes a row of the flat sub-screen only; it does nothing before setSelectedScreen() has
   * run.
   */
  public void notifyItemChanged(int position) {
    if (adapter != null) {
      adapter.notifyItemChanged(position);
    }
  }

  public void notifyDataSetChanged() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  public void showEditItemDialog(PreferenceElement preferenceElement, int position) {
    View layout = LayoutInflater.from(unwrap(getContext())).inflate(R.layout.settings_edit_text, null);
    AlertDialog.Builder builder = new AlertDialog.Builder(unwrap(getContext()));
    AutoCompleteTextView edittext = layout.findViewById(R.id.input);
    // Section-front suggestions are attached before the dialog is built.
    addAutocompleteSugestions(preferenceElement, edittext);
    builder.setTitle(preferenceElement.getTitle());
    builder.setView(layout);
    // The element must be an EditTextPreference, and getValue() must not return null because
    // equals() is called on it.
    EditTextPreference editTextPreference = (EditTextPreference) preferenceElement;
    // A value equal to the default is not prefilled, so the field starts empty; append() leaves
    // the cursor after any prefilled text.
    if (!editTextPreference.getValue().equals(editTextPreference.getDefaultValue())) {
      edittext.append(editTextPreference.getValue());
    }
    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // The raw field text, empty included, is handed to the presenter, then the row at position
        // is refreshed.
        presenter.onEditItemSelection(edittext.getText().toString(), preferenceElement);
        notifyItemChanged(position);
        dialog.dismiss();
      }
    });
    builder.setNegativeButton("Cancel", null);
    builder.show();
  }

  private void addAutocompleteSugestions(PreferenceElement preferenceElement,
                                         AutoCompleteTextView edittext) {
    // Only the SECTION_FRONT preference gets suggestions, taken from every module name in the
    // bundled nav config.
    if (preferenceElement.getId() == PrefId.SECTION_FRONT) {
      Navigation navigation =
          NewsContent.getNavigation(unwrap(getContext()), R.raw.nav_config, new NavigationTransformer());
      edittext.setAdapter(new ArrayAdapter<String>(unwrap(getContext()),
          android.R.layout.simple_list_item_1,
          navigation.getAllModulesNames()));
      // Threshold 0 together with the touch listener opens the full list on touch before anything
      // is typed.
      edittext.setThreshold(0);
      edittext.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          edittext.showDropDown();
          // Returning false lets the touch go on to the field, so focus and cursor placement still
          // work.
          return false;
        }
      });
    }
  }

  public void showSavedArticlesView() {
    ((ActivityNavigation) unwrap(getContext())).navigateToSavedArticles();
  }

  public void showMyTopicsView() {
    ((ActivityNavigation) unwrap(getContext())).navigateToMyTopics();
  }

  public void deleteAccountFlow() {
    // Users with access get a modal added over the activity's root view; others are sent to the
    // account deletion page.
    if (SubscriptionManager.hasAccess(getContext())) {
      AccountDeletionModalView modalView = new AccountDeletionModalView(unwrap(getContext()));
      ((ActivityNavigation) unwrap(getContext())).getRootView().addView(modalView);
    } else {
      Utils.showDeleteAccountPage(getContext());
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Releases the tab mediator, the fragment callback and the presenter so none of them keeps
    // this view after it leaves the window.
    if (settingsTopicsTabMediator != null) {
      settingsTopicsTabMediator.detach();
      settingsTopicsTabMediator = null;
    }
    settingsFragmentCallback = null;

    if (presenter != null) {
      // Presenter observers are removed and the view unset before the reference is dropped;
      // onResume() then does nothing.
      presenter.removeObservers();
      presenter.setView(null);
      presenter = null;
    }

    super.onDetachedFromWindow();
  }

  /**
   * Pages the tabs of a tabbed screen for ViewPager2, one SettingsTabView per tab, keeping only
   * PREFERENCE_TAB entries from the list it receives.
   */
  private static class SettingsPagerAdapter extends RecyclerView.Adapter<SettingsPagerAdapter.SettingsTabViewHolder> {

    private SettingsPresenter presenter;
    private Context context;
    private List<PreferenceTab> tabs;
    private SettingsFragmentCallback settingsFragmentCallback;

    SettingsPagerAdapter(Context context, List<PreferenceElement> preferenceElements, SettingsPresenter presenter,
                         SettingsFragmentCallback settingsFragmentCallback) {
      this.context = context;
      this.presenter = presenter;
      this.settingsFragmentCallback = settingsFragmentCallback;
      tabs = new ArrayList<>();

      for (PreferenceElement preferenceElement : preferenceElements) {
        // Other element types are skipped, so positions index the filtered tab list, not the input
        // list.
        if (preferenceElement.getTypeId() == PrefType.PREFERENCE_TAB) {
          tabs.add((PreferenceTab) preferenceElement);
        }
      }
    }

    @Override
    public SettingsTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      SettingsTabView view = new SettingsTabView(context, settingsFragmentCallback);
      // Pages in ViewPager2 must fill the pager, hence MATCH_PARENT in both directions.
      view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      return new SettingsTabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingsTabViewHolder holder, int position) {
      // Each bind sets the page content again for the tab at this position; the position is also
      // stored as the view tag.
      holder.tabView.setData(tabs.get(position), presenter);
      holder.tabView.setTag(position);
    }

    @Override
    public int getItemCount() {
      return tabs.size();
    }

    /**
     * Supplies the tab label that the TabLayoutMediator shows for each position.
     */
    CharSequence getPageTitle(int position) {
      return tabs.get(position).getTitle();
    }

    static class SettingsTabViewHolder extends RecyclerView.ViewHolder {
      final SettingsTabView tabView;

      SettingsTabViewHolder(SettingsTabView itemView) {
        super(itemView);
        tabView = itemView;
      }
    }
  }

  /**
   * One page of a tabbed screen: either a flat list of the tab's preferences or, for the
   * followed-topics tab, a FollowedTopicsView, with an optional summary heading above.
   */
  private static class SettingsTabView extends FrameLayout {

    private TextView heading;
    private RecyclerView recyclerView;
    private PreferenceElementsAdapter adapter;
    private FollowedTopicsView followedTopicsView;
    private SettingsFragmentCallback settingsFragmentCallback;

    /**
     * When the active alert list becomes empty, the page reloads its rows; a non-empty list
     * changes nothing.
     */
    private final Observer<List<AlertTag>> activeAlertsObserver = alertTags -> {
      if (alertTags.isEmpty()) {
        if (adapter != null) {
          adapter.reload();
        }
      }
    };

    /**
     * When the followed topic list becomes empty, the followed-topics view reloads its data.
     */
    private final Observer<List<FollowedTopic>> activeFollowedTopicsObserver = followedTopics -> {
      if (followedTopics.isEmpty()) {
        followedTopicsView.updateData();
      }
    };

    public SettingsTabView(Context context, SettingsFragmentCallback settingsFragmentCallback) {
      super(context);
      // The layout is inflated before the callback is stored; the callback is first used in
      // setData().
      init(context);
      this.settingsFragmentCallback = settingsFragmentCallback;
    }

    private void init(Context context) {
      inflate(context, R.layout.settings_tab, this);
      heading = findViewById(R.id.description);
      recyclerView = findViewById(R.id.preference_elements_rv);
      followedTopicsView = findViewById(R.id.followed_topics_view);
    }

    @Override
    protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // observeForever has no lifecycle owner, so the observers are added on attach and must be
      // removed on detach to release this view.
      AlertsHelper.activeAlertTagsLiveData.observeForever(activeAlertsObserver);
      AlertsHelper.activeFollowedTopicsLiveData.observeForever(activeFollowedTopicsObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      AlertsHelper.activeAlertTagsLiveData.removeObserver(activeAlertsObserver);
      AlertsHelper.activeFollowedTopicsLiveData.removeObserver(activeFollowedTopicsObserver);
    }

    public void setData(PreferenceTab tab, SettingsPresenter presenter) {
      String summary = tab.getSummary();

      // A null or empty summary hides the heading; any other summary is shown.
      if (summary == null || summary.isEmpty()) {
        heading.setVisibility(GONE);
      } else {
        heading.setVisibility(VISIBLE);
        heading.setText(summary);
      }

      // The followed-topics tab shows the topics view in place of the list, and watches for
      // removals so the heading hides once no topic remains.
      if (tab.getId() == PrefId.FOLLOW_TOPICS_CATEGORY) {
        followedTopicsView.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
        followedTopicsView.addObserver(new DataObserver());
        updateEmpty();
      } else {
        // Every other tab builds a new list adapter from the tab's flattened preferences.
        recyclerView.setLayoutManager(new LinearLayoutManager(unwrap(getContext())));
        adapter = new PreferenceElementsAdapter(tab.getFlatPreferences(), presenter, settingsFragmentCallback);
        recyclerView.setAdapter(adapter);
      }
    }

    private void updateEmpty() {
      // Only hides the heading; it never shows it again when topics return.
      if (followedTopicsView.isEmpty()) {
        heading.setVisibility(GONE);
      }
    }

    private class DataObserver extends RecyclerView.AdapterDataObserver {
      @Override
      public void onItemRangeRemoved(int positionStart, int itemCount) {
        updateEmpty();
      }
    }
  }
}
