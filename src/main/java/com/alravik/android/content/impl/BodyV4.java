/*
 * Text content whose serialized "type" is its content type's canonical name.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BodyV4 extends TextContentV4 {
    
    @JsonProperty("type")
    public String getType() {
        return getContentType().getCanonicalName();
    }
}
