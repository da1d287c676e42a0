// Stand-in for Airship (com.urbanairship.actions): the names a deep link action is registered under.
package com.urbanairship.actions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeepLinkAction {

    public static final List<String> DEFAULT_NAMES = Collections.unmodifiableList(Arrays.asList("deep_link_action", "^d"));
}
