/*
 * A frame holding one image view whose width is shrunk to a set fraction of the width the frame
 * first measured for it, while the image keeps the measured height.
 */
package com.alravik.android.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SnapshotsBar extends FrameLayout {

    public static final String LOG_TAG = "SnapshotsBar";

    /**
     * Fraction of the measured image width to keep; it is 0 until set, which measures the image at
     * zero width.
     */
    private float percentWidth;

    private ImageView imageView;

    public SnapshotsBar(Context context) {
        super(context);

        init();
    }

    public SnapshotsBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public void setImageResource(int drawableResourceId) {
        imageView.setImageResource(drawableResourceId);
    }

    /**
     * Takes effect on the next measure pass; this method does not request a new layout itself.
     */
    public void setPercentageWidth(float percentWidth) {
        this.percentWidth = percentWidth;
    }

    /**
     * Both constructors call this, so the image view is the frame's first child.
     */
    public void init() {
        imageView = new ImageView(getContext());

        addView(imageView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets the frame measure the image first, so the image's measured size is the full size
        // available to it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int imageViewMaxWidth = imageView.getMeasuredWidth();
        int imageViewMaxHeight = imageView.getMeasuredHeight();
        // With a measured width of 400 and a fraction of 0.25, the image is remeasured exactly 100
        // wide at its measured height.
        int imageViewNewWidth = Math.round(imageViewMaxWidth * percentWidth);

        imageView.measure(MeasureSpec.makeMeasureSpec(imageViewNewWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(imageViewMaxHeight, MeasureSpec.EXACTLY));
    }
}
