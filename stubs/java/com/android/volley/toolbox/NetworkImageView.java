// Stand-in for Volley's NetworkImageView (com.android.volley.toolbox) with the maker's patch, written for this app from the calls its image views and layouts make.
package com.android.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * An ImageView that shows the image of a URL, fetched through an {@link ImageLoader} at the view's
 * size (at the image's own size along a wrap_content side). A new URL shows the default image (or
 * nothing) until its image arrives; the load starts as soon as the view's sides have their sizes.
 * Detached from its window the view lets its image go and loads it again at its next layout. The
 * maker's patch: the listener set with {@link #setErrorListener} hears a load that failed.
 */
public class NetworkImageView extends ImageView {
    /** The URL to show, null for none. */
    private String url;
    private ImageLoader loader;
    /** The load of {@link #url}'s image, under way or done; null while none is. */
    private ImageLoader.ImageContainer load;
    private int defaultImageResId;
    private Response.ErrorListener errorListener;

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the image of {@code url} (none for null or an empty URL); call on the main thread. */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        String wanted = url == null || url.isEmpty() ? null : url;
        loader = imageLoader;
        if (wanted == null || !wanted.equals(this.url)) {
            dropLoad();
            this.url = wanted;
            if (defaultImageResId != 0) {
                setImageResource(defaultImageResId);
            } else {
                setImageBitmap(null);
            }
        }
        startLoad(false);
    }

    /** The image shown from a new URL until its image arrives (0: nothing). */
    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
    }

    /** The maker's patch: hears the error of a load that failed (null: nobody). */
    public void setErrorListener(Response.ErrorListener listener) {
        errorListener = listener;
    }

    /** Asks the loader for the URL's image, unless it is asked already or a side that does not wrap its content has no size yet. */
    private void startLoad(boolean inLayout) {
        ViewGroup.LayoutParams params = getLayoutParams();
        boolean wrapWidth = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean wrapHeight = params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        if (url == null || load != null || (!wrapWidth && getWidth() == 0) || (!wrapHeight && getHeight() == 0)) {
            return;
        }
        load = loader.get(url, new Arrival(inLayout), wrapWidth ? 0 : getWidth(), wrapHeight ? 0 : getHeight(), getScaleType());
    }

    private void dropLoad() {
        if (load != null) {
            load.cancelRequest();
            load = null;
        }
    }

    /** Shows what the loader hands over for one load. */
    private final class Arrival implements ImageLoader.ImageListener {
        private final boolean inLayout;

        Arrival(boolean inLayout) {
            this.inLayout = inLayout;
        }

        @Override
        public void onResponse(ImageLoader.ImageContainer container, boolean immediate) {
            Bitmap bitmap = container.getBitmap();
            if (bitmap == null) {
                return;
            }
            if (immediate && inLayout) {
                // out of the memory cache inside onLayout: shown after the layout pass, if the load still stands
                post(() -> {
                    if (load == container) {
                        setImageBitmap(bitmap);
                    }
                });
            } else {
                setImageBitmap(bitmap);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        startLoad(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (load != null) {
            dropLoad();
            setImageBitmap(null);
        }
    }
}
