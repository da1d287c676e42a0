/*
 * Holds the navigation arguments for the saved-articles screen: a single string under the key
 * "tag". Instances are read from a Bundle or a SavedStateHandle, or assembled by the Builder, and
 * can be written back to either form.
 */
package com.alravik.android.news.features.saved;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SavedArticlesFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SavedArticlesFragmentArgs() {
  }

  private SavedArticlesFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * An absent "tag" yields "fragment_saved_articles", and a present but null value throws
   * IllegalArgumentException. An instance built here therefore always has a non-null tag.
   */
  @SuppressWarnings("unchecked")
  public static SavedArticlesFragmentArgs fromBundle(Bundle bundle) {
    SavedArticlesFragmentArgs __result = new SavedArticlesFragmentArgs();
    bundle.setClassLoader(SavedArticlesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tag")) {
      String tag;
      tag = bundle.getString("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      __result.arguments.put("tag", "fragment_saved_articles");
    }
    return __result;
  }

  /**
   * Applies the same rules as fromBundle to a SavedStateHandle, so both sources agree on the
   * default tag.
   */
  @SuppressWarnings("unchecked")
  public static SavedArticlesFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    SavedArticlesFragmentArgs __result = new SavedArticlesFragmentArgs();
    if (savedStateHandle.contains("tag")) {
      String tag;
      tag = savedStateHandle.get("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      __result.arguments.put("tag", "fragment_saved_articles");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getTag() {
    // Returns null only for an instance built by a Builder on which setTag was never called.
    return (String) arguments.get("tag");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A Builder-made instance without a tag still writes the default. A toBundle followed by
    // fromBundle therefore never reaches the null check.
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __result.putString("tag", tag);
    } else {
      __result.putString("tag", "fragment_saved_articles");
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
      __result.set("tag", "fragment_saved_articles");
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
    SavedArticlesFragmentArgs that = (SavedArticlesFragmentArgs) object;
    // Key presence is compared first. An instance missing "tag" thus differs from one holding the
    // default, even though toBundle writes both the same way.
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
    // Only the tag feeds the hash, matching equals; a missing tag gives 31 * 1 + 0 = 31.
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SavedArticlesFragmentArgs{"
        + "tag=" + getTag()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so later setTag calls on the builder leave the original
     * unchanged.
     */
    public Builder(SavedArticlesFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public SavedArticlesFragmentArgs build() {
      // The private constructor copies the builder's map. Reusing the builder after build
      // therefore does not alter instances already built.
      SavedArticlesFragmentArgs result = new SavedArticlesFragmentArgs(arguments);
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
      // Can return null despite @NonNull when no tag was set on a fresh Builder.
      return (String) arguments.get("tag");
    }
  }
}
