// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): a slot size of a bid request.
package com.amazon.device.ads;

import org.json.JSONObject;

public class DTBAdSize {

    public DTBAdSize(int width, int height, String slotUUID) {
    }

    public void setPubSettings(JSONObject pubSettings) {
    }

    public static class DTBVideo extends DTBAdSize {
        public DTBVideo(int playerWidth, int playerHeight, String slotUUID) {
            super(playerWidth, playerHeight, slotUUID);
        }
    }
}
