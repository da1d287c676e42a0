/*
 * Shows one row inside a hero spike module: a content-type icon next to a title, tappable to open
 * the content. isAcceptableHeroSpike lets callers check a Content before use, and configure then
 * picks the icon from the content type, maps the content to a FrontContentViewModel for the title,
 * attaches the click handler and greys the title if the item was viewed.
 */
package com.alravik.android.news.features.front.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.news.NewsListFragment;
import com.alravik.android.news.features.base.view.IconButton;

public class HeroSpikeElement extends LinearLayout {
    private TextView titleView;
    private IconButton imageView;

    public HeroSpikeElement(Context context) {
        super(context);
        init();
    }

    public HeroSpikeElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeroSpikeElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HeroSpikeElement(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        // match the width of the parent and wrap the height to the content
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // inflate the cell layout xml
        inflate(getContext(), R.layout.front_module_hero_spike_element, this);
        titleView = (TextView) findViewById(R.id.hero_spike_element_title);
        imageView = (IconButton) findViewById(R.id.hero_spike_element_icon);
    }

    /**
     * Accepts exactly the content types that configure maps to a non-zero icon, so a Content that
     * passes here always gets an icon and a title.
     */
    public static boolean isAcceptableHeroSpike(Content content) {
        Content.ContentType contentType = content.getContentType();
        return contentType == Content.ContentType.TEXT
                || contentType == Content.ContentType.PHOTOS
                || contentType == Content.ContentType.VIDEO
                || contentType == Content.ContentType.VRVIDEO
                || contentType == Content.ContentType.VIDEO_PLAYLIST;
    }

    /**
     * The source and image are used only to build the view model that supplies the title.
     */
    public void configure(final Content content, final String source, Image image, final NewsListFragment.NewsListClickListener moduleClickListener) {
        // Zero means no icon was chosen for this content type.
        int contentTypeIcon = 0;
        switch (content.getContentType()) {
            case TEXT:
                // Promo text content gets the link-out icon, while ordinary text content gets the
                // article icon.
                if (content.isPromo()) {
                    contentTypeIcon = R.drawable.ic_packaged_linkout;
                } else {
                    contentTypeIcon = R.drawable.ic_content_article;
                }
                break;
            case PHOTOS:
                contentTypeIcon = R.drawable.ic_content_gallery;
                break;
            case VIDEO_PLAYLIST:
            case VIDEO:
                contentTypeIcon = R.drawable.ic_content_video;
                break;
            case VRVIDEO:
                contentTypeIcon = R.drawable.ic_play360;
                break;
            default:
                break;
        }
        // For a type with no icon, neither the icon nor the title is changed, so whatever the view
        // held before stays in place.
        if (contentTypeIcon != 0) {
            setImage(contentTypeIcon);
            // The mapping always uses the light theme and the home front type, whatever front this
            // row appears on.
            FrontContentViewModel data = FrontContentViewModel.Mapper.map(content, source, image, getContext(), FrontContentViewModel.Theme.THEME_LIGHT, FrontContentViewModel.FrontType.HOME);
            setTitle(data.title);
        }
        // A null listener clears any handler from an earlier configure call, so a reused row does
        // not open stale content.
        if (moduleClickListener == null) {
            setOnClickListener(null);
        } else {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 is passed as the position argument; the row reports no list position of
                    // its own.
                    moduleClickListener.onContentClicked(content, view, -1);
                }
            });
        }
        // The title is greyed only when the content id is recorded as viewed and the global
        // identify-viewed flag is on; otherwise the standard colour is restored.
        if (RealmDb.isViewed(content.getId()) && RealmDb.identifyViewedContentEnabled) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.viewed_content_grey));
        } else {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.standard_prominent_text_color));
        }
    }

    public void setImage(int id) {
        imageView.setImageResource(id);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
