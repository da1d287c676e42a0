// Stand-in for Airship (com.urbanairship.channel): collects tag changes and applies them to the channel.
package com.urbanairship.channel;

import androidx.annotation.NonNull;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagEditor {

    private final AirshipChannel channel;
    private final Set<String> added = new LinkedHashSet<>();
    private final Set<String> removed = new LinkedHashSet<>();

    TagEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    @NonNull
    public TagEditor addTag(@NonNull String tag) {
        removed.remove(tag);
        added.add(tag);
        return this;
    }

    @NonNull
    public TagEditor removeTag(@NonNull String tag) {
        added.remove(tag);
        removed.add(tag);
        return this;
    }

    /**
     * Changes only the in-memory tags; Airship's apply also uploads them for the channel.
     */
    public void apply() {
        channel.applyTagChanges(added, removed);
    }
}
