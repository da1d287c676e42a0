package com.alravik.android.news.features.base;

import android.view.ViewGroup;

import com.alravik.android.news.features.base.front.FrontUtils;
import com.alravik.android.news.features.base.view.AdFreeDialogView;
import com.alravik.android.news.features.base.view.AdFreeToastView;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.subscriptions.SubscriptionManager;

/**
 * A content screen that can offer the ad-free upgrade as a toast sliding in at the bottom. At most
 * one toast is shown at a time; it is closed when ad-free access changes.
 */
public abstract class AdFreeContentActivity extends ContentActivity implements AdFreeDialogView.VisibilityCallback {

    /** The toast on screen, or null. The toast clears it when it leaves the window. */
    protected AdFreeToastView adFreeToastView;

    private Boolean hadAdFree;

    public void setAdFreeToastView(AdFreeToastView view) {
        adFreeToastView = view;
    }

    /** Shows the toast in container unless one is already shown or ad-free cannot be offered. */
    public void showAdFreeToast(ViewGroup container, String contentType) {
        if (adFreeToastView != null || container == null) {
            return;
        }
        adFreeToastView = FrontUtils.showAdFreeToast(this, container, this, contentType);
    }

    protected void closeAdFreeToast() {
        if (adFreeToastView != null) {
            adFreeToastView.closeProgramatically();
            adFreeToastView = null;
        }
    }

    /** Called on resume when ad-free access changed since the last resume. */
    protected void adFreeAccessStateChanged() {
        closeAdFreeToast();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean adFree = SubscriptionManager.hasFeatureAccess(this, SubscriptionFeature.AdFree.getId());
        if (hadAdFree != null && hadAdFree != adFree) {
            adFreeAccessStateChanged();
        }
        hadAdFree = adFree;
    }

    @Override
    public void onAdFreeDialogOpen() {
    }

    @Override
    public void onAdFreeDialogClosed() {
    }
}
