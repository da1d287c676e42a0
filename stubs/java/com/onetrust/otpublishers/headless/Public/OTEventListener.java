// Stand-in for the OneTrust headless SDK (com.onetrust.otpublishers.headless): consent UI events the app listens to.
package com.onetrust.otpublishers.headless.Public;

public abstract class OTEventListener {

    public void onHidePreferenceCenter() {
    }

    public void allSDKViewsDismissed(String interactionType) {
    }
}
