/*
 * Carries the caught-up screen's one navigation argument, "tag", in a map so it can move between a
 * Bundle, a SavedStateHandle and a Builder. fromBundle and fromSavedStateHandle read the key and
 * reject a stored null with IllegalArgumentException. When the key is absent they fill in
 * "fragment_caught_up", so getTag on an instance from either path is never null. toBundle and
 * toSavedStateHandle write the value back under the same key with the same default, and equality
 * and hashing look at the tag alone.
 */
package com.alravik.android.news.features.caught_up;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CaughtUpFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; "tag" is the only key ever put, and it is filled only through
   * the two static readers or the Builder.
   */
  private final HashMap arguments = new HashMap();

  private CaughtUpFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CaughtUpFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, so later setTag calls on the Builder
    // that supplied them do not change this object.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CaughtUpFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CaughtUpFragmentArgs __result = new CaughtUpFragmentArgs();
    // Sets the class loader the Bundle uses if it has to unparcel its contents.
    bundle.setClassLoader(CaughtUpFragmentArgs.class.getClassLoader());
    // Example: a Bundle without "tag" gives getTag() == "fragment_caught_up", while a Bundle
    // holding "tag" mapped to null throws instead of falling back to the default.
    if (bundle.containsKey("tag")) {
      String tag;
      tag = bundle.getString("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      __result.arguments.put("tag", "fragment_caught_up");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CaughtUpFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CaughtUpFragmentArgs __result = new CaughtUpFragmentArgs();
    if (savedStateHandle.contains("tag")) {
      String tag;
      // The unchecked generic get is assigned to a String, so a non-String value stored under
      // "tag" fails here with ClassCastException.
      tag = savedStateHandle.get("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      __result.arguments.put("tag", "fragment_caught_up");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTag() {
    // Returns null for an instance built from a Builder on which setTag was never called, because
    // build copies the map as it is.
    return (String) arguments.get("tag");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is absent only for such Builder-made instances; writing the default then gives the
    // same Bundle that fromBundle would read back as "fragment_caught_up".
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __result.putString("tag", tag);
    } else {
      __result.putString("tag", "fragment_caught_up");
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
      __result.set("tag", "fragment_caught_up");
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
    CaughtUpFragmentArgs that = (CaughtUpFragmentArgs) object;
    // An instance holding "fragment_caught_up" explicitly and one with no key compare unequal
    // here, even though toBundle writes the same Bundle for both.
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
    // Starts from 1, so the result is 31 plus the tag's hash, or 31 when the tag is null.
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CaughtUpFragmentArgs{"
        + "tag=" + getTag()
        + "}";
  }

  /**
   * Mutable counterpart that starts empty or from a copy of an existing instance's map; build does
   * not apply the default tag.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CaughtUpFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CaughtUpFragmentArgs build() {
      CaughtUpFragmentArgs result = new CaughtUpFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTag(@NonNull String tag) {
      // Explicit check because @NonNull is only an annotation and does not stop a null argument at
      // run time.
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
