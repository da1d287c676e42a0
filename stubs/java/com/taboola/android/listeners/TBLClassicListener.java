// Stand-in for the Taboola SDK (com.taboola.android): events of a classic unit.
package com.taboola.android.listeners;

public abstract class TBLClassicListener {

    public void onAdReceiveSuccess() {
    }

    public void onAdReceiveFail(String error) {
    }

    /** True lets the SDK open the clicked item itself. */
    public boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic, String customData) {
        return true;
    }
}
