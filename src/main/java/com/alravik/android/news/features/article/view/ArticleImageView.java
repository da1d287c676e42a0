/*
 * Shows one article image in a portrait or landscape image view, picked by the image's
 * orientation, with a caption area and a credit line. The inflated layout depends on full-bleed
 * mode, which comes from the first styleable attribute in the XML constructor or from the
 * three-argument constructor. A caption can be collapsed behind a showCaption button whose click
 * reveals it. setData fills the caption and credit and records hasCaption, which
 * displayImageCredit reads, so setData must run before displayImageCredit.
 */
package com.alravik.android.news.features.article.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.news.R;
import com.alravik.android.news.entities.Topper;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.AssetCaptionTextView;

public class ArticleImageView extends FrameLayout {
    private FlexGlideImageView ivPortrait;
    private FlexGlideImageView ivLandscape;
    private AssetCaptionTextView txtCaption;
    private RelativeLayout captionLayout;
    private LinearLayout showCaption;
    private TextView imageCredit;

    /**
     * Set by init to the mode actually inflated; displayImageCredit uses it to choose between
     * button and inline caption.
     */
    private boolean isFullBleed = false;
    /**
     * Set by each image-binding setData call; false until then, so displayImageCredit does nothing
     * before one.
     */
    private boolean hasCaption = false;

    public ArticleImageView(Context context) {
        super(context);
        init(false, false);
    }

