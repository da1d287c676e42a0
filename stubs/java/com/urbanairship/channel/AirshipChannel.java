// Stand-in for Airship (com.urbanairship.channel): a local channel keeping its id and tags in memory.
package com.urbanairship.channel;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class AirshipChannel {

    private final String id = UUID.randomUUID().toString();
    private final Set<String> tags = new LinkedHashSet<>();

    public String getId() {
        return id;
    }

    /** A copy: edits go through editTags(). */
    @NonNull
    public synchronized Set<String> getTags() {
        return new LinkedHashSet<>(tags);
    }

    @NonNull
    public TagEditor editTags() {
        return new TagEditor(this);
    }

    synchronized void applyTagChanges(Collection<String> added, Collection<String> removed) {
        tags.removeAll(removed);
        tags.addAll(added);
    }
}
