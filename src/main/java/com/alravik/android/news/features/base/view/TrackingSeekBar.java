/*
 * Sends every seek-bar callback to up to two listeners through one forwarder installed at
 * construction: an ordinary OnSeekBarChangeListener and an OnTrackingSeekBarChangeListener typed
 * with this class. The overridden setOnSeekBarChangeListener only stores the ordinary listener, so
 * the forwarder stays installed. For each event the ordinary listener is called first, then the
 * tracking one. Either may be null and is then skipped.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TrackingSeekBar extends SeekBar {

    /**
     * Hears the user start and stop dragging, and every progress change.
     */
    public interface OnTrackingSeekBarChangeListener {
        void onStartTrackingTouch(TrackingSeekBar seekBar);

        void onStopTrackingTouch(TrackingSeekBar seekBar);

        void onProgressChanged(TrackingSeekBar seekBar, int progress, boolean fromUser);
    }

    private OnTrackingSeekBarChangeListener mTrackingListener;
    private OnSeekBarChangeListener mSeekBarListener;

    public TrackingSeekBar(Context context) {
        super(context);
        init();
    }

    public TrackingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrackingSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This goes to super because the override below only stores a field, so calling it here
        // would never install the forwarder.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mSeekBarListener != null) {
                    mSeekBarListener.onProgressChanged(seekBar, progress, fromUser);
                }
                if (mTrackingListener != null) {
                    // The tracking listener gets this bar typed as TrackingSeekBar, so it can
                    // reach getSeekBarThumb without a cast.
                    mTrackingListener.onProgressChanged(TrackingSeekBar.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mSeekBarListener != null) {
                    mSeekBarListener.onStartTrackingTouch(seekBar);
                }
                if (mTrackingListener != null) {
                    mTrackingListener.onStartTrackingTouch(TrackingSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mSeekBarListener != null) {
                    mSeekBarListener.onStopTrackingTouch(seekBar);
                }
                if (mTrackingListener != null) {
                    mTrackingListener.onStopTrackingTouch(TrackingSeekBar.this);
                }
            }
        });
    }

    /**
     * Sets the ordinary listener; it is told before the tracking listener.
     */
    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        // Null removes the ordinary listener, and the forwarder keeps delivering to the tracking
        // one.
        mSeekBarListener = listener;
    }

    /**
     * Replaces any earlier tracking listener. Null stops the tracking callbacks while the ordinary
     * ones continue.
     */
    public void setOnTrackingSeekBarChangeListener(OnTrackingSeekBarChangeListener listener) {
        mTrackingListener = listener;
    }

    /**
     * The thumb drawable; its bounds give where the thumb is drawn.
     */
    public Drawable getSeekBarThumb() {
        return getThumb();
    }
}
