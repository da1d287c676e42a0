/*
 * Holds the arguments for the local section pager destination: a required NAV_MODULE_ARG string
 * with no default, and an optional tag defaulting to "fragment_local_front". Reading from a Bundle
 * or SavedStateHandle throws IllegalArgumentException when NAV_MODULE_ARG is missing, or when
 * either key is present but null. The module is checked first, so input lacking both keys fails on
 * the module. Writing out always emits a tag, using the default when none is stored. Builder
 * demands the module up front, so every instance holds it.
 */
package com.alravik.android.news.features.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LocalSectionPagerFragmentArgs implements NavArgs {
    @SuppressWarnings("NullableProblems")
    @NonNull
    private final HashMap arguments = new HashMap();

    private LocalSectionPagerFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private LocalSectionPagerFragmentArgs(@NonNull HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static LocalSectionPagerFragmentArgs fromBundle(@NonNull Bundle bundle) {
        LocalSectionPagerFragmentArgs __result = new LocalSectionPagerFragmentArgs();
        // Set before reading so unparceling uses this class's loader.
        bundle.setClassLoader(LocalSectionPagerFragmentArgs.class.getClassLoader());
        // A missing module key is fatal here, unlike tag, which has a default.
        if (bundle.containsKey("NAV_MODULE_ARG")) {
            String NAV_MODULE_ARG;
            NAV_MODULE_ARG = bundle.getString("NAV_MODULE_ARG");
            if (NAV_MODULE_ARG == null) {
                throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
        } else {
            throw new IllegalArgumentException("Required argument \"NAV_MODULE_ARG\" is missing and does not have an android:defaultValue");
        }
        // A missing tag gets the default, while a present null tag throws.
        if (bundle.containsKey("tag")) {
            String tag;
            tag = bundle.getString("tag");
            if (tag == null) {
                throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("tag", tag);
        } else {
            __result.arguments.put("tag", "fragment_local_front");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static LocalSectionPagerFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        LocalSectionPagerFragmentArgs __result = new LocalSectionPagerFragmentArgs();
        // Same checks and the same order as fromBundle, read from a SavedStateHandle instead.
        if (savedStateHandle.contains("NAV_MODULE_ARG")) {
            String NAV_MODULE_ARG;
            NAV_MODULE_ARG = savedStateHandle.get("NAV_MODULE_ARG");
            if (NAV_MODULE_ARG == null) {
                throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
        } else {
            throw new IllegalArgumentException("Required argument \"NAV_MODULE_ARG\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("tag")) {
            String tag;
            tag = savedStateHandle.get("tag");
            if (tag == null) {
                throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("tag", tag);
        } else {
            __result.arguments.put("tag", "fragment_local_front");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNAVMODULEARG() {
        // Non-null for every instance: both from* factories require the key, Builder(String) sets
        // it, and Builder(original) copies it.
        return (String) arguments.get("NAV_MODULE_ARG");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
        // Null only for a Builder-made instance whose tag was never set.
        return (String) arguments.get("tag");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Always true for instances of this class, since every creation path stores the module.
        if (arguments.containsKey("NAV_MODULE_ARG")) {
            String NAV_MODULE_ARG = (String) arguments.get("NAV_MODULE_ARG");
            __result.putString("NAV_MODULE_ARG", NAV_MODULE_ARG);
        }
        // Example: new Builder("local").build().toBundle() gives NAV_MODULE_ARG = "local" and tag
        // = "fragment_local_front".
        if (arguments.containsKey("tag")) {
            String tag = (String) arguments.get("tag");
            __result.putString("tag", tag);
        } else {
            __result.putString("tag", "fragment_local_front");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        // The same key rules as toBundle, written into a new SavedStateHandle.
        if (arguments.containsKey("NAV_MODULE_ARG")) {
            String NAV_MODULE_ARG = (String) arguments.get("NAV_MODULE_ARG");
            __result.set("NAV_MODULE_ARG", NAV_MODULE_ARG);
        }
        if (arguments.containsKey("tag")) {
            String tag = (String) arguments.get("tag");
            __result.set("tag", tag);
        } else {
            __result.set("tag", "fragment_local_front");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LocalSectionPagerFragmentArgs that = (LocalSectionPagerFragmentArgs) object;
        // Compares key presence first and then the value, for the module and then for the tag.
        if (arguments.containsKey("NAV_MODULE_ARG") != that.arguments.containsKey("NAV_MODULE_ARG")) {
            return false;
        }
        if (getNAVMODULEARG() != null ? !getNAVMODULEARG().equals(that.getNAVMODULEARG()) : that.getNAVMODULEARG() != null) {
            return false;
        }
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
        // Example: for Builder("x") with no tag, result becomes 31 + 120 = 151 for the module,
        // then 31 * 151 + 0 = 4681 for the absent tag.
        result = 31 * result + (getNAVMODULEARG() != null ? getNAVMODULEARG().hashCode() : 0);
        result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "LocalSectionPagerFragmentArgs{"
                + "NAVMODULEARG=" + getNAVMODULEARG()
                + ", tag=" + getTag()
                + "}";
    }

    @SuppressWarnings("unchecked")
    public static final class Builder {
        @SuppressWarnings("NullableProblems")
        @NonNull
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull LocalSectionPagerFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull String NAV_MODULE_ARG) {
            if (NAV_MODULE_ARG == null) {
                throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public LocalSectionPagerFragmentArgs build() {
            // The private constructor copies the map, so later setter calls don't reach instances
            // already built.
            LocalSectionPagerFragmentArgs result = new LocalSectionPagerFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setNAVMODULEARG(@NonNull String NAV_MODULE_ARG) {
            if (NAV_MODULE_ARG == null) {
                throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
            return this;
        }

        @NonNull
        public Builder setTag(@NonNull String tag) {
            if (tag == null) {
                throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tag", tag);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getNAVMODULEARG() {
            return (String) arguments.get("NAV_MODULE_ARG");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTag() {
            return (String) arguments.get("tag");
        }
    }
}
