package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class StatefulImageButton extends ImageButton implements View.OnClickListener {

    /**
     * Hears the state the button moved to.
     */
    public interface OnStateChangeListener {
        void onStateChanged(StatefulImageButton view, int newState);
    }

    private int[] mStateImageResources = new int[0];
    private int mState = 0;
    private OnStateChangeListener mStateChangeListener;

    public StatefulImageButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public StatefulImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public StatefulImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    /**
     * Sets one image per state; the number of images is the number of states. The button goes back
     * to state 0.
     */
    public void setStateImageResources(int... resIds) {
        mStateImageResources = resIds != null ? resIds.clone() : new int[0];
        mState = 0;
        updateImage();
    }

    public void setStateChangeListener(OnStateChangeListener listener) {
        mStateChangeListener = listener;
    }

    public int getState() {
        return mState;
    }

    /**
     * Moves to the next state (after the last one back to 0) and tells the listener.
     */
    @Override
    public void onClick(View v) {
        if (mStateImageResources.length == 0) {
            return;
        }
        mState = (mState + 1) % mStateImageResources.length;
        updateImage();
        if (mStateChangeListener != null) {
            mStateChangeListener.onStateChanged(this, mState);
        }
    }

    private void updateImage() {
        if (mState < mStateImageResources.length) {
            setImageResource(mStateImageResources[mState]);
        }
    }
}
