/*
 * Shows a bar inviting the user to go ad-free, in a primary or secondary variant that a preference
 * flag fixes at construction. The variant decides which copy the bar takes from the app's ad-free
 * prompt configuration and which dismissal counter a close increments. The try button opens an
 * AlertDialog that hosts AdFreeDialogView and wires it back to this toast and to the visibility
 * callback set beforehand. Closing from either place reaches closeProgramatically, which removes
 * the toast and dismisses a showing dialog. On detach the toast clears the hosting activity's
 * reference and logs a no-action event unless a button was pressed.
 */
package com.alravik.android.news.features.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravik.android.configuration.entities.AdFreePromptConfig;
import com.alravik.android.configuration.entities.AdFreeToastConfig;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.AdFreeContentActivity;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.utils.SubscriptionMessagingHelper;
import com.alravik.android.subscriptions.SubscriptionManager;

/**
 * This is the view component that lets the user know that he/she could get rid of ads.
 */
public class AdFreeToastView extends FrameLayout {

  public static final String ANALYTICS_SERVED_STATUS = "served";
  public static final String ANALYTICS_CONTENT_TYPE_ARTICLE = "article";
  public static final String ANALYTICS_CONTENT_TYPE_VIDEO = "video";
  private static final String ANALYTICS_TRY_STATUS = "try";
  private static final String ANALYTICS_CLOSE_STATUS = "x";
  private static final String ANALYTICS_NO_ACTION_STATUS = "noaction";

  /**
   * Fixed once in init from the primary-complete preference; an existing toast keeps its variant
   * even if that preference later changes.
   */
  boolean isPrimary;
  /**
   * Set by either button; if it is still false at detach, a no-action event is logged.
   */
  private boolean userInteracted;

  private ImageView closeButton;
  private Button positiveButton;
  private TextView textView;

  /**
   * Holds the last dialog opened by the try button; each press builds a new dialog and replaces
   * this reference.
   */
  private AlertDialog dialog;
  /**
   * Handed to the dialog view when the view is created, so it must be set before the try button is
   * pressed to reach that dialog.
   */
  private AdFreeDialogView.VisibilityCallback dialogVisibilityCallback;

  private String contentType;

  public AdFreeToastView(Context context) {
    this(context, null);
  }

  public AdFreeToastView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AdFreeToastView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.ad_free_toast_view, this, true);

    LinearLayout toastLayout = (LinearLayout) findViewById(R.id.toast_layout);
    textView = (TextView) findViewById(R.id.ad_free_toast_text);
    positiveButton = (Button) findViewById(R.id.ad_free_toast_button);
    closeButton = (ImageView) findViewById(R.id.ad_free_toast_close);

    // Must be set before setTextFromConfig, which picks the copy by variant.
    isPrimary = !PreferencesManager.isPrimaryAdFreeToastComplete(getContext());

    positiveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        onTrialClicked();
      }
    });

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        onCloseClicked();
      }
    });

    userInteracted = false;
    // Analytics send the empty string until setContentType is called.
    contentType = "";
    // Consumes touches on the toast layout so they don't pass through to the content beneath.
    toastLayout.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });

    setTextFromConfig();
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void setAdFreeDialogVisibilityCallback(AdFreeDialogView.VisibilityCallback callback) {
    dialogVisibilityCallback = callback;
  }

  private void onTrialClicked() {
    // Counts as an interaction even though the toast stays on screen while the dialog is open.
    userInteracted = true;
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    SubscriptionMessagingHelper subscriptionMessagingHelper = new SubscriptionMessagingHelper(getContext());
    String productId = ((SubscriptionMessagingHelper.ProductModel) subscriptionMessagingHelper.getOffer("adfree", SubscriptionManager.hasAccess(getContext()), false).getProducts().get(0)).getSubscriptionProductId();
    AnalyticsUtility.gaPromotionClick(getContext(), productId, "adfree", "adfreetoast", contentType, "CPNADTOAST");
    // Links the dialog view back to this toast so that its close button also removes the toast.
    AdFreeDialogView adFreeDialogView = new AdFreeDialogView(getContext());
    adFreeDialogView.setAdFreeToastView(AdFreeToastView.this);
    adFreeDialogView.setVisibilityCallback(dialogVisibilityCallback);
    builder.setView(adFreeDialogView);
    dialog = builder.create();
    // The dialog view gets the dialog only after create, because the builder needs the view first;
    // the view dismisses the dialog on close.
    adFreeDialogView.setDialog(dialog);
    // Requested before show, since window features cannot be requested once the content is set.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.show();
    AnalyticsUtility.trackAdFreeToastAction(getContext(), ANALYTICS_TRY_STATUS, contentType, getToastCount());
  }

  public void onCloseClicked() {
    userInteracted = true;
    // Primary dismissals count toward a configured limit. With a limit of 3, the third close
    // brings the stored count to 3 and marks the primary toast complete, so toasts built
    // afterwards are secondary.
    if (isPrimary) {
      PreferencesManager.incrementPrimaryAdFreeToastDismissals(getContext());
      int promptCount = ApplicationConfiguration.getAppConfig(getContext()).getAdFreePromptConfig().getPrimaryAdFreeToastConfig().getToastDismissalCount();
      if (PreferencesManager.getPrimaryAdFreeToastDismissalCount(getContext()) >= promptCount) {
        PreferencesManager.setPrimaryAdFreeToastComplete(getContext(), true);
      }
    } else {
      PreferencesManager.incrementSecondaryAdFreeToastDismissals(getContext());
    }

    // Runs before the close event, so the detach it causes finds userInteracted already true and
    // logs no no-action event.
    closeProgramatically();
    AnalyticsUtility.trackAdFreeToastAction(getContext(), ANALYTICS_CLOSE_STATUS, contentType, getToastCount());
  }

  public void closeProgramatically() {
    if (getParent() != null) {
      ((ViewGroup) getParent()).removeView(this);
    }

    // Only a dialog that is still showing gets dismissed, so calling this after the dialog has
    // closed just removes the toast.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Clears the hosting activity's toast reference first, so the activity does not keep hold of a
    // detached view.
    if (getContext() instanceof AdFreeContentActivity) {
      ((AdFreeContentActivity) getContext()).setAdFreeToastView(null);
    }
    super.onDetachedFromWindow();

    if (!userInteracted) {
      AnalyticsUtility.trackAdFreeToastAction(getContext(), ANALYTICS_NO_ACTION_STATUS, contentType, getToastCount());
    }
  }

  private void setTextFromConfig() {
    AdFreePromptConfig config = ApplicationConfiguration.getAppConfig(getContext()).getAdFreePromptConfig();
    AdFreeToastConfig copyDeck;

    if (isPrimary) {
      copyDeck = config.getPrimaryAdFreeToastConfig();
    } else {
      copyDeck = config.getSecondaryAdFreeToastConfig();
    }

    textView.setText(copyDeck.getToastText());
    positiveButton.setText(copyDeck.getToastPositiveButtonText());
  }

  public boolean isPrimary() {
    return isPrimary;
  }

  /**
   * The primary toast reports only its own stored count, while the secondary adds both counts; 3
   * primary and 2 secondary gives 5. The counts are read from preferences and are not incremented
   * here.
   */
  public int getToastCount() {
    if (isPrimary) {
      return PreferencesManager.getPrimaryAdFreeToastCount(getContext());
    } else {
      return PreferencesManager.getPrimaryAdFreeToastCount(getContext())
          + PreferencesManager.getSecondaryAdFreeToastCount(getContext());
    }
  }
}
