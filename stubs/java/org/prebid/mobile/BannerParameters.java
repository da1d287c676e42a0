// Stand-in for Prebid Mobile (org.prebid.mobile): banner parameters of an ad unit.
package org.prebid.mobile;

import java.util.List;

public class BannerParameters {

    private List<Signals.Api> api;

    public List<Signals.Api> getApi() {
        return api;
    }

    public void setApi(List<Signals.Api> api) {
        this.api = api;
    }
}
