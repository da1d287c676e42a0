// Stand-in for Prebid Mobile (org.prebid.mobile): an in-stream video ad unit.
package org.prebid.mobile;

public class InStreamVideoAdUnit extends AdUnit {

    private VideoParameters videoParameters;

    public InStreamVideoAdUnit(String configId, int width, int height) {
    }

    public VideoParameters getVideoParameters() {
        return videoParameters;
    }

    public void setVideoParameters(VideoParameters videoParameters) {
        this.videoParameters = videoParameters;
    }
}
