/*
 * Builds navigation requests for nine global actions. Each static factory returns a new
 * NavDirections object whose action id is fixed and whose arguments live in a private HashMap.
 * Callers create a request with a factory, may chain setters to add or replace entries, and then
 * pass it to the navigation library, which reads getActionId and getArguments. getArguments copies
 * the map into a new Bundle on every call and fills in defaults for keys that were never set,
 * while the getters return only what the map holds. Equality and hash codes cover every stored
 * argument plus the action id.
 */
package com.alravik.android.news;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * Holds the static factories only. Every nested action class has a private constructor, so these
 * methods are the only way to get an instance.
 */
public class ActivityNavigationNavGraphDirections {
  /**
   * Private so the holder is never instantiated; all of its members are static.
   */
  private ActivityNavigationNavGraphDirections() {
  }

  /**
   * Returns a new object on each call. A null NAV_MODULE_ARG makes the constructor throw
   * IllegalArgumentException before anything is returned. The tag is left unset here and gets its
   * default only when getArguments builds the Bundle.
   */
  @NonNull
  public static ActionGlobalMostPopularTab actionGlobalMostPopularTab(@NonNull String NAV_MODULE_ARG) {
    return new ActionGlobalMostPopularTab(NAV_MODULE_ARG);
  }

  /**
   * Same contract as the most-popular factory: a null NAV_MODULE_ARG throws
   * IllegalArgumentException, and the result starts with that one key in its map.
   */
  @NonNull
  public static ActionGlobalForYouTab actionGlobalForYouTab(@NonNull String NAV_MODULE_ARG) {
    return new ActionGlobalForYouTab(NAV_MODULE_ARG);
  }

  /**
   * Takes no arguments, so the returned object starts with an empty map. getArguments still
   * supplies defaults for both NAV_MODULE_ARG and tag.
   */
  @NonNull
  public static ActionGlobalObitsTab actionGlobalObitsTab() {
    return new ActionGlobalObitsTab();
  }

  /**
   * Rejects a null NAV_MODULE_ARG with IllegalArgumentException. This action's Bundle has no
   * default for that key, so the value passed here is the only source unless the setter replaces
   * it.
   */
  @NonNull
  public static ActionGlobalSectionFront actionGlobalSectionFront(@NonNull String NAV_MODULE_ARG) {
    return new ActionGlobalSectionFront(NAV_MODULE_ARG);
  }

  /**
   * Same shape as the section-front factory: NAV_MODULE_ARG is required and is stored at
   * construction.
   */
  @NonNull
  public static ActionGlobalLocalFront actionGlobalLocalFront(@NonNull String NAV_MODULE_ARG) {
    return new ActionGlobalLocalFront(NAV_MODULE_ARG);
  }

  /**
   * LOCAL_PROPERTY_ARG may be null and is stored either way, so that key is always present in the
   * map. NAV_MODULE_ARG must be non-null.
   */
  @NonNull
  public static ActionGlobalLocalFullFront actionGlobalLocalFullFront(
      @Nullable(
              

      ) String LOCAL_PROPERTY_ARG, @NonNull String NAV_MODULE_ARG) {
    return new ActionGlobalLocalFullFront(LOCAL_PROPERTY_ARG, NAV_MODULE_ARG);
  }

  /**
   * Starts with an empty map. When the Bundle is built, both boolean flags default to false and
   * the tag takes its fixed default.
   */
  @NonNull
  public static ActionGlobalAlertsTab actionGlobalAlertsTab() {
    return new ActionGlobalAlertsTab();
  }

  /**
   * Starts with an empty map. SETTINGS_TARGET is written into the Bundle as null unless it has
   * been set.
   */
  @NonNull
  public static ActionGlobalSettingsFragment actionGlobalSettingsFragment() {
    return new ActionGlobalSettingsFragment();
  }

