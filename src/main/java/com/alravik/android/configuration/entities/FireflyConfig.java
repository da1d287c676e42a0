package com.alravik.android.configuration.entities;

import java.io.Serializable;
import java.util.Map;

/**
 * Extends Serializable like the other configuration entities. isPremiumPaywallBlockerModalEnabled
 * returns a boxed Boolean, unlike the other flags, so its type allows null, and unboxing it
 * straight into a boolean would throw NullPointerException in that case.
 */
public interface FireflyConfig extends Serializable {

    boolean isModalEnabled();

    /**
     * @return The number of app sessions that must pass in order to show
     * Firefly prompt
     */
    int getSessionsUntilModal();

    /**
     * The Paywall enum. This enum is mapped to the paywall levels, either
     * front, asset or meter. A value of NONE means there is no paywall. If the
     * value is unknown or unrecognized, it will use a value of NONE.
     */
    enum PayWallType {
        /**
         * NONE is never matched by name in fromString. It is only the fallback, so a constant
         * added here without a matching branch below would always parse as NONE.
         */
        FRONT, ASSET, METER, NONE;

        /**
         * Matching ignores case, so "Meter", "METER" and "meter" all give METER. Any other text,
         * including "none", an empty string or surrounding whitespace such as " asset", gives
         * NONE. A null argument throws NullPointerException, because equalsIgnoreCase is called on
         * it.
         */
        public static PayWallType fromString(final String typeString) {

            // Starting from NONE means any string that reaches the end without a match returns
            // NONE rather than null.
            PayWallType type = NONE;

            // The three literals are distinct, so the order of these checks does not change the
            // result.
            if (typeString.equalsIgnoreCase("asset")) {
                type = ASSET;
            } else if (typeString.equalsIgnoreCase("front")) {
                type = FRONT;
            } else if (typeString.equalsIgnoreCase("meter")) {
                type = METER;
            }

            return type;
        }
    }

    /**
     * @return The pay wall type (front, meter, or asset)
     */
    PayWallType getPaywallType();

    /**
     * @return The UAID associated with the current publication.
     */
    String getUAID();

    /**
     * @return A map of feature UAIDs.
     */
    Map<String, String> getFeatureUAID();

    boolean isFrontToastEnabled();

    /**
     * @return The paywall meter dismiss timer.
     */
    int getPaywallMeterDismissTimer();

    /**
     * @return The toast action text.
     */
    String getToastAction();

    /**
     * @return The number of article views before a contextual registration prompt is displayed.
     */
    int getRegistrationMeteredContentViewCount();

    /**
     * @return True if registration is required, false otherwise.
     */
    boolean isRegistrationRequiredEnabled();

    /**
     * @return The title of the registration required prompt.
     */
    String getRegisterRequiredTitle();

    /**
     * @return The sign in text of the registration required prompt.
     */
    String getRegisterRequiredSignIn();

    /**
     * @return The sign up text of the registration required prompt.
     */
    String getRegisterRequiredSignUp();

    /**
     * @return The text to be shown when new paywall meter item is loaded
     */
    String getPaywallMeterToastRegister();

    /**
     * @return If paywall meter is enabled or false otherwise
     */
    boolean getAssetPaywallMeterEnabled();

    /**
     * @return The pay wall meter cadence
     */
    int getPaywallMeterCadence();

    /**
     * @return If the pay wall meter penultimate register modal is enabled
     */
    boolean getPaywallMeterPenultimateModalRegisterEnabled();

    /**
     * @return The title of the pay wall meter penultimate register modal
     */
    String getPaywallMeterPenultimateModalRegisterTitle();

    /**
     * @return The subtitle of the pay wall meter penultimate register modal
     */
    String getPaywallMeterPenultimateModalRegisterSubtitle();

    /**
     * @return The decline button title of the pay wall meter penultimate register modal
     */
    String getPaywallMeterPenultimateModalRegisterDeclineButtonTitle();

    /**
     * @return The subscribe button title of the pay wall meter penultimate register modal
     */
    String getPaywallMeterPenultimateModalRegisterSubscribeButtonTitle();

    /**
     * @return The pay wall meter start
     */
    int getPaywallMeterStart();

    /**
     * @return The description of the retargeting paywall meter modal
     */
    String getReTargetPaywallMeterModalDescription();

    /**
     * @return The Subscription price to be displayed on the paywall alert
     */
    String getSubscriptionPrice();

    /**
     * @return The message to be displayed on the paywall alert
     */
    String getPaywallAlertMessage();

    /**
     * @return The message to display for the Ok button on a paywall alert
     */
    String getPaywallAlertButtonOk();

    /**
     * @return If Android App URLs should be used instead of Web URLs.
     */
    boolean getUseAndroidAppUrls();

    /**
     * @return The number of visible Paragraphs for the Asset Page paywall.
     */
    int getNumberOfVisibleParagraphs();

    /**
     * @return Alternative hostname for AR paywall
     */
    String getHostname();

    /**
     * @return flag that denotes if the registration-based paywall is enabled for the publication
     */
    boolean getArPaywallEnabled();

    /**
     * @return flag that denotes if the premium paywall is enabled for the publication
     */
    boolean isPremiumPaywallEnabled();

    /**
     * @return the length of characters that will be allowed to be displayed on premium articles
     */
    int getPaywallCharacterCount();

    /**
     * @return the title to be added to premium article titles
     */
    String getPremiumPaywallTextTitleAppended();

    /**
     * @return logic to show premium paywall alert/modal on top of articles
     */
    Boolean isPremiumPaywallBlockerModalEnabled();

    /**
     * @return flag to enable Custom Tabs
     */
    boolean getCustomTabsEnabled();

    /**
     * @return If paywall meter is sticky or false otherwise
     */
    boolean getPaywallMeterSticky();

    /**
     * @return If Firefly is enabled or false otherwise
     */
    boolean isFireflyEnabled();

    /**
     * @return If unlimited access to non premium content for registered users is enabled
     */
    boolean getRegisterUnlimitedNonPremiumContentEnabled();

    /**
     * @return If winback prompts are enabled
     */
    boolean getWinbackPromptsEnabled();

    /**
     * @return If the winback prompt for subscriptions on hold is enabled
     */
    boolean getWinbackOnHoldPromptEnabled();

    /**
     * @return The positive button text of the retargeting paywall meter modal
     */
    String getReTargetPaywallMeterModalPositiveBtn();

    /**
     * @return The positive button text of the paywall meter modal
     */
    String getPaywallMeterModalPositiveBtn();

    /**
     * @return The negative button text of the paywall meter modal
     */
    String getPaywallMeterModalNegativeBtn();

    /**
     * @return The title of the paywall meter modal
     */
    String getPaywallMeterModalTitle();

    /**
     * @return The description of the paywall meter modal
     */
    String getPaywallMeterModalDescription();

    /**
     * @return The content views count at which the paywall modal is shown
     */
    int getPaywallShowModalAtContentViewsCount();

    /**
     * Support phone number.
     */

    String getSupportPhone();

    /**
     * Support email.
     */
    String getSupportEmail();
}
