/*
 * Loads an article Image through the Glide view, choosing the crop whose aspect ratio best matches
 * the view. With scaling on, it asks for a resized, lower-quality URL sized to the view. When both
 * width and height ratios are set, the measured height is derived from the width. A scaled load
 * requested before the view has a size is skipped and retried from onLayout, guarded by
 * isImageLoaded. clear resets that flag so the next image can load again.
 */
package com.alravik.android.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.alravik.android.common.R;
import com.alravik.android.content.news.articles.entities.Image;

/**
 * Image view that supports flexible view sizes with content provided images.
 */
public class FlexGlideImageView extends GlideImageView {
    /**
     * Set once a URL is handed to the superclass, so onLayout does not load the image again on
     * every layout pass.
     */
    private boolean isImageLoaded = false;

    private Image image;
    private int widthRatio;
    private int heightRatio;
    /**
     * Fraction of full quality; the default 0.7 becomes a quality of 70.
     */
    private float degradation;
    private boolean scaleImage;

    public FlexGlideImageView(Context context) {
        super(context);
    }

    public FlexGlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexGlideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void getAttributes(AttributeSet attrs) {
        // The superclass reads its own attributes first; both sets come from the same
        // AttributeSet.
        super.getAttributes(attrs);
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.FlexGlideImageView);
        this.scaleImage = attributes.getBoolean(R.styleable.FlexGlideImageView_scaleImage, true);
        // Ratios default to 0, which turns off the fixed aspect ratio in onMeasure.
        this.widthRatio = attributes.getInt(R.styleable.FlexGlideImageView_widthRatio, 0);
        this.heightRatio = attributes.getInt(R.styleable.FlexGlideImageView_heightRatio, 0);
        this.degradation = attributes.getFloat(R.styleable.FlexGlideImageView_degradation, 0.7f);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // when both ratios are set, derive the height from the width to keep the aspect ratio
        if (widthRatio == 0 || heightRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int paddingSize = getPaddingLeft() + getPaddingRight();
            int size = MeasureSpec.getSize(widthMeasureSpec) - paddingSize;
            // For example, a 400 px width with 20 px padding on each side and a 16:9 ratio gives
            // (360 * 9) / 16 = 202 px. Integer division rounds down.
            size = (size * heightRatio) / widthRatio;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs the load that scaleImageUrl deferred, once the view has real dimensions.
        if (image != null && scaleImage && !isImageLoaded) {
            isImageLoaded = true;
            // The retry uses roundTop false and therefore the 4_3 default crop, whatever the
            // earlier call passed.
            setImage(image);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setImage(Image image) {
        setImage(image, false);
    }

    public void setImage(@Nullable Image image, boolean roundTop) {
        this.image = image;
        if (image != null) {
            String imageUrl = getBestCrop(image, roundTop);
            if (this.scaleImage) {
                // The image's own size is used only when roundTop led to the bestCrop URL.
                scaleImageUrl(imageUrl, roundTop && image.getCrop("bestCrop") != null);
            } else {
                // Without scaling, the URL is loaded unchanged, even before layout.
                this.isImageLoaded = true;
                super.setImageUrl(imageUrl);
            }
        }
    }

    public void setImageWithSpecifiedCrop(@Nullable Image image, String crop) {
        this.image = image;
        if (image != null) {
            // The named crop is loaded unchanged, skipping ratio matching and resizing even when
            // scaleImage is on.
            String imageUrl = image.getCrop(crop);
            this.isImageLoaded = true;
            super.setImageUrl(imageUrl);
        }
    }

    public void setImage(@Nullable Image image, boolean roundTop, String defaultCrop) {
        this.image = image;
        if (image != null) {
            String imageUrl = getBestCrop(image, roundTop, defaultCrop);
            if (this.scaleImage) {
                scaleImageUrl(imageUrl, roundTop && image.getCrop("bestCrop") != null);
            } else {
                this.isImageLoaded = true;
                super.setImageUrl(imageUrl);
            }
        }
    }

    public void setImage(@Nullable Image image, boolean roundTop, String defaultCrop, boolean isCircular) {
        // Stored on the superclass first, because it is read when the Glide request is built.
        super.isCircular = isCircular;
        setImage(image, roundTop, defaultCrop);
    }


    private void scaleImageUrl(String imageUrl, boolean scaleImageSize) {
        // Before layout the size is unknown. Returning here leaves isImageLoaded false, so
        // onLayout tries again.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // For example, a degradation of 0.7 gives 70; the cast truncates toward zero.
        int quality = (int) (100 * degradation);
        int width;
        int height;
        // Padding is subtracted in both branches, so the requested size is the content area.
        if (scaleImageSize && image.hasSize()) {
            width = image.getWidth() - getPaddingLeft() - getPaddingRight();
            height = image.getHeight() - getPaddingTop() - getPaddingBottom();
        } else {
            width = getWidth() - getPaddingLeft() - getPaddingRight();
            height = getHeight() - getPaddingTop() - getPaddingBottom();
        }
        this.isImageLoaded = true;
        super.setImageUrl(imageUrl, width, height, quality);
    }

    public void setDegradation(float degradation) {
        this.degradation = degradation;
    }

    @Override
    public void clear() {
        // Uses the view's own context and also resets the stored image, so a later setImage starts
        // fresh.
        Glide.with(getContext()).clear(this);
        this.image = null;
        this.isImageLoaded = false;
    }

    private String getBestCrop(Image image, boolean roundTop) {
        return getBestCrop(image, roundTop, "4_3");
    }

    private String getBestCrop(Image image, boolean roundTop, String defaultCrop) {
        // The ratio comes from the laid-out size first and then from the attribute ratios.
        // Otherwise it stays 0 and the caller's default crop is used.
        float ratio = 0.0f;
        // check and calculate ratio
        if (getWidth() != 0 && getHeight() != 0) {
            ratio = (float) getWidth() / getHeight();
        } else if (widthRatio > 0 && heightRatio > 0) {
            ratio = (float) widthRatio / heightRatio;
        }

        if (roundTop && image.getCrop("bestCrop") != null) {
            return image.getCrop("bestCrop");
        } else if (ratio != 0) {
            // The thresholds sit between the standard ratios. A 300x200 view has ratio 1.5, below
            // 14/9 (about 1.56) but above 10/9, so 4_3 is tried. A crop the image lacks falls
            // through to the next check down.
            if (ratio >= 14 / 9F && image.getCrop("16_9") != null) {
                return image.getCrop("16_9");
            } else if (ratio >= 10 / 9F && image.getCrop("4_3") != null) {
                return image.getCrop("4_3");
            } else if (ratio >= 8 / 9F && image.getCrop("1_1") != null) {
                return image.getCrop("1_1");
            } else if (ratio >= 9 / 14F && image.getCrop("3_4") != null) {
                return image.getCrop("3_4");
            } else if (image.getCrop("9_16") != null) {
                return image.getCrop("9_16");
            } else {
                // Reached when no check above found a crop; 4_3 is returned as the last resort.
                return image.getCrop("4_3");
            }
        } else {
            return image.getCrop(defaultCrop);
        }
    }
}
