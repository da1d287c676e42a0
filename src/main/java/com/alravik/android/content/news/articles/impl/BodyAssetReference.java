package com.alravik.android.content.news.articles.impl;

import com.alravik.android.content.news.articles.entities.BodyElement;

/** A body element that places an asset; its value is the asset id. */
public class BodyAssetReference extends BodyElementImpl {

    @Override
    public BodyElement.BodyElementType getType() {
        return BodyElement.BodyElementType.ASSET_REFERENCE;
    }
}
