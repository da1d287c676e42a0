/*
 * Contract for the ad-free offer's prompts. It gives modal, dialog and inline settings, with
 * retarget variants for the modal and dialog and primary and secondary toasts. It also gives the
 * hide-ad dialog settings, the price, a resetOnUpgrade flag and whether prompts are enabled.
 */
package com.alravik.android.configuration.entities;

import com.alravik.android.configuration.impl.AdFreeInlineConfig;
import com.alravik.android.configuration.impl.HideAdDialogConfigImpl;

/** Copy and cadence of the prompts that offer the ad-free purchase. */
public interface AdFreePromptConfig {
    AdFreeModalConfig getAdFreeModalConfig();
    AdFreeModalConfig getReTargetAdFreeModalConfig();
    AdFreeToastConfig getPrimaryAdFreeToastConfig();
    AdFreeToastConfig getSecondaryAdFreeToastConfig();
    AdFreeDialogConfig getAdFreeDialogConfig();
    AdFreeDialogConfig getReTargetAdFreeDialogConfig();
    AdFreeInlineConfig getAdFreeInlineConfig();
    HideAdDialogConfigImpl getHideAdDialogConfigImpl();
    String getPrice();
    boolean resetOnUpgrade();
    boolean arePromptsEnabled();
}
