package com.alravik.android.content.news.articles.entities;

import java.util.List;

/**
 * This interface describes the notion of a Promo, an article that carries a type name.
 */
public interface Promo extends Article {
    public String getType();

    /**
     * Narrowed to a list of BodyElement subtypes; PromoImpl always returns null here.
     */
    @Override
    public List<? extends BodyElement> getBodyElements();
}
