// Stand-in for the LiveRamp ATS SDK (com.liveramp.ats): receives the outcome of SDK initialization.
package com.liveramp.ats;

import androidx.annotation.Nullable;

public interface LRCompletionHandlerCallback {

    void invoke(boolean success, @Nullable String error);
}
