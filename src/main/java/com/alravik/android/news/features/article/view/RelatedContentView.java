/*
 * Shows one related item (an Article, or an Asset such as a gallery, video, playlist or image) as
 * a row with a headline, an optional timestamp, a thumbnail and a type badge. It also wires three
 * click targets: share, save/unsave and the whole row. Callers fill it through setArticle or
 * setAsset, and both end by calling setThumbnail/setAuxInfo and then setListeners. State read at
 * click time comes from two places: the position passed to the setter, and the section set through
 * setCurrentSection. For promo, video and playlist taps, setCurrentSection must have run first,
 * because the section is upper-cased while the target intent is built.
 */
package com.alravik.android.news.features.article.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.content.news.articles.impl.ImageImpl;
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.tool_tip.SimpleTooltipUtils;
import com.alravik.android.news.features.base.utils.SavedArticlesManager;
import com.alravik.android.news.features.base.utils.SharingUtility;
import com.alravik.android.news.features.base.utils.UtilNews;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.ElipsizingTextView2;
import com.alravik.android.news.features.base.view.IconButton;
import com.alravik.android.news.features.base.view.SavedArticleIcon;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.enlarged_photo.ActivityEnlargedPhoto;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;
import com.alravik.android.news.features.gallery_vertical.ActivityVerticalGallery;
import com.alravik.android.news.features.promo_detail.ActivityPromo;
import com.alravik.android.news.features.saved.SavedContent;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.video.ActivityVideo;
import com.alravik.android.news.features.videoplaylist.ActivityVideoPlaylist;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.FastlyUtils;
import com.alravik.android.utils.GeneralUtilities;

/**
 * View for a single related content item (article, gallery, video, playlist or image).
 */
public class RelatedContentView extends FrameLayout {

    /**
     * Child views found once in init. chatterTextView is null-checked before every use, so a
     * layout without that id leaves it null without failing.
     */
    private TextView headlineTextView;
    private ElipsizingTextView2 chatterTextView;
    private ImageView articleImageView;
    private TextView timeUpdatedTextView;
    private SavedArticleIcon savedArticleIcon;
    private ImageView shareIcon;
    private IconButton auxBadgeContainer;
    /**
     * Null until setCurrentSection runs; the row click upper-cases it for promo, video and
     * playlist intents.
     */
    private String currentSection;
    /**
     * Set by setArticle/setAsset and read when the row is clicked: it is passed to clickListener
     * and to recirculation tracking.
     */
    private int positionInStack;

    /**
     * Optional; a null listener just skips the notification.
     */
    private RelatedContentClickListener clickListener;

