package com.alravik.android.content.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.contenttypesnews.R;
import com.alravik.android.utils.FastlyUtils;

/**
 * A better NetworkImageView which supports explicitly sizing a view with a given aspect ratio.
 */
public class FlexNetworkImageView extends NetworkImageView {

/**
 * Fade length in milliseconds, used both for the cross-fade and for the delay before
 * onBitmapDisplayed fires.
 */
private final int BITMAP_TRANSITION_DURATION = 250;

/**
 * A better NetworkImageView which supports explicitly sizing a view with a given aspect ratio.
 */
public FlexNetworkImageView(final Context context) {
    // Attributes are not read here, so scaleImage stays false, both ratios stay 0 (plain
    // measuring) and fadeIn stays true.
    super(context);
}

/**
 * A better NetworkImageView which supports explicitly sizing a view with a given aspect ratio.
 */
public FlexNetworkImageView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FlexNetworkImageView);
    try {
        this.scaleImage = a.getBoolean(R.styleable.FlexNetworkImageView_scaleImage, true);
        this.ratioWidth = a.getInt(R.styleable.FlexNetworkImageView_widthRatio, 0);
        this.ratioHeight = a.getInt(R.styleable.FlexNetworkImageView_heightRatio, 0);
        // On JELLY_BEAN and older this reads the view height, and onMeasure only applies the cap
        // from JELLY_BEAN_MR1 on.
        this.maxHeight = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? getHeight() : getMaxHeight();
        this.fadeIn = a.getBoolean(R.styleable.FlexNetworkImageView_fadeIn, true);
    } finally {
        // Recycled in finally so the TypedArray is returned even if reading an attribute throws.
        a.recycle();
    }
}

/**
 * A better NetworkImageView which supports explicitly sizing a view with a given aspect ratio.
 */
public FlexNetworkImageView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FlexNetworkImageView);
    try {
        this.scaleImage = a.getBoolean(R.styleable.FlexNetworkImageView_scaleImage, true);
        this.ratioWidth = a.getInt(R.styleable.FlexNetworkImageView_widthRatio, 0);
        this.ratioHeight = a.getInt(R.styleable.FlexNetworkImageView_heightRatio, 0);
        this.maxHeight = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? getHeight() : getMaxHeight();
        this.fadeIn = a.getBoolean(R.styleable.FlexNetworkImageView_fadeIn, true);
    } finally {
        a.recycle();
    }
}

@Override
protected void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
    int width, height;

    // A zero in either ratio part means no aspect ratio was given, so the default measuring
    // applies.
    if (this.ratioWidth == 0 || this.ratioHeight == 0) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
        width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Integer arithmetic truncates before rounding: a 1000 px width at 16:9 gives 9 * 1000 /
        // 16 = 562.
        height = Math.round(ratioHeight * width / ratioWidth);

        // maxHeight of -1 means no cap.
        if (maxHeight > -1 && maxHeight < height && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            height = maxHeight;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

@Override
protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
    // A crop deferred by getBestCrop while the view had no size is resolved on the first changed
    // layout.
    if (this.dynamicCropImage != null && changed) {
        if (this.scaleImage) {
            // Only stored here; the getScaledImageUrl call below turns it into a resized request,
            // so this must come first.
            this.dynamicSizeUrl = getBestCrop(this.dynamicCropImage);
        } else {
            super.setImageUrl(getBestCrop(this.dynamicCropImage), this.imageLoader);
        }
    }
    if (this.scaleImage && changed) {
        getScaledImageUrl();
    }
    super.onLayout(changed, left, top, right, bottom);
}

public void setHideBackground(boolean hide) {
    this.hideBackground = hide;
}

@Override
public void setImageUrl(final String urlString, final ImageLoader imageLoader) {
    this.imageLoader = imageLoader;
    if (this.scaleImage) {
        this.dynamicSizeUrl = urlString;
        getScaledImageUrl();
    } else if (this.dynamicCropImage == null) {
        super.setImageUrl(urlString, imageLoader);
    }
}

private void getScaledImageUrl() {
    // Without a pending URL or a size there is nothing to request; a later changed layout retries.
    if ((dynamicSizeUrl == null) || (getWidth() == 0) || (getHeight() == 0)) {
        return;
    }
    // Degradation scales the requested size: a 400 px content width at 0.5 asks for 200 px.
    int width = (int) ((getWidth() - getPaddingLeft() - getPaddingRight()) * degradation);
    int height = (int) ((getHeight() - getPaddingTop() - getPaddingBottom()) * degradation);
    super.setImageUrl(FastlyUtils.produceImageResizerUrl(dynamicSizeUrl, width, height, jpegQuality),
            this.imageLoader);
    // Cleared so later layout passes do not request the same image again until a new URL is set.
    dynamicSizeUrl = null;
}

/**
 * Sets the image url and scale the image with a degrade factor
 *
 * @param urlString   String image url for the network image view
 * @param imageLoader {@link ImageLoader}  image loader for the network image view
 * @param degradation float image degradation n: 0 < n <= 1
 */
public void setImageUrl(final String urlString, final ImageLoader imageLoader, float degradation) {
    this.degradation = degradation;
    setImageUrl(urlString, imageLoader);
}

/**
 * Sets the image url using the best thumbnail URL for this ImageView.
 * It uses the best crop ( using the current view ratio) combining with
 * minimogrifier for the current view's width & height
 *
 * @param image       {@link Image}  to cropt the image based on the view ratio
 * @param imageLoader {@link ImageLoader}  image loader for the network image view
 */
public void setImageUrl(final Image image, final ImageLoader imageLoader) {
    setImageUrl(getBestCrop(image), imageLoader);
}

