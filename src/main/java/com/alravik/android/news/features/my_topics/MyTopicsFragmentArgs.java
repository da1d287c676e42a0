/*
 * Holds this screen's navigation arguments in a map: two boolean flags that default to false and a
 * non-null string tag that defaults to "fragment_my_topics". Instances come from a Bundle, a
 * SavedStateHandle or Builder, and can be written back to either of the first two forms. Missing
 * keys are replaced by their defaults both when read and when written. Equality and hashing go by
 * the three values, so two instances with the same flags and tag are interchangeable.
 */
package com.alravik.android.news.features.my_topics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MyTopicsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the getters cast and unbox its values.
   */
  private final HashMap arguments = new HashMap();

  private MyTopicsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MyTopicsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the builder's map do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MyTopicsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MyTopicsFragmentArgs __result = new MyTopicsFragmentArgs();
    // The class loader is set on the bundle before any value is read from it.
    bundle.setClassLoader(MyTopicsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("FORCE_REFRESH")) {
      boolean FORCE_REFRESH;
      FORCE_REFRESH = bundle.getBoolean("FORCE_REFRESH");
      __result.arguments.put("FORCE_REFRESH", FORCE_REFRESH);
    } else {
      __result.arguments.put("FORCE_REFRESH", false);
    }
    if (bundle.containsKey("NEW_TOPIC_CONTENT")) {
      boolean NEW_TOPIC_CONTENT;
      NEW_TOPIC_CONTENT = bundle.getBoolean("NEW_TOPIC_CONTENT");
      __result.arguments.put("NEW_TOPIC_CONTENT", NEW_TOPIC_CONTENT);
    } else {
      __result.arguments.put("NEW_TOPIC_CONTENT", false);
    }
    // A tag key that is present but null is rejected, while an absent key falls back to the
    // default.
    if (bundle.containsKey("tag")) {
      String tag;
      tag = bundle.getString("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      __result.arguments.put("tag", "fragment_my_topics");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MyTopicsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MyTopicsFragmentArgs __result = new MyTopicsFragmentArgs();
    if (savedStateHandle.contains("FORCE_REFRESH")) {
      boolean FORCE_REFRESH;
      // The stored value is unboxed into a boolean, so each flag key must hold a Boolean.
      FORCE_REFRESH = savedStateHandle.get("FORCE_REFRESH");
      __result.arguments.put("FORCE_REFRESH", FORCE_REFRESH);
    } else {
      __result.arguments.put("FORCE_REFRESH", false);
    }
    if (savedStateHandle.contains("NEW_TOPIC_CONTENT")) {
      boolean NEW_TOPIC_CONTENT;
      NEW_TOPIC_CONTENT = savedStateHandle.get("NEW_TOPIC_CONTENT");
      __result.arguments.put("NEW_TOPIC_CONTENT", NEW_TOPIC_CONTENT);
    } else {
      __result.arguments.put("NEW_TOPIC_CONTENT", false);
    }
    if (savedStateHandle.contains("tag")) {
      String tag;
      tag = savedStateHandle.get("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      __result.arguments.put("tag", "fragment_my_topics");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getFORCEREFRESH() {
    return (boolean) arguments.get("FORCE_REFRESH");
  }

  @SuppressWarnings("unchecked")
  public boolean getNEWTOPICCONTENT() {
    return (boolean) arguments.get("NEW_TOPIC_CONTENT");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTag() {
    return (String) arguments.get("tag");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // A key missing from the map, as after building from an empty Builder, is written as its
    // default value.
    Bundle __result = new Bundle();
    if (arguments.containsKey("FORCE_REFRESH")) {
      boolean FORCE_REFRESH = (boolean) arguments.get("FORCE_REFRESH");
      __result.putBoolean("FORCE_REFRESH", FORCE_REFRESH);
    } else {
      __result.putBoolean("FORCE_REFRESH", false);
    }
    if (arguments.containsKey("NEW_TOPIC_CONTENT")) {
      boolean NEW_TOPIC_CONTENT = (boolean) arguments.get("NEW_TOPIC_CONTENT");
      __result.putBoolean("NEW_TOPIC_CONTENT", NEW_TOPIC_CONTENT);
    } else {
      __result.putBoolean("NEW_TOPIC_CONTENT", false);
    }
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __result.putString("tag", tag);
    } else {
      __result.putString("tag", "fragment_my_topics");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Uses the same defaulting as toBundle, written into a fresh SavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("FORCE_REFRESH")) {
      boolean FORCE_REFRESH = (boolean) arguments.get("FORCE_REFRESH");
      __result.set("FORCE_REFRESH", FORCE_REFRESH);
    } else {
      __result.set("FORCE_REFRESH", false);
    }
    if (arguments.containsKey("NEW_TOPIC_CONTENT")) {
      boolean NEW_TOPIC_CONTENT = (boolean) arguments.get("NEW_TOPIC_CONTENT");
      __result.set("NEW_TOPIC_CONTENT", NEW_TOPIC_CONTENT);
    } else {
      __result.set("NEW_TOPIC_CONTENT", false);
    }
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __result.set("tag", tag);
    } else {
      __result.set("tag", "fragment_my_topics");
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
    MyTopicsFragmentArgs that = (MyTopicsFragmentArgs) object;
    // Each argument is compared first by whether its key is present and then by value; the tag
    // comparison handles null on either side.
    if (arguments.containsKey("FORCE_REFRESH") != that.arguments.containsKey("FORCE_REFRESH")) {
      return false;
    }
    if (getFORCEREFRESH() != that.getFORCEREFRESH()) {
      return false;
    }
    if (arguments.containsKey("NEW_TOPIC_CONTENT") != that.arguments.containsKey("NEW_TOPIC_CONTENT")) {
      return false;
    }
    if (getNEWTOPICCONTENT() != that.getNEWTOPICCONTENT()) {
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
    // Combines the three values with multiplier 31: false, false and a null tag give 31, then 961,
    // then 29791.
    int result = 1;
    result = 31 * result + (getFORCEREFRESH() ? 1 : 0);
    result = 31 * result + (getNEWTOPICCONTENT() ? 1 : 0);
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "MyTopicsFragmentArgs{"
        + "FORCEREFRESH=" + getFORCEREFRESH()
        + ", NEWTOPICCONTENT=" + getNEWTOPICCONTENT()
        + ", tag=" + getTag()
        + "}";
  }

  /**
   * Mutable counterpart used to create or edit the arguments before calling build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(MyTopicsFragmentArgs original) {
      // Starts from a copy of the original's entries, so edits leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts empty; unset keys are filled with defaults only when the result is converted to a
     * Bundle or SavedStateHandle.
     */
    public Builder() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public MyTopicsFragmentArgs build() {
      MyTopicsFragmentArgs result = new MyTopicsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFORCEREFRESH(boolean FORCEREFRESH) {
      this.arguments.put("FORCE_REFRESH", FORCEREFRESH);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNEWTOPICCONTENT(boolean NEWTOPICCONTENT) {
      this.arguments.put("NEW_TOPIC_CONTENT", NEWTOPICCONTENT);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTag(@NonNull String tag) {
      // Null is rejected explicitly, since the annotation alone does not stop a caller from
      // passing it.
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getFORCEREFRESH() {
      return (boolean) arguments.get("FORCE_REFRESH");
    }

    @SuppressWarnings("unchecked")
    public boolean getNEWTOPICCONTENT() {
      return (boolean) arguments.get("NEW_TOPIC_CONTENT");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTag() {
      return (String) arguments.get("tag");
    }
  }
}
