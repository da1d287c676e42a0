/*
 * Holds the navigation arguments of the e-edition tutorial fragment: one String argument, tag,
 * stored in a HashMap. It can be rebuilt from a Bundle or a SavedStateHandle, where an absent key
 * falls back to "fragment_e_edition_tutorial" and an explicit null throws
 * IllegalArgumentException. The same fallback applies when writing back out. A Builder creates
 * instances directly, and value equality, hashing and the string form depend only on the tag.
 */
package com.alravik.android.news.features.e_edition;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EEditionTutorialFragmentArgs implements NavArgs {
  /**
   * Untyped map from argument name to value; getTag casts "tag" back to String, so nothing but a
   * String may be stored there.
   */
  private final HashMap arguments = new HashMap();

  private EEditionTutorialFragmentArgs() {
  }

  private EEditionTutorialFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static EEditionTutorialFragmentArgs fromBundle(Bundle bundle) {
    EEditionTutorialFragmentArgs __result = new EEditionTutorialFragmentArgs();
    // The class loader must be set before reading so parcelled values in the bundle resolve
    // against the app's classes.
    bundle.setClassLoader(EEditionTutorialFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tag")) {
      String tag;
      tag = bundle.getString("tag");
      if (tag == null) {
        // Present-but-null is rejected rather than replaced by the default; only a missing key
        // triggers the fallback.
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    }
    else {
      // Example: a bundle without "tag" gives getTag() == "fragment_e_edition_tutorial".
      __result.arguments.put("tag", "fragment_e_edition_tutorial");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static EEditionTutorialFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    EEditionTutorialFragmentArgs __result = new EEditionTutorialFragmentArgs();
    if (savedStateHandle.contains("tag")) {
      String tag;
      tag = savedStateHandle.get("tag");
      // The generic get is unchecked, so a value of another type under "tag" fails here with a
      // ClassCastException.
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    }
    else {
      __result.arguments.put("tag", "fragment_e_edition_tutorial");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getTag() {
    return (String) arguments.get("tag");
  }

  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A Builder-made instance with no tag key returns null from getTag, but the bundle written
    // here still holds the default value.
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __result.putString("tag", tag);
    }
    else {
      __result.putString("tag", "fragment_e_edition_tutorial");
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
      __result.set("tag", "fragment_e_edition_tutorial");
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
    EEditionTutorialFragmentArgs that = (EEditionTutorialFragmentArgs) object;
    // Presence of the key is compared before the values; equal instances must agree on both.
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
    // Only the tag contributes, consistent with equals; with no tag the result is 31 * 1 + 0 = 31.
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EEditionTutorialFragmentArgs{"
        + "tag=" + getTag()
        + "}";
  }

  /**
   * Mutable builder; the copy constructor duplicates the original's map, so changes made here do
   * not reach the source instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(EEditionTutorialFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public EEditionTutorialFragmentArgs build() {
      // The built instance copies the builder's map, so later setTag calls on this builder leave
      // it unchanged.
      EEditionTutorialFragmentArgs result = new EEditionTutorialFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setTag(String tag) {
      // Applies the same non-null rule as fromBundle, so a built instance cannot hold a null tag.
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