  /**
   * Starts with an empty map. SEARCH_QUERY falls back to a single space in the Bundle unless
   * setSEARCHQUERY is called.
   */
  @NonNull
  public static ActionGlobalSearchFragment actionGlobalSearchFragment() {
    return new ActionGlobalSearchFragment();
  }

  /**
   * Request for the most-popular action. It carries NAV_MODULE_ARG, always set at construction,
   * and an optional tag.
   */
  public static class ActionGlobalMostPopularTab implements NavDirections {
    /**
     * Raw map from argument name to value, keyed by the exact Bundle keys. getArguments and equals
     * both check whether a key is present, not just its value. The setters mutate it, so anyone
     * holding the same instance sees every later change.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so that only actionGlobalMostPopularTab can build one. The null check throws before
     * the map is touched.
     */
    private ActionGlobalMostPopularTab(@NonNull String NAV_MODULE_ARG) {
      if (NAV_MODULE_ARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
    }

    /**
     * Replaces the stored NAV_MODULE_ARG and returns this for chaining; for example,
     * actionGlobalMostPopularTab("a").setNAVMODULEARG("b") ends holding "b". A null is refused
     * with IllegalArgumentException and leaves the old value in place.
     */
    @NonNull
    public ActionGlobalMostPopularTab setNAVMODULEARG(@NonNull String NAV_MODULE_ARG) {
      if (NAV_MODULE_ARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
      return this;
    }

    /**
     * Stores an explicit tag that overrides the default used by getArguments. A null throws
     * IllegalArgumentException and leaves the map unchanged; on success it returns this for
     * chaining.
     */
    @NonNull
    public ActionGlobalMostPopularTab setTag(@NonNull String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
      return this;
    }

    /**
     * Builds a fresh Bundle on every call. Edits to a returned Bundle never reach the map, and
     * later setter calls show up only in Bundles built afterwards.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Copied only when present, since this key has no default. The constructor always stores it
      // and nothing removes it, so it is always there for this class.
      if (arguments.containsKey("NAV_MODULE_ARG")) {
        String NAV_MODULE_ARG = (String) arguments.get("NAV_MODULE_ARG");
        __result.putString("NAV_MODULE_ARG", NAV_MODULE_ARG);
      }
      // The tag key is always written: the stored value if setTag ran, otherwise the fixed default
      // below. A reader of the Bundle never finds it missing.
      if (arguments.containsKey("tag")) {
        String tag = (String) arguments.get("tag");
        __result.putString("tag", tag);
      } else {
        __result.putString("tag", "fragment_most_popular");
      }
      return __result;
    }

    /**
     * Reads the map directly. The constructor stores a non-null value and the setter refuses null,
     * so for this class it returns non-null despite the annotation.
     */
    @SuppressWarnings("unchecked")
    @Nullable(
        

    )
    public String getNAVMODULEARG() {
      return (String) arguments.get("NAV_MODULE_ARG");
    }

    /**
     * Returns only what setTag stored, so it yields null when setTag was never called, even though
     * getArguments then supplies the default tag.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
      return (String) arguments.get("tag");
    }

    /**
     * Value equality over the same keys getArguments reads, checked in this order: key presence,
     * then value, then action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Uses getClass rather than instanceof, so only objects of exactly this class can match.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalMostPopularTab that = (ActionGlobalMostPopularTab) object;
      // NAV_MODULE_ARG is always present in this class, so this check passes for any two instances
      // and the value check below decides.
      if (arguments.containsKey("NAV_MODULE_ARG") != that.arguments.containsKey("NAV_MODULE_ARG")) {
        return false;
      }
      // Null-safe comparison: when this side is null the other must be null too; otherwise
      // String.equals decides.
      if (getNAVMODULEARG() != null ? !getNAVMODULEARG().equals(that.getNAVMODULEARG()) : that.getNAVMODULEARG() != null) {
        return false;
      }
      // Presence is compared apart from value. An unset tag and a tag set to the default string
      // count as different, even though both produce the same Bundle.
      if (arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
        return false;
      }
      if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
        return false;
      }
      // Both sides are the same class and return the same constant, so this check never fails
      // here. It only completes the comparison.
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    /**
     * Starts from 1 and folds each term in with a multiplier of 31: ((31 + h(NAV_MODULE_ARG)) * 31
     * + h(tag)) * 31 + actionId, where int overflow wraps. Key presence is left out, which still
     * fits equals, because equal objects hold equal values and so give equal hashes.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getNAVMODULEARG() != null ? getNAVMODULEARG().hashCode() : 0);
      // An unset tag contributes 0, the same as a null value would.
      result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Shows the stored values only, so an unset tag prints as null rather than as its default.
     */
    @Override
    public String toString() {
      return "ActionGlobalMostPopularTab(actionId=" + getActionId() + "){" +
          "NAVMODULEARG=" + getNAVMODULEARG() +
          ", tag=" + getTag() +
          "}";
    }

    /**
     * Fixed for this class. The navigation library passes this id to the graph to pick the action,
     * together with the Bundle from getArguments.
     */
    @Override
    public int getActionId() {
      return R.id.action_global_most_popular_tab;
    }
  }

  /**
   * Request for the for-you action. It has the same layout as the most-popular request and differs
   * only in its tag default and action id.
   */
  public static class ActionGlobalForYouTab implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private; reached only through actionGlobalForYouTab, which requires a non-null
     * NAV_MODULE_ARG.
     */
    private ActionGlobalForYouTab(@NonNull String NAV_MODULE_ARG) {
      if (NAV_MODULE_ARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
    }

    /**
     * Replaces NAV_MODULE_ARG and returns this. A null throws and keeps the earlier value.
     */
    @NonNull
    public ActionGlobalForYouTab setNAVMODULEARG(@NonNull String NAV_MODULE_ARG) {
      if (NAV_MODULE_ARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
      return this;
    }

    /**
     * A tag set here wins over the default in every Bundle built afterwards.
     */
    @NonNull
    public ActionGlobalForYouTab setTag(@NonNull String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("NAV_MODULE_ARG")) {
        String NAV_MODULE_ARG = (String) arguments.get("NAV_MODULE_ARG");
        __result.putString("NAV_MODULE_ARG", NAV_MODULE_ARG);
      }
      if (arguments.containsKey("tag")) {
        String tag = (String) arguments.get("tag");
        __result.putString("tag", tag);
      } else {
        // Default used when setTag was never called. Changing it changes the tag that every such
        // Bundle carries for this action.
        __result.putString("tag", "for_you_tab");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable(
        

    )
    public String getNAVMODULEARG() {
      return (String) arguments.get("NAV_MODULE_ARG");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
      // Returns null when setTag was never called, because the default lives only in getArguments.
      return (String) arguments.get("tag");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalForYouTab that = (ActionGlobalForYouTab) object;
      if (arguments.containsKey("NAV_MODULE_ARG") != that.arguments.containsKey("NAV_MODULE_ARG")) {
        return false;
      }
      if (getNAVMODULEARG() != null ? !getNAVMODULEARG().equals(that.getNAVMODULEARG()) : that.getNAVMODULEARG() != null) {
        return false;
      }
      // A request given setTag with the default string is unequal to one that never had setTag
      // called, because presence differs.
      if (arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
        return false;
      }
      if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Take two requests with the same NAV_MODULE_ARG, one given setTag(x) and one not. The tag
      // term is x.hashCode() for the first and 0 for the second, so the hashes usually differ, and
      // equals likewise treats them as different.
      result = 31 * result + (getNAVMODULEARG() != null ? getNAVMODULEARG().hashCode() : 0);
      result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalForYouTab(actionId=" + getActionId() + "){" +
          "NAVMODULEARG=" + getNAVMODULEARG() +
          ", tag=" + getTag() +
          "}";
    }

    @Override
    public int getActionId() {
      // Fixed for this class, so equals can only differ on arguments.
      return R.id.action_global_for_you_tab;
    }
  }

  /**
   * Request for the obits action. Unlike the others it needs no argument at construction, so
   * NAV_MODULE_ARG and tag may both be absent from the map and then fall back to defaults inside
   * the Bundle only.
   */
  public static class ActionGlobalObitsTab implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty. Every argument is optional for this action.
     */
    private ActionGlobalObitsTab() {
    }

    /**
     * Optional setter. Once called, the key is present and the stored value replaces the default
     * in the Bundle. A null throws IllegalArgumentException.
     */
    @NonNull
    public ActionGlobalObitsTab setNAVMODULEARG(@NonNull String NAV_MODULE_ARG) {
      if (NAV_MODULE_ARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
      return this;
    }

    /**
     * Same rule as NAV_MODULE_ARG: non-null only, and it overrides the default tag once set.
     */
    @NonNull
    public ActionGlobalObitsTab setTag(@NonNull String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Unlike the other NAV_MODULE_ARG actions, this key gets a default, so the Bundle always
      // carries it.
      if (arguments.containsKey("NAV_MODULE_ARG")) {
        String NAV_MODULE_ARG = (String) arguments.get("NAV_MODULE_ARG");
        __result.putString("NAV_MODULE_ARG", NAV_MODULE_ARG);
      } else {
        // Fallback written when setNAVMODULEARG was never called.
        __result.putString("NAV_MODULE_ARG", "obituaries_topstories");
      }
      if (arguments.containsKey("tag")) {
        String tag = (String) arguments.get("tag");
        __result.putString("tag", tag);
      } else {
        // Fallback tag for this action when setTag was never called.
        __result.putString("tag", "fragment_obits_obituaries_topstories");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable(
        

    )
    public String getNAVMODULEARG() {
      // Returns null unless setNAVMODULEARG ran, even though the Bundle always carries a value for
      // this key.
      return (String) arguments.get("NAV_MODULE_ARG");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
      return (String) arguments.get("tag");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalObitsTab that = (ActionGlobalObitsTab) object;
      // Presence can differ here. A bare actionGlobalObitsTab() and one given setNAVMODULEARG with
      // the default string compare unequal, because only one map holds the key.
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
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Absent values contribute 0. A fresh request therefore hashes as 1 → 31 → 961 → 29791 +
      // actionId.
      result = 31 * result + (getNAVMODULEARG() != null ? getNAVMODULEARG().hashCode() : 0);
      result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalObitsTab(actionId=" + getActionId() + "){" +
          "NAVMODULEARG=" + getNAVMODULEARG() +
          ", tag=" + getTag() +
          "}";
    }

    @Override
    public int getActionId() {
      // Fixed id for this action.
      return R.id.action_global_obits_tab;
    }
  }

  /**
   * Request for the section-front action. NAV_MODULE_ARG is required, and the tag is optional with
   * a default.
   */
  public static class ActionGlobalSectionFront implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private; the null check throws before anything is stored, so no instance exists with the key
     * missing.
     */
    private ActionGlobalSectionFront(@NonNull String NAV_MODULE_ARG) {
      if (NAV_MODULE_ARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
    }

    /**
     * Replaces the required value; a null is refused and the existing value stays.
     */
    @NonNull
    public ActionGlobalSectionFront setNAVMODULEARG(@NonNull String NAV_MODULE_ARG) {
      if (NAV_MODULE_ARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
      return this;
    }

    @NonNull
    public ActionGlobalSectionFront setTag(@NonNull String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true for this class, since the constructor stores the key and nothing removes it.
      if (arguments.containsKey("NAV_MODULE_ARG")) {
        String NAV_MODULE_ARG = (String) arguments.get("NAV_MODULE_ARG");
        __result.putString("NAV_MODULE_ARG", NAV_MODULE_ARG);
      }
      if (arguments.containsKey("tag")) {
        String tag = (String) arguments.get("tag");
        __result.putString("tag", tag);
      } else {
        // Default tag for this action when none was set.
        __result.putString("tag", "fragment_section_front");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable(
        

    )
    public String getNAVMODULEARG() {
      // Never null for this class, because both writers refuse null.
      return (String) arguments.get("NAV_MODULE_ARG");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
      return (String) arguments.get("tag");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalSectionFront that = (ActionGlobalSectionFront) object;
      // Always equal for this class; the value check below is what can fail.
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
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same term order as the other single-argument requests: NAV_MODULE_ARG, then tag, then
      // actionId.
      result = 31 * result + (getNAVMODULEARG() != null ? getNAVMODULEARG().hashCode() : 0);
      result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalSectionFront(actionId=" + getActionId() + "){" +
          "NAVMODULEARG=" + getNAVMODULEARG() +
          ", tag=" + getTag() +
          "}";
    }

    @Override
    public int getActionId() {
      // Fixed id for this action.
      return R.id.action_global_section_front;
    }
  }

  /**
   * Request for the local-front action. Its behaviour matches the section-front request except for
   * the tag default and action id.
   */
  public static class ActionGlobalLocalFront implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private; it requires NAV_MODULE_ARG, as the factory does.
     */
    private ActionGlobalLocalFront(@NonNull String NAV_MODULE_ARG) {
      if (NAV_MODULE_ARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
    }

    @NonNull
    public ActionGlobalLocalFront setNAVMODULEARG(@NonNull String NAV_MODULE_ARG) {
      if (NAV_MODULE_ARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
      return this;
    }

    /**
     * Overrides the default tag; null is refused.
     */
    @NonNull
    public ActionGlobalLocalFront setTag(@NonNull String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("NAV_MODULE_ARG")) {
        String NAV_MODULE_ARG = (String) arguments.get("NAV_MODULE_ARG");
        __result.putString("NAV_MODULE_ARG", NAV_MODULE_ARG);
      }
      if (arguments.containsKey("tag")) {
        String tag = (String) arguments.get("tag");
        __result.putString("tag", tag);
      } else {
        // Default tag for this action when none was set.
        __result.putString("tag", "fragment_local_front");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable(
        

    )
    public String getNAVMODULEARG() {
      return (String) arguments.get("NAV_MODULE_ARG");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
      // Null unless setTag was called.
      return (String) arguments.get("tag");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalLocalFront that = (ActionGlobalLocalFront) object;
      if (arguments.containsKey("NAV_MODULE_ARG") != that.arguments.containsKey("NAV_MODULE_ARG")) {
        return false;
      }
      if (getNAVMODULEARG() != null ? !getNAVMODULEARG().equals(that.getNAVMODULEARG()) : that.getNAVMODULEARG() != null) {
        return false;
      }
      // Unset and explicitly default-valued tags compare unequal here, as in the other actions.
      if (arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
        return false;
      }
      if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getNAVMODULEARG() != null ? getNAVMODULEARG().hashCode() : 0);
      result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalLocalFront(actionId=" + getActionId() + "){" +
          "NAVMODULEARG=" + getNAVMODULEARG() +
          ", tag=" + getTag() +
          "}";
    }

    @Override
    public int getActionId() {
      // Fixed id for this action.
      return R.id.action_global_local_front;
    }
  }

  /**
   * Request for the local-full-front action, with a nullable LOCAL_PROPERTY_ARG, a required
   * NAV_MODULE_ARG and an optional tag.
   */
  public static class ActionGlobalLocalFullFront implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * LOCAL_PROPERTY_ARG is stored before NAV_MODULE_ARG is checked. If the check throws, the
     * half-built object is never returned, so the order has no visible effect.
     */
    private ActionGlobalLocalFullFront(@Nullable(
        

    ) String LOCAL_PROPERTY_ARG, @NonNull String NAV_MODULE_ARG) {
      this.arguments.put("LOCAL_PROPERTY_ARG", LOCAL_PROPERTY_ARG);
      if (NAV_MODULE_ARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
    }

    /**
     * Accepts null and still stores the key. Afterwards the map holds LOCAL_PROPERTY_ARG mapped to
     * null, and a later non-null call simply overwrites it.
     */
    @NonNull
    public ActionGlobalLocalFullFront setLOCALPROPERTYARG(@Nullable(
        

    ) String LOCAL_PROPERTY_ARG) {
      this.arguments.put("LOCAL_PROPERTY_ARG", LOCAL_PROPERTY_ARG);
      return this;
    }

    /**
     * NAV_MODULE_ARG stays non-null here, unlike LOCAL_PROPERTY_ARG.
     */
    @NonNull
    public ActionGlobalLocalFullFront setNAVMODULEARG(@NonNull String NAV_MODULE_ARG) {
      if (NAV_MODULE_ARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NAV_MODULE_ARG", NAV_MODULE_ARG);
      return this;
    }

    @NonNull
    public ActionGlobalLocalFullFront setTag(@NonNull String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores this key, so the Bundle always has it, possibly with a null
      // value.
      if (arguments.containsKey("LOCAL_PROPERTY_ARG")) {
        String LOCAL_PROPERTY_ARG = (String) arguments.get("LOCAL_PROPERTY_ARG");
        __result.putString("LOCAL_PROPERTY_ARG", LOCAL_PROPERTY_ARG);
      }
      if (arguments.containsKey("NAV_MODULE_ARG")) {
        String NAV_MODULE_ARG = (String) arguments.get("NAV_MODULE_ARG");
        __result.putString("NAV_MODULE_ARG", NAV_MODULE_ARG);
      }
      if (arguments.containsKey("tag")) {
        String tag = (String) arguments.get("tag");
        __result.putString("tag", tag);
      } else {
        // Default tag for this action when none was set.
        __result.putString("tag", "local_full_front");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable(
        

    )
    public String getLOCALPROPERTYARG() {
      // Returns whatever was passed last, including null.
      return (String) arguments.get("LOCAL_PROPERTY_ARG");
    }

    @SuppressWarnings("unchecked")
    @Nullable(
        

    )
    public String getNAVMODULEARG() {
      return (String) arguments.get("NAV_MODULE_ARG");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
      return (String) arguments.get("tag");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalLocalFullFront that = (ActionGlobalLocalFullFront) object;
      // Always true on both sides for this class. The null-safe value check below decides, so two
      // requests both built with a null LOCAL_PROPERTY_ARG are equal on this field.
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
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Four terms, starting from 1: after LOCAL_PROPERTY_ARG the result is 31 + h(local), with a
      // null value counting as 0. NAV_MODULE_ARG, tag and actionId then follow, each multiplied in
      // by 31.
      result = 31 * result + (getLOCALPROPERTYARG() != null ? getLOCALPROPERTYARG().hashCode() : 0);
      result = 31 * result + (getNAVMODULEARG() != null ? getNAVMODULEARG().hashCode() : 0);
      result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints all three stored arguments; null values appear as null.
      return "ActionGlobalLocalFullFront(actionId=" + getActionId() + "){" +
          "LOCALPROPERTYARG=" + getLOCALPROPERTYARG() +
          ", NAVMODULEARG=" + getNAVMODULEARG() +
          ", tag=" + getTag() +
          "}";
    }

    @Override
    public int getActionId() {
      // Fixed id for this action.
      return R.id.action_global_local_full_front;
    }
  }

  /**
   * Request for the alerts action. It carries two boolean flags and a tag, and none of them is
   * needed at creation.
   */
  public static class ActionGlobalAlertsTab implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalAlertsTab() {
    }

    /**
     * The boolean is boxed into the raw map. Any value, false included, marks the key as present.
     */
    @NonNull
    public ActionGlobalAlertsTab setFORCEREFRESH(boolean FORCE_REFRESH) {
      this.arguments.put("FORCE_REFRESH", FORCE_REFRESH);
      return this;
    }

    /**
     * Same as setFORCEREFRESH: storing false still makes the key present, which affects equals.
     */
    @NonNull
    public ActionGlobalAlertsTab setNEWTOPICCONTENT(boolean NEW_TOPIC_CONTENT) {
      this.arguments.put("NEW_TOPIC_CONTENT", NEW_TOPIC_CONTENT);
      return this;
    }

    /**
     * Non-null tag only; it replaces the default.
     */
    @NonNull
    public ActionGlobalAlertsTab setTag(@NonNull String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("FORCE_REFRESH")) {
        // The cast unboxes the Boolean stored by setFORCEREFRESH, the only writer of this key.
        boolean FORCE_REFRESH = (boolean) arguments.get("FORCE_REFRESH");
        __result.putBoolean("FORCE_REFRESH", FORCE_REFRESH);
      } else {
        // An absent flag is written as false, so the receiver always finds both flags in the
        // Bundle.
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
        // Default tag for this action when none was set.
        __result.putString("tag", "fragment_my_topics");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getFORCEREFRESH() {
      // Short-circuits: when the key is absent the cast is skipped and false is returned, matching
      // the Bundle default.
      return arguments.containsKey("FORCE_REFRESH") && (boolean) arguments.get("FORCE_REFRESH");
    }

    @SuppressWarnings("unchecked")
    public boolean getNEWTOPICCONTENT() {
      // Same rule as getFORCEREFRESH: false when the flag was never set.
      return arguments.containsKey("NEW_TOPIC_CONTENT") && (boolean) arguments.get("NEW_TOPIC_CONTENT");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
      return (String) arguments.get("tag");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalAlertsTab that = (ActionGlobalAlertsTab) object;
      // Presence matters. A request given setFORCEREFRESH(false) is unequal to one never given the
      // flag, although getFORCEREFRESH returns false for both and their Bundles match.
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
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Each flag contributes 1 or 0. For a fresh request with no tag the steps are 1 → 31 → 961 →
      // 29791, then 29791 * 31 + actionId, which is 923521 + actionId.
      result = 31 * result + (getFORCEREFRESH() ? 1 : 0);
      result = 31 * result + (getNEWTOPICCONTENT() ? 1 : 0);
      result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Flags print through their getters, so an unset flag shows as false.
      return "ActionGlobalAlertsTab(actionId=" + getActionId() + "){" +
          "FORCEREFRESH=" + getFORCEREFRESH() +
          ", NEWTOPICCONTENT=" + getNEWTOPICCONTENT() +
          ", tag=" + getTag() +
          "}";
    }

    @Override
    public int getActionId() {
      // Fixed id for this action.
      return R.id.action_global_alerts_tab;
    }
  }

  /**
   * Request for the settings action, with an optional, nullable SETTINGS_TARGET and an optional
   * tag.
   */
  public static class ActionGlobalSettingsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalSettingsFragment() {
    }

    /**
     * Null is allowed and stored, which makes the key present.
     */
    @NonNull
    public ActionGlobalSettingsFragment setSETTINGSTARGET(@Nullable(
        

    ) String SETTINGS_TARGET) {
      this.arguments.put("SETTINGS_TARGET", SETTINGS_TARGET);
      return this;
    }

    /**
     * Non-null only; it overrides the default tag.
     */
    @NonNull
    public ActionGlobalSettingsFragment setTag(@NonNull String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is written in both branches. A receiver reading SETTINGS_TARGET gets null whether
      // the setter was never called or was called with null.
      if (arguments.containsKey("SETTINGS_TARGET")) {
        String SETTINGS_TARGET = (String) arguments.get("SETTINGS_TARGET");
        __result.putString("SETTINGS_TARGET", SETTINGS_TARGET);
      } else {
        __result.putString("SETTINGS_TARGET", null);
      }
      if (arguments.containsKey("tag")) {
        String tag = (String) arguments.get("tag");
        __result.putString("tag", tag);
      } else {
        // Default tag for this action when none was set.
        __result.putString("tag", "fragment_settings");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable(
        

    )
    public String getSETTINGSTARGET() {
      // Null both when the value is unset and when it was set to null.
      return (String) arguments.get("SETTINGS_TARGET");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
      return (String) arguments.get("tag");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalSettingsFragment that = (ActionGlobalSettingsFragment) object;
      // Those two cases differ here, since presence is compared: after setSETTINGSTARGET(null) a
      // request is unequal to a fresh one.
      if (arguments.containsKey("SETTINGS_TARGET") != that.arguments.containsKey("SETTINGS_TARGET")) {
        return false;
      }
      if (getSETTINGSTARGET() != null ? !getSETTINGSTARGET().equals(that.getSETTINGSTARGET()) : that.getSETTINGSTARGET() != null) {
        return false;
      }
      if (arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
        return false;
      }
      if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Both null cases hash the same, because a null value contributes 0.
      result = 31 * result + (getSETTINGSTARGET() != null ? getSETTINGSTARGET().hashCode() : 0);
      result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalSettingsFragment(actionId=" + getActionId() + "){" +
          "SETTINGSTARGET=" + getSETTINGSTARGET() +
          ", tag=" + getTag() +
          "}";
    }

    @Override
    public int getActionId() {
      // Fixed id for this action.
      return R.id.action_global_settings_fragment;
    }
  }

  /**
   * Request for the search action, with an optional SEARCH_QUERY and an optional tag.
   */
  public static class ActionGlobalSearchFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalSearchFragment() {
    }

    /**
     * Refuses null with IllegalArgumentException, unlike the settings target. The map therefore
     * never holds a null query.
     */
    @NonNull
    public ActionGlobalSearchFragment setSEARCHQUERY(@NonNull String SEARCH_QUERY) {
      if (SEARCH_QUERY == null) {
        throw new IllegalArgumentException("Argument \"SEARCH_QUERY\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SEARCH_QUERY", SEARCH_QUERY);
      return this;
    }

    /**
     * Non-null only; it overrides the default tag.
     */
    @NonNull
    public ActionGlobalSearchFragment setTag(@NonNull String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("SEARCH_QUERY")) {
        String SEARCH_QUERY = (String) arguments.get("SEARCH_QUERY");
        __result.putString("SEARCH_QUERY", SEARCH_QUERY);
      } else {
        // The default is a single space character, so the receiver gets a non-null string even
        // when no query was set.
        __result.putString("SEARCH_QUERY", " ");
      }
      if (arguments.containsKey("tag")) {
        String tag = (String) arguments.get("tag");
        __result.putString("tag", tag);
      } else {
        // Default tag for this action when none was set.
        __result.putString("tag", "fragment_search");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable(
        

    )
    public String getSEARCHQUERY() {
      // Returns null when no query was set, while the Bundle holds the single-space default.
      return (String) arguments.get("SEARCH_QUERY");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
      return (String) arguments.get("tag");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalSearchFragment that = (ActionGlobalSearchFragment) object;
      // A request given setSEARCHQUERY with a single space is unequal to a fresh one, even though
      // both Bundles carry the same query.
      if (arguments.containsKey("SEARCH_QUERY") != that.arguments.containsKey("SEARCH_QUERY")) {
        return false;
      }
      if (getSEARCHQUERY() != null ? !getSEARCHQUERY().equals(that.getSEARCHQUERY()) : that.getSEARCHQUERY() != null) {
        return false;
      }
      if (arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
        return false;
      }
      if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // An unset query contributes 0. A set query contributes its String hash, which is the same
      // for equal strings.
      result = 31 * result + (getSEARCHQUERY() != null ? getSEARCHQUERY().hashCode() : 0);
      result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalSearchFragment(actionId=" + getActionId() + "){" +
          "SEARCHQUERY=" + getSEARCHQUERY() +
          ", tag=" + getTag() +
          "}";
    }

    @Override
    public int getActionId() {
      // Fixed id for this action.
      return R.id.action_global_search_fragment;
    }
  }
}
