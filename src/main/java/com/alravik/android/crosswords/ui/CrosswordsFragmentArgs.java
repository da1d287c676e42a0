/*
 * Holds the single navigation argument "tag" for the crosswords screen in a map and converts it to
 * and from a Bundle or a SavedStateHandle. Both readers default tag to "fragment_puzzles" when the
 * key is absent and reject a key that is present but null, so instances read this way always hold
 * a non-null tag. The Builder either copies an existing instance or starts empty and validates tag
 * on set. Equality, hash and text form depend only on tag.
 */
package com.alravik.android.crosswords.ui;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CrosswordsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the "tag" key is missing only in an instance built from an
   * empty Builder.
   */
  private final HashMap arguments = new HashMap();

  private CrosswordsFragmentArgs() {
  }

  private CrosswordsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CrosswordsFragmentArgs fromBundle(Bundle bundle) {
    CrosswordsFragmentArgs __result = new CrosswordsFragmentArgs();
    bundle.setClassLoader(CrosswordsFragmentArgs.class.getClassLoader());
    // A missing key falls back to the default, but a key that maps to null throws
    // IllegalArgumentException instead.
    if (bundle.containsKey("tag")) {
      String tag;
      tag = bundle.getString("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      __result.arguments.put("tag", "fragment_puzzles");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static CrosswordsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    CrosswordsFragmentArgs __result = new CrosswordsFragmentArgs();
    if (savedStateHandle.contains("tag")) {
      String tag;
      // The cast throws ClassCastException if the handle stores a non-String value under "tag".
      tag = (String) savedStateHandle.get("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      __result.arguments.put("tag", "fragment_puzzles");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getTag() {
    // Returns null only for an instance built from a Builder on which setTag was never called.
    return (String) arguments.get("tag");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the default when no tag key is present, so a tagless Builder instance still produces
    // a bundle that fromBundle reads back as "fragment_puzzles".
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __result.putString("tag", tag);
    } else {
      __result.putString("tag", "fragment_puzzles");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __result.set("tag", tag);
    } else {
      __result.set("tag", "fragment_puzzles");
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
    CrosswordsFragmentArgs that = (CrosswordsFragmentArgs) object;
    // Key presence is compared first. For example, an empty-Builder instance lacks the key while a
    // fromBundle default holds "fragment_puzzles", so the two are unequal even though both produce
    // the same bundle.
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
    // A missing tag contributes 0, so two tagless instances hash alike, which is consistent with
    // equals.
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CrosswordsFragmentArgs{"
        + "tag=" + getTag()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Entries are copied into this builder's own map, so later setTag calls leave the original
     * unchanged.
     */
    public Builder(CrosswordsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    public CrosswordsFragmentArgs build() {
      // The constructor copies the map, so changing the builder after build does not affect the
      // result.
      CrosswordsFragmentArgs result = new CrosswordsFragmentArgs(arguments);
      return result;
    }

    public Builder setTag(String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getTag() {
      return (String) arguments.get("tag");
    }
  }
}