    public void setClickListener(RelatedContentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Every constructor goes through init, so the child view fields are set whichever inflation
     * path creates the view.
     */
    public RelatedContentView(Context context) {
        super(context);
        init();
    }

    public RelatedContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RelatedContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RelatedContentView(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflating with this as the root attaches the layout's children inside this FrameLayout; the
     * lookups below depend on that.
     */
    private void init() {
        inflate(getContext(), R.layout.related_article_view, this);
        headlineTextView = (TextView) findViewById(R.id.related_article_headline);
        chatterTextView = (ElipsizingTextView2) findViewById(R.id.related_article_chatter);
        articleImageView = (ImageView) findViewById(R.id.related_article_image);
        timeUpdatedTextView = (TextView) findViewById(R.id.related_article_last_updated);
        savedArticleIcon = (SavedArticleIcon) findViewById(R.id.related_article_bookmark);
        shareIcon = (ImageView) findViewById(R.id.related_article_share);
        auxBadgeContainer = findViewById(R.id.aux_badge_container);
    }

    /**
     * Only AssetGallery and Video supply a modified date. For any other asset no timestamp is
     * computed, and the time row is hidden.
     */
    public void setAsset(Asset asset, int positionInStack) {
        this.positionInStack = positionInStack;
        String timeStamp = null;
        if (asset instanceof AssetGallery) {
            timeStamp = Utils.getFrontTimeStamp(((AssetGallery) asset).getDateModified());
        } else if (asset instanceof Video) {
            timeStamp = Utils.getFrontTimeStamp(((Video) asset).getDateModified());
        }
        if (!GeneralUtilities.isNull(timeStamp)) {
            timeUpdatedTextView.setVisibility(View.VISIBLE);
            timeUpdatedTextView.setText(timeStamp);
            timeUpdatedTextView.setContentDescription(Utils.getTalkbackTime(timeStamp));
        } else {
            timeUpdatedTextView.setVisibility(View.GONE);
        }
        // Greying needs both conditions: the id must be recorded as viewed and the feature flag
        // must be on. Otherwise the text colours are left as they are.
        if (RealmDb.isViewed(asset.getId()) && RealmDb.identifyViewedContentEnabled) {
            headlineTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.viewed_content_grey));
            if (chatterTextView != null) {
                chatterTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.viewed_content_grey));
            }
        }
        headlineTextView.setText(asset.getHeadline());
        // setThumbnail also sets the badge for galleries and videos, so for those types no
        // separate setAuxInfo call is needed here.
        setThumbnail(asset);
        setListeners(asset);
    }

    /**
     * A null article returns at once and leaves whatever the view showed before, including its old
     * position and listeners.
     */
    public void setArticle(Article article, int positionInStack) {
        if (article == null) {
            return;
        }

        this.positionInStack = positionInStack;

        if (RealmDb.isViewed(article.getId()) && RealmDb.identifyViewedContentEnabled) {
            headlineTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.viewed_content_grey));
            if (chatterTextView != null) {
                chatterTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.viewed_content_grey));
            }
        }

        headlineTextView.setText(article.getShortHeadline());

        // Chatter text is filled only when the isTablet resource is true, with 100 passed as the
        // limit argument.
        if (getResources().getBoolean(R.bool.isTablet)) {
            if (chatterTextView != null) {
                chatterTextView.setText(UtilNews.getArticleChatter(article, 100));
            }
        }

        String timeStamp = Utils.getFrontTimeStamp(article.getDateModified());
        // Here a plain null check decides visibility, while setAsset uses GeneralUtilities.isNull
        // for the same decision.
        if (timeStamp != null) {
            timeUpdatedTextView.setVisibility(View.VISIBLE);
            timeUpdatedTextView.setText(timeStamp);
            timeUpdatedTextView.setContentDescription(Utils.getTalkbackTime(timeStamp));
        } else {
            timeUpdatedTextView.setVisibility(View.GONE);
        }

        // The promo image takes the asset path. A null promo image matches no instanceof branch,
        // so the thumbnail is hidden.
        setThumbnail(article.getPromoImage());
        // An empty auxInfo means a VIDEO-typed article shows the badge text "Play | " with nothing
        // after it.
        setAuxInfo("", article);
        setListeners(article);
    }

    /**
     * Width and height come from integer resources and are passed to the resizer URL builder. Only
     * Image, AssetGallery and Video get a URL; any other type, or null, hides the image.
     */
    public void setThumbnail(Asset asset) {
        int imageWidth = getResources().getInteger(R.integer.related_article_image_width_pixels);
        int imageHeight = getResources().getInteger(R.integer.related_article_image_height_pixels);
        String imageUrl = null;
        // For images the thumb URL check only gates loading; the URL actually loaded is the "4_3"
        // crop, resized to the same dimensions.
        if (asset instanceof Image) {
            if (((ImageImpl) asset).getThumbUrl() != null) {
                imageUrl = FastlyUtils.produceImageResizerUrl(((Image) asset).getCrop("4_3"), imageWidth, imageHeight);
            }
        } else if (asset instanceof AssetGallery) {
            if (((AssetGallery) asset).getFirstSlideUrl() != null) {
                imageUrl = FastlyUtils.produceImageResizerUrl(((AssetGallery) asset).getFirstSlideUrl(), imageWidth, imageHeight);
            }
            // Gallery and video branches set the badge here as a side effect; the Image branch
            // does not touch it.
            setAuxInfo(((AssetGallery) asset).getAdditionalInfo(), asset);
        } else if (asset instanceof Video) {
            if (((Video) asset).getThumbnail() != null) {
                imageUrl = FastlyUtils.produceImageResizerUrl(((Video) asset).getThumbnail(), imageWidth, imageHeight);
            }
            setAuxInfo(((Video) asset).getAdditionalInfo(), asset);
        }
        // if there's no url, just hide the image.
        if (imageUrl == null) {
            articleImageView.setVisibility(View.GONE);
            return;
        }
        articleImageView.setVisibility(View.VISIBLE);
        // Glide loads asynchronously into the view using the view's context.
        Glide.with(getContext()).load(imageUrl).into(articleImageView);
    }

    /**
     * Each call replaces all three listeners, and they capture this content. Rebinding the view to
     * new content therefore needs this call again, or taps act on the old item.
     */
    public void setListeners(final Content content) {
        shareIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = SharingUtility.createShareContentIntent(view.getContext(), content,
                        ActivityShare.ShareFrom.ARTICLE_TOP);
                view.getContext().startActivity(intent);
            }
        });
        // The icon is bound to the content id first, so its drawn state and toggleSaved below
        // refer to the same item.
        savedArticleIcon.init(content.getId(), R.drawable.ic_fave_on, R.drawable.ic_fave_off_gray, content.getHeadline());
        savedArticleIcon.setOnClickListener(view -> {
            String saveArticleTooltip = ApplicationConfiguration.getAppConfig().getSavedRegistrationTooltipText(view.getContext());
            // Saving happens directly when the user is logged in or no tooltip text is configured.
            // Otherwise a create-account tooltip is shown, and its callback performs the same
            // toggle.
            if (SubscriptionManager.isLoggedIn(view.getContext()) || saveArticleTooltip.isEmpty()) {
                toggleSaved(content, view);
            } else {
                // show tooltip to create an account
                SimpleTooltipUtils.showCreateAccountToolTip(getContext(), saveArticleTooltip, view, () -> toggleSaved(content, view), 4, Gravity.TOP);
            }
        });

        // The intent lives in a field of this anonymous listener and is reassigned on every click
        // before use.
        this.setOnClickListener(new OnClickListener() {
            Intent intent;

            @Override
            public void onClick(View view) {
                // The listener is notified before navigation starts, with the position stored at
                // bind time.
                if (clickListener != null) {
                    // notify who ever is listening that we clicked on content at the current position
                    clickListener.clicked(positionInStack);
                }

                // The promo check comes before the type switch, and promo content is cast to
                // Article.
                if (content.isPromo()) {
                    intent = ActivityPromo.getPromoArticleIntent(view.getContext(), (Article) content,
                            currentSection.toUpperCase());
                } else {
                    switch (content.getContentType()) {
                        case PHOTOS:
                            AssetGallery assetGallery = (AssetGallery) content;
                            intent = ActivityVerticalGallery.createIntent(view.getContext(),
                                    assetGallery);
                            // On tablets the vertical gallery intent built just above is replaced
                            // by the paged gallery intent, started at the gallery's own id.
                            if (view.getContext().getResources().getBoolean(R.bool.isTablet)) {
                                intent = ActivityGallery.getLaunchIntentForInlineGallery(view.getContext(),
                                        assetGallery,
                                        assetGallery.getId(), null);
                            }
                            break;
                        case VIDEO:
                            Video video = (Video) content;
                            intent = ActivityVideo.getExternalIntentForContent(view.getContext(), video,
                                    null, currentSection.toUpperCase(), null,
                                    "standalone", content);
                            break;
                        case VIDEO_PLAYLIST:
                            VideoPlaylist videoPlaylist = (VideoPlaylist) content;
                            intent = ActivityVideoPlaylist.getExternalIntentForContent(
                                    view.getContext(),
                                    videoPlaylist,
                                    currentSection.toUpperCase(),
                                    "standalone",
                                    "", null);
                            break;
                        case IMAGE:
                            Image image = (Image) content;
                            intent = ActivityEnlargedPhoto.getExternalIntent(view.getContext(), image, null);
                            break;
                        // Any type not listed, such as plain text, opens the standalone article
                        // screen by id.
                        default:
                            intent = ActivityStandaloneNews.getRelatedArticleLaunchIntent(
                                    view.getContext(), content.getId());
                    }
                }

                // The activity starts first; recirculation tracking then reports the same id and
                // position.
                view.getContext().startActivity(intent);
                AnalyticsUtility.trackArticleRecircClicked(view.getContext(), content.getId(), positionInStack);
            }
        });
    }

    /**
     * If the item is saved, it is removed and tracked as unsaved. If not, it is saved and tracked
     * only when space is available; with no space nothing is stored and no event is sent. The icon
     * is refreshed in every case.
     */
    private void toggleSaved(final Content content, View view) {
        if (SavedContent.isFavorite(content.getId())) {
            SavedContent.remove(content.getId());
            SavedArticlesManager.trackActionUnsaved(view.getContext());
        } else {
            if (SavedContent.isSavedArticlesSpaceAvailable(view.getContext())) {
                AnalyticsUtility.trackGenericEvent("Saved Article|recirculation",
                        view.getContext());
                AnalyticsUtility.gaArticleSave(view.getContext(), content);

                SavedContent.put(content.getId());
            }
        }
        ((SavedArticleIcon) view).updateImage();
    }

    /**
     * Normalising null to "" keeps the later toUpperCase calls from failing once this has been
     * called.
     */
    public void setCurrentSection(@Nullable String currentSection) {
        this.currentSection = currentSection != null ? currentSection : "";
    }

    /**
     * Shows the content type specific badge.
     *
     * @param auxInfo - extra text shown after "Play | " for videos
     * @param content - the content whose type decides the badge
     */
    public void setAuxInfo(String auxInfo, Content content) {
        // PHOTOS shows the gallery label, VIDEO and VRVIDEO show "Play | " followed by auxInfo
        // (for example "" gives "Play | "), and TEXT hides the badge. Any other type leaves the
        // badge exactly as a previous bind left it.
        switch (content.getContentType()) {
            case PHOTOS:
                auxBadgeContainer.setVisibility(View.VISIBLE);
                auxBadgeContainer.setData(ContextCompat.getDrawable(getContext(), R.drawable.ic_content_gallery),
                        getContext().getString(R.string.view_gallery_label));
                break;
            case VIDEO:
                auxBadgeContainer.setVisibility(View.VISIBLE);
                auxBadgeContainer.setData(ContextCompat.getDrawable(getContext(), R.drawable.ic_content_video),
                        "Play" + " | " + auxInfo);
                break;
            case TEXT:
                auxBadgeContainer.setVisibility(View.GONE);
                break;
            case VRVIDEO:
                auxBadgeContainer.setVisibility(View.VISIBLE);
                auxBadgeContainer.setData(ContextCompat.getDrawable(getContext(), R.drawable.ic_content_video),
                        "Play" + " | " + auxInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Receives only the position stored at bind time, not the content itself.
     */
    public interface RelatedContentClickListener {
        void clicked(int positionInStack);
    }
}
