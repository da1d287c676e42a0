/*
 * Shows a network image that calls a listener each time a non-null bitmap is set and can draw a
 * white frame around itself when marked as selected. The frame is drawn after the image in onDraw,
 * so it stays on top.
 */
package com.alravik.android.news.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.alravik.android.content.ui.ScalingNetworkImageView;

/**
 * A ScalingNetworkImageView that tells a listener once its bitmap is shown and can be marked as
 * the selected one of a row of thumbnails (drawn with a frame).
 */
public class StyledNetworkImageView extends ScalingNetworkImageView {

    /**
     * The frame width in dp. It becomes pixels once, in the constructor; at density 2 that is 6
     * px.
     */
    private static final float SELECTED_FRAME_WIDTH_DP = 3f;

    private ResponseListener responseListener;
    private boolean isSelected;
    private final Paint selectedPaint = new Paint();

    public StyledNetworkImageView(Context context) {
        this(context, null);
    }

    public StyledNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setColor(Color.WHITE);
        selectedPaint.setStrokeWidth(SELECTED_FRAME_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    /**
     * Redraws only when the flag really changes, so repeated calls with the same value cost
     * nothing.
     */
    public void setIsSelected(boolean isSelected) {
        if (this.isSelected != isSelected) {
            this.isSelected = isSelected;
            invalidate();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A null bitmap, which clears the image, is not reported. The listener runs after super
        // has set the bitmap.
        if (bm != null && responseListener != null) {
            responseListener.onBitmapDisplayed();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected) {
            // The stroke is centred on the rectangle's edges, so an inset of half the width keeps
            // all of it inside the view. With a 6 px stroke, the inset is 3 px and the frame
            // covers pixels 0 to 6.
            float half = selectedPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, selectedPaint);
        }
    }

    public interface ResponseListener {
        void onBitmapDisplayed();
    }
}
