// Stand-in for the Taboola SDK (com.taboola.android): events of a home page integration.
package com.taboola.android.listeners;

public abstract class TBLHomePageListener {

    public void onHomePageStatusChanged(boolean isActive) {
    }

    /** True lets the SDK open the clicked item itself. */
    public boolean onHomePageItemClick(String sectionName, String itemId, String clickUrl, boolean isOrganic, String customData) {
        return true;
    }

    public void crossIntegrationFetchAvailable() {
    }
}
