/*
 * Turns gallery UI callbacks (page selection, taps, zoom, menu clicks, retry, data loading) into
 * calls on a GalleryView, including swipe and slide analytics. setView must come first: it resets
 * the remembered page and decides whether slide tracking carries a deep-link prefix. Each page
 * selection is compared with the previous one to report swipe direction, show or hide the title,
 * and show the UI again after leaving an ad page. Zoom changes switch paging so a zoomed image can
 * be panned without turning the page.
 */
package com.alravik.android.news.features.gallery_pager;

import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.features.base.view.GalleryImageViewTouch;

public class ActivityGalleryPresenter implements FullscreenGalleryView.GalleryPageChangeListener,
        FullscreenGalleryPagerAdapter.GalleryItemListener, FullscreenGalleryView.GalleryErrorHandlingViewclickListener,
        GalleryImageViewTouch.ZoomStateChangeListener, FullscreenGalleryView.GalleryMenuItemClickListener {

    /**
     * Position from the previous onPageSelected call; -1 after setView, which suppresses swipe
     * tracking for the first selection.
     */
    private int oldPosition;

    private GalleryView view;

    /**
     * Postfix passed to trackSlide: set only for deep-link launches and cleared on the first
     * swipe, so only slides shown before any swipe carry it.
     */
    private String deepLinkPrefix;

    public void setView(GalleryView view) {
        this.view = view;
        this.oldPosition = -1;
        // With a null view the previous prefix is kept.
        if (view != null) {
            this.deepLinkPrefix = view.isFromDeepLink() ? "appindexing" : null;
        }
    }

    @Override
    public void onGalleryItemClicked() {
        if (view != null) {
            // Taps toggle the chrome: VISIBLE hides it, any other state shows it.
            if (view.getUIState() == ActivityGallery.UIState.VISIBLE) {
                view.hideUI();
            } else {
                view.showUI();
            }
        }
    }

    @Override
    public void skipAd() {
        view.skipAd();
    }

    @Override
    public void onPageSelected(final int position, final int pageNumber) {

        if (view == null) {
            return;
        }
        view.updateActionBar();
        view.updateCaption();

        // Equal positions report no swipe and keep the prefix; e.g. 2 then 3 tracks "next", 3 then
        // 2 tracks "previous".
        if (oldPosition >= 0) {
            if (oldPosition > position) {
                view.trackSwipe("previous");
                deepLinkPrefix = null;
            } else if (oldPosition < position) {
                view.trackSwipe("next");
                deepLinkPrefix = null;
            }
        }

        // always display title unless it's an ad position
        view.showTitle(!view.isAdPosition(position));

        if (!view.isAdPosition(position)) {
            view.trackSlide(pageNumber, deepLinkPrefix);
            // On the first selection oldPosition is still -1 and is passed to isAdPosition as is.
            if (view.isAdPosition(oldPosition) && view.getUIState() == ActivityGallery.UIState.VISIBLE) {
                view.showUI();
            }
        }

        oldPosition = position;

    }

    public interface GalleryView {
        void trackSwipe(final String swipeDirection);

        void trackSlide(final int pageNumber, final String postfix);

        ActivityGallery.Type getType();

        void showTitle(boolean show);

        boolean isFromDeepLink();

        int getCurrentPageNumber();

        void refreshData();

        void enablePaging();

        void disablePaging();

        void updateActionBar();

        void updateCaption();

        void showProgress();

        void showError();

        void showData();

        void showUI();

        void hideUI();

        ActivityGallery.UIState getUIState();

        boolean isAdPosition(int position);

        void onShareClicked(Content content);

        void updateFavoriteMenuItem(boolean saved);

        void onSaveClicked(Content content);

        void skipAd();
    }

    @Override
    public void onImageZoomStateChanged(GalleryImageViewTouch.ZoomState zoomState) {
        // Other zoom states leave paging unchanged.
        if (zoomState == GalleryImageViewTouch.ZoomState.FIT) {
            view.enablePaging();
        } else if (zoomState == GalleryImageViewTouch.ZoomState.ZOOM) {
            view.disablePaging();
        }
    }

    public void onDataLoading() {
        view.showProgress();
    }

    public void onDataResponse() {
        if (view != null) {
            view.showData();
        }
    }

    public void onDataError() {
        if (view != null) {
            view.showError();
        }
    }

    @Override
    public void onRetryClicked() {
        view.refreshData();
    }

    @Override
    public void onSaveClicked(Content content) {
        view.onSaveClicked(content);
    }

    @Override
    public void onShareClicked(Content content) {
        view.onShareClicked(content);
    }

}
