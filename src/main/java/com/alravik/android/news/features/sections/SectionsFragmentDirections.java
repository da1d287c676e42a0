/*
 * Builds the navigation actions that leave the sections screen. One action is local: it carries a
 * required nav module argument and an optional tag. The other actions are global and are passed
 * straight through from ActivityNavigationNavGraphDirections unchanged. The local action keeps its
 * arguments in a map and rejects nulls when they are set. getArguments copies those arguments into
 * a Bundle and adds a default tag when none was set. equals and hashCode compare each argument's
 * presence and value, plus the action id.
 */
package com.alravik.android.news.features.sections;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.alravik.android.news.ActivityNavigationNavGraphDirections;
import com.alravik.android.news.R;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class SectionsFragmentDirections {
  /**
   * The private constructor leaves only static factory methods as the way to obtain actions.
   */
  private SectionsFragmentDirections() {
  }

  /**
   * Passing a null argument throws IllegalArgumentException from the action's constructor, so any
   * action returned here always holds a nav module argument.
   */
  public static ActionSectionsFragmentToSectionFront actionSectionsFragmentToSectionFront(
      String NAVMODULEARG) {
    return new ActionSectionsFragmentToSectionFront(NAVMODULEARG);
  }

  /**
   * These global actions, from here to the end of the static methods, only delegate, so their
   * argument checks and defaults are those of ActivityNavigationNavGraphDirections.
   */
  public static ActivityNavigationNavGraphDirections.ActionGlobalMostPopularTab actionGlobalMostPopularTab(
      String NAVMODULEARG) {
    return ActivityNavigationNavGraphDirections.actionGlobalMostPopularTab(NAVMODULEARG);
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalForYouTab actionGlobalForYouTab(
      String NAVMODULEARG) {
    return ActivityNavigationNavGraphDirections.actionGlobalForYouTab(NAVMODULEARG);
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalObitsTab actionGlobalObitsTab() {
    return ActivityNavigationNavGraphDirections.actionGlobalObitsTab();
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalSectionFront actionGlobalSectionFront(
      String NAVMODULEARG) {
    return ActivityNavigationNavGraphDirections.actionGlobalSectionFront(NAVMODULEARG);
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalLocalFront actionGlobalLocalFront(
      String NAVMODULEARG) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFront(NAVMODULEARG);
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalLocalFullFront actionGlobalLocalFullFront(
      String NAVMODULEARG, String databaseId) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFullFront(NAVMODULEARG, databaseId);
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalAlertsTab actionGlobalAlertsTab()
      {
    return ActivityNavigationNavGraphDirections.actionGlobalAlertsTab();
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalSettingsFragment actionGlobalSettingsFragment(
      ) {
    return ActivityNavigationNavGraphDirections.actionGlobalSettingsFragment();
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalSearchFragment actionGlobalSearchFragment(
      ) {
    return ActivityNavigationNavGraphDirections.actionGlobalSearchFragment();
  }

  /**
   * A navigation action to the section front; its destination is fixed by the resource id returned
   * from getActionId.
   */
  public static class ActionSectionsFragmentToSectionFront implements NavDirections {
    /**
     * Keys are the Bundle key strings. A missing key is kept distinct from a stored value, and
     * equals checks presence separately for that reason.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Rejecting null here means NAV_MODULE_ARG is always present in the map from construction on.
     */
    private ActionSectionsFragmentToSectionFront(String NAVMODULEARG) {
      if (NAVMODULEARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      arguments.put("NAV_MODULE_ARG", NAVMODULEARG);
    }

    public ActionSectionsFragmentToSectionFront setNAVMODULEARG(String NAVMODULEARG) {
      if (NAVMODULEARG == null) {
        throw new IllegalArgumentException("Argument \"NAV_MODULE_ARG\" is marked as non-null but was passed a null value.");
      }
      arguments.put("NAV_MODULE_ARG", NAVMODULEARG);
      return this;
    }

    /**
     * Setting a tag replaces the default that getArguments would otherwise supply; null is
     * rejected just as it is for the module argument.
     */
    public ActionSectionsFragmentToSectionFront setTag(String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      arguments.put("tag", tag);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("NAV_MODULE_ARG")) {
        String NAVMODULEARG = (String) arguments.get("NAV_MODULE_ARG");
        __result.putString("NAV_MODULE_ARG", NAVMODULEARG);
      }
      // The default tag exists only in the Bundle. getTag still returns null when no tag was set,
      // and equals and hashCode likewise see an unset tag.
      if (arguments.containsKey("tag")) {
        String tag = (String) arguments.get("tag");
        __result.putString("tag", tag);
      } else {
        __result.putString("tag", "fragment_section_front");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getNAVMODULEARG() {
      return (String) arguments.get("NAV_MODULE_ARG");
    }

    @SuppressWarnings("unchecked")
    public String getTag() {
      return (String) arguments.get("tag");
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

      ActionSectionsFragmentToSectionFront that = (ActionSectionsFragmentToSectionFront) object;
      // Presence is compared before the values, because a missing key and a null value would both
      // read back as null through the getters.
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
      // The 31-based fold gives ((31 + navHash) * 31 + tagHash) * 31 + actionId; an unset tag
      // contributes 0, so it hashes like a null tag.
      result = 31 * result + (getNAVMODULEARG() != null ? getNAVMODULEARG().hashCode() : 0);
      result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSectionsFragmentToSectionFront(actionId=" + getActionId() + "){"
          + "NAVMODULEARG=" + getNAVMODULEARG()
          + ", tag=" + getTag()
          + "}";
    }

    @Override
    public int getActionId() {
      // This id must match the action defined in the navigation graph, or navigating with these
      // directions fails to resolve.
      return R.id.action_sectionsFragment_to_section_front;
    }
  }
}
