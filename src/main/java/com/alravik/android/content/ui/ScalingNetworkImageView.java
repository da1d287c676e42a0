package com.alravik.android.content.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.news.articles.entities.ImageResizeType;
import com.alravik.android.utils.FastlyUtils;

public class ScalingNetworkImageView extends NetworkImageView {

private static final String LOG_TAG = ScalingNetworkImageView.class.getSimpleName();
private boolean drawn;
private String imageUrl;
private ImageResizeType imageResizeType;
private boolean imageDetailsSet;
private int imageWidth;
private int imageHeight;
private CachingImageLoader imageLoader;
private ExceptionHandler exceptionHandler;

public ScalingNetworkImageView(Context context) {
    this(context, null);
}

public ScalingNetworkImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
}

public ScalingNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
}

public void setImageLoader(CachingImageLoader imageLoader) {
    this.imageLoader = imageLoader;
}

public void setExceptionHandler(ExceptionHandler exceptionHandler) {
    this.exceptionHandler = exceptionHandler;
    if (exceptionHandler == null) {
        setErrorListener(null);
    }
    else {
        // Volley errors are converted before they reach the handler.
        super.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ScalingNetworkImageView.this.exceptionHandler.onException(
                        ContentRetriever.convertVolleyError(volleyError));
            }
        });
    }
}

/**
 * Sets the URL of the image that will be rendered.
 *
 * @param url               Absolute URL of the image
 * @param imageResizeType   Type of resize to be performed
 */
public void setImageUrl(String url, ImageResizeType imageResizeType) {
    // -1 for both sizes means the view's content size is used once it is known.
    setImageUrl(url, -1, -1, imageResizeType);
}

/**
 * Sets the URL and size of the image that will be rendered.
 * @param url               Absolute URL of the image
 * @param width             Desired width of the image
 * @param height            Desired height of the image
 * @param imageResizeType   Type of resize to be performed
 */
public void setImageUrl(String url, int width, int height, ImageResizeType imageResizeType) {
    if (url == null) { throw new IllegalArgumentException("url must not be null"); }
    if (imageResizeType == null) { throw new IllegalArgumentException("imageResizeType must not be null"); }
    // Falls back to a loader without caching when none was set.
    if (imageLoader == null) { imageLoader = ImageRetriever.createUncachedImageLoader(); }

    this.imageUrl = url;
    this.imageResizeType = imageResizeType;
    this.imageWidth = width;
    this.imageHeight = height;
    this.imageDetailsSet = true;
    tryGetImage();
}

@Override
protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Marks the view as sized, since the size may arrive before or after the URL.
    drawn = true;
    tryGetImage();
}

@Override
protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A view reattached with its previous size gets no size change, so it is marked as sized here.
    if (getWidth() > 0 && getHeight() > 0) {
        drawn = true;
        tryGetImage();
    }
}

@Override
protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Requests made after detaching wait for reattachment or the next size change.
    drawn = false;
}

private void tryGetImage() {
    // Loads only once both the view has a size and the image details are set, whichever comes
    // last.
    if (!drawn || !imageDetailsSet) { return; }

    // The measured size replaces the -1 and is kept through later size changes until setImageUrl
    // is called again.
    if (imageWidth == -1 || imageHeight == -1) {
        imageWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        imageHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    }

    if (imageResizeType.equals(ImageResizeType.NONE)) {
        setImageUrl(imageUrl, imageLoader);
    }
    else {
        String finalUrl = FastlyUtils.produceImageResizerUrl(imageUrl, imageWidth, imageHeight);
        setImageUrl(finalUrl, imageLoader);
    }
}

public void reset() {
    // Cleared first so the next size change does not reload the old image.
    imageDetailsSet = false;
    // The static type of imageLoader selects the base two-argument overload, not the checked one,
    // so null is passed through.
    this.setImageUrl(null, imageLoader);
    // INVISIBLE keeps the view's space in the layout.
    this.setVisibility(INVISIBLE);
}

/**
 * Clear the image cache
 */
public void freeUpMemory() {
    // Does nothing before a loader has been set or created.
    if (imageLoader != null) {
        imageLoader.clearCache();
    }
}


public interface ExceptionHandler {
    public void onException(Exception exception);
}
}
