/*
 * Carries one navigation argument, a String tag, between a Bundle or SavedStateHandle and typed
 * code. fromBundle and fromSavedStateHandle read the tag in, use "fragment_section_front" when the
 * key is absent, and reject an explicit null. toBundle and toSavedStateHandle write it back out
 * with the same fallback. A Builder fills its own map, and build copies that map into a new
 * instance, so later Builder changes do not reach instances that are already built.
 */
package com.alravik.android.news.comments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CoralCommentingFragmentArgs implements NavArgs {
  /**
   * Holds the tag under the key "tag". The key is missing only for an instance built from a
   * Builder on which setTag was never called.
   */
  private final HashMap arguments = new HashMap();

  private CoralCommentingFragmentArgs() {
  }

  private CoralCommentingFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CoralCommentingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CoralCommentingFragmentArgs __result = new CoralCommentingFragmentArgs();
    // The class loader is set before any read, so unparcelling the bundle's contents uses this
    // class's loader.
    bundle.setClassLoader(CoralCommentingFragmentArgs.class.getClassLoader());
    // A key that is present with a null value throws, while a missing key falls back to the
    // default. The two cases are handled differently on purpose.
    if (bundle.containsKey("tag")) {
      String tag;
      tag = bundle.getString("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      __result.arguments.put("tag", "fragment_section_front");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CoralCommentingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CoralCommentingFragmentArgs __result = new CoralCommentingFragmentArgs();
    if (savedStateHandle.contains("tag")) {
      String tag;
      tag = savedStateHandle.get("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      __result.arguments.put("tag", "fragment_section_front");
    }
    return __result;
  }

  @NonNull
  public String getTag() {
    return (String) arguments.get("tag");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __result.putString("tag", tag);
    } else {
      // Reached only when the map lacks "tag". The default is written even though getTag on this
      // instance returns null.
      __result.putString("tag", "fragment_section_front");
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
      __result.set("tag", "fragment_section_front");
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
    CoralCommentingFragmentArgs that = (CoralCommentingFragmentArgs) object;
    // Key presence is compared first, so an instance without "tag" never equals one that holds a
    // tag.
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
    // Example: a tag of "x" gives 31 * 1 + 120 = 151. A null tag gives 31.
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CoralCommentingFragmentArgs{"
        + "tag=" + getTag()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CoralCommentingFragmentArgs original) {
      // Copies the original's entries, so setTag on this builder leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public CoralCommentingFragmentArgs build() {
      // The private constructor uses putAll into a fresh map, so this builder and the result share
      // no map.
      CoralCommentingFragmentArgs result = new CoralCommentingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTag(@NonNull String tag) {
      // Checked at runtime because @NonNull alone does not stop a null passed by a caller.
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
