/*
 * Displays a pinch-zoomable image loaded by Glide and tracks whether it is at fit scale or zoomed
 * in, reporting each change to an optional listener. The library's scale callback and the
 * double-tap override both go through setZoomState, so the stored state and the listener stay in
 * step whichever gesture changed the scale. The tracking loader records the gallery id only after
 * an image has been delivered.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class GalleryImageViewTouch extends ImageViewTouch {

	/**
	 * Starts as FIT in init and is read by onDoubleTapPost to choose between zooming in and
	 * resetting.
	 */
	private ZoomState zoomState;

	private ZoomStateChangeListener zoomStateChangeListener;

	public GalleryImageViewTouch(Context context) {
		super(context);

		init();
	}

	public GalleryImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public GalleryImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		zoomState = ZoomState.FIT;
		setOnImageScaledListener(new OnImageScaledListener() {
			@Override
			public void onImageScaled(float scale) {
				// A scale of 1 or less counts as FIT; the listener is called on every scale event,
				// even when the state does not change.
				if (scale <= 1.0f) {
					GalleryImageViewTouch.this.setZoomState(ZoomState.FIT);
				} else {
					GalleryImageViewTouch.this.setZoomState(ZoomState.ZOOM);
				}
			}
		});
	}

	public void setZoomStateChangeListener(ZoomStateChangeListener zoomStateChangeListener) {
		this.zoomStateChangeListener = zoomStateChangeListener;
	}

	private void setZoomState(ZoomState zoomState) {
		this.zoomState = zoomState;
		if (zoomStateChangeListener != null) {
			this.zoomStateChangeListener.onImageZoomStateChanged(zoomState);
		}
	}

	@Override
	protected float onDoubleTapPost(float scale, float maxZoom) {
		float finalScale = scale;
		if (zoomState == ZoomState.FIT) {
			setZoomState(ZoomState.ZOOM);
			// Example: scale 1, step 1 and max 4 give 1 + 2 ≤ 4, so the result is 2; with max 2.5
			// the check fails and the scale is capped at 2.5.
			if (scale + 2 * mScaleFactor <= maxZoom) {
				finalScale = scale + mScaleFactor;
			} else {
				finalScale = maxZoom;
			}
		} else {
			setZoomState(ZoomState.FIT);
			finalScale = 1;
		}
		return finalScale;
	}

	public void setImageUrl(String url) {
		Glide.with(getContext())
			.load(url)
			.fitCenter()
			.into(this);
	}

	public void setImageUrlTrackGallery(String url, final String galleryId) {
		Glide.with(getContext())
			.load(url)
			.fitCenter()
			.listener(new RequestListener<Drawable>() {
				@Override
				public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
					return false;
				}

				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					// Tracking runs only on a successful load; returning false in both callbacks
					// lets Glide still put the image or error into this view.
					RealmDb.trackViewedContent(galleryId);
					return false;
				}
			})
			.into(this);
	}

	public enum ZoomState {
		FIT,
		ZOOM
	}

	public interface ZoomStateChangeListener {
		void onImageZoomStateChanged(ZoomState zoomState);
	}
}
