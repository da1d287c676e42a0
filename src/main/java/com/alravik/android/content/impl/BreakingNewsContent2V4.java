/*
 * Breaking news variant that ContentAnnotationV4 maps from the name "breakingnewsmobile"; it adds
 * only the type getter.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BreakingNewsContent2V4 extends BreakingNewsContentV4 {
    
    @JsonProperty("type")
    public String getType() {
        return getContentType().getCanonicalName();
    }
}
