/*
 * Resolves Android layout resource ids and root-view tags to the data-binding classes for
 * twenty-one layouts, and maps binding property ids to their names. A layout id is first turned
 * into a dense local code (1 to 21) through a static sparse table, and a switch on that code
 * builds the binding class after checking that the view's tag matches the expected
 * "layout/<name>_0" string. getLayoutId runs the other way, from such a tag string back to the
 * resource id. The layout ids, local codes, switch cases and tag strings all have to stay aligned,
 * and collectDependencies lists two further mappers for layouts this one does not know.
 */
package com.alravik.android.news;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.databinding.ArticleBylineContributorItemBindingImpl;
import com.alravik.android.news.databinding.CreateAccountCtaBindingImpl;
import com.alravik.android.news.databinding.DisclaimerParagraphBindingImpl;
import com.alravik.android.news.databinding.FragmentFollowableTopicListBindingImpl;
import com.alravik.android.news.databinding.FragmentFollowableTopicListContactCtaBindingImpl;
import com.alravik.android.news.databinding.FragmentFollowableTopicListItemBindingImpl;
import com.alravik.android.news.databinding.FragmentUserGupTopicPrefsEmptyBindingImpl;
import com.alravik.android.news.databinding.FragmentUserGupTopicPrefsListBindingImpl;
import com.alravik.android.news.databinding.FragmentUserGupTopicPrefsListFooterItemBindingImpl;
import com.alravik.android.news.databinding.FragmentUserGupTopicPrefsListHeaderItemBindingImpl;
import com.alravik.android.news.databinding.FragmentUserGupTopicPrefsListItemBindingImpl;
import com.alravik.android.news.databinding.MultiSubscriptionSelectionViewBindingImpl;
import com.alravik.android.news.databinding.OnboardingAccountViewBindingImpl;
import com.alravik.android.news.databinding.PaywallBlockerModalBindingImpl;
import com.alravik.android.news.databinding.PaywallViewBindingImpl;
import com.alravik.android.news.databinding.PaywallViewBlockingBindingImpl;
import com.alravik.android.news.databinding.PaywallViewNavigationBindingImpl;
import com.alravik.android.news.databinding.StoryHighlightsViewBindingImpl;
import com.alravik.android.news.databinding.SubscriptionRadioButtonBindingImpl;
import com.alravik.android.news.databinding.SubscriptionSelectionViewBindingImpl;
import com.alravik.android.news.databinding.TopicNotificationsSnackBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup table is static and filled once during class
 * initialisation, so instances can be created freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 and run without gaps to 21, so that 0 stays free to mean "layout not
   * handled here", which is what SparseIntArray.get returns for a missing key.
   */
  private static final int LAYOUT_ARTICLEBYLINECONTRIBUTORITEM = 1;

  private static final int LAYOUT_CREATEACCOUNTCTA = 2;

  private static final int LAYOUT_DISCLAIMERPARAGRAPH = 3;

  private static final int LAYOUT_FRAGMENTFOLLOWABLETOPICLIST = 4;

  private static final int LAYOUT_FRAGMENTFOLLOWABLETOPICLISTCONTACTCTA = 5;

  private static final int LAYOUT_FRAGMENTFOLLOWABLETOPICLISTITEM = 6;

  private static final int LAYOUT_FRAGMENTUSERGUPTOPICPREFSEMPTY = 7;

  private static final int LAYOUT_FRAGMENTUSERGUPTOPICPREFSLIST = 8;

  private static final int LAYOUT_FRAGMENTUSERGUPTOPICPREFSLISTFOOTERITEM = 9;

  private static final int LAYOUT_FRAGMENTUSERGUPTOPICPREFSLISTHEADERITEM = 10;

  private static final int LAYOUT_FRAGMENTUSERGUPTOPICPREFSLISTITEM = 11;

  private static final int LAYOUT_MULTISUBSCRIPTIONSELECTIONVIEW = 12;

  private static final int LAYOUT_ONBOARDINGACCOUNTVIEW = 13;

  private static final int LAYOUT_PAYWALLBLOCKERMODAL = 14;

  private static final int LAYOUT_PAYWALLVIEW = 15;

  private static final int LAYOUT_PAYWALLVIEWBLOCKING = 16;

  private static final int LAYOUT_PAYWALLVIEWNAVIGATION = 17;

  private static final int LAYOUT_STORYHIGHLIGHTSVIEW = 18;

  private static final int LAYOUT_SUBSCRIPTIONRADIOBUTTON = 19;

  private static final int LAYOUT_SUBSCRIPTIONSELECTIONVIEW = 20;

  private static final int LAYOUT_TOPICNOTIFICATIONSSNACKBAR = 21;

  /**
   * Translates R.layout ids, which are large and scattered, into the small local codes the switch
   * statements use; the initial capacity of 21 matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each resource id is entered exactly once; a layout left out here is never bound by either
    // getDataBinder overload, even if it has a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_byline_contributor_item, LAYOUT_ARTICLEBYLINECONTRIBUTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_account_cta, LAYOUT_CREATEACCOUNTCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.disclaimer_paragraph, LAYOUT_DISCLAIMERPARAGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followable_topic_list, LAYOUT_FRAGMENTFOLLOWABLETOPICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followable_topic_list_contact_cta, LAYOUT_FRAGMENTFOLLOWABLETOPICLISTCONTACTCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followable_topic_list_item, LAYOUT_FRAGMENTFOLLOWABLETOPICLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_gup_topic_prefs_empty, LAYOUT_FRAGMENTUSERGUPTOPICPREFSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_gup_topic_prefs_list, LAYOUT_FRAGMENTUSERGUPTOPICPREFSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_gup_topic_prefs_list_footer_item, LAYOUT_FRAGMENTUSERGUPTOPICPREFSLISTFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_gup_topic_prefs_list_header_item, LAYOUT_FRAGMENTUSERGUPTOPICPREFSLISTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_gup_topic_prefs_list_item, LAYOUT_FRAGMENTUSERGUPTOPICPREFSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_subscription_selection_view, LAYOUT_MULTISUBSCRIPTIONSELECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_account_view, LAYOUT_ONBOARDINGACCOUNTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paywall_blocker_modal, LAYOUT_PAYWALLBLOCKERMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paywall_view, LAYOUT_PAYWALLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paywall_view_blocking, LAYOUT_PAYWALLVIEWBLOCKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paywall_view_navigation, LAYOUT_PAYWALLVIEWNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.story_highlights_view, LAYOUT_STORYHIGHLIGHTSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_radio_button, LAYOUT_SUBSCRIPTIONRADIOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_selection_view, LAYOUT_SUBSCRIPTIONSELECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_notifications_snack_bar, LAYOUT_TOPICNOTIFICATIONSSNACKBAR);
  }

  /**
   * Single-root overload, for example: layoutId R.layout.paywall_view maps to code 15, the tag
   * must equal "layout/paywall_view_0", and the result is a PaywallViewBindingImpl built on that
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not in the table yields 0 and skips straight to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is "> 0" because 0 is the missing-key value; a valid code is never 0 or negative.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read; the id alone selects the binding class, and the tag is
      // then used to confirm that the view really came from that layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag is treated as a hard error rather than as "not
        // handled", so it throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every code from 1 to 21 has a case, and each case either returns a binding or throws, so
      // control reaches the final null only for unknown layout ids.
      switch(localizedLayoutId) {
        case  LAYOUT_ARTICLEBYLINECONTRIBUTORITEM: {
          // Each case compares the tag with one exact string, including the "_0" suffix; the
          // string is checked by equals on the literal, so a tag of any other type or spelling
          // fails the match.
          if("layout/article_byline_contributor_item_0".equals(tag)) {
            return new ArticleBylineContributorItemBindingImpl(component, view);
          }
          // The message includes the received tag so that a mismatch between a layout and its
          // binding class can be traced from the exception alone.
          throw new IllegalArgumentException("The tag for article_byline_contributor_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEACCOUNTCTA: {
          if("layout/create_account_cta_0".equals(tag)) {
            return new CreateAccountCtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_account_cta is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCLAIMERPARAGRAPH: {
          if("layout/disclaimer_paragraph_0".equals(tag)) {
            return new DisclaimerParagraphBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for disclaimer_paragraph is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWABLETOPICLIST: {
          if("layout/fragment_followable_topic_list_0".equals(tag)) {
            return new FragmentFollowableTopicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followable_topic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWABLETOPICLISTCONTACTCTA: {
          if("layout/fragment_followable_topic_list_contact_cta_0".equals(tag)) {
            return new FragmentFollowableTopicListContactCtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followable_topic_list_contact_cta is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWABLETOPICLISTITEM: {
          if("layout/fragment_followable_topic_list_item_0".equals(tag)) {
            return new FragmentFollowableTopicListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followable_topic_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERGUPTOPICPREFSEMPTY: {
          if("layout/fragment_user_gup_topic_prefs_empty_0".equals(tag)) {
            return new FragmentUserGupTopicPrefsEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_gup_topic_prefs_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERGUPTOPICPREFSLIST: {
          if("layout/fragment_user_gup_topic_prefs_list_0".equals(tag)) {
            return new FragmentUserGupTopicPrefsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_gup_topic_prefs_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERGUPTOPICPREFSLISTFOOTERITEM: {
          if("layout/fragment_user_gup_topic_prefs_list_footer_item_0".equals(tag)) {
            return new FragmentUserGupTopicPrefsListFooterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_gup_topic_prefs_list_footer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERGUPTOPICPREFSLISTHEADERITEM: {
          if("layout/fragment_user_gup_topic_prefs_list_header_item_0".equals(tag)) {
            return new FragmentUserGupTopicPrefsListHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_gup_topic_prefs_list_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERGUPTOPICPREFSLISTITEM: {
          if("layout/fragment_user_gup_topic_prefs_list_item_0".equals(tag)) {
            return new FragmentUserGupTopicPrefsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_gup_topic_prefs_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTISUBSCRIPTIONSELECTIONVIEW: {
          if("layout/multi_subscription_selection_view_0".equals(tag)) {
            return new MultiSubscriptionSelectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multi_subscription_selection_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGACCOUNTVIEW: {
          if("layout/onboarding_account_view_0".equals(tag)) {
            return new OnboardingAccountViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_account_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYWALLBLOCKERMODAL: {
          if("layout/paywall_blocker_modal_0".equals(tag)) {
            return new PaywallBlockerModalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paywall_blocker_modal is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYWALLVIEW: {
          if("layout/paywall_view_0".equals(tag)) {
            return new PaywallViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paywall_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYWALLVIEWBLOCKING: {
          if("layout/paywall_view_blocking_0".equals(tag)) {
            return new PaywallViewBlockingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paywall_view_blocking is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYWALLVIEWNAVIGATION: {
          if("layout/paywall_view_navigation_0".equals(tag)) {
            return new PaywallViewNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paywall_view_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_STORYHIGHLIGHTSVIEW: {
          if("layout/story_highlights_view_0".equals(tag)) {
            return new StoryHighlightsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for story_highlights_view is invalid. Received: " + tag);
        }
        // This layout is the only one whose binding class is given a View array; the single root
        // is wrapped in a one-element array so that it uses the same constructor as the multi-root
        // overload.
        case  LAYOUT_SUBSCRIPTIONRADIOBUTTON: {
          if("layout/subscription_radio_button_0".equals(tag)) {
            return new SubscriptionRadioButtonBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for subscription_radio_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIPTIONSELECTIONVIEW: {
          if("layout/subscription_selection_view_0".equals(tag)) {
            return new SubscriptionSelectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_selection_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICNOTIFICATIONSSNACKBAR: {
          if("layout/topic_notifications_snack_bar_0".equals(tag)) {
            return new TopicNotificationsSnackBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_notifications_snack_bar is invalid. Received: " + tag);
        }
      }
    }
    // A null result tells the caller that this mapper has no binding for the layout id, as opposed
    // to the exceptions above, which mean the layout is known but the view is wrong.
    return null;
  }

  /**
   * Multi-root overload: it recognises only subscription_radio_button, and any other known layout
   * id falls out of the switch and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index or
    // null-pointer failure.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining roots are passed on to the binding
      // class without being inspected here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has a single case, so the other twenty codes found in the table are not handled
      // by this overload.
      switch(localizedLayoutId) {
        case  LAYOUT_SUBSCRIPTIONRADIOBUTTON: {
          if("layout/subscription_radio_button_0".equals(tag)) {
            return new SubscriptionRadioButtonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for subscription_radio_button is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check: "layout/paywall_view_0" gives back R.layout.paywall_view, while a
   * null tag or any string not listed in InnerLayoutIdLookup gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The value is read as an Integer and tested for null before unboxing, because HashMap.get
    // returns null for an unknown tag and unboxing that null would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for binding ids 0 to 21, for example 17 gives "paywallViewModel";
   * any other id returns null, because SparseArray.get yields null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, with capacity 2 for the two mappers it adds; the first comes
   * from the androidx data-binding base adapters and the second from the
   * com.alravik.android.common package, in that order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alravik.android.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: under Java's class-initialisation rules its table is built only when
   * convertBrIdToString first touches sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity is 22 because the ids run from 0 to 21 inclusive; id 0 is named "_all" rather
     * than any single property.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // The ids are consecutive and follow the alphabetical order of the names, so each name's
      // position in this list is its numeric id.
      sKeys.put(0, "_all");
      sKeys.put(1, "createAccountEvent");
      sKeys.put(2, "dismissEvent");
      sKeys.put(3, "event");
      sKeys.put(4, "followableTopicConfig");
      sKeys.put(5, "followableTopicListListener");
      sKeys.put(6, "footer");
      sKeys.put(7, "header");
      sKeys.put(8, "interactionHandler");
      sKeys.put(9, "isChecked");
      sKeys.put(10, "isEmpty");
      sKeys.put(11, "isInitialized");
      sKeys.put(12, "itemListener");
      sKeys.put(13, "listener");
      sKeys.put(14, "module");
      sKeys.put(15, "onCheckedChangeListener");
      sKeys.put(16, "paywallBlockingViewModel");
      sKeys.put(17, "paywallViewModel");
      sKeys.put(18, "signInEvent");
      sKeys.put(19, "topic");
      sKeys.put(20, "topicListListener");
      sKeys.put(21, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource table used by getLayoutId, and likewise initialised only on
   * first access; its keys have to match the tag literals checked in the getDataBinder switch, or
   * a view could pass one check and fail the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With a requested capacity of 21, HashMap rounds its table up to 32 buckets with a resize
     * threshold of 24 at the default 0.75 load factor, so the 21 entries are stored without any
     * rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each tag maps to the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses as its key, so
      // getLayoutId followed by a getDataBinder lookup reaches the matching switch case.
      sKeys.put("layout/article_byline_contributor_item_0", R.layout.article_byline_contributor_item);
      sKeys.put("layout/create_account_cta_0", R.layout.create_account_cta);
      sKeys.put("layout/disclaimer_paragraph_0", R.layout.disclaimer_paragraph);
      sKeys.put("layout/fragment_followable_topic_list_0", R.layout.fragment_followable_topic_list);
      sKeys.put("layout/fragment_followable_topic_list_contact_cta_0", R.layout.fragment_followable_topic_list_contact_cta);
      sKeys.put("layout/fragment_followable_topic_list_item_0", R.layout.fragment_followable_topic_list_item);
      sKeys.put("layout/fragment_user_gup_topic_prefs_empty_0", R.layout.fragment_user_gup_topic_prefs_empty);
      sKeys.put("layout/fragment_user_gup_topic_prefs_list_0", R.layout.fragment_user_gup_topic_prefs_list);
      sKeys.put("layout/fragment_user_gup_topic_prefs_list_footer_item_0", R.layout.fragment_user_gup_topic_prefs_list_footer_item);
      sKeys.put("layout/fragment_user_gup_topic_prefs_list_header_item_0", R.layout.fragment_user_gup_topic_prefs_list_header_item);
      sKeys.put("layout/fragment_user_gup_topic_prefs_list_item_0", R.layout.fragment_user_gup_topic_prefs_list_item);
      sKeys.put("layout/multi_subscription_selection_view_0", R.layout.multi_subscription_selection_view);
      sKeys.put("layout/onboarding_account_view_0", R.layout.onboarding_account_view);
      sKeys.put("layout/paywall_blocker_modal_0", R.layout.paywall_blocker_modal);
      sKeys.put("layout/paywall_view_0", R.layout.paywall_view);
      sKeys.put("layout/paywall_view_blocking_0", R.layout.paywall_view_blocking);
      sKeys.put("layout/paywall_view_navigation_0", R.layout.paywall_view_navigation);
      sKeys.put("layout/story_highlights_view_0", R.layout.story_highlights_view);
      sKeys.put("layout/subscription_radio_button_0", R.layout.subscription_radio_button);
      sKeys.put("layout/subscription_selection_view_0", R.layout.subscription_selection_view);
      sKeys.put("layout/topic_notifications_snack_bar_0", R.layout.topic_notifications_snack_bar);
    }
  }
}
