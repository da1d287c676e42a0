/*
 * Draws one front-page article card from a FrontContentViewModel. init picks a phone or tablet
 * layout from the number of front columns. That choice decides image ratios, icon styles and, on
 * tablets, how onMeasure sizes the card from its type. setData fills the headline, time, aux info,
 * image, save/share icons and live label. The setter methods adjust style, ratio, padding and
 * brand logo before or after binding. A brand logo set before setData is held and applied during
 * setData; one set afterwards is applied at once.
 */
package com.alravik.android.news.features.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.extensions.ContextKt;
import com.alravik.android.news.R;
import com.alravik.android.news.features.article.live.LiveLabel;
import com.alravik.android.news.features.base.front.FrontArticleTopInfoView;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.front.FrontUtilities;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.base.utils.Utils;

public class FrontGlossArticle extends FrameLayout {

    /**
     * Card types, stored through setCardType. They drive onMeasure's height on tablets and the
     * image ratio on phones.
     */
    public static final int NORMAL_CARD = 0;

    public static final int HERO_CARD = -1;
    public static final int HERO_TALL_CARD = 1;
    public static final int MEDIA_CARD = -2;
    public static final int MEDIA_LANDSCAPE_HERO_CARD = -3;

    /**
     * Headline styles accepted by setStyle.
     */
    public static final int VAR1 = 0;
    public static final int VAR2 = 1;
    public static final int VAR3 = 2;
    public static final int VAR4 = 3;
    public static final int VAR5 = 4;

    private int type = MEDIA_CARD;

    /**
     * Only the Content constructor sets this. setAuxInfo uses it to hide the time for VR video.
     */
    private Content content;

    public FrontArticleHeadlineTextView mainText;
    private FrontArticleTopInfoView topInfo;
    protected TextView time;
    public FlexGlideImageView imageView;
    private TextView noImageTextView;
    private View noImageGradient;
    private View titleGradient;
    private IconButton auxContainer;
    protected SavedArticleIcon saveIcon;
    protected ImageView share;
    private LiveLabel liveLabel;
    protected int layout;
    private boolean useTopicHat;
    private GlideImageView articleSourceLogo;
    private View articleInfoLayout;
    private String brandLogoUrl;
    private FrontContentViewModel frontContentViewModel;
    /**
     * true when the front shows more than one column. Set once in init.
     */
    protected boolean isTablet = false;

    public FrontGlossArticle(Context context) {
        super(context);

        init(context);
    }

