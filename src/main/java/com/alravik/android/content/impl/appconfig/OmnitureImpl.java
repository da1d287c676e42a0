/*
 * Holds analytics tracking settings read from JSON by Jackson: app device, app name, section,
 * tracking server, and the idle time that separates sessions. The setter method names differ from
 * the getters but bind to the unprefixed keys, and each getter returns its stored value unchanged.
 */
package com.alravik.android.content.impl.appconfig;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

public class OmnitureImpl implements Transformable {

    private String appDevice;
    private String appName;
    private String section;
    private String trackingServer;
    /**
     * Milliseconds by its name. As a primitive long it is 0 when the key is absent, and no lower
     * or upper bound is enforced.
     */
    private long idleTimeBetweenSessionsInMillis;

    public String getAppDevice() {
        return appDevice;
    }

    /**
     * Jackson binds by the annotation key appDevice, so the setter's longer method name has no
     * effect on the JSON format; the same holds for the other three string setters.
     */
    @JsonProperty("appDevice")
    public void setOmnitureAppDevice(String omnitureAppDevice) {
        this.appDevice = omnitureAppDevice;
    }

    public String getAppName() {
        return appName;
    }

    @JsonProperty("appName")
    public void setOmnitureAppName(String omnitureAppName) {
        this.appName = omnitureAppName;
    }

    public String getSection() {
        return section;
    }

    @JsonProperty("section")
    public void setOmnitureSection(String omnitureSection) {
        this.section = omnitureSection;
    }

    public String getTrackingServer() {
        return trackingServer;
    }

    @JsonProperty("trackingServer")
    public void setOmnitureTrackingServer(String omnitureTrackingServer) {
        this.trackingServer = omnitureTrackingServer;
    }

    public long getIdleTimeBetweenSessionsInMillis() {
        return idleTimeBetweenSessionsInMillis;
    }

    @JsonProperty("idleTimeBetweenSessionsInMillis")
    public void setIdleTimeBetweenSessionsInMillis(long idleTimeBetweenSessionsInMillis) {
        this.idleTimeBetweenSessionsInMillis = idleTimeBetweenSessionsInMillis;
    }

    @Override
    public void transform() throws InvalidEntityException {
        // nothing to do
    }
}
