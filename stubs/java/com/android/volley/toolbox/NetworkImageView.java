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
 * size once the view has been laid out (at the image's own size along a wrap_content dimension).
 * Until then, and when the URL is cleared, it shows its default image or nothing. Detached from its
 * window it lets the image go, and loads it again at its next layout. The maker's patch: the listener
 * set with {@link #setErrorListener} hears a load that failed.
 */
public class NetworkImageView extends ImageView {
    private String url;
    private ImageLoader loader;
    /** The load of the image of {@link #url}, under way or done; null while none was started. */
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
        this.url = url;
        this.loader = imageLoader;
        loadIfNeeded(false);
    }

    /** The image shown while there is none from the URL (0: nothing). */
    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
    }

    /** The maker's patch: hears the error of a load that failed (null: nobody). */
    public void setErrorListener(Response.ErrorListener listener) {
        errorListener = listener;
    }

    private void loadIfNeeded(final boolean inLayout) {
        ViewGroup.LayoutParams params = getLayoutParams();
        boolean wrapWidth = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean wrapHeight = params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        int width = getWidth();
        int height = getHeight();
        if (width == 0 && height == 0 && !(wrapWidth && wrapHeight)) {
            return; // no size yet: the layout calls again
        }
        if (url == null || url.isEmpty()) {
            dropLoad();
            showDefault();
            return;
        }
        if (load != null && url.equals(load.getRequestUrl())) {
            return; // this image is loaded or on its way
        }
        dropLoad();
        showDefault();
        load = loader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(final ImageLoader.ImageContainer container, boolean immediate) {
                if (immediate && inLayout) {
                    // an image out of the memory cache during a layout pass: shown after the pass,
                    // unless another URL was set meanwhile
                    post(() -> {
                        if (load == container) {
                            onResponse(container, false);
                        }
                    });
                    return;
                }
                Bitmap bitmap = container.getBitmap();
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Response.ErrorListener listener = errorListener;
                if (listener != null) {
                    listener.onErrorResponse(error);
                }
            }
        }, wrapWidth ? 0 : width, wrapHeight ? 0 : height, getScaleType());
    }

    private void dropLoad() {
        if (load != null) {
            load.cancelRequest();
            load = null;
        }
    }

    private void showDefault() {
        if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        } else {
            setImageBitmap(null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadIfNeeded(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (load != null) {
            dropLoad();
            setImageBitmap(null);
        }
        super.onDetachedFromWindow();
    }
}
