/*
 * Shows one tall front-page article card: headline, optional section label, long description, time
 * or an aux badge, an image and a save button. The constructors inflate the layout and look up the
 * child views once; setData then fills every part from a FrontContentViewModel. Each visible or
 * hidden state is set explicitly in both branches, so calling setData again on the same view
 * replaces all earlier content rather than mixing it.
 */
package com.alravik.android.news.features.front.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.base.utils.OpinionLabeling;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.FrontArticleHeadlineTextView;
import com.alravik.android.news.features.base.view.SavedArticleIcon;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;

public class FrontTallArticle extends RelativeLayout {
    private int widthRatio;
    private int heightRatio;
    private FrontArticleHeadlineTextView mainText;
    private TextView bottomInfo;
    private TextView topInfo;
    private TextView chatter;
    private AppCompatTextView time;
    private FlexGlideImageView imageView;
    private FrontContentViewModel frontContentViewModel;
    private SavedArticleIcon save;
    private TextView auxText;
    private ImageView auxIcon;
    private View auxContainer;


    public FrontTallArticle(Context context) {
        super(context);
        init(context);
    }

    public FrontTallArticle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FrontTallArticle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FrontTallArticle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The context argument is not used; inflation goes through getContext(), which is the same
     * context given to the superclass constructor.
     */
    private void init(Context context) {
        inflate(getContext(), R.layout.front_tall_article, this);
        mainText = (FrontArticleHeadlineTextView) findViewById(R.id.main_text);
        topInfo = (TextView) findViewById(R.id.top_info);
        chatter = (TextView) findViewById(R.id.chatter);
        time = (AppCompatTextView) findViewById(R.id.time2);
        imageView = (FlexGlideImageView) findViewById(R.id.image);
        save = (SavedArticleIcon) findViewById(R.id.icon_1);
        auxText = (TextView) findViewById(R.id.aux_text);
        auxIcon = (ImageView) findViewById(R.id.aux_icon);
        auxContainer = findViewById(R.id.aux_info_container);
    }

    /**
     * Keeps the view model for later use and fills each child view in turn. The viewed flag only
     * greys the text when RealmDb.identifyViewedContentEnabled is also on.
     */
    public void setData(FrontContentViewModel frontContentViewModel, IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener, boolean viewed) {
        this.frontContentViewModel = frontContentViewModel;

        mainText.setPromoContent(frontContentViewModel.isPromoContent);

        mainText.setText(frontContentViewModel.title);

        // With viewed true but the global flag off, the standard colours are used, as if the
        // article had not been viewed.
        if (viewed && RealmDb.identifyViewedContentEnabled) {
            mainText.setTextColor(ContextCompat.getColor(getContext(), R.color.viewed_content_grey));
            chatter.setTextColor(ContextCompat.getColor(getContext(), R.color.viewed_content_grey));
        } else {
            mainText.setTextColor(ContextCompat.getColor(getContext(), R.color.standard_prominent_text_color));
            chatter.setTextColor(ContextCompat.getColor(getContext(), R.color.front_article_chatter_text_color));
        }

        // A null topInfo hides the label entirely; a non-null but empty one still shows it.
        if (frontContentViewModel.topInfo != null) {
            topInfo.setVisibility(View.VISIBLE);
            topInfo.setText(frontContentViewModel.topInfo);
            CharSequence topInfoText = frontContentViewModel.topInfo;
            boolean opinionLabelingEnabled = ApplicationConfiguration.getAppConfig(getContext()).isOpinionLabelingEnabled();
            // The opinion background is used only when OpinionLabeling.show accepts the label text
            // under the app's opinion-labeling setting; otherwise the background is reset to
            // transparent so an earlier opinion colour is not kept.
            if (topInfoText != null && OpinionLabeling.show(getContext(), topInfoText.toString(), opinionLabelingEnabled)) {
                topInfo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.opinion_background));
            } else {
                topInfo.setBackgroundColor(Color.TRANSPARENT);
            }
            // The label text takes the article's accent colour whether or not the opinion
            // background is applied.
            topInfo.setTextColor(frontContentViewModel.accentColor);
        } else {
            topInfo.setVisibility(View.GONE);
        }

        chatter.setText(frontContentViewModel.getLongDescription());

        if (frontContentViewModel.time != null) {
            time.setVisibility(View.VISIBLE);
            time.setText(frontContentViewModel.time);
            time.setContentDescription(Utils.getTalkbackTime(frontContentViewModel.time));
        } else {
            time.setVisibility(View.GONE);
        }

        // setAuxInfo runs after the time block, so it has the final say on the time view: when aux
        // text is present, the time is hidden even if the time was just set visible above.
        auxContainer.setBackgroundResource(frontContentViewModel.aux_background);
        setAuxInfo(frontContentViewModel.aux_text, frontContentViewModel.mediaIcon.getResourceIcon());

        // A structured Image wins over imageUrl; the URL is used only when image is null.
        if (frontContentViewModel.image != null) {
            setImage(frontContentViewModel.image);
        } else {
            setImage(frontContentViewModel.imageUrl);
        }

        if (frontContentViewModel.saveIcon == -10) {
            // a save icon of -10 hides the save button
            save.setVisibility(View.GONE);
        } else {
            save.setVisibility(View.VISIBLE);
            save.init(frontContentViewModel.id, R.drawable.ic_fave_on, R.drawable.ic_fave_off_gray, frontContentViewModel.title);
            // Only a visible save icon registers for saved-article updates, so a hidden one does
            // not receive status changes.
            iconStatusUpdateRegistrationListener.registerForSavedArticleUpdates(save);
        }

    }

    /**
     * The listener goes on the whole card, so a tap anywhere outside the save icon counts as a
     * content click.
     */
    public void setContentClickListener(OnClickListener clickListener) {
        setOnClickListener(clickListener);
    }

    public void setSaveClickListener(OnClickListener saveClickListener) {
        save.setOnClickListener(saveClickListener);
    }

    /**
     * A null, empty or blank URL such as "   " trims to empty and hides the image instead of
     * loading it.
     */
    public void setImage(String url) {
        if (url == null || url.trim().isEmpty()) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(url);
        }
    }

    /**
     * A null Image hides the image view; otherwise it is shown and handed the Image.
     */
    public void setImage(Image image) {
        if (image == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImage(image);
        }
    }

    /**
     * The aux badge and the time view are never shown together. Text that is null or blank hides
     * the badge and shows the time; any other text fills the badge, sets the icon and hides the
     * time.
     */
    public void setAuxInfo(String text, int icon) {
        if (text == null || text.trim().isEmpty()) {
            auxContainer.setVisibility(View.GONE);
            time.setVisibility(View.VISIBLE);
        } else {
            auxContainer.setVisibility(View.VISIBLE);
            auxText.setText(text);
            auxIcon.setImageResource(icon);
            time.setVisibility(View.GONE);
        }
    }
}
