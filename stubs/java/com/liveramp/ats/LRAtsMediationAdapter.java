// Stand-in for the LiveRamp ATS SDK (com.liveramp.ats): the mediation adapter; with no ATS service it passes nothing on.
package com.liveramp.ats;

import com.liveramp.ats.model.LRAtsConfiguration;
import com.liveramp.ats.model.LREmailIdentifier;

public final class LRAtsMediationAdapter {

    private LRAtsMediationAdapter() {
    }

    public static void configure(LRAtsConfiguration atsConfiguration) {
    }

    public static void setHasConsentForNoLegislation(boolean hasConsent) {
    }

    public static void setIdentifier(LREmailIdentifier emailIdentifier) {
    }
}
