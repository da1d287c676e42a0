/*
 * Carries the single optional "tag" navigation argument for the inline promo destination,
 * defaulting to "fragment_inline_promo". fromBundle and fromSavedStateHandle read it in, toBundle
 * and toSavedStateHandle write it out, and Builder makes a changed copy. All paths keep the value
 * in a raw HashMap keyed by argument name. A key that is present but null is rejected with
 * IllegalArgumentException on both read paths and in Builder.setTag.
 */
package com.alravik.android.news.features.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentInlinePromoArgs implements NavArgs {
    @SuppressWarnings("NullableProblems")
    @NonNull
    private final HashMap arguments = new HashMap();

    private FragmentInlinePromoArgs() {
    }

    @SuppressWarnings("unchecked")
    private FragmentInlinePromoArgs(@NonNull HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static FragmentInlinePromoArgs fromBundle(@NonNull Bundle bundle) {
        FragmentInlinePromoArgs __result = new FragmentInlinePromoArgs();
        // Set before any read so unparceling uses this class's loader.
        bundle.setClassLoader(FragmentInlinePromoArgs.class.getClassLoader());
        // A missing key falls back to the default, but a present key holding null throws instead
        // of defaulting.
        if (bundle.containsKey("tag")) {
            String tag;
            tag = bundle.getString("tag");
            if (tag == null) {
                throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("tag", tag);
        } else {
            __result.arguments.put("tag", "fragment_inline_promo");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static FragmentInlinePromoArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        FragmentInlinePromoArgs __result = new FragmentInlinePromoArgs();
        if (savedStateHandle.contains("tag")) {
            String tag;
            tag = savedStateHandle.get("tag");
            if (tag == null) {
                throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("tag", tag);
        } else {
            __result.arguments.put("tag", "fragment_inline_promo");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
        // Returns null only for an instance built by a Builder whose tag was never set; both from*
        // factories always store one.
        return (String) arguments.get("tag");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes the default when no tag is stored, so new Builder().build().toBundle() yields tag
        // = "fragment_inline_promo".
        if (arguments.containsKey("tag")) {
            String tag = (String) arguments.get("tag");
            __result.putString("tag", tag);
        } else {
            __result.putString("tag", "fragment_inline_promo");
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
            __result.set("tag", "fragment_inline_promo");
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
        FragmentInlinePromoArgs that = (FragmentInlinePromoArgs) object;
        // Equal only when both have or both lack the key and the tag values match.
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
        result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "FragmentInlinePromoArgs{"
                + "tag=" + getTag()
                + "}";
    }

    @SuppressWarnings("unchecked")
    public static final class Builder {
        @SuppressWarnings("NullableProblems")
        @NonNull
        private final HashMap arguments = new HashMap();

        /**
         * An empty builder; build() without setTag gives an instance with no tag entry.
         */
        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull FragmentInlinePromoArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public FragmentInlinePromoArgs build() {
            // The private constructor copies the map, so later setTag calls on this builder leave
            // already built instances unchanged.
            FragmentInlinePromoArgs result = new FragmentInlinePromoArgs(arguments);
            return result;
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
        public String getTag() {
            return (String) arguments.get("tag");
        }
    }
}
