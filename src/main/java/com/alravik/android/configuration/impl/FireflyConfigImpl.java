/*
 * Holds paywall, registration, support and prompt settings that Jackson binds from JSON through
 * the @JsonProperty setters. Any key absent from the payload leaves the field initializer's value
 * in place, so the defaults below are the effective configuration when nothing is sent. After
 * binding, transform checks that hostname and uaid are present. Two getters combine their flag
 * with the paywall type, so a NONE type turns those features off.
 */
package com.alravik.android.configuration.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.Map;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so the payload may carry
 * settings this class does not read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FireflyConfigImpl implements FireflyConfig, Transformable {

	private static final long serialVersionUID = -315577051583760872L;

	/**
	 * String fields start as empty strings rather than null, so a missing key still yields a
	 * non-null value; only a null passed to a setter, such as an explicit JSON null, makes one
	 * null.
	 */
	private String hostname = "";

	private String uaid = "";

	private String supportEmail = "";

	private String supportPhone = "";

	/**
	 * Boolean defaults are mixed. fireflyEnabled, useAndroidAppUrls and the meter toggles start
	 * false, while customTabsEnabled, arPaywallEnabled, premiumPaywallEnabled,
	 * registerRequiredEnabled and both winback flags start true, so omitting those keys leaves
	 * those features on.
	 */
	private boolean fireflyEnabled = false;

	private boolean customTabsEnabled = true;

	private boolean useAndroidAppUrls = false;

	private boolean arPaywallEnabled = true;

	/**
	 * Starts as NONE, which keeps isPremiumPaywallEnabled and isPremiumPaywallBlockerModalEnabled
	 * false until a paywallMode value is bound. No key matches this field name; it is set only
	 * through setPaywallType.
	 */
	private PayWallType payWallType = PayWallType.NONE;

	/**
	 * Numeric defaults differ when keys are missing. This one is Integer.MAX_VALUE, the meter
	 * cadence and start are 1, sessionsUntilModal is 4, the dismiss timer and two counts are -1,
	 * and registrationMeteredContentViewCount is 0 because it has no initializer.
	 */
	private int numberOfVisibleParagraphs = Integer.MAX_VALUE;

	private String paywallAlertMessage = "";

	private String paywallAlertButtonOk = "";

	private int paywallMeterCadence = 1;

	private int paywallMeterStart = 1;

	private boolean assetPaywallMeterEnabled = false;

	private int paywallMeterDismissTimerInSeconds = -1;

	private boolean paywallMeterSticky = false;

	private String subscriptionPrice = "";

	private int paywallCharacterCount = -1;

	private String premiumPaywallTextTitle = "";

	private boolean premiumPaywallEnabled = true;

	private int paywallShowModalAtContentViewsCount = -1;

	private boolean modalEnabled = false;

	private int sessionsUntilModal = 4;

	/**
	 * Has no initializer, so it is false unless the payload sets it; its getter also requires a
	 * paywall type other than NONE.
	 */
	private boolean premiumPaywallBlockerModalEnabled;

	private String paywallMeterModalTitle = "";
	
	private String paywallMeterModalDescription = "";
	
	private String paywallMeterModalPositiveBtn = "";
	
	private String paywallMeterModalNegativeBtn = "";

	private String reTargetPaywallMeterModalDescription = "";

	private String reTargetPaywallMeterModalPositiveBtn = "";

	private boolean registerRequiredEnabled = true;

	private String registerRequiredTitle = "";

	private String registerRequiredSignIn = "";

	private String registerRequiredSignUp = "";

	private String toastAction = "";

	private String paywallMeterToastRegister = "";

	private int registrationMeteredContentViewCount;

	private boolean paywallMeterPenultimateModalRegisterEnabled = false;

	private String paywallMeterPenultimateModalRegisterTitle = "";

	private String paywallMeterPenultimateModalRegisterSubtitle = "";

	private String paywallMeterPenultimateModalRegisterSubscribeButtonTitle = "";

	private String paywallMeterPenultimateModalRegisterDeclineButtonTitle = "";

	/**
	 * Has no initializer, so it is null until featureUAID is bound.
	 */
	private Map<String, String> featureUAID;

	private boolean winbackPromptsEnabled = true;

	private boolean winbackOnHoldPromptEnabled = true;


	private boolean frontToastEnabled = false;

	/**
	 * Has no initializer, so it stays false unless the payload sends
	 * registerUnlimitedNonPremiumContentEnabled.
	 */
	private boolean registerUnlimitedNonPremiumContentEnabled;

	@Override
	public String getPaywallMeterModalTitle() {

		return paywallMeterModalTitle;
	}

	@JsonProperty("paywallMeterModalTitle")
	public void setPaywallMeterModalTitle(String paywallMeterModalTitle) {

		this.paywallMeterModalTitle = paywallMeterModalTitle;
	}
	
	@Override
	public String getPaywallMeterModalDescription() {

		return paywallMeterModalDescription;
	}
	
	@JsonProperty("paywallMeterModalDescription")
	public void setPaywallMeterModalDescription(String paywallMeterModalDescription) {

		this.paywallMeterModalDescription = paywallMeterModalDescription;
	}

	@Override
	public String getPaywallMeterModalPositiveBtn() {

		return paywallMeterModalPositiveBtn;
	}
	
	@JsonProperty("paywallMeterModalPositiveBtn")
	public void setPaywallMeterModalPositiveBtn(String paywallMeterModalPositiveBtn) {

		this.paywallMeterModalPositiveBtn = paywallMeterModalPositiveBtn;
	}

	@Override
	public String getPaywallMeterModalNegativeBtn() {

		return paywallMeterModalNegativeBtn;
	}

	@Override
	public int getPaywallShowModalAtContentViewsCount() {

		return paywallShowModalAtContentViewsCount;
	}

	@JsonProperty("paywallShowModalAtContentViewsCount")
	public void setPaywallShowModalAtContentViewsCount(int paywallShowModalAtContentViewsCount) {

		this.paywallShowModalAtContentViewsCount = paywallShowModalAtContentViewsCount;
	}
	
	@JsonProperty("paywallMeterModalNegativeBtn")
	public void setPaywallMeterModalNegativeBtn(String paywallMeterModalNegativeBtn) {

		this.paywallMeterModalNegativeBtn = paywallMeterModalNegativeBtn;
	}

	@Override
	public String getHostname() {

		return hostname;
	}

	@Override
	public String getUAID() {
		return uaid;
	}

	@JsonProperty("hostname")
	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	/**
	 * Binds the lowercase key uaid; transform rejects the configuration if a null ends up stored
	 * here.
	 */
	@JsonProperty("uaid")
	public void setUAID(String uaid) {
		this.uaid = uaid;
	}

	@Override
	public boolean isFireflyEnabled() {

		return fireflyEnabled;
	}

	/**
	 * Defaults to false, so this flag stays off unless the payload sends fireflyEnabled as true.
	 */
	@JsonProperty("fireflyEnabled")
	public void setFireflyEnabled(boolean fireflyEnabled) {

		this.fireflyEnabled = fireflyEnabled;
	}

	@Override
	public boolean getRegisterUnlimitedNonPremiumContentEnabled() {

		return registerUnlimitedNonPremiumContentEnabled;
	}

	@JsonProperty("registerUnlimitedNonPremiumContentEnabled")
	public void setRegisterUnlimitedNonPremiumContentEnabled(boolean registerUnlimitedNonPremiumContentEnabled) {

		this.registerUnlimitedNonPremiumContentEnabled = registerUnlimitedNonPremiumContentEnabled;
	}

	@Override
	public boolean getCustomTabsEnabled() {

		return customTabsEnabled;
	}

	@JsonProperty("customTabsEnabled")
	public void setCustomTabsEnabled(boolean customTabsEnabled) {

		this.customTabsEnabled = customTabsEnabled;
	}

	@Override
	public boolean getUseAndroidAppUrls() {

		return useAndroidAppUrls;
	}

	@JsonProperty("useAndroidAppUrls")
	public void setUseAndroidAppUrls(boolean useAndroidAppUrls) {

		this.useAndroidAppUrls = useAndroidAppUrls;
	}

	@Override
	public boolean getArPaywallEnabled() {

		return arPaywallEnabled;
	}

	@JsonProperty("arPaywallEnabled")
	public void setArPaywallEnabled(boolean arPaywallEnabled) {

		this.arPaywallEnabled = arPaywallEnabled;
	}

	/**
	 * Bound to the key paywallMode rather than a key named after the field. Each call converts the
	 * string with PayWallType.fromString and replaces the stored type, so the last value bound
	 * wins.
	 */
	@JsonProperty("paywallMode")
	public void setPaywallType(String paywallMode) {

		payWallType = PayWallType.fromString(paywallMode);
	}

	@JsonProperty("numberOfVisibleParagraphs")
	public void setNumberOfVisibleParagraphs(int numberOfVisibleParagraphs) {

		this.numberOfVisibleParagraphs = numberOfVisibleParagraphs;
	}

	@JsonProperty("paywallAlertMessage")
	public void setPaywallAlertMessage(String paywallAlertMessage) {

		this.paywallAlertMessage = paywallAlertMessage;
	}

	@JsonProperty("paywallAlertButtonOk")
	public void setPaywallAlertButtonOk(String paywallAlertButtonOk) {

		this.paywallAlertButtonOk = paywallAlertButtonOk;
	}

	@JsonProperty("paywallMeterCadence")
	public void setPaywallMeterCadence(int paywallMeterCadence) {

		this.paywallMeterCadence = paywallMeterCadence;
	}

	@JsonProperty("paywallMeterStart")
	public void setPaywallMeterStart(int paywallMeterStart) {

		this.paywallMeterStart = paywallMeterStart;
	}

	/**
	 * Bound to paywallMeterDismissTimerInSeconds even though the setter and getter names drop the
	 * suffix; getPaywallMeterDismissTimer returns the stored number with no unit conversion.
	 */
	@JsonProperty("paywallMeterDismissTimerInSeconds")
	public void setPaywallMeterDismissTimer(int paywallMeterDismissTimerInSeconds) {

		this.paywallMeterDismissTimerInSeconds = paywallMeterDismissTimerInSeconds;
	}

	@JsonProperty("paywallMeterSticky")
	public void setPaywallMeterSticky(boolean paywallMeterSticky) {

		this.paywallMeterSticky = paywallMeterSticky;
	}

	@JsonProperty("assetPaywallMeterEnabled")
	public void setAssetPaywallMeterEnabled(boolean assetPaywallMeterEnabled) {

		this.assetPaywallMeterEnabled = assetPaywallMeterEnabled;
	}

	@JsonProperty("paywallCharacterCount")
	public void setPaywallCharacterCount(int paywallCharacterCount) {

		this.paywallCharacterCount = paywallCharacterCount;
	}

	@JsonProperty("supportEmail")
	public void setSupportEmail(String supportEmail) {

		this.supportEmail = supportEmail;
	}

	@JsonProperty("supportPhone")
	public void setSupportPhone(String supportPhone) {

		this.supportPhone = supportPhone;
	}

	@JsonProperty("subscriptionPrice")
	public void setSubscriptionPrice(String subscriptionPrice) {

		this.subscriptionPrice = subscriptionPrice;
	}

	@Override
	public String getSupportEmail() {

		return supportEmail;
	}

	@Override
	public String getSupportPhone() {

		return supportPhone;
	}

	@JsonProperty("registrationMeteredContentViewCount")
	public void setRegistrationMeteredContentViewCount(int registrationMeteredContentViewCount) {

		this.registrationMeteredContentViewCount = registrationMeteredContentViewCount;
	}

	@Override
	public int getRegistrationMeteredContentViewCount() {

		return registrationMeteredContentViewCount;
	}

	@Override
	public String getSubscriptionPrice() {

		return subscriptionPrice;
	}

	/**
	 * Returns premiumPaywallTextTitle exactly as bound, with nothing added to it.
	 */
	@Override
	public String getPremiumPaywallTextTitleAppended() {

		return premiumPaywallTextTitle;
	}

	/**
	 * True only when the blocker flag is set and the paywall type is not NONE. For example, a
	 * payload with premiumPaywallBlockerModalEnabled true but no paywallMode still gives false,
	 * because the type stays at NONE. The boolean is autoboxed, so the result is never null.
	 */
	@Override
	public Boolean isPremiumPaywallBlockerModalEnabled() {

		return premiumPaywallBlockerModalEnabled && payWallType != PayWallType.NONE;
	}

	/**
	 * Uses the same gating as the blocker modal, but this flag defaults to true. Any paywallMode
	 * that maps to a type other than NONE enables it unless premiumPaywallEnabled is sent as
	 * false.
	 */
	@Override
	public boolean isPremiumPaywallEnabled() {

		return premiumPaywallEnabled && payWallType != PayWallType.NONE;
	}

	@Override
	public int getPaywallMeterDismissTimer() {

		return paywallMeterDismissTimerInSeconds;
	}

	@Override
	public boolean getPaywallMeterSticky() {

		return paywallMeterSticky;
	}

	@JsonProperty("modalEnabled")
	public void setModalEnabled(boolean modalEnabled) {

		this.modalEnabled = modalEnabled;
	}

	@JsonProperty("premiumPaywallTextTitle")
	public void setPremiumPaywallTextTitle(String premiumPaywallTextTitle) {

		this.premiumPaywallTextTitle = premiumPaywallTextTitle;
	}

	@JsonProperty("premiumPaywallEnabled")
	public void setPremiumPaywallEnabled(boolean premiumPaywallEnabled) {

		this.premiumPaywallEnabled = premiumPaywallEnabled;
	}

	@JsonProperty("premiumPaywallBlockerModalEnabled")
	public void setPremiumPaywallBlockerModalEnabled(boolean premiumPaywallBlockerModalEnabled) {

		this.premiumPaywallBlockerModalEnabled = premiumPaywallBlockerModalEnabled;
	}

	@JsonProperty("sessionsUntilModal")
	public void setSessionsUntilModal(int sessionsUntilModal) {

		this.sessionsUntilModal = sessionsUntilModal;
	}

	@Override
	public PayWallType getPaywallType() {

		return payWallType;
	}

	@Override
	public int getNumberOfVisibleParagraphs() {

		return numberOfVisibleParagraphs;
	}

	@Override
	public String getPaywallAlertMessage() {

		return paywallAlertMessage;
	}

	@Override
	public String getPaywallAlertButtonOk() {

		return paywallAlertButtonOk;
	}

	@Override
	public int getPaywallMeterCadence() {

		return paywallMeterCadence;
	}

	@Override
	public int getPaywallMeterStart() {

		return paywallMeterStart;
	}

	@Override
	public boolean getAssetPaywallMeterEnabled() {

		return assetPaywallMeterEnabled;
	}

	@Override
	public int getPaywallCharacterCount() {

		return paywallCharacterCount;
	}

	/**
	 * Returns the flag alone and does not consult the paywall type, unlike the two premium paywall
	 * getters; it defaults to false.
	 */
	@Override
	public boolean isModalEnabled() {

		return modalEnabled;
	}

	@Override
	public int getSessionsUntilModal() {

		return sessionsUntilModal;
	}

	/**
	 * Validates only and changes no state. Both fields start as empty strings, so this throws only
	 * when a null was bound to hostname or uaid; an empty string passes.
	 */
	@Override
	public void transform() throws InvalidEntityException {

		if (hostname == null || uaid == null) {

			throw new InvalidEntityException("Missing required GUP elements");
		}
	}

	@Override
	public String getReTargetPaywallMeterModalDescription() {

		return reTargetPaywallMeterModalDescription;
	}

	@JsonProperty("reTargetPaywallMeterModalDescription")
	public void setReTargetPaywallMeterModalDescription(String reTargetPaywallMeterModalDescription) {

		this.reTargetPaywallMeterModalDescription = reTargetPaywallMeterModalDescription;
	}

	@Override
	public String getReTargetPaywallMeterModalPositiveBtn() {

		return reTargetPaywallMeterModalPositiveBtn;
	}

	@JsonProperty("reTargetPaywallMeterModalPositiveBtn")
	public void setReTargetPaywallMeterModalPositiveBtn(String reTargetPaywallMeterModalPositiveBtn) {

		this.reTargetPaywallMeterModalPositiveBtn = reTargetPaywallMeterModalPositiveBtn;
	}

	/**
	 * Reads the registerRequiredEnabled field, which is bound from the key of that name and
	 * defaults to true when the key is missing.
	 */
	@Override
	public boolean isRegistrationRequiredEnabled() {

		return registerRequiredEnabled;
	}

	@Override
	public boolean isFrontToastEnabled() {
		return frontToastEnabled;
	}

	@JsonProperty("frontToastEnabled")
	public void setFrontToastEnabled(boolean frontToastEnabledParam) {
		this.frontToastEnabled = frontToastEnabledParam;
	}

	@JsonProperty("registerRequiredEnabled")
	public void setRegisterRequiredEnabled(boolean registerRequiredEnabled) {

		this.registerRequiredEnabled = registerRequiredEnabled;
	}

	@Override
	public String getRegisterRequiredTitle() {

		return registerRequiredTitle;
	}

	@JsonProperty("registerRequiredTitle")
	public void setRegisterRequiredTitle(String registerRequiredTitle) {

		this.registerRequiredTitle = registerRequiredTitle;
	}

	@Override
	public String getRegisterRequiredSignIn() {

		return registerRequiredSignIn;
	}

	@JsonProperty("registerRequiredSignIn")
	public void setRegisterRequiredSignIn(String registerRequiredSignIn) {

		this.registerRequiredSignIn = registerRequiredSignIn;
	}

	@Override
	public String getRegisterRequiredSignUp() {

		return registerRequiredSignUp;
	}

	@Override
	public String getToastAction() {

		return toastAction;
	}

	@Override
	public String getPaywallMeterToastRegister() {

		return paywallMeterToastRegister;
	}

	@Override
	public boolean getPaywallMeterPenultimateModalRegisterEnabled() {

		return paywallMeterPenultimateModalRegisterEnabled;
	}

	@Override
	public String getPaywallMeterPenultimateModalRegisterTitle() {

		return paywallMeterPenultimateModalRegisterTitle;
	}

	@Override
	public String getPaywallMeterPenultimateModalRegisterSubtitle() {

		return paywallMeterPenultimateModalRegisterSubtitle;
	}

	@Override
	public String getPaywallMeterPenultimateModalRegisterSubscribeButtonTitle() {

		return paywallMeterPenultimateModalRegisterSubscribeButtonTitle;
	}

	@Override
	public String getPaywallMeterPenultimateModalRegisterDeclineButtonTitle() {

		return paywallMeterPenultimateModalRegisterDeclineButtonTitle;
	}

	@JsonProperty("toastAction")
	public void setToastAction(String toastAction) {

		this.toastAction = toastAction;
	}

	@JsonProperty("paywallMeterToastRegister")
	public void setPaywallMeterToastRegister(String paywallMeterToastRegister) {

		this.paywallMeterToastRegister = paywallMeterToastRegister;
	}

	@JsonProperty("paywallMeterPenultimateModalRegisterEnabled")
	public void setPaywallMeterPenultimateModalRegisterEnabled(
			boolean paywallMeterPenultimateModalRegisterEnabled) {

		this.paywallMeterPenultimateModalRegisterEnabled = paywallMeterPenultimateModalRegisterEnabled;
	}

	@JsonProperty("paywallMeterPenultimateModalRegisterTitle")
	public void setPaywallMeterPenultimateModalRegisterTitle(
			String paywallMeterPenultimateModalRegisterTitle) {

		this.paywallMeterPenultimateModalRegisterTitle = paywallMeterPenultimateModalRegisterTitle;
	}

	@JsonProperty("paywallMeterPenultimateModalRegisterSubtitle")
	public void setPaywallMeterPenultimateModalRegisterSubtitle(
			String paywallMeterPenultimateModalRegisterSubtitle) {

		this.paywallMeterPenultimateModalRegisterSubtitle = paywallMeterPenultimateModalRegisterSubtitle;
	}

	@JsonProperty("paywallMeterPenultimateModalRegisterSubscribeButtonTitle")
	public void setPaywallMeterPenultimateModalRegisterSubscribeButtonTitle(
			String paywallMeterPenultimateModalRegisterSubscribeButtonTitle) {

		this.paywallMeterPenultimateModalRegisterSubscribeButtonTitle = paywallMeterPenultimateModalRegisterSubscribeButtonTitle;
	}

	@JsonProperty("paywallMeterPenultimateModalRegisterDeclineButtonTitle")
	public void setPaywallMeterPenultimateModalRegisterDeclineButtonTitle(
			String paywallMeterPenultimateModalRegisterDeclineButtonTitle) {

		this.paywallMeterPenultimateModalRegisterDeclineButtonTitle = paywallMeterPenultimateModalRegisterDeclineButtonTitle;
	}

	@JsonProperty("registerRequiredSignUp")
	public void setRegisterRequiredSignUp(String registerRequiredSignUp) {

		this.registerRequiredSignUp = registerRequiredSignUp;
	}

	/**
	 * Can return null when the payload has no featureUAID key, so callers must handle that case.
	 */
	@Override
	public Map<String, String> getFeatureUAID() {

		return featureUAID;
	}

	/**
	 * Stores the given map reference without copying it, so later changes to that map show through
	 * getFeatureUAID.
	 */
	@JsonProperty("featureUAID")
	public void setFeatureUAID(Map<String, String> featureUAID) {

		this.featureUAID = featureUAID;
	}

	@Override
	public boolean getWinbackPromptsEnabled() {

		return winbackPromptsEnabled;
	}

	@JsonProperty("winbackPromptsEnabled")
	public void setWinbackPromptsEnabled(boolean winbackPromptsEnabled) {

		this.winbackPromptsEnabled = winbackPromptsEnabled;
	}

	@Override
	public boolean getWinbackOnHoldPromptEnabled() {

		return winbackOnHoldPromptEnabled;
	}

	@JsonProperty("winbackOnHoldPromptEnabled")
	public void setWinbackOnHoldPromptEnabled(boolean winOnHoldPromptEnabled) {

		this.winbackOnHoldPromptEnabled = winOnHoldPromptEnabled;
	}
}
