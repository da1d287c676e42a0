// Stand-in for Prebid Mobile (org.prebid.mobile): why a creative size was not found.
package org.prebid.mobile.addendum;

public final class PbFindSizeError {

    private final String description;

    PbFindSizeError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
