/*
 * Jackson binds a pollen JSON object into this class. Each numeric index is stored in one
 * name-to-level map, and each active-species field is appended to a list. The per-allergen setters
 * use fixed map keys, so getAllergenNames() and getAllergenLevel() work from whatever keys were
 * set. setUvIndex is not bound to JSON; the weather feed calls it to add a "UV" entry after
 * parsing. transform() performs no checks. equals() and hashCode() compare the map, the species
 * list and the total count.
 */
package com.alravik.android.bcst.weather.impls;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.bcst.weather.entities.AllergyInfo;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AllergyInfoImpl implements AllergyInfo {

    private Map<String, Integer> allergens;
    private List<String> activeSpecies;
    private int totalPollenCount;

    /**
     * Both collections start empty, so the getters and lookups never see null, even when the JSON
     * omits every field.
     */
    public AllergyInfoImpl() {
        allergens = new HashMap<String, Integer>();
        activeSpecies = new ArrayList<String>();
    }

    @Override
    public void transform() throws InvalidEntityException {}

    @Override
    public int getTotalPollenCount() {
        return totalPollenCount;
    }

    @Override
    public List<String> getActiveSpecies() {
        return activeSpecies;
    }

    @Override
    public List<String> getAllergenNames() {
        // The method returns a new list each time, and changing it does not affect the map.
        // HashMap gives no fixed order for the names.
        return new ArrayList<String>(allergens.keySet());
    }

    @Override
    public int getAllergenLevel(final String allergenName) {
        // A name that was never set gives 0, so a missing field and a zero index look the same to
        // callers.
        return allergens.containsKey(allergenName) ? allergens.get(allergenName).intValue() : 0;
    }

    @JsonProperty("GrassPollenIdxNumeric")
    public
    void setGrassPollen(final int grassPollen) {
        allergens.put("Grass", grassPollen);
    }

    @JsonProperty("MoldCountIdxNumeric")
    public
    void setMoldPollen(final int moldPollen) {
        allergens.put("Mold", moldPollen);
    }

    @JsonProperty("TreePollenIdxNumeric")
    public
    void setTreePollen(final int treePollen) {
        allergens.put("Tree", treePollen);
    }

    @JsonProperty("WeedPollenIdxNumeric")
    public
    void setWeedPollen(final int weedPollen) {
        allergens.put("Weed", weedPollen);
    }

    @JsonProperty("ActiveTreeSpecies1")
    public
    void setActiveTreeSpecies1(String activeTreeSpecies1){
        // Each species setter appends rather than assigns. The list order follows the order in
        // which Jackson meets the three keys, and a JSON null adds a null entry.
        activeSpecies.add(activeTreeSpecies1);
    }

    @JsonProperty("ActiveTreeSpecies2")
    public
    void setActiveTreeSpecies2(String activeTreeSpecies2){
        activeSpecies.add(activeTreeSpecies2);
    }

    @JsonProperty("ActiveTreeSpecies3")
    public
    void setActiveTreeSpecies3(String activeTreeSpecies3){
        activeSpecies.add(activeTreeSpecies3);
    }

    @JsonProperty("PollenCount")
    public
    void setTotalPollenCount(final int pollenCount){
        this.totalPollenCount = pollenCount;
    }

    public
    void setUvIndex(final int uvIndex){
        allergens.put("UV",uvIndex);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((activeSpecies == null) ? 0 : activeSpecies.hashCode());
        result = prime * result + ((allergens == null) ? 0 : allergens.hashCode());
        result = prime * result + totalPollenCount;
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
        AllergyInfoImpl other = (AllergyInfoImpl) obj;
        if (activeSpecies == null) {
            if (other.activeSpecies != null)
                return false;
        } else if (!activeSpecies.equals(other.activeSpecies))
            return false;
        if (allergens == null) {
            if (other.allergens != null)
                return false;
        } else if (!allergens.equals(other.allergens))
            return false;
        if (totalPollenCount != other.totalPollenCount)
            return false;
        return true;
    }

}
