/*
 * Base for navigation entries: subclasses set the label and activity string fields and supply the
 * drawable id.
 */
package com.alravik.android.news.entities;

public abstract class NavItem {

    protected String label;
    protected String activity;

    public String getActivityString() {
        return activity;
    }

    public String getLabel() {
        return label;
    }

    public abstract int getDrawableId();

}
