/*
 * Holds a navigation config that Jackson fills from JSON, which transform() then checks and
 * indexes. transform() rejects a config unless it is named "native" and has modules. It then maps
 * each first-level module, and each child of a FOLDER module, by type. It records the first
 * HEADLINES or AR module, reorders galleries and drops shortcuts whose target name matches no
 * module. transform() must run before getAllModulesRecursive, getModulesByType or
 * getFirstModuleOfType, since their maps stay null until then.
 */
package com.alravik.android.content.nav.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.nav.entities.NavModule.NavType;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of {@link Navigation}.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NavigationImpl implements Navigation, Transformable {

    private static final long serialVersionUID = 6338086846153020674L;

    /**
     * Built during field initialization, before any Jackson setter runs, and holds one module
     * named "local-full-front". getModuleByName can find it, so a shortcut may target it, but it
     * is never put in firstLevelModules or the type maps.
     */
    private final List<NavModule> standaloneModules = initStandaloneModules();

    private String name;

    private List<? extends NavModule> firstLevelModules;

    private Map<String, NavModule> nameToFirstLevelModule;

    /**
     * Its key set is what getAllModulesRecursive returns: every first-level module plus the
     * children of FOLDER modules, but not children of other module types.
     */
    private Map<NavModule, NavType> modulesToType;

    private Map<NavType, List<NavModule>> typeToModules;

    private NavModule firstHeadlinesModule;

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("Entities")
    public void setModules(List<NavModuleImpl> firstLevelModules) {
        this.firstLevelModules = firstLevelModules;
    }

    /**
     * Both "Entities" and "entities" feed the same field; if a document carries both keys,
     * whichever Jackson sets last is kept.
     */
    @JsonProperty("entities")
    public void setModules2(List<NavModuleImpl> firstLevelModules) {
        setModules(firstLevelModules);
    }

    @Override
    public Set<? extends NavModule> getAllModulesRecursive() {
        return modulesToType.keySet();
    }

    /**
     * Checks each first-level module and then its direct children, whatever its type, before
     * moving on; the standalone list comes last, and null means no match. A child of an earlier
     * module therefore wins over a later first-level module with the same name.
     */
    @Override
    public NavModule getModuleByName(String name) {
        for (NavModule i : firstLevelModules) {
            if (i.getName().equals(name))
                return i;

            if (i.getChildren() != null) {
                for (NavModule j : i.getChildren()) {
                    if (j.getName().equals(name))
                        return j;
                }
            }
        }

        for (NavModule i : standaloneModules) {
            if (i.getName().equals(name))
                return i;
        }

        return null;
    }

    @Override
    public List<String> getAllModulesNames() {
        List<String> navModuleNames = new ArrayList<>();
        for (NavModule module : firstLevelModules) {
            navModuleNames.add(module.getName());
        }
        return navModuleNames;
    }

    @Override
    public List<? extends NavModule> getAllModules() {
        return firstLevelModules;
    }

    @Override
    public NavModule getFirstHeadlinesModule() {
        return firstHeadlinesModule;
    }

    /**
     * Hash and equality use only firstLevelModules, so configs with different names but equal
     * module lists are equal; equals also needs the exact same class.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((firstLevelModules == null) ? 0 : firstLevelModules.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        NavigationImpl other = (NavigationImpl) obj;
        if (firstLevelModules == null) {
            if (other.firstLevelModules != null)
                return false;
        } else if (!firstLevelModules.equals(other.firstLevelModules))
            return false;
        return true;
    }

    @Override
    public void transform() throws InvalidEntityException {
        if (name == null || !name.equals("native")) {
            throw new InvalidEntityException("rejecting old nav config");
        }
        if (firstLevelModules == null || firstLevelModules.isEmpty()) {
            throw new InvalidEntityException("list of firstLevelModules is null");
        }
        nameToFirstLevelModule = new HashMap<>();
        modulesToType = new HashMap<>();
        typeToModules = new HashMap<>();
        boolean headlinesHandled = false;

        for (NavModule i : firstLevelModules) {
            nameToFirstLevelModule.put(i.getName(), i);
            mapModule(i);
            // AR counts the same as HEADLINES, both for the required-headlines check and for
            // firstHeadlinesModule.
            if (i.getNavigationType() == NavType.HEADLINES
                    || i.getNavigationType() == NavType.AR) {
                if (firstHeadlinesModule == null) {
                    firstHeadlinesModule = i;
                }
                headlinesHandled = true;
            } else if (i.getNavigationType() == NavType.FOLDER) {
                if (i.getChildren() == null) {
                    continue;
                }
                for (NavModule j : i.getChildren()) {
                    mapModule(j);
                    if (j.getNavigationType() == NavType.HEADLINES
                            || j.getNavigationType() == NavType.AR) {
                        if (firstHeadlinesModule == null) {
                            firstHeadlinesModule = j;
                        }
                        headlinesHandled = true;
                    }
                }
            }
        }
        if (!headlinesHandled) {
            throw new InvalidEntityException("no headlines module");
        }
        adjustModuleMaps();
        // A shortcut whose target name is not found is removed through the iterator, which avoids
        // a ConcurrentModificationException, and also from the other maps and from its parent's
        // children or the first-level list. Since getModuleByName reads those live lists, a
        // shortcut removed earlier can no longer serve as a later shortcut's target.
        if (typeToModules.containsKey(NavType.SHORTCUT)) {
            for (ListIterator<NavModule> listIterator = typeToModules
                    .get(NavType.SHORTCUT).listIterator(); listIterator.hasNext(); ) {
                NavModule nm = listIterator.next();
                NavModule target = getModuleByName(nm.getAttributes()
                        .getShortcutTarget());
                if (target == null) {
                    listIterator.remove();
                    nameToFirstLevelModule.remove(nm.getName());
                    modulesToType.remove(nm);
                    if (nm.getParent() != null) {
                        nm.getParent().getChildren().remove(nm);
                    } else {
                        firstLevelModules.remove(nm);
                    }
                }
            }
        }
    }

    private void mapModule(NavModule navModule) {
        modulesToType.put(navModule, navModule.getNavigationType());
        // Each type's list is created on first sighting and appended to after that, so it keeps
        // encounter order, with a folder ahead of its children.
        if (!typeToModules.containsKey(navModule.getNavigationType())) {
            List<NavModule> list = new ArrayList<>();
            list.add(navModule);
            typeToModules.put(navModule.getNavigationType(), list);
        } else {
            typeToModules.get(navModule.getNavigationType()).add(navModule);
        }
    }

    /**
     * Moves leading galleries whose name contains "day_in_" to the back, stopping at the first
     * that doesn't. Example: [day_in_a, day_in_b, c] becomes [day_in_b, c, day_in_a], then [c,
     * day_in_a, day_in_b], then stops at c. If all match, it rotates exactly size times and the
     * order ends as it began.
     */
    private void adjustModuleMaps() {
        List<NavModule> galleries = typeToModules.get(NavType.GALLERY);
        if (galleries != null && galleries.size() > 1) {
            for (int i = 0; i < galleries.size(); i++) {
                NavModule navModule = galleries.get(0);
                if (navModule.getName().contains("day_in_")) {
                    galleries.remove(0);
                    galleries.add(navModule);
                } else {
                    break;
                }
            }
        }
    }

    @Override
    public NavModule getFirstModuleOfType(NavType navType) {
        List<NavModule> navModules = getModulesByType(navType);
        // The empty check matters because shortcut pruning in transform() can empty the SHORTCUT
        // list while leaving its key in the map.
        if (navModules == null || navModules.isEmpty()) {
            return null;
        }
        return navModules.get(0);
    }

    @Override
    public List<NavModule> getModulesByType(NavType navType) {
        return typeToModules.get(navType);
    }

    private List<NavModule> initStandaloneModules() {
        List<NavModule> list = new ArrayList<>();

        NavModuleImpl module = new NavModuleImpl();
        Attributes attributes = new Attributes();
        attributes.setNavType("local");
        module.setName("local-full-front");
        module.setAttributes(attributes);
        list.add(module);

        return list;
    }
}
