package com.alravik.android.news.features.base;

import android.content.Context;
import android.content.res.Resources;

import com.alravik.android.news.R;

/** The reader's article text size setting: the value stored for it and how much it scales text. */
public enum Themes {
    SMALL_TEXT(R.string.settings_size_small_value, 0.875f),
    MEDIUM_TEXT(R.string.settings_size_medium_value, 1f),
    LARGE_TEXT(R.string.settings_size_large_value, 1.125f),
    HUGE_TEXT(R.string.settings_size_xlarge_value, 1.25f),
    X_HUGE_TEXT(R.string.settings_size_verylarge_value, 1.5f);

    private final int stringValueId;
    private final float scale;

    Themes(int stringValueId, float scale) {
        this.stringValueId = stringValueId;
        this.scale = scale;
    }

    public static Themes getDefaultTheme() {
        return MEDIUM_TEXT;
    }

    public int getStringValueId() {
        return stringValueId;
    }

    /** The activity theme applied with this setting; text size itself comes from getArticleTextSize. */
    public int getResourceId() {
        return R.style.Theme_Euclid;
    }

    /** Article body size in sp. */
    public float getArticleTextSize(Context context) {
        Resources res = context.getResources();
        return getArticleTextSize(context, res.getDimension(R.dimen.text_size_medium_normal) / res.getDisplayMetrics().scaledDensity);
    }

    /** The given size in sp, scaled for this setting. */
    public float getArticleTextSize(Context context, float baseSize) {
        return baseSize * scale;
    }
}
