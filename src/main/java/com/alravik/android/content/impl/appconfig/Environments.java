/*
 * Groups four named environment configurations read from one JSON object under the keys dev, prod,
 * qa and staging. Each is deserialized as an EnvironmentImpl and exposed only through the
 * Environment interface.
 */
package com.alravik.android.content.impl.appconfig;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.appconfig.Environment;
import com.alravik.android.exceptions.InvalidEntityException;

public class Environments implements Transformable {

    private Environment dev;
    private Environment prod;
    private Environment qa;
    private Environment staging;

    public Environment getDev() {
        return dev;
    }

    /**
     * The setter takes EnvironmentImpl rather than Environment so that Jackson has a concrete
     * class to build; the other three setters follow the same pattern. A key absent from the JSON
     * leaves its getter returning null.
     */
    @JsonProperty("dev")
    public void setDev(EnvironmentImpl dev) {
        this.dev = dev;
    }

    public Environment getProd() {
        return prod;
    }

    @JsonProperty("prod")
    public void setProd(EnvironmentImpl prod) {
        this.prod = prod;
    }

    public Environment getQa() {
        return qa;
    }

    @JsonProperty("qa")
    public void setQa(EnvironmentImpl qa) {
        this.qa = qa;
    }

    public Environment getStaging() {
        return staging;
    }

    @JsonProperty("staging")
    public void setStaging(EnvironmentImpl staging) {
        this.staging = staging;
    }

    @Override
    public void transform() throws InvalidEntityException {
        // nothing to do
    }
}
