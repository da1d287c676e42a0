/*
 * Extends a zoomable image view so that it tracks a FIT or ZOOM state and reports each change to
 * an optional listener. Pinch scaling sets the state from the reported scale, and a double tap
 * toggles between zooming in one step and resetting to fit. It also loads images by URL with
 * Glide: one method center-crops, and the other fits the image and records a viewed-content entry
 * for a gallery ID once the image is ready.
 */
package com.alravik.android.weather.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class WeatherRadarImageViewTouch extends ImageViewTouch {

    /**
     * Starts as FIT in init; the double-tap handler reads it to decide which way to toggle.
     */
    private ZoomState zoomState;
    private ZoomStateChangeListener zoomStateChangeListener;

    public enum ZoomState {
        FIT,
        ZOOM
    }

    public WeatherRadarImageViewTouch(Context context) {
        super(context);
        init();
    }

    public WeatherRadarImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherRadarImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        zoomState = ZoomState.FIT;

        setOnImageScaledListener(new OnImageScaledListener() {
            @Override
            public void onImageScaled(float scale) {
                // A scale of 1 means the image is fitted. For example, 1.0 gives FIT and 1.2 gives
                // ZOOM.
                if (scale <= 1) {
                    setZoomState(ZoomState.FIT);
                } else {
                    setZoomState(ZoomState.ZOOM);
                }
            }
        });
    }

    public interface ZoomStateChangeListener {
        void onImageZoomStateChanged(ZoomState zoomState);
    }

    public void setZoomStateChangeListener(ZoomStateChangeListener zoomStateChangeListener) {
        this.zoomStateChangeListener = zoomStateChangeListener;
    }

    /**
     * The listener is notified on every call, even when the state is unchanged.
     */
    private void setZoomState(ZoomState zoomState) {
        this.zoomState = zoomState;

        if (zoomStateChangeListener != null) {
            zoomStateChangeListener.onImageZoomStateChanged(zoomState);
        }
    }

    /**
     * Example with scale 1, mScaleFactor 1 and maxZoom 3: 1 plus 2 is 3, which is at most 3, so
     * the result is 2. With maxZoom 2.5, the check fails and the result is 2.5. From ZOOM, the
     * scale always returns to 1.
     */
    @Override
    protected float onDoubleTapPost(float scale, float maxZoom) {
        if (zoomState == ZoomState.FIT) {
            setZoomState(ZoomState.ZOOM);

            if ((scale + (mScaleFactor * 2)) <= maxZoom) {
                return scale + mScaleFactor;
            } else {
                return maxZoom;
            }
        } else {
            setZoomState(ZoomState.FIT);
            return 1f;
        }
    }

    public void setImageUrl(String url) {
        Glide.with(getContext())
                .load(url)
                .centerCrop()
                .into(this);
    }

    public void setImageUrlTrackGallery(String url, String galleryId) {
        Glide.with(getContext())
                .load(url)
                .fitCenter()
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide carry on with its normal failure handling.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Runs each time this request delivers an image, so loading the same
                        // gallery image again records it again.
                        RealmDb.trackViewedContent(galleryId);
                        // Returning false lets Glide still set the drawable on this view.
                        return false;
                    }
                })
                .into(this);
    }
}
