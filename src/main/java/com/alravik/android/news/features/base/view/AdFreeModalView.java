/*
 * Fills an overlay FrameLayout with upsell copy from the "upsell-modal" configuration, chosen by
 * upsell period, and offers to buy or to dismiss. The constructors chain to the three-argument
 * one, which calls init, and subclasses override init, setTextFromConfig and the button handlers.
 * Either button writes preferences that clear the to-display flag, mark the modal seen and reset a
 * launch counter. Removal fades the view out, detaches it from its parent and recreates the
 * activity when night mode is on. Each text fill and each purchase click sends promotion analytics
 * for the first product in the "adfree" offer.
 */
package com.alravik.android.news.features.base.view;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alravik.android.configuration.impl.AtomsExpression;
import com.alravik.android.configuration.impl.AtomsModule;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.utils.SubscriptionMessagingHelper;
import com.alravik.android.subscriptions.SubscriptionManager;

/**
 * This is a modal view displayed on top of the content that communicates with the user that
 * he/she could get rid of ads.
 */
public class AdFreeModalView extends FrameLayout {

  public static final String ANALYTICS_SERVED_STATUS = "served";
  private static String ANALYTICS_FREE_TRIAL_STATUS = "startfreetrial";
  private static String ANALYTICS_NOT_NOW_STATUS = "notnow";

  protected TextView header;
  protected TextView description;
  protected TextView subtext;
  protected TextView bullets;
  protected TextView footer;

  protected Button positiveButton;
  protected Button negativeButton;

  /**
   * Chains to the three-argument constructor with no attributes and default style 0, so each
   * constructor ends up running init.
   */
  public AdFreeModalView(Context context) {
    this(context, null);
  }

