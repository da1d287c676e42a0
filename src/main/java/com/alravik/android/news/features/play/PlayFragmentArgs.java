/*
 * Holds the navigation arguments of the play screen, a single non-null String "tag" that defaults
 * to "play". fromBundle and fromSavedStateHandle read the key into a private map, getTag reads it
 * back, and toBundle and toSavedStateHandle write it out. The nested Builder copies or sets the
 * map before build wraps a copy of it.
 */
package com.alravik.android.news.features.play;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PlayFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name; equals tells a missing "tag" key apart from a present one,
   * while toBundle and toSavedStateHandle write "play" when it is missing.
   */
  private final HashMap arguments = new HashMap();

  private PlayFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PlayFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static PlayFragmentArgs fromBundle(Bundle bundle) {
    PlayFragmentArgs __result = new PlayFragmentArgs();
    // Setting the class loader lets the Bundle unparcel its values with this app's classes before
    // getString reads them.
    bundle.setClassLoader(PlayFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tag")) {
      String tag;
      tag = bundle.getString("tag");
      // A key that is present with a null value is rejected, not replaced by the default: a Bundle
      // holding tag=null throws, while one with no tag key yields "play".
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      __result.arguments.put("tag", "play");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static PlayFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    PlayFragmentArgs __result = new PlayFragmentArgs();
    if (savedStateHandle.contains("tag")) {
      String tag;
      tag = savedStateHandle.get("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      __result.arguments.put("tag", "play");
    }
    return __result;
  }

  public String getTag() {
    return (String) arguments.get("tag");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __result.putString("tag", tag);
    } else {
      __result.putString("tag", "play");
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
      __result.set("tag", "play");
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
    PlayFragmentArgs that = (PlayFragmentArgs) object;
    // Args built from an empty Builder have no tag key, so they never equal args read from a
    // Bundle, even though both would write "play" out.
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

  @Override
  public String toString() {
    return "PlayFragmentArgs{"
        + "tag=" + getTag()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(PlayFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    public PlayFragmentArgs build() {
      // The constructor copies the map, so later setTag calls on this Builder do not change args
      // already built.
      PlayFragmentArgs result = new PlayFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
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
