/*
 * Holds the two navigation arguments of the section pager screen: a required module string under
 * "NAV_MODULE_ARG" and a tag that defaults to "fragment_section_front". Both live in a private map
 * keyed by argument name. Instances come from a Bundle or a SavedStateHandle, or from the Builder,
 * and convert back with toBundle or toSavedStateHandle. Both readers throw
 * IllegalArgumentException for a missing or null module and for a null tag. Equality and hashing
 * depend on which keys are present and on their values.
 */
package com.alravik.android.news.features.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SectionPagerFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to String value. A missing key means the argument is unset, which
   * equals treats differently from a set value.
   */
  private final HashMap arguments = new HashMap();

  private SectionPagerFragmentArgs() {
  }

  /**
   * putAll copies the entries, so later changes to the Builder do not affect args it has already
   * built.
   */
  private SectionPagerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SectionPagerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SectionPagerFragmentArgs __result = new SectionPagerFragmentArgs();
    // Set before any value is read, so the bundle unparcels with this class's loader.
    bundle.setClassLoader(SectionPagerFragmentArgs.class.getClassLoader());
    // The module is checked first, so a bundle missing both arguments fails on "NAV_MODULE_ARG".
    if (bundle.containsKey("NAV_MODULE_ARG")) {
      String nAVMODULEARG;
      nAVMODULEARG = bundle.getString("NAV_MODULE_ARG");
      if (nAVMODULEARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("NAV_MODULE_ARG", nAVMODULEARG);
    } else {
      throw new IllegalArgumentException("Required argument \"NAV_MODULE_ARG\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("tag")) {
      String tag;
      tag = bundle.getString("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      // The default applies only when the key is absent; a key that is present but holds null
      // throws above instead.
      __result.arguments.put("tag", "fragment_section_front");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SectionPagerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SectionPagerFragmentArgs __result = new SectionPagerFragmentArgs();
    // Follows the same rules as fromBundle, without the class loader step.
    if (savedStateHandle.contains("NAV_MODULE_ARG")) {
      String nAVMODULEARG;
      nAVMODULEARG = savedStateHandle.get("NAV_MODULE_ARG");
      if (nAVMODULEARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("NAV_MODULE_ARG", nAVMODULEARG);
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
      __result.arguments.put("tag", "fragment_section_front");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getNAVMODULEARG() {
    return (String) arguments.get("NAV_MODULE_ARG");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTag() {
    // Returns null for args built from Builder(String) without setTag, because that path never
    // stores a tag.
    return (String) arguments.get("tag");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("NAV_MODULE_ARG")) {
      String nAVMODULEARG = (String) arguments.get("NAV_MODULE_ARG");
      __result.putString("NAV_MODULE_ARG", nAVMODULEARG);
    }
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __result.putString("tag", tag);
    } else {
      // Writes the default when no tag is stored, so the bundle always carries a tag.
      __result.putString("tag", "fragment_section_front");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("NAV_MODULE_ARG")) {
      String nAVMODULEARG = (String) arguments.get("NAV_MODULE_ARG");
      __result.set("NAV_MODULE_ARG", nAVMODULEARG);
    }
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __result.set("tag", tag);
    } else {
      __result.set("tag", "fragment_section_front");
    }
    return __result;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SectionPagerFragmentArgs that = (SectionPagerFragmentArgs) object;
    // Key presence counts. Builder("x").build() has no tag key, while fromBundle on a bundle
    // holding only "x" stores the default tag, so the two are unequal even though their toBundle
    // output matches.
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
    int result = 1;
    // Evaluates to 31 * (31 + h1) + h2, wrapping on int overflow, where h1 and h2 are the module
    // and tag hashes and a null value contributes 0.
    result = 31 * result + (getNAVMODULEARG() != null ? getNAVMODULEARG().hashCode() : 0);
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SectionPagerFragmentArgs{"
        + "NAVMODULEARG=" + getNAVMODULEARG()
        + ", tag=" + getTag()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so setters on this Builder leave the original unchanged.
     */
    public Builder(@NonNull SectionPagerFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Stores only the module; the tag stays unset unless setTag is called.
     */
    public Builder(@NonNull String nAVMODULEARG) {
      if (nAVMODULEARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", nAVMODULEARG);
    }

    @NonNull
    public SectionPagerFragmentArgs build() {
      SectionPagerFragmentArgs result = new SectionPagerFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setNAVMODULEARG(@NonNull String nAVMODULEARG) {
      if (nAVMODULEARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", nAVMODULEARG);
      return this;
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
    public String getNAVMODULEARG() {
      return (String) arguments.get("NAV_MODULE_ARG");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
      return (String) arguments.get("tag");
    }
  }
}
