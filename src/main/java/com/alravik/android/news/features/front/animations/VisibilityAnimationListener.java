package com.alravik.android.news.features.front.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Gives a view the given visibility when an animation of it ends. */
public class VisibilityAnimationListener extends AnimatorListenerAdapter {
    private final View view;
    private final int visibility;

    public VisibilityAnimationListener(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(visibility);
    }
}
