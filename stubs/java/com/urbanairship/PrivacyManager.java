// Stand-in for Airship (com.urbanairship): keeps the enabled privacy features in memory.
package com.urbanairship;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class PrivacyManager {

    public enum Feature {
        ALL
    }

    private final Set<Feature> enabled = EnumSet.noneOf(Feature.class);

    public synchronized void enable(Feature... features) {
        enabled.addAll(Arrays.asList(features));
    }

    public synchronized boolean isEnabled(Feature... features) {
        return enabled.containsAll(Arrays.asList(features));
    }
}
