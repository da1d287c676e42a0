// Stand-in for Airship (com.urbanairship.contacts): the contact; no named user is ever identified here.
package com.urbanairship.contacts;

import androidx.annotation.Nullable;

public class Contact {

    @Nullable
    public String getNamedUserId() {
        return null;
    }
}
