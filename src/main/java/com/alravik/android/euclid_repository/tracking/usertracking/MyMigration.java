/*
 * Upgrades the Realm schema one version at a time. Each if block handles one old version and then
 * bumps oldVersion, so a file at version 1 runs the version 1, 2 and 3 steps in turn. Step 1
 * creates the Session, PageView and PerSessionTracking tables. Step 2 adds the prompt flag to
 * PerSessionTracking. Step 3 turns PageView's numeric contentId into a string field of the same
 * name.
 */
package com.alravik.android.euclid_repository.tracking.usertracking;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class MyMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // Version 0 has no work of its own; incrementing it lets that file go through the version
        // 1 step.
        if (oldVersion == 0)
            oldVersion++;

        if (oldVersion == 1) {
            schema.create("Session")
                    .addField("id", long.class)
                    .addField("start", long.class)
                    .addField("end", long.class);

            // The id and consumed fields are REQUIRED, so stored rows cannot hold null in them.
            schema.create("PageView")
                    .addField("id", String.class, FieldAttribute.REQUIRED)
                    .addField("name", String.class)
                    .addField("time", long.class)
                    .addField("session", long.class)
                    .addField("contentId", long.class)
                    .addField("primaryTagId", String.class)
                    .addField("primaryTagName", String.class)
                    .addField("section", String.class)
                    .addField("subsection", String.class)
                    .addField("topic", String.class)
                    .addField("subtopic", String.class)
                    .addField("contentType", String.class)
                    .addField("originatingSection", String.class)
                    .addField("consumed", Boolean.class, FieldAttribute.REQUIRED);

            schema.create("PerSessionTracking")
                    .addField("session", long.class)
                    .addField("swipeCount", long.class)
                    .addField("time", long.class);

            oldVersion++;

        }

        if (oldVersion == 2) {
            schema.get("PerSessionTracking")
                    .addField("followTopicPromptDisplayed", boolean.class);

            oldVersion++;
        }

        if (oldVersion == 3) {
            // Convert the numeric contentId into a string field of the same name
            schema.get("PageView")
                    .addField("stringId", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // A stored 0 becomes an empty string and any other value becomes its
                            // decimal text, e.g. 4521 becomes "4521".
                            long contentIdLong = obj.getLong("contentId");
                            if (contentIdLong == 0) {
                                obj.set("stringId", "");
                            } else {
                                obj.set("stringId", String.valueOf(contentIdLong));
                            }
                        }
                    })
                    .removeField("contentId")
                    .renameField("stringId", "contentId");
        }

    }

    @Override
    public boolean equals(Object o) {
        // Any two MyMigration objects compare equal, so Realm configurations built with separate
        // instances still match. hashCode returns a constant to stay consistent with that
        // equality.
        return o instanceof MyMigration;
    }

    @Override
    public int hashCode() {
        return 123456;
    }
}