/**
 * Sets the image url and degrade factor by using the best thumbnail URL for this ImageView.
 * It uses the best crop ( using the current view ratio) combining with
 * minimogrifier for the current view's width & height and a degrade factor
 *
 * @param image       {@link Image}  image to crop the image based on the view ratio
 * @param imageLoader {@link ImageLoader}  image loader for the network image view
 * @param degradation float image degradation n: 0< n <= 1
 */
public void setImageUrl(final Image image, final ImageLoader imageLoader, float degradation) {
    this.degradation = degradation;
    setImageUrl(getBestCrop(image), imageLoader);
}

/**
 * Sets the image url, the degrade factor and the jpeg compression quality to
 * the desired value.
 *
 * @param urlString   String image url for the network image view
 * @param imageLoader {@link ImageLoader}  image loader for the network image view
 * @param degradation float image degradation n: 0< n <= 1
 * @param jpegQuality int image jpegQuality, 0 = poor quality smalled size, 100 = best quality, largest size
 */
public void setImageUrl(final String urlString, final ImageLoader imageLoader, float degradation, int jpegQuality) {
    this.degradation = degradation;
    this.jpegQuality = jpegQuality;
    setImageUrl(urlString, imageLoader);
}

/**
 * Sets the image url using the best thumbnail URL for this ImageView with
 * a custom degradation factor and jpeg quality.
 * It uses the best crop ( using the current view ratio) combining with
 * minimogrifier for the current view's width & height and a degrade factor
 * and a custom jpeg quality value
 *
 * @param image       {@link Image} image to crop the image based on the view ratio
 * @param imageLoader {@link ImageLoader}  image loader for the network image view
 * @param degradation float image degradation n: 0< n <= 1
 * @param jpegQuality int image jpegQuality, 0 = poor quality smalled size, 100 = best quality, largest size
 */
public void setImageUrl(final Image image, final ImageLoader imageLoader, float degradation, int jpegQuality) {
    this.degradation = degradation;
    this.jpegQuality = jpegQuality;
    setImageUrl(getBestCrop(image), imageLoader);
}

private String getBestCrop(final Image image) {
    String cropURL;

    // Small chance that the image may have not been laid out before querying
    // for its crops.
    // If the dimensions of this view have not been set, (width or height are 0)
    // add the ability to calculate the best crop later when onLayout is called
    if (getWidth() == 0 || getHeight() == 0) {
        // Remembered so onLayout can choose again once the view has a size.
        this.dynamicCropImage = image;

        // Returning 4_3 for now.
        return image.getCrop("4_3");
    }

    final float width = getWidth() - getPaddingLeft() - getPaddingRight();
    final float height = getHeight() - getPaddingTop() - getPaddingBottom();
    // Example: a 300 x 300 content area gives 1.0, which picks the 1_1 crop if the image has one.
    final float viewRatio = width / height;

    // Thresholds descend from wide to tall; each branch falls through when its crop is missing.
    if (viewRatio >= (14f / 9f) && image.getCrop("16_9") != null) {
        cropURL = image.getCrop("16_9");
    } else if (viewRatio >= (10f / 9f) && image.getCrop("4_3") != null) {
        cropURL = image.getCrop("4_3");
    } else if (viewRatio >= (8f / 9f) && image.getCrop("1_1") != null) {
        cropURL = image.getCrop("1_1");
    } else if (viewRatio >= (9f / 14f) && image.getCrop("3_4") != null) {
        cropURL = image.getCrop("3_4");
    } else {
        if (image.getCrop("9_16") != null) {
            cropURL = image.getCrop("9_16");
        } else {
            // Last resort when no 9_16 crop exists.
            cropURL = image.getCrop("4_3");
        }
    }

    // A real size was available, so no deferred crop is left for onLayout.
    this.dynamicCropImage = null;
    return cropURL;
}


@Override
public void setImageBitmap(final Bitmap bm) {
    // The listener is never null unless setResponseListener was given null; the default does
    // nothing.
    listener.onPreBitmapDisplayed();
    if (bounds == null) {
        bounds = new Rect();
        // Created once; getLocalVisibleRect below overwrites it with the visible part on each
        // call.
        getRootView().getHitRect(bounds);
    }

    // The fade only runs when part of the view is on screen; otherwise the bitmap is shown at
    // once.
    if (fadeIn && getLocalVisibleRect(bounds)) {
        final TransitionDrawable td = new TransitionDrawable(
                new Drawable[] {new ColorDrawable(getResources().getColor(android.R.color.transparent)),
                        new BitmapDrawable(getContext().getResources(), bm)});

        // bm may be null, and then the background is kept.
        if (hideBackground && bm != null) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        setImageDrawable(td);
        td.startTransition(BITMAP_TRANSITION_DURATION);
        // Delayed by the fade length so the callback fires after the transition ends.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onBitmapDisplayed();
            }
        }, BITMAP_TRANSITION_DURATION);
    } else {
        if (hideBackground && bm != null) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        super.setImageBitmap(bm);
        listener.onBitmapDisplayed();
    }
}

public void setResponseListener(final ResponseListener listener) {
    this.listener = listener;
}

/**
 * -1 means no height cap.
 */
private int maxHeight = -1;
private int ratioWidth;
private int ratioHeight;
private Rect bounds;
private boolean fadeIn = true;
private ResponseListener listener = new ResponseListener() {
    @Override
    public void onPreBitmapDisplayed() {
    }

    @Override
    public void onBitmapDisplayed() {
    }
};
private boolean scaleImage;
private String dynamicSizeUrl;
/**
 * 1.0 requests the full content size.
 */
private float degradation = 1.0f;
private ImageLoader imageLoader;
private Image dynamicCropImage;
private int jpegQuality = 80;
private boolean hideBackground;

public interface ResponseListener {
    public void onPreBitmapDisplayed();

    public void onBitmapDisplayed();
}

}
