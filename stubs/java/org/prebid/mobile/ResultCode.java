// Stand-in for Prebid Mobile (org.prebid.mobile): the outcome of a bid request.
package org.prebid.mobile;

public enum ResultCode {
    SUCCESS,
    NO_BIDS
}
