/*
 * Shows the ad-free upsell inside a dialog opened from the toast. It reuses the modal's text
 * fields but inflates its own layout and uses a close image in place of the negative button. The
 * base constructor calls init, which binds the views and fills them from the "upsell-modal"
 * configuration, and that fill logs a promotion impression. The owner then calls setDialog and
 * setAdFreeToastView so that closing can dismiss the dialog and remove the toast. The visibility
 * callback hears when this view enters or leaves a window, and the positive button starts a
 * subscription purchase and logs a click.
 */
package com.alravik.android.news.features.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravik.android.configuration.impl.AtomsExpression;
import com.alravik.android.configuration.impl.AtomsModule;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration;
import com.alravik.android.news.utils.SubscriptionMessagingHelper;
import com.alravik.android.subscriptions.SubscriptionManager;

/**
 * This is the view component (attached to a dialog) that is displayed when the user clicks on the
 * Ad-free toast.
 */
public class AdFreeDialogView extends AdFreeModalView {

  /**
   * Implemented by the host to learn when the dialog content is shown or gone; the calls come from
   * onAttachedToWindow and onDetachedFromWindow.
   */
  public interface VisibilityCallback {
    public void onAdFreeDialogClosed();
    public void onAdFreeDialogOpen();
  }

  private static final String ANALYTICS_CLOSE_STATUS = "x";
  private static final String ANALYTICS_PURCHASE_STATUS = "purchase";

  private VisibilityCallback visibilityCallback;
  /**
   * Set after the dialog is built, and cleared on the first close so that a repeated close skips
   * the dismiss.
   */
  protected Dialog dialog;

  private AdFreeToastView adFreeToastView;

  public AdFreeDialogView(Context context) {
    super(context);
  }

  public void setDialog(Dialog dialog) {
    this.dialog = dialog;
  }

  public void setAdFreeToastView(AdFreeToastView adFreeToastView) {
    this.adFreeToastView = adFreeToastView;
  }

  public void setVisibilityCallback(VisibilityCallback visibilityCallback) {
    this.visibilityCallback = visibilityCallback;
  }

  @Override
  protected void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.ad_free_dialog_view, this, true);

    header = (TextView) findViewById(R.id.ad_free_dialog_header);
    description = (TextView) findViewById(R.id.ad_free_modal_description);
    bullets = (TextView) findViewById(R.id.ad_free_dialog_bullets);
    footer = (TextView) findViewById(R.id.ad_free_dialog_footer);
    subtext = (TextView) findViewById(R.id.ad_free_dialog_sub_text);
    positiveButton = (Button) findViewById(R.id.ad_free_dialog_positive_button);
    // The close image takes the place of the base negative button and leads to the same cancel
    // handler.
    ImageView closeButton = (ImageView) findViewById(R.id.subs_select_close_button);

    positiveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        onFreeTrialPressed();
      }
    });

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        onCancelPressed();
      }
    });

    setTextFromConfig();
  }

  @Override
  protected void onFreeTrialPressed() {
    startSubscribeFlow("CPNADDIALOG");

    SubscriptionMessagingHelper subscriptionMessagingHelper = new SubscriptionMessagingHelper(getContext());
    // Reads the first product of the "adfree" offer for the user's current access state; the offer
    // must hold at least one product or get(0) throws.
    String productId = ((SubscriptionMessagingHelper.ProductModel) subscriptionMessagingHelper.getOffer("adfree", SubscriptionManager.hasAccess(getContext()), false).getProducts().get(0)).getSubscriptionProductId();
    AnalyticsUtility.gaPromotionClick(getContext(), productId, "adfree", AnalyticsUtility.FROM_ADFREE_DIALOG, null, "CPNADDIALOG");
    AnalyticsUtility.trackAdFreeDialogAction(getContext(), ANALYTICS_PURCHASE_STATUS);
  }

  @Override
  protected void onCancelPressed() {
    // The dialog is dismissed only once, and the cleared reference sends a second close straight
    // to the toast and analytics steps.
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
    if (adFreeToastView != null) {
      // Also removes the toast that opened this dialog, so closing the dialog ends the whole
      // prompt.
      adFreeToastView.closeProgramatically();
    }
    AnalyticsUtility.trackAdFreeDialogAction(getContext(), ANALYTICS_CLOSE_STATUS);
  }

  @Override
  protected void setTextFromConfig() {
    AtomsModule atomsModule = (AtomsModule) AtomsConfiguration.INSTANCE.getAtomsConfig(getContext()).get("upsell-modal");
    String upsellPeriod = new SubscriptionMessagingHelper(getContext()).getUpsellPeriod();
    AtomsExpression copyDeck = (AtomsExpression) atomsModule.getExpressions().get(upsellPeriod);

    header.setText(copyDeck.getHeader());
    description.setText(copyDeck.getSubheader());
    bullets.setText(colorBulletPoints(copyDeck.getBody()));
    footer.setText(copyDeck.getTitle());
    positiveButton.setText(copyDeck.getPositiveButton());
    subtext.setText(copyDeck.getSpecial());

    SubscriptionMessagingHelper subscriptionMessagingHelper = new SubscriptionMessagingHelper(getContext());
    String productId = ((SubscriptionMessagingHelper.ProductModel) subscriptionMessagingHelper.getOffer("adfree", SubscriptionManager.hasAccess(getContext()), false).getProducts().get(0)).getSubscriptionProductId();
    AnalyticsUtility.gaPromotionImpression(getContext(), productId, "adfree", AnalyticsUtility.FROM_ADFREE_DIALOG, null, "CPNADDIALOG");
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (visibilityCallback != null) {
      visibilityCallback.onAdFreeDialogOpen();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Fires on any dismissal that removes the dialog window, including a dismissal that bypasses
    // onCancelPressed.
    if (visibilityCallback != null) {
      visibilityCallback.onAdFreeDialogClosed();
    }
  }
}
