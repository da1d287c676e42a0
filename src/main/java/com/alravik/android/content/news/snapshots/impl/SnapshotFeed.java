/*
 * Holds the list of snapshots bound from the JSON key "Snapshot" and, when they are requested with
 * a Context, marks which ones the user has already voted on. Votes are read from preferences keyed
 * by the first snapshot's section. When preferences hold no set, per-question vote files in app
 * storage are checked instead and deleted once found. Either way, the preference set is rewritten
 * with only the ids of snapshots in this feed, so ids no longer in the feed are dropped.
 */
package com.alravik.android.content.news.snapshots.impl;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.snapshots.entities.Snapshots;
import com.alravik.android.content.utils.prefs.PreferencesManager;
import com.alravik.android.exceptions.InvalidEntityException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SnapshotFeed implements Transformable, Snapshots {
    private List<SnapshotImpl> snapshots;

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<? extends SnapshotImpl> getSnapshots(final Context context) {
        
        // An empty feed returns a new empty list and leaves preferences untouched.
        if (this.snapshots == null || this.snapshots.isEmpty())
            return new ArrayList();
            
        // The first snapshot's section keys both the read and the write of voted ids.
        String section = snapshots.get(0).getSection();
        
        HashSet<String> updatedVotedSnapshots = new HashSet<String>();
        String fileName;
        File file;
        Set<String> votedSnapshots = PreferencesManager.getVotedSnapshots(context, section);

        for (SnapshotImpl snapshot : snapshots) {
            
            //
            // new style: votes kept in preferences
            //
            if (votedSnapshots != null) {
                // Example: with stored {a, b} and a feed of a and c, a is marked answered and only
                // {a} is written back.
                if (votedSnapshots.contains(snapshot.getQuickQuestionId())) {
                    updatedVotedSnapshots.add(snapshot.getQuickQuestionId());
                    snapshot.setAnswered(true);                    
                }
                continue;
            }
            
            //
            // old style cleanup
            //
            fileName = "snapsvoting" + snapshot.getQuickQuestionId() + ".json";
            file = context.getFileStreamPath(fileName);
            if (file.exists()) {
                updatedVotedSnapshots.add(snapshot.getQuickQuestionId());
                snapshot.setAnswered(true);
                context.deleteFile(fileName);  // cleanup old form
                continue;
            }
        }
        PreferencesManager.setVotedSnapshots(context, section, updatedVotedSnapshots);
        
        return snapshots;
    }

    @JsonProperty("Snapshot")
    public void setSnapshots(List<SnapshotImpl> snapshots) {
        this.snapshots = snapshots;
    }

    public List<SnapshotImpl> getSnapshots() {
        return this.snapshots;
    }
    
    @Override
    public void transform() throws InvalidEntityException {
    }
}
