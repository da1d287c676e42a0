/*
 * Holds the navigation arguments of the e-edition fragment: a single String argument, tag, kept in
 * a HashMap. fromBundle and fromSavedStateHandle read it, rejecting an explicit null and falling
 * back to "fragment_e_edition" when the key is absent. toBundle and toSavedStateHandle write it
 * out with the same fallback. Builder assembles instances by hand, and equals, hashCode and
 * toString all read the value through getTag.
 */
package com.alravik.android.news.features.e_edition;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EEditionFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; getTag casts the stored value back to String, so only Strings
   * may be put under "tag".
   */
  private final HashMap arguments = new HashMap();

  private EEditionFragmentArgs() {
  }

  private EEditionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static EEditionFragmentArgs fromBundle(Bundle bundle) {
    EEditionFragmentArgs __result = new EEditionFragmentArgs();
    // The class loader is set before any read so the bundle can unparcel its contents with the
    // app's classes.
    bundle.setClassLoader(EEditionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tag")) {
      String tag;
      tag = bundle.getString("tag");
      // A key that is present but holds null is an error, not a reason to use the default; only a
      // missing key falls back.
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    }
    else {
      // Example: an empty bundle gives getTag() == "fragment_e_edition".
      __result.arguments.put("tag", "fragment_e_edition");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static EEditionFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    EEditionFragmentArgs __result = new EEditionFragmentArgs();
    if (savedStateHandle.contains("tag")) {
      String tag;
      // The generic get is unchecked, so a non-String stored under "tag" fails here with a
      // ClassCastException.
      tag = savedStateHandle.get("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    }
    else {
      __result.arguments.put("tag", "fragment_e_edition");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getTag() {
    return (String) arguments.get("tag");
  }

  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An instance built by a Builder without setTag has no "tag" key, so getTag returns null, yet
    // the bundle written here still carries the default.
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __result.putString("tag", tag);
    }
    else {
      __result.putString("tag", "fragment_e_edition");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __result.set("tag", tag);
    }
    else {
      __result.set("tag", "fragment_e_edition");
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    EEditionFragmentArgs that = (EEditionFragmentArgs) object;
    // Two instances are equal only when both have, or both lack, the tag key and their tags match
    // by String.equals.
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
    // Uses only the tag, matching equals; a missing tag hashes as 0, making the whole result 31 *
    // 1 + 0 = 31.
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EEditionFragmentArgs{"
        + "tag=" + getTag()
        + "}";
  }

  /**
   * Mutable builder; starting from an existing instance copies its map, so later setTag calls
   * leave the original untouched.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(EEditionFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public EEditionFragmentArgs build() {
      // The private constructor copies the builder's map, so reusing the builder after build does
      // not change instances already built.
      EEditionFragmentArgs result = new EEditionFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setTag(String tag) {
      // Rejects null up front, the same rule fromBundle applies, so a built instance never stores
      // a null tag.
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
