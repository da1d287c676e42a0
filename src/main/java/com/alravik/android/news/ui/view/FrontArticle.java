/*
 * The constructor inflates older_front_article_card into this frame and keeps references to six of
 * its views; setData then fills them from one view model. Time, image and save icon are each set
 * to VISIBLE or GONE on every call, so binding a new model to the same card hides what the last
 * model showed. The three click setters attach caller-supplied listeners to the whole card, the
 * save icon and the share icon.
 */
package com.alravik.android.news.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.base.view.SavedArticleIcon;

/**
 * Standard front card of the older front: accent bar, image, headline, time, save and share icons,
 * bound from a FrontContentViewModel; the image loads through the given Volley ImageLoader.
 */
public class FrontArticle extends FrameLayout {
    private final View accentBar;
    private final NetworkImageView imageView;
    private final TextView mainText;
    private final TextView time;
    /**
     * Protected so that subclasses can change the save icon's image, as SavedArticle does when it
     * toggles.
     */
    protected final SavedArticleIcon saveIcon;
    private final ImageView share;

    public FrontArticle(Context context) {
        super(context);
        // Inflated with this frame as the root, so the lookups below find the layout's views as
        // its children.
        inflate(context, R.layout.older_front_article_card, this);
        accentBar = findViewById(R.id.older_card_accent);
        // These casts throw at construction if the layout holds views of another type under these
        // ids.
        imageView = (NetworkImageView) findViewById(R.id.older_card_image);
        mainText = (TextView) findViewById(R.id.older_card_title);
        time = (TextView) findViewById(R.id.older_card_time);
        saveIcon = (SavedArticleIcon) findViewById(R.id.older_card_save);
        share = (ImageView) findViewById(R.id.older_card_share);
    }

    public void setAccentColor(int color) {
        accentBar.setBackgroundColor(color);
    }

    public void setData(FrontContentViewModel model, ImageLoader imageLoader, IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener) {
        mainText.setText(model.title);

        // A null time hides the line, but an empty string still shows it.
        if (model.time != null) {
            time.setVisibility(VISIBLE);
            time.setText(model.time);
        } else {
            time.setVisibility(GONE);
        }

        // The image needs both a URL and an ImageLoader; without a loader, the image stays hidden
        // even when the model has a URL.
        if (model.imageUrl != null && imageLoader != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageUrl(model.imageUrl, imageLoader);
        } else {
            imageView.setVisibility(GONE);
        }

        // NO_ICON hides the save icon. Any other value shows it with the fixed on/off drawables,
        // so model.saveIcon is used only for this check.
        if (model.saveIcon == FrontContentViewModel.NO_ICON) {
            saveIcon.setVisibility(GONE);
        } else {
            saveIcon.setVisibility(VISIBLE);
            saveIcon.init(model.id, R.drawable.ic_fave_on, R.drawable.ic_fave_off_gray, model.title);
            if (iconStatusUpdateRegistrationListener != null) {
                iconStatusUpdateRegistrationListener.registerForSavedArticleUpdates(saveIcon);
            }
        }

        // model.shareIcon is used as a drawable resource id and is set on every bind.
        share.setImageResource(model.shareIcon);
    }

    public void setContentClickListener(OnClickListener listener) {
        // This sets the frame's own listener. Taps on the save and share icons go to their own
        // listeners once those are set.
        setOnClickListener(listener);
    }

    public void setSaveClickListener(OnClickListener listener) {
        saveIcon.setOnClickListener(listener);
    }

    public void setShareClickListener(OnClickListener listener) {
        share.setOnClickListener(listener);
    }
}
