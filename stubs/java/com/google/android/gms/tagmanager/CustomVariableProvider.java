// Stand-in for play-services-tagmanager (com.google.android.gms.tagmanager): a function-call variable of a container.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomVariableProvider {

    String getValue(Map<String, Object> parameters);
}
