package com.alravik.android.news.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** One tag named per content environment: its topic id on stage and on prod. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagIdentifier implements Serializable {

    @JsonProperty("stage")
    private String stage = "";

    @JsonProperty("prod")
    private String prod = "";

    public String getStage() {
        return stage;
    }

    public String getProd() {
        return prod;
    }
}
