// Stand-in for the LiveRamp ATS SDK (com.liveramp.ats): a user identified by e-mail hashes.
package com.liveramp.ats.model;

import androidx.annotation.Nullable;

public class LREmailIdentifier {

    public LREmailIdentifier(@Nullable String sha1, @Nullable String sha256, @Nullable String md5) {
    }
}
