/*
 * Holds the three string arguments LOCAL_PROPERTY_ARG, NAV_MODULE_ARG and tag in one map keyed by
 * name, and converts them to and from a Bundle or a SavedStateHandle. fromBundle and
 * fromSavedStateHandle read the keys by the same rules: the first two keys must be present,
 * NAV_MODULE_ARG and tag must not be null, and a missing tag becomes "local_full_front". toBundle
 * and toSavedStateHandle write the map back out and the getters read from it. The nested Builder
 * fills its own map and hands it to the private copying constructor.
 */
package com.alravik.android.news.features.base.news;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SectionNewsListFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. It is filled only by the two factory methods and the
   * copying constructor, so an instance's values no longer change once it is returned.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance used only by the two factory methods, which fill the map themselves before
   * returning it.
   */
  @SuppressWarnings("unchecked")
  private SectionNewsListFragmentArgs() {
  }

  /**
   * Copies the entries, so later changes to a Builder do not reach an instance that it already
   * built.
   */
  @SuppressWarnings("unchecked")
  private SectionNewsListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SectionNewsListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SectionNewsListFragmentArgs __result = new SectionNewsListFragmentArgs();
    // Sets the class loader before any value is read, because Bundle uses it when it unparcels its
    // contents.
    bundle.setClassLoader(SectionNewsListFragmentArgs.class.getClassLoader());
    // Only presence is checked for this key, so a key mapped to null is stored as null.
    if (bundle.containsKey("LOCAL_PROPERTY_ARG")) {
      String localpropertyarg;
      localpropertyarg = bundle.getString("LOCAL_PROPERTY_ARG");
      __result.arguments.put("LOCAL_PROPERTY_ARG", localpropertyarg);
    } else {
      throw new IllegalArgumentException("Required argument \"LOCAL_PROPERTY_ARG\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("NAV_MODULE_ARG")) {
      String navmodulearg;
      navmodulearg = bundle.getString("NAV_MODULE_ARG");
      // Unlike LOCAL_PROPERTY_ARG, a key that is present but holds null is rejected.
      if (navmodulearg == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("NAV_MODULE_ARG", navmodulearg);
    } else {
      throw new IllegalArgumentException("Required argument \"NAV_MODULE_ARG\" is missing and does not have an android:defaultValue");
    }
    // tag is the one optional argument. A missing key falls back to "local_full_front", but a key
    // that is present with a null value still throws.
    if (bundle.containsKey("tag")) {
      String tag;
      tag = bundle.getString("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      __result.arguments.put("tag", "local_full_front");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SectionNewsListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SectionNewsListFragmentArgs __result = new SectionNewsListFragmentArgs();
    if (savedStateHandle.contains("LOCAL_PROPERTY_ARG")) {
      String localpropertyarg;
      localpropertyarg = savedStateHandle.get("LOCAL_PROPERTY_ARG");
      __result.arguments.put("LOCAL_PROPERTY_ARG", localpropertyarg);
    } else {
      throw new IllegalArgumentException("Required argument \"LOCAL_PROPERTY_ARG\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("NAV_MODULE_ARG")) {
      String navmodulearg;
      navmodulearg = savedStateHandle.get("NAV_MODULE_ARG");
      if (navmodulearg == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("NAV_MODULE_ARG", navmodulearg);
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
      __result.arguments.put("tag", "local_full_front");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLOCALPROPERTYARG() {
    // Returns the stored value without checking it, so the result is null if null was stored under
    // this key.
    return (String) arguments.get("LOCAL_PROPERTY_ARG");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getNAVMODULEARG() {
    return (String) arguments.get("NAV_MODULE_ARG");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTag() {
    // Never null for instances from the two factory methods, which supply a default tag. An
    // instance built from the two-argument Builder without setTag has no tag, and this returns
    // null for it.
    return (String) arguments.get("tag");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Skips keys that are absent, except tag. An absent tag is written with its default, so
    // reading the bundle back through fromBundle gives the same tag.
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("LOCAL_PROPERTY_ARG")) {
      String localpropertyarg = (String) arguments.get("LOCAL_PROPERTY_ARG");
      __outBundle.putString("LOCAL_PROPERTY_ARG", localpropertyarg);
    }
    if (arguments.containsKey("NAV_MODULE_ARG")) {
      String navmodulearg = (String) arguments.get("NAV_MODULE_ARG");
      __outBundle.putString("NAV_MODULE_ARG", navmodulearg);
    }
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __outBundle.putString("tag", tag);
    } else {
      __outBundle.putString("tag", "local_full_front");
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key by key into a new SavedStateHandle, with the same tag default.
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("LOCAL_PROPERTY_ARG")) {
      String localpropertyarg = (String) arguments.get("LOCAL_PROPERTY_ARG");
      __outSavedStateHandle.set("LOCAL_PROPERTY_ARG", localpropertyarg);
    }
    if (arguments.containsKey("NAV_MODULE_ARG")) {
      String navmodulearg = (String) arguments.get("NAV_MODULE_ARG");
      __outSavedStateHandle.set("NAV_MODULE_ARG", navmodulearg);
    }
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __outSavedStateHandle.set("tag", tag);
    } else {
      __outSavedStateHandle.set("tag", "local_full_front");
    }
    return __outSavedStateHandle;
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
    SectionNewsListFragmentArgs that = (SectionNewsListFragmentArgs) object;
    if (arguments.containsKey("LOCAL_PROPERTY_ARG") != that.arguments.containsKey("LOCAL_PROPERTY_ARG")) {
      return false;
    }
    if (getLOCALPROPERTYARG() != null ? !getLOCALPROPERTYARG().equals(that.getLOCALPROPERTYARG()) : that.getLOCALPROPERTYARG() != null) {
      return false;
    }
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
    // Combines the three values in a fixed order by multiplying by 31, with null counting as 0.
    // When all three are null the result is 1*31*31*31 = 29791. Whether a key is present is not
    // hashed, so instances that equals tells apart can share a hash.
    int result = 1;
    result = 31 * result + (getLOCALPROPERTYARG() != null ? getLOCALPROPERTYARG().hashCode() : 0);
    result = 31 * result + (getNAVMODULEARG() != null ? getNAVMODULEARG().hashCode() : 0);
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // An absent argument prints as null.
    return "SectionNewsListFragmentArgs{"
        + "LOCALPROPERTYARG=" + getLOCALPROPERTYARG()
        + ", NAVMODULEARG=" + getNAVMODULEARG()
        + ", tag=" + getTag()
        + "}";
  }

  /**
   * Mutable map of the same keys. build copies it into a new args instance, so one builder can
   * produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(SectionNewsListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String LOCAL_PROPERTY_ARG, @NonNull String NAV_MODULE_ARG) {
      this.arguments.put("LOCAL_PROPERTY_ARG", LOCAL_PROPERTY_ARG);
      if (NAV_MODULE_ARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SectionNewsListFragmentArgs build() {
      SectionNewsListFragmentArgs result = new SectionNewsListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLOCALPROPERTYARG(@NonNull String LOCALPROPERTYARG) {
      // Makes no null check, in line with how fromBundle treats this key.
      this.arguments.put("LOCAL_PROPERTY_ARG", LOCALPROPERTYARG);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNAVMODULEARG(@NonNull String NAVMODULEARG) {
      if (NAVMODULEARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", NAVMODULEARG);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTag(@NonNull String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLOCALPROPERTYARG() {
      return (String) arguments.get("LOCAL_PROPERTY_ARG");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNAVMODULEARG() {
      return (String) arguments.get("NAV_MODULE_ARG");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
      // Returns null when the builder came from the two-argument constructor and setTag has not
      // been called. Only the factory methods and the to* conversions apply the default.
      return (String) arguments.get("tag");
    }
  }
}
