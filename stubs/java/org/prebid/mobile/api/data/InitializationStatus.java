// Stand-in for Prebid Mobile (org.prebid.mobile): the outcome of SDK initialization.
package org.prebid.mobile.api.data;

public enum InitializationStatus {
    SUCCEEDED(""),
    SERVER_STATUS_WARNING("Prebid Server status check failed"),
    FAILED("No Prebid Server is used in this build");

    private final String description;

    InitializationStatus(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