    public ArticleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ArticleImageView,
                0, 0);

        try {
            // Index 0 of the ArticleImageView styleable; false when the attribute is absent.
            isFullBleed = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }

        init(isFullBleed, false);
    }

    /**
     * These two constructors always use the standard layout, ignoring any full-bleed attribute.
     */
    public ArticleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(false, false);
    }

    public ArticleImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(false, false);
    }

    public ArticleImageView(Context context, boolean isFullBleed, boolean collapsedOnLoad) {
        super(context);
        init(isFullBleed, collapsedOnLoad);
    }

    /**
     * The caption starts collapsed only when both full-bleed and collapsedOnLoad are true.
     */
    private void init(boolean isFullBleed, boolean collapsedOnLoad) {
        if (isFullBleed) {
            inflate(getContext(), R.layout.nativearticle_image_full_bleed, this);
        } else {
            inflate(getContext(), R.layout.nativearticle_image, this);
        }

        this.isFullBleed = isFullBleed;

        ivPortrait = findViewById(R.id.img_nativearticle_portrait_image);
        ivLandscape = findViewById(R.id.img_nativearticle_landscape_image);
        txtCaption = findViewById(R.id.txt_nativearticle_imagecaption);
        captionLayout = findViewById(R.id.image_caption_layout);
        imageCredit = findViewById(R.id.image_credit);
        // Lets links in the HTML caption respond to taps.
        txtCaption.setMovementMethod(LinkMovementMethod.getInstance());

        showCaption = findViewById(R.id.showCaption);
        setCaptionCollapsed(isFullBleed && collapsedOnLoad);
    }

    /**
     * Collapsed hides the caption layout behind the showCaption button, which must then exist in
     * the layout. Otherwise the caption layout is shown.
     */
    private void setCaptionCollapsed(boolean collapsed) {
        if (collapsed) {
            hideCaption();
            showCaption.setVisibility(VISIBLE);
            showCaption.setOnClickListener(v -> revealCaption());
        } else {
            // findViewById returns null when the inflated layout has no showCaption view, hence
            // the check.
            if (showCaption != null) {
                showCaption.setVisibility(GONE);
            }
            captionLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Run by a click on showCaption: the button goes and the caption layout and text show.
     */
    private void revealCaption() {
        showCaption.setVisibility(GONE);
        captionLayout.setVisibility(VISIBLE);
        txtCaption.setVisibility(VISIBLE);
    }

    /**
     * The aspect ratio comes from the topper's tablet or phone lead ratio; only the view matching
     * the orientation is shown.
     */
    public void setImage(Topper topper, Image image, boolean isTablet) {
        String imageRatio;
        if (isTablet) {
            imageRatio = topper.getTabletLeadRatio();
        } else {
            imageRatio = topper.getPhoneLeadRatio();
        }

        if (image.getOrientation() == Image.Orientation.HORIZONTAL) {
            ivLandscape.setImage(image, false, imageRatio);
            ivLandscape.setDegradation(0.8f);
            ivLandscape.setSoundEffectsEnabled(false);
            ivLandscape.setVisibility(View.VISIBLE);
            ivPortrait.setVisibility(View.GONE);
        } else {
            ivPortrait.setImage(image, false, imageRatio);
            ivPortrait.setDegradation(0.8f);
            ivPortrait.setSoundEffectsEnabled(false);
            ivPortrait.setVisibility(View.VISIBLE);
            ivLandscape.setVisibility(View.GONE);
        }
    }

    public void setData(Image image) {
        setData(image, true);
    }

    /**
     * Collapses only when both flags are true, then binds through the cacheable overload.
     */
    public void setData(Image image, boolean showCaptionButton, boolean collapsed) {
        setCaptionCollapsed(showCaptionButton && collapsed);

        setData(image);
    }

    public void setData(Image image, boolean cacheable) {
        if (image.getOrientation() == Image.Orientation.HORIZONTAL) {
            ivLandscape.setImage(image, cacheable);
            ivLandscape.setDegradation(0.8f);
            ivLandscape.setSoundEffectsEnabled(false);
            ivLandscape.setVisibility(View.VISIBLE);
            ivPortrait.setVisibility(View.GONE);
        } else {
            ivPortrait.setImage(image, cacheable);
            ivPortrait.setDegradation(0.8f);
            ivPortrait.setSoundEffectsEnabled(false);
            ivPortrait.setVisibility(View.VISIBLE);
            ivLandscape.setVisibility(View.GONE);
        }

        hasCaption = image.hasCaption();
        if (hasCaption) {
            String caption = image.getCaption();
            String credit = image.getCredit();

            String fixed = null;
            // Caption text is replaced when the caption is non-empty, with a non-empty credit
            // appended. "Crowd gathers" with "Staff photo" gives "Crowd gathers Staff photo".
            // Otherwise the previous text stays.
            if (caption != null && !caption.isEmpty()) {
                fixed = (credit != null && !credit.isEmpty()) ? caption + " " + credit : caption;
            }
            if (fixed != null) {
                txtCaption.setRichCaption(Utils.getTextFromHtml(fixed, ContextCompat.getColor(getContext(), R.color.standard_link_color)));
            }
        }

        // A null credit clears the line; any other credit, even empty, gets the "Photo: " prefix.
        imageCredit.setText(image.getCredit() != null ? "Photo: " + image.getCredit() : "");
    }

    /**
     * The same listener goes on both views because only one is visible for a given image.
     */
    public void setImageClickListener(OnClickListener clickListener) {
        ivPortrait.setOnClickListener(clickListener);
        ivLandscape.setOnClickListener(clickListener);
    }

    /**
     * Hides the caption layout.
     */
    public void hideCaption() {
        captionLayout.setVisibility(GONE);
    }

    /**
     * Shows the caption if the image has one. Full-bleed images keep it behind
     * a button that reveals it when clicked.
     */
    public void displayImageCredit() {
        // Without a caption nothing changes. In full-bleed mode the caption is collapsed behind
        // the button again even if it had been revealed.
        if (hasCaption) {
            if (isFullBleed) {
                showCaption.setVisibility(VISIBLE);
                captionLayout.setVisibility(GONE);
                txtCaption.setVisibility(GONE);
                showCaption.setOnClickListener(v -> revealCaption());
            } else {
                txtCaption.setVisibility(VISIBLE);
            }
        }
    }
}