  public AdFreeModalView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AdFreeModalView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // init can be overridden and runs inside the constructor, so a subclass override executes
    // before that subclass's field initializers and constructor body. Such an override can rely
    // only on the base fields it assigns itself.
    init();
  }

  protected void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.ad_free_modal_view, this, true);

    header = (TextView) findViewById(R.id.ad_free_modal_header);
    description = (TextView) findViewById(R.id.ad_free_modal_description);
    bullets = (TextView) findViewById(R.id.ad_free_modal_bullets);
    footer = (TextView) findViewById(R.id.ad_free_modal_footer);
    subtext = (TextView) findViewById(R.id.ad_free_modal_sub_text);
    positiveButton = (Button) findViewById(R.id.ad_free_modal_positive_button);
    negativeButton = (Button) findViewById(R.id.ad_free_modal_negative_button);

    // Starts the fade-out first and the purchase flow second; the view is detached only when the
    // animation ends.
    positiveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        removeView();
        onFreeTrialPressed();
      }
    });

    negativeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        onCancelPressed();
      }
    });

    setConsumeAllTouchEvents();
    setTextFromConfig();
  }

  /**
   * Returning true consumes each touch that reaches this view, so taps on the overlay's empty area
   * never reach the content beneath.
   */
  private void setConsumeAllTouchEvents() {
    setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
  }

  /**
   * Runs in this order: the purchase flow, click analytics, the modal action event, and then the
   * preference writes that mark the modal as seen.
   */
  protected void onFreeTrialPressed() {
    startSubscribeFlow("CPNADMODAL");
    SubscriptionMessagingHelper subscriptionMessagingHelper = new SubscriptionMessagingHelper(getContext());
    String productId = ((SubscriptionMessagingHelper.ProductModel) subscriptionMessagingHelper.getOffer("adfree", SubscriptionManager.hasAccess(getContext()), false).getProducts().get(0)).getSubscriptionProductId();
    AnalyticsUtility.gaPromotionClick(getContext(), productId, "adfree", "adfreemodal", null, "CPNADMODAL");

    AnalyticsUtility.trackAdFreeModalAction(getContext(), ANALYTICS_FREE_TRIAL_STATUS);
    setAdFreeModalAcknowledged();
  }

  /**
   * Resolves the product the same way the analytics calls do, then passes it to the subscription
   * manager with the given source tag. The context must be an Activity, or the cast throws
   * ClassCastException.
   */
  protected void startSubscribeFlow(String fromTag) {
    SubscriptionMessagingHelper subscriptionMessagingHelper = new SubscriptionMessagingHelper(getContext());
    String productId = ((SubscriptionMessagingHelper.ProductModel)
        subscriptionMessagingHelper.getOffer("adfree", SubscriptionManager.hasAccess(getContext()), false).getProducts().get(0)).getSubscriptionProductId();
    SubscriptionManager.subscribeSingle((Activity) getContext(), productId, null, fromTag, -1);
  }

  /**
   * Records the refusal and the acknowledgement before removal begins, so both are written even if
   * the fade never completes.
   */
  protected void onCancelPressed() {
    AnalyticsUtility.trackAdFreeModalAction(getContext(), ANALYTICS_NOT_NOW_STATUS);
    setAdFreeModalAcknowledged();
    removeView();
  }

  /**
   * Takes no argument, so it does not override ViewGroup.removeView(View). It starts a fade and
   * lets the listener detach the view afterwards.
   */
  protected void removeView() {
    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
      }

      @Override public void onAnimationEnd(Animation animation) {
        // The parent may already be gone when the fade ends, so the removal is skipped instead of
        // casting null.
        if (getParent() != null) {
          ((ViewGroup) getParent()).removeView(AdFreeModalView.this);
        }

        // With night mode on, the activity is recreated after the removal, so the context must
        // again be an Activity.
        if (PreferencesManager.getNightModeEnabled(getContext())) {
          ((Activity) getContext()).recreate();
        }
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });
    startAnimation(animation);
  }

  protected void setTextFromConfig() {
    // Looks up the "upsell-modal" module and then the expression keyed by the upsell period. A
    // missing module or period key leaves a null that fails on the next call.
    AtomsModule atomsModule = (AtomsModule) AtomsConfiguration.INSTANCE.getAtomsConfig(getContext()).get("upsell-modal");
    String upsellPeriod = new SubscriptionMessagingHelper(getContext()).getUpsellPeriod();
    AtomsExpression copyDeck = (AtomsExpression) atomsModule.getExpressions().get(upsellPeriod);

    String bodyText = copyDeck.getBody();
    // On tablets each newline becomes six spaces, so "• Ads gone\n• Faster" shows on one line as
    // "• Ads gone      • Faster".
    if (getContext().getResources().getBoolean(R.bool.isTablet)) {
      bodyText = bodyText.replaceAll("\n", "      ");
    }

    header.setText(copyDeck.getHeader());
    description.setText(copyDeck.getSubheader());
    bullets.setText(colorBulletPoints(bodyText));
    footer.setText(copyDeck.getTitle());
    positiveButton.setText(copyDeck.getPositiveButton());
    negativeButton.setText(copyDeck.getNegativeButton());
    subtext.setText(copyDeck.getSpecial());

    // A second helper resolves the product for the impression event. The event is logged each time
    // the text is filled, which happens once per init.
    SubscriptionMessagingHelper subscriptionMessagingHelper = new SubscriptionMessagingHelper(getContext());
    String productId = ((SubscriptionMessagingHelper.ProductModel) subscriptionMessagingHelper.getOffer("adfree", SubscriptionManager.hasAccess(getContext()), false).getProducts().get(0)).getSubscriptionProductId();
    AnalyticsUtility.gaPromotionImpression(getContext(), productId, "adfree", "adfreemodal", null, "CPNADMODAL");
  }

  /**
   * Colors each U+2022 bullet with the accent color by spanning just that one character; for "•
   * Fast\n• Free" the spans cover 0–1 and 7–8. All other text keeps its default color, and a
   * string with no bullets comes back uncolored.
   */
  protected Spannable colorBulletPoints(String spacedString) {
    Spannable spannable = new SpannableString(spacedString);
    for (int x = 0; x < spacedString.length(); x++) {
      if (spacedString.charAt(x) == '\u2022') {
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.accent_color)),
            x,
            x + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      }
    }
    return spannable;
  }

  /**
   * Clears the to-display flag, marks the modal as seen and resets the launch counter kept since
   * the last ad-free message.
   */
  private void setAdFreeModalAcknowledged() {
    PreferencesManager.setAdFreeModalToDisplay(getContext(), false);
    PreferencesManager.setAdFreeModalSeen(getContext(), true);
    PreferencesManager.resetLaunchCountSinceAdFreeMessage(getContext());
  }

}