    public FrontGlossArticle(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public FrontGlossArticle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public FrontGlossArticle(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        init(context);
    }

    public FrontGlossArticle(Context context, Content content) {
        super(context);

        init(context);

        // Assigned after init, so init and the layout never see it.
        this.content = content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only tablets get a height derived from width, and only when the parent leaves the height
        // open. For width 1000: a hero card is 1000, media 750, normal 562, hero tall 1333. A
        // landscape media hero ignores width and takes 65% of screen height, for example 1300 of
        // 2000. Unknown types fall back to 3:4.
        if( isTablet && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            float width = MeasureSpec.getSize(widthMeasureSpec);
            float height = 0;
            if(type == MEDIA_LANDSCAPE_HERO_CARD){
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                height = (float) (displayMetrics.heightPixels * 0.65);
            }
            else if(type == HERO_CARD) {
                height = width;
            }
            else if(type == MEDIA_CARD) {
                height = (width*3) / 4;
            }
            else if(type == NORMAL_CARD) {
                height = (width*9) / 16;
            }
            else if(type == HERO_TALL_CARD) {
                height = (width*4) / 3;
            }
            else {
                height = (width*3) / 4;
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec( (int)height, MeasureSpec.EXACTLY));

            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init(Context context) {
        useTopicHat = false;
        // The context is unwrapped and cast to an Activity, so the view needs an Activity-based
        // context.
        int columns = FrontUtilities.getNumberOfFrontColumns((Activity) ContextKt.unwrap(context));
        if(columns == 1) {
            // Single-column fronts get full-width, wrap-height RecyclerView params. Tablets keep
            // whatever params their parent gives.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout = R.layout.front_gloss_article_constraint;
        }
        else {
            isTablet = true;
            layout = R.layout.front_gloss_article;
        }
        inflate(getContext(), layout, this);
        mainText = (FrontArticleHeadlineTextView) findViewById(R.id.main_text);
        topInfo = (FrontArticleTopInfoView) findViewById(R.id.top_info);
        time = (TextView) findViewById(R.id.time2);
        titleGradient = findViewById(R.id.gradient);
        imageView = (FlexGlideImageView) findViewById(R.id.image);
        noImageTextView = (TextView) findViewById(R.id.no_image_text_view);
        noImageGradient = findViewById(R.id.no_image_gradient);

        if (!isTablet) {
            // Phones use a fixed 16:9 image ratio.
            imageView.setWidthRatio(16);
            imageView.setHeightRatio(9);
        }

        saveIcon = (SavedArticleIcon) findViewById(R.id.icon_1);
        share = (ImageView) findViewById(R.id.icon_2);
        auxContainer = (IconButton) findViewById(R.id.aux_info_container);
        articleSourceLogo = (GlideImageView) findViewById(R.id.article_source_logo);
        articleInfoLayout = findViewById(R.id.article_info_layout);
        liveLabel = (LiveLabel) findViewById(R.id.live_label);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        return super.onDragEvent(event);
    }

    /**
     * A null model leaves the card as it was. If image is set it wins over imageUrl. A missing
     * image falls through to setEmptyImage.
     */
    public void setData(FrontContentViewModel frontContentViewModel, IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener) {
        if(frontContentViewModel == null) {
            return;
        }

        this.frontContentViewModel = frontContentViewModel;
        mainText.setPromoContent(frontContentViewModel.isPromoContent);
        mainText.setText(frontContentViewModel.title);
        topInfo.setData(frontContentViewModel, useTopicHat, !isTablet);

        if(frontContentViewModel.time != null) {
            time.setVisibility(VISIBLE);
            time.setText(frontContentViewModel.time);
            time.setContentDescription(Utils.getTalkbackTime(frontContentViewModel.time));
        } else {
            time.setVisibility(GONE);
        }

        setAuxInfo(frontContentViewModel.aux_text, frontContentViewModel.contentTypeIcon);

        // topInfo.setData above may show the top info. The brand logo, when one was stored
        // earlier, hides it again in its place.
        if (brandLogoUrl != null) {
            setArticleSourceLogo(brandLogoUrl);
        }

        if(frontContentViewModel.image != null) {
            setImage(frontContentViewModel.image);
        }
        else {
            setImage(frontContentViewModel.imageUrl);
        }

        // A saveIcon value of -10 hides the icon and skips registration for saved-state updates.
        if(frontContentViewModel.saveIcon == -10) {
            saveIcon.setVisibility(View.GONE);
        }
        else {
            saveIcon.setVisibility(View.VISIBLE);
            if(isTablet) {
                if(frontContentViewModel.image != null || frontContentViewModel.imageUrl != null) {
                    saveIcon.init(frontContentViewModel.id, R.drawable.ic_fave_on, R.drawable.ic_fave_off_white, frontContentViewModel.title);
                }
                else {
                    saveIcon.init(frontContentViewModel.id, R.drawable.ic_fave_on, R.drawable.ic_fave_off_white, frontContentViewModel.title);
                }
            }
            else {
                saveIcon.init(frontContentViewModel.id, R.drawable.ic_fave_on, R.drawable.ic_fave_off_gray, frontContentViewModel.title);
            }

            // Lets the caller refresh this icon when saved articles change. This only happens when
            // the icon is shown.
            if (iconStatusUpdateRegistrationListener != null) {
                iconStatusUpdateRegistrationListener.registerForSavedArticleUpdates(saveIcon);
            }
        }

        share.setImageResource(frontContentViewModel.shareIcon);

        liveLabel.isLiveArticle(frontContentViewModel.isLive);
    }

    public void setUseTopicHat(boolean use) {
        useTopicHat = use;
    }

    /**
     * If no data is bound yet, the URL is only stored, and setData applies it later.
     */
    public void setBrandLogo(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;

        if (frontContentViewModel != null) {
            setArticleSourceLogo(brandLogoUrl);
        }
    }

    private void setArticleSourceLogo(String brandLogoUrl) {
        topInfo.setVisibility(View.GONE);
        articleSourceLogo.setVisibility(View.VISIBLE);
        articleSourceLogo.setImageUrl(brandLogoUrl);
    }

    /**
     * VAR1 maps to 20, VAR2 to 40, VAR3 and VAR4 to 28. Any other value, including VAR5, maps to
     * 30.
     */
    public void setStyle(int style) {
        if(style == VAR1) {
            mainText.setTextSize(20);
        }
        else if(style == VAR2) {
            mainText.setTextSize(40);
        }
        else if(style == VAR3) {
            mainText.setTextSize(28);
        }
        else if(style == VAR4) {
            mainText.setTextSize(28);
        }
        else {
            mainText.setTextSize(30);
        }
    }

    /**
     * On phones only a hero card changes the image ratio, to 4:3. Other types keep the current
     * ratio, which is 16:9 from init unless changed since.
     */
    public void setCardType(int cardType) {
        type = cardType;

        if(!isTablet) {
            if(cardType == HERO_CARD) {
                // Hero cards on phones use a 4:3 image ratio.
                imageView.setWidthRatio(4);
                imageView.setHeightRatio(3);
            }
        }
    }

    /**
     * Marks the card as one of the glossy cards that share a row in a template 9 grouping: its
     * image takes a square ratio. false leaves the card as it is.
     */
    public void isTemplate9(boolean isTemplate9) {
        if (isTemplate9) {
            imageView.setWidthRatio(1);
            imageView.setHeightRatio(1);
        }
    }

    public void setContentClickListener(OnClickListener listener) {
        this.setOnClickListener(listener);
    }

    public void setShareClickListener(OnClickListener listener) {
        share.setOnClickListener(listener);
    }

    public void setSaveClickListener(OnClickListener listener) {
        saveIcon.setOnClickListener(listener);
    }

    /**
     * A blank or whitespace-only URL counts as no image. A real URL hides the no-image overlay and
     * shows the title gradient when the layout has one.
     */
    public void setImage(String url) {
        if(url == null || url.trim().equals("")) {
            setEmptyImage();
            return;
        }

        imageView.setImageUrl(url);

        noImageTextView.setVisibility(GONE);
        noImageGradient.setVisibility(View.GONE);

        if (titleGradient !=null) {
            titleGradient.setVisibility(VISIBLE);
        }
    }

    /**
     * Same as the URL form, except that the title gradient is shown without a null check.
     */
    public void setImage(Image image) {
        if(image == null) {
            setEmptyImage();
            return;
        }

        imageView.setImage(image);

        noImageTextView.setVisibility(GONE);
        noImageGradient.setVisibility(View.GONE);

        titleGradient.setVisibility(View.VISIBLE);
    }

    /**
     * The boolean resource chooses between a custom default image with no overlay and the stock
     * default image with the no-image text and gradient. The title gradient is hidden in both
     * cases.
     */
    public void setEmptyImage() {
        boolean emptyImageConfigured = getResources().getBoolean(R.bool.has_custom_default_front_image);
        if (emptyImageConfigured) {
            imageView.setImageDrawable(ResourcesCompat.getDrawable(imageView.getResources(),
                    R.drawable.custom_default_front_image, imageView.getContext().getTheme()));
            titleGradient.setVisibility(GONE);
        } else {
            imageView.setImageDrawable(ResourcesCompat.getDrawable(imageView.getResources(),
                    R.drawable.default_front_article_image, imageView.getContext().getTheme()));
            noImageTextView.setVisibility(VISIBLE);
            noImageGradient.setVisibility(VISIBLE);
            titleGradient.setVisibility(GONE);
        }
    }

    /**
     * Empty or blank text hides the aux container. With text, an icon value of -10 shows text
     * only, while any other value shows the icon too. In both paths, VR video content hides the
     * time.
     */
    public void setAuxInfo(String text, int icon) {
        if(text == null || text.trim().equals("")) {
            auxContainer.setVisibility(GONE);
            if(content != null && content.getContentType() == Content.ContentType.VRVIDEO) {
                time.setVisibility(GONE);
            }
            return;
        }

        auxContainer.setVisibility(VISIBLE);

        if(icon == -10) {
            auxContainer.setData(text);
        }
        else {
            auxContainer.setData(icon, text);
        }

        if(content != null && content.getContentType() == Content.ContentType.VRVIDEO) {
            time.setVisibility(GONE);
        }
    }

    /**
     * Adds dpr_quad_spacing to the bottom padding and keeps the other sides. Each call adds the
     * spacing again.
     */
    public void setPaddingForPagerIndicator() {
        int left = articleInfoLayout.getPaddingTop();
        int top = articleInfoLayout.getPaddingLeft();
        int right = articleInfoLayout.getPaddingRight();
        int bottom = articleInfoLayout.getPaddingBottom();

        articleInfoLayout.setPadding(top, left, right, bottom + (int) getResources().getDimension(R.dimen.dpr_quad_spacing));
    }

    public void setPaddingForToolbar() {
        int left = articleInfoLayout.getPaddingTop();
        int top = articleInfoLayout.getPaddingLeft();
        int right = articleInfoLayout.getPaddingRight();
        int bottom = articleInfoLayout.getPaddingBottom();

        // Reads the status bar height from the platform's dimen resource. Together with the action
        // bar height, for example 63 + 147 = 210 px, it is added to the top padding.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = getResources().getDimensionPixelOffset(resourceId);

        int actionBarHeight = getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_default_height_material);
        int offset = statusHeight + actionBarHeight;
        articleInfoLayout.setPadding(top, left + offset, right, bottom);
    }

    /**
     * On tablets with a content type icon other than -10, the aux container shows that icon. The
     * headline then drops to the short text size, in pixels, and the short max line count.
     */
    public void setIsShortCard() {
        if (isTablet && frontContentViewModel != null && frontContentViewModel.contentTypeIcon != -10) {
            auxContainer.setImageResource(frontContentViewModel.contentTypeIcon);
        }

        if (mainText != null) {
            mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimensionPixelSize(R.dimen.front_gloss_article_headline_short_text_size));
            mainText.setMaxLines(getResources().getInteger(R.integer.front_article_headline_short_text_max_lines));
        }
    }
}
