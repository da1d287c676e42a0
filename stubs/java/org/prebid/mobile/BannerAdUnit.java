// Stand-in for Prebid Mobile (org.prebid.mobile): a banner ad unit.
package org.prebid.mobile;

public class BannerAdUnit extends AdUnit {

    private BannerParameters bannerParameters;

    public BannerAdUnit(String configId, int width, int height) {
    }

    public BannerParameters getBannerParameters() {
        return bannerParameters;
    }

    public void setBannerParameters(BannerParameters bannerParameters) {
        this.bannerParameters = bannerParameters;
    }
}
