package com.alravik.android.configuration.entities;

import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends Serializable like the other configuration entities, so implementations must keep all
 * their fields serializable.
 */
public interface LocalProperty extends Serializable {

    /**
     * @return The property's id.
     */
    String getId();

    /**
     * @return The App ID.
     */
    String getAppId();

    /**
     * @return The publication name for this property (as it appears to users)
     */
    String getPublicationName();

    /**
     * @return The publication code for this property.
     */
    String getPublicationCode();

    /**
     * @return The large logo URL for this property.
     */
    String getLargeLogoUrl();

    /**
     * @return The small logo URL for this property.
     */
    String getSmallLogoUrl();

    /**
     * @return The primary color for this property, as it should be displayed in the UI
     */
    String getPublicationPrimaryColor();

    /**
     * @return The Home Front Tablet ID for this property.
     */
    String getHomeFrontTablet();

    /**
     * @return The Home Front Phone ID for this property.
     */
    String getHomeFrontPhone();

    /**
     * @return The state code.
     */
    String getState();

    /**
     * @return The state's full name.
     */
    String getStateFullName();

    /**
     * @return The city name.
     */
    String getCity();

    /**
     * @return the hashed ID.
     */
    int getHashedId();

    /**
     * @return The site ID.
     */
    int getSitedId();

    /**
     * @return The site code.
     */
    String getSiteCode();

    /**
     * @return The publication reach area.
     */
    int getReach();

    /**
     * @return The latitude for the location of the publication.
     */
    double getLatitude();

    /**
     * @return The longitude for the location of the publication.
     */
    double getLongitude();

    /**
     * @return The influence level associated with the local publication
     */
    int getInfluence();

    /**
     * Indexes the properties by id, in list order.
     */
    static Map<String, LocalProperty> toMap(List<LocalProperty> properties) {
        Map<String, LocalProperty> map = new LinkedHashMap<>();
        for (LocalProperty property : properties) {
            map.put(property.getId(), property);
        }
        return map;
    }

    /**
     * Orders properties by state full name, then by publication name.
     */
    public static class LocalPropertyComparator implements Comparator<LocalProperty>, Serializable {

        /**
         * A fixed UID is needed because this comparator is Serializable. A sorted collection such
         * as TreeSet or TreeMap serializes its comparator along with its contents.
         */
        private static final long serialVersionUID = 1185878162614795015L;

        @Override
        public int compare(final LocalProperty obj1, final LocalProperty obj2) {
            // String.compareTo is case-sensitive and compares UTF-16 code units, so "ohio" sorts
            // after "Wyoming". A null state name on either object throws NullPointerException.
            final int stateNameResult = obj1.getStateFullName().compareTo(obj2.getStateFullName());

            // A tie on state falls back to publication name. Two properties with the same state
            // and publication name compare as 0, so a TreeSet or TreeMap using this comparator
            // keeps only one of them.
            if (stateNameResult == 0) {
                // The same case-sensitive ordering and null rule apply to publication names.
                return obj1.getPublicationName().compareTo(obj2.getPublicationName());
            } else {
                return stateNameResult;
            }
        }
    }
}
