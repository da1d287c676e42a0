/*
 * Carries the single string navigation argument tag for the sections screen and converts it
 * between Bundle, SavedStateHandle and typed access, defaulting it to fragment_sections_list.
 * fromBundle and fromSavedStateHandle copy a present tag or store the default, and reject a tag
 * that is present but null. toBundle and toSavedStateHandle write it back by the same rule.
 * Builder assembles an instance from scratch or from a copy of another instance.
 */
package com.alravik.android.news.features.sections;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SectionsFragmentArgs implements NavArgs {

    /**
     * Raw map keyed by argument name; after fromBundle or fromSavedStateHandle it always holds
     * tag, but a Builder made with no original leaves the key absent.
     */
    private final HashMap arguments = new HashMap();

    private SectionsFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private SectionsFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    public static SectionsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SectionsFragmentArgs __result = new SectionsFragmentArgs();
        // Sets this class's loader on the bundle before any value is read from it.
        bundle.setClassLoader(SectionsFragmentArgs.class.getClassLoader());
        // An absent key gets the default fragment_sections_list; a key present with a null value
        // throws IllegalArgumentException.
        if (bundle.containsKey("tag")) {
            String tag;
            tag = bundle.getString("tag");
            if (tag == null) {
                throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("tag", tag);
        } else {
            __result.arguments.put("tag","fragment_sections_list");
        }
        return __result;
    }

    @NonNull
    public static SectionsFragmentArgs fromSavedStateHandle(@NonNull
            SavedStateHandle savedStateHandle) {
        SectionsFragmentArgs __result = new SectionsFragmentArgs();
        if (savedStateHandle.contains("tag")) {
            String tag;
            tag = savedStateHandle.get("tag");
            if (tag == null) {
                throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("tag", tag);
        } else {
            __result.arguments.put("tag","fragment_sections_list");
        }
        return __result;
    }

    /**
     * Returns null only when the map lacks tag, which happens only for an instance built by a
     * Builder that never had setTag called.
     */
    @NonNull
    public String getTag() {
        return (String) arguments.get("tag");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // A missing tag is written as the default, so a round trip through fromBundle never sees
        // an absent key.
        if (arguments.containsKey("tag")) {
            String tag = (String) arguments.get("tag");
            __result.putString("tag", tag);
        } else {
            __result.putString("tag","fragment_sections_list");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("tag")) {
            String tag = (String) arguments.get("tag");
            __result.set("tag", tag);
        } else {
            __result.set("tag","fragment_sections_list");
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SectionsFragmentArgs that = (SectionsFragmentArgs) object;
        // Compares whether each side holds the key first, then compares the tag values, treating
        // null as equal to null.
        if (arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
            return false;
        }
        if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash uses only the tag value, so instances with equal tags get equal hashes, as
        // equals requires.
        result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SectionsFragmentArgs{"
            + "tag=" + getTag()
        + "}";
    }

    public static final class Builder {

        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's map, so later setTag calls on the builder leave the original
         * unchanged.
         */
        public Builder(SectionsFragmentArgs original) {
            arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        public SectionsFragmentArgs build() {
            SectionsFragmentArgs result = new SectionsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setTag(@NonNull String tag) {
            // Rejects null even though the parameter is annotated non-null, because the annotation
            // is not enforced at run time.
            if (tag == null) {
                throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tag", tag);
            return this;
        }

        @NonNull
        public String getTag() {
            return (String) arguments.get("tag");
        }
    }
}
