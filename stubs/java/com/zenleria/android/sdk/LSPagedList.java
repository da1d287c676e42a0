/*
 * Stand-in for the paged result lists of the 360° SDK (com.zenleria.android.sdk), written from their
 * callers: a list of items with the page it holds and the number of pages the query has.
 */
package com.zenleria.android.sdk;

import java.util.ArrayList;

public class LSPagedList<T> extends ArrayList<T> {

    private int mCurrentPage;
    private int mTotalPages;

    public void setPageInfo(int currentPage, int totalPages) {
        mCurrentPage = currentPage;
        mTotalPages = totalPages;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getTotalPages() {
        return mTotalPages;
    }
}
