/*
 * Fills one onboarding card, inflated from a fixed layout, and lets subclasses or callers set or
 * hide its title, extra text, icon, main image, a second cross-fading image, a "more" button, an
 * action label and a checkbox row. Every constructor runs init, so the views exist before any
 * subclass constructor body calls these setters. On measure, when the offered width is larger than
 * a maximum dimension, the title, image and bottom containers are resized to that width and
 * centred. The cross fade starts only when startCrossFadeAnimationCycle is called; from then on,
 * two alpha animations restart each other.
 */
package com.alravik.android.news.ui.view.UserEd;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravik.android.common.ui.view.CustomFontTextView;
import com.alravik.android.news.R;

public class BaseUserEdView extends FrameLayout {

    private CustomFontTextView titleView;
    private CustomFontTextView auxTextView;
    private ImageView iconView;
    private ImageView imageView;
    /**
     * Second image drawn over the main one and faded in and out; it gets the same padding and
     * scale type as imageView.
     */
    private ImageView crossFadeView;
    private Button moreView;
    private TextView actionLabel;
    private View actionCheckbox;
    private ViewGroup titleContainer;
    private ViewGroup imageContainer;
    private ViewGroup bottomContainer;
    private Animation fadeInAnim;
    private Animation fadeOutAnim;

    /**
     * Pixel cap loaded from a resource in init; at or below it, the layout params from the
     * inflated layout stay as they are.
     */
    private int maxWidth = 0;

    public BaseUserEdView(Context context) {
        super(context);
        init();
    }

    public BaseUserEdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseUserEdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public BaseUserEdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures first; setLayoutParams below then asks for a new layout pass, so
        // the capped widths take effect on that next pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the size is read and the mode is ignored, e.g. with a 600px cap a spec size of 1080
        // resizes the containers to 600 wide, while 480 leaves them alone.
        int calcedWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Constrain the content to the maximum onboarding width on wide screens
        if (calcedWidth > maxWidth) {
            // LinearLayout params are used here and for the image container, FrameLayout params
            // for the bottom container; each type must match the parent that holds that container
            // in the inflated layout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(maxWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

            params.gravity = Gravity.CENTER;

            titleContainer.setLayoutParams(params);

            FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(maxWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

            bottomParams.gravity = Gravity.CENTER;

            bottomContainer.setLayoutParams(bottomParams);

            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(maxWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

            imageParams.gravity = Gravity.CENTER;
            // Weight 1 lets the image container take the leftover space along its parent's
            // orientation once its width is capped.
            imageParams.weight = 1.0f;

            imageContainer.setLayoutParams(imageParams);
        }
    }

    private void init() {
        // Passing this as root puts the layout's views directly inside this frame; every
        // findViewById below relies on ids from that layout.
        inflate(getContext(), R.layout.base_user_ed_view, this);

        titleView = (CustomFontTextView)findViewById(R.id.user_ed_title);
        auxTextView = (CustomFontTextView)findViewById(R.id.user_ed_aux_text);
        iconView = (ImageView)findViewById(R.id.user_ed_icon);
        imageView = (ImageView)findViewById(R.id.user_ed_image);
        crossFadeView = (ImageView)findViewById(R.id.user_ed_image_cross_fade);
        actionCheckbox = findViewById(R.id.action_checkbox_row);
        actionLabel = (TextView)findViewById(R.id.action_label);
        moreView = (Button)findViewById(R.id.user_ed_more_button);
        titleContainer = (ViewGroup)findViewById(R.id.title_container);
        imageContainer = (ViewGroup)findViewById(R.id.image_container);
        bottomContainer = (ViewGroup)findViewById(R.id.bottom_container);

        maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.onboarding_max_width);

        // Each animation waits 100 ms and then runs 500 ms, so one fade out plus fade in takes 1.2
        // s.
        fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeInAnim = new AlphaAnimation(0.0f, 1.0f);

        fadeOutAnim.setStartOffset(100);
        fadeOutAnim.setDuration(500);
        fadeInAnim.setStartOffset(100);
        fadeInAnim.setDuration(500);

        // The two animations restart each other to loop the cross fade
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the fade-out starts the fade-in on the same view, and the listener
                // below does the reverse, which forms the loop.
                crossFadeView.startAnimation(fadeInAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                crossFadeView.startAnimation(fadeOutAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Resolves the dimension resource to pixels and applies it as left and right padding on both
     * images, keeping their top and bottom padding.
     */
    public void addPaddingToImages(int resId) {
        int padding = getContext().getResources().getDimensionPixelSize(resId);

        imageView.setPadding(padding, imageView.getPaddingTop(), padding, imageView.getPaddingBottom());
        crossFadeView.setPadding(padding, crossFadeView.getPaddingTop(), padding, crossFadeView.getPaddingBottom());
    }

    public void displayActionCheckbox() {
        actionCheckbox.setVisibility(View.VISIBLE);
    }

    public void displayActionLabel() {
        actionLabel.setVisibility(View.VISIBLE);
    }

    public void setActionLabel(String label) {
        actionLabel.setText(label);
    }

    public void setOnMoreClickedListener(View.OnClickListener listener) {
        moreView.setOnClickListener(listener);
    }

    public void hideIcon() {
        iconView.setVisibility(View.GONE);
    }

    public void setIconDrawable(int id) {
        iconView.setImageDrawable(getResources().getDrawable(id));
    }

    public void hideMoreButton() {
        moreView.setVisibility(View.GONE);
    }

    public void hideCrossFadeView() {
        crossFadeView.setVisibility(View.GONE);
    }

    public void setCrossFadeImage(int id) {
        crossFadeView.setImageDrawable(getResources().getDrawable(id));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setImage(int id) {
        imageView.setImageDrawable(getResources().getDrawable(id));
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
        crossFadeView.setScaleType(scaleType);
    }

    /**
     * Starts the loop with the fade-out; calling it again replaces the running animation and
     * starts again from the fade-out.
     */
    public void startCrossFadeAnimationCycle() {
        crossFadeView.startAnimation(fadeOutAnim);
    }

    public void hideAuxTextView() {
        auxTextView.setVisibility(View.GONE);
    }

    public void setAuxText(String text) {
        auxTextView.setText(text);
    }

    /**
     * Gives subclasses the row so they can find the checkbox and its label inside it.
     */
    public View getCheckboxRow() {
        return actionCheckbox;
    }
}
