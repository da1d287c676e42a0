package com.alravik.android.news.adapter;

/**
 * An adapter that lays its rows out for the width of the list that shows them (for example, how
 * many cells fit on a row).
 */
public interface ViewWidthAdapter {

    /**
     * @param width the width, in pixels, of the list showing the adapter's rows
     */
    void setViewWidth(int width);
}
