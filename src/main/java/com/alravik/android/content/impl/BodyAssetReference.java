/*
 * Body element that marks a reference to an asset; its JSON "type" property is written as the
 * canonical name of ASSET_REFERENCE.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.entities.BodyElement;

public class BodyAssetReference extends BodyElementImpl {
    
    @Override
    public BodyElement.BodyElementType getType() {
        return BodyElement.BodyElementType.ASSET_REFERENCE;
    }
    
    @JsonProperty("type")
    public String getElementType() {
        return getType().getCanonicalName();
    }
}
