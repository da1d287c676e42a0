/*
 * Turns news content items (articles, photo galleries, videos, VR videos and video playlists) into
 * flat, display-ready models for front cards, holding resolved titles, image URLs, labels, colors,
 * icon resources and timestamps. The general Content mapper checks the device type first,
 * dispatches on the content type to a type-specific mapper, and then fills in the section and
 * subsection, timestamps, hero spikes and video/gallery flags. Two static fields, vrBackground and
 * collectionPrefix, are switched to phone values on any call from a phone context, and the VR and
 * playlist mappers read them. Within each mapper, getTopInfo writes a color sentinel into the
 * model that getAccentColor then resolves into a real color, so the label must be computed before
 * the color.
 */
package com.alravik.android.news.features.base.front;

import android.content.Context;
import android.text.Spanned;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.alravik.android.configuration.entities.LiveCoverage;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Topic;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.content.news.articles.entities.VrVideo;
import com.alravik.android.news.R;
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconType;
import com.alravik.android.news.features.base.news.PhoneSectionNewsListAdapter;
import com.alravik.android.news.features.base.utils.FollowedTopicUtil;
import com.alravik.android.news.features.base.utils.Html;
import com.alravik.android.news.features.base.utils.OpinionLabeling;
import com.alravik.android.news.features.base.utils.UtilNews;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.saved.SavedContent;

import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Mutable holder whose public fields are filled by Mapper and read directly by the front views; a
 * field no mapper sets keeps the default declared here.
 */
public class FrontContentViewModel {
    /**
     * Marks that no content-type icon applies; only the gallery, video, VR and playlist mappers
     * replace it with a drawable.
     */
    public static final int NO_ICON = -10;
    /**
     * Sentinel codes kept in accentColor until getAccentColor turns them into real colors:
     * brandColor is set for sponsor stories, marketColor for other classified content, and
     * defaultColor is the field's starting value.
     */
    private static final int brandColor = 0;
    private static final int defaultColor = -1;
    private static final int marketColor = 1;
    // On tablets the VR "aux_background" is the VR icon, on phones a white pill.
    private static int vrBackground = R.drawable.ic_vricon;
    // In tablets the "aux_text" is "See X videos", in Phones is "X videos".
    private static String collectionPrefix = "See ";
    /**
     * Label returned by getTopInfo when sign-in is required; getAccentColor spots it by comparing
     * text, so this one shared instance keeps both sides in step.
     */
    private static final Spanned SIGN_IN_TO_VIEW_HAT = Html.fromHtml("&#9632; SIGN IN TO VIEW", HtmlCompat.FROM_HTML_MODE_COMPACT);
    /**
     * Holds a sentinel code (-1, 0 or 1) until a mapper passes it through getAccentColor, after
     * which it holds a resolved color int.
     */
    public int accentColor = -1;
    /**
     * Resolved only when getTopInfo has set appendedTopInfo, which happens only on the
     * premium-label path when the content also carries an opinion label.
     */
    public int appendedAccentColor = -1;
    public String aux_text;
    public int aux_background;
    /**
     * Passed in by the caller for every type except playlists, which take it from the playlist
     * itself.
     */
    public String bigHeadline = null;
    public Calendar dateModified = null;
    public CharSequence topInfo;
    public String title;
    public CharSequence appendedTopInfo = null;
    public String id;
    public String description;
    public String timestamp;
    public String time = null;
    public String date;
    public Image image;
    public String imageUrl;
    /**
     * Starts as an empty string, not null, so getLongDescription can call isEmpty on a model whose
     * mapper never set chatter.
     */
    public String chatter = "";
    public MediaIconType mediaIcon = null;
    /**
     * Both icon fields stay NO_ICON for articles, so views must test for that value before loading
     * a drawable.
     */
    public int contentTypeIcon = NO_ICON;
    public int contentTypeIconSmall = NO_ICON;
    public int saveIcon;
    public int shareIcon;
    public boolean isPromoContent = false;
    /**
     * Stays -1 unless a position-taking overload ran; those store the caller's zero-based position
     * plus one, so position 0 becomes 1.
     */
    public int sectionModulePosition = -1;
    public boolean hasVideo = false;
    public boolean hasGallery = false;
    /**
     * Hero spike fields are copied only by the general Content mapper; calling a type-specific
     * mapper directly leaves them null.
     */
    public List<Content> heroSpikes;
    public Map<String, String> heroSpikesFrontHeadlines;
    public Map<String, Image> heroSpikesPromoImages;
    public boolean isLive = false;
    public boolean isExclusive = false;
    public boolean invertTheme = false;
    public boolean isPremium = false;
    public boolean isOpinion = false;
    public boolean isAdContent = false;
    /**
     * Section fields start empty rather than null because the general mapper's fallback to the cst
     * path tests them with isEmpty.
     */
    public String section = "";
    public String subsection = "";
    public String sectionDisplayName = "";
    public Topic topic;

    /**
     * Prefers description and falls back to chatter only when description is null; an empty
     * description is still returned.
     */
    public String getShortDescription() {
        return (description != null) ? description : chatter;
    }

    /**
     * Returns description only when it is non-null and chatter is empty; otherwise chatter wins.
     * With description "A" and chatter "", the result is "A"; with chatter "B", the result is "B"
     * whatever description holds.
     */
    public String getLongDescription() {
        if (description != null && chatter.isEmpty()) {
            return description;
        } else {
            return chatter;
        }
    }

    /**
     * True when either a full Image or a bare URL is present; the promo-subtype path sets only
     * imageUrl, for example.
     */
    public boolean hasImage() {
        return (image != null || imageUrl != null);
    }

    /**
     * Chooses which timestamp formatter getTimeFromFrontType uses; HOME, VR and MEDIA share one
     * format.
     */
    public enum FrontType {HOME, MEDIA, VR, SAVED_CONTENT, TOPIC}

    /**
     * Any theme other than THEME_LIGHT sets invertTheme, but only THEME_DARK switches the share
     * icon to white.
     */
    public enum Theme {THEME_LIGHT, THEME_DARK, THEME_AUX_DARK}

    /**
     * Static factory methods that build view models; the shorter overloads fill in defaults (no
     * big headline, no crop, not ad content) and chain down to the nine-argument Content mapper.
     */
    public static class Mapper {

        /**
         * Chains to the full mapper with no big headline, no crop and isAdContent false.
         */
        public static FrontContentViewModel map(Content content,
                                                String headline,
                                                Image promoImage,
                                                Context context,
                                                Theme theme,
                                                FrontType frontType) {
            return map(content, null, headline, promoImage, context, theme, frontType, null);
        }

        public static FrontContentViewModel map(Content content,
                                                String bigHeadline,
                                                String headline,
                                                Image promoImage,
                                                Context context,
                                                Theme theme,
                                                FrontType frontType) {
            return map(content, bigHeadline, headline, promoImage, context, theme, frontType, null);
        }

        /**
         * Overloads taking a crop but no big headline pass null for it and default isAdContent to
         * false.
         */
        public static FrontContentViewModel map(Content content,
                                                String headline,
                                                Image promoImage,
                                                Context context,
                                                Theme theme,
                                                FrontType frontType,
                                                String crop) {
            return map(content, null, headline, promoImage, context, theme, frontType, crop, false);
        }

        public static FrontContentViewModel map(Content content,
                                                String bigHeadline,
                                                String headline,
                                                Image promoImage,
                                                Context context,
                                                Theme theme,
                                                FrontType frontType,
                                                String crop) {
            return map(content, bigHeadline, headline, promoImage, context, theme, frontType, crop, false);
        }

        public static FrontContentViewModel map(Content content,
                                                String headline,
                                                Image promoImage,
                                                Context context,
                                                Theme theme,
                                                FrontType frontType,
                                                String crop,
                                                boolean isAdContent) {
            return map(content, null, headline, promoImage, context, theme, frontType, crop, isAdContent);
        }

        /**
         * Central mapper: dispatches on the content type, then fills in fields common to every
         * type. A null content yields a blank model with default values. A type outside the five
         * handled ones also yields a blank model, but the classification, cst, date and hero-spike
         * fields are still filled in.
         */
        public static FrontContentViewModel map(Content content,
                                                String bigHeadline,
                                                String headline,
                                                Image promoImage,
                                                Context context,
                                                Theme theme,
                                                FrontType frontType,
                                                String crop,
                                                boolean isAdContent) {
            FrontContentViewModel viewModel = new FrontContentViewModel();

            // Runs before dispatch so the VR and playlist mappers see the phone values; on a
            // tablet context the statics are left as they are.
            if(!context.getResources().getBoolean(R.bool.isTablet)) {
                vrBackground = R.drawable.media_pill_background_white;
                collectionPrefix = "";
            }

            if (content != null) {
                Content.ContentType contentType = content.getContentType();
                // TEXT and LIVESTORY both map as articles and are the only types that receive
                // isAdContent and crop together; the playlist and VR mappers get neither crop nor
                // isAdContent.
                if (contentType == Content.ContentType.TEXT || contentType == Content.ContentType.LIVESTORY) {
                    viewModel = Mapper.map((Article)content, bigHeadline, headline, promoImage, context, theme, frontType, crop, isAdContent);
                } else if (contentType == Content.ContentType.PHOTOS) {
                    viewModel = Mapper.map((AssetGallery)content, bigHeadline, headline, promoImage, context, theme, frontType, crop);
                } else if (contentType == Content.ContentType.VIDEO) {
                    viewModel = Mapper.map((Video)content, bigHeadline, headline, promoImage, context, theme, frontType, crop);
                } else if (contentType == Content.ContentType.VIDEO_PLAYLIST) {
                    viewModel = Mapper.map((VideoPlaylist)content, headline, promoImage, context, theme, frontType);
                } else if (contentType == Content.ContentType.VRVIDEO) {
                    viewModel = Mapper.map((VrVideo)content, bigHeadline, headline, promoImage, context, theme, frontType);
                }

                // Each classification field overwrites the empty default only when non-null, so a
                // missing value leaves "" in place for the cst fallback below.
                Classification classification = content.getClassification();
                if (classification != null && classification.getDisplayName() != null) {
                    viewModel.sectionDisplayName = classification.getDisplayName();
                }

                if (classification != null && classification.getSection() != null) {
                    viewModel.section = classification.getSection();
                }

                if (classification != null && classification.getSubsection() != null) {
                    viewModel.subsection = classification.getSubsection();
                }

                // Fall back to the cst path for section and subsection
                if(viewModel.section.isEmpty() && content.getCst() != null) {
                    // Takes the segment before the first slash as the section: cst
                    // "news/politics/elections" gives section "news", while cst "sports" with no
                    // slash becomes the whole section.
                    if(content.getCst().contains("/")) {
                        viewModel.section = content.getCst().substring(0, content.getCst().indexOf("/"));
                    } else {
                        viewModel.section = content.getCst();
                    }
                }

                // The length check demands at least one character after the first slash, so cst
                // "sports/" (length 7, slash at 6) leaves subsection empty.
                if(viewModel.subsection.isEmpty() && content.getCst() != null
                        && content.getCst().contains("/") && content.getCst().length() > content.getCst().indexOf('/') + 1) {
                    // Keeps only the second path segment: "news/politics/elections" gives suffix
                    // "politics/elections", which is cut to "politics".
                    String suffix = content.getCst().substring(content.getCst().indexOf('/') + 1);
                    viewModel.subsection = suffix;
                    if(suffix.contains("/")) {
                        viewModel.subsection = suffix.substring(0, suffix.indexOf("/"));
                    }
                }

                // Uses the modified date when present and the created date otherwise; with
                // neither, timestamp and date stay null.
                Calendar calendar = content.getDateModified();
                if (calendar == null) {
                    calendar = content.getDateCreated();
                }
                if (calendar != null) {
                    viewModel.timestamp = Utils.getFrontCardTimestamp(calendar);
                    viewModel.date = Utils.getFrontCardDate(calendar);
                }
                viewModel.heroSpikes = content.getHeroSpikes();
                viewModel.heroSpikesFrontHeadlines = content.getHeroSpikesFrontHeadlines();
                // Scans the content's assets for galleries and videos; a text article with an
                // embedded video thus gets hasVideo set.
                updateHasIcons(content, viewModel);
            }

            return viewModel;
        }

        /**
         * Maps through the full chain, then stores a one-based module position; a null content
         * returns a blank model whose position stays -1.
         */
        public static FrontContentViewModel map(Content content,
                                                String headline,
                                                Image promoImage,
                                                Context context,
                                                Theme theme,
                                                FrontType frontType,
                                                String crop,
                                                boolean isAdContent,
                                                int sectionModulePosition) {
            FrontContentViewModel viewModel = new FrontContentViewModel();

            if(content != null) {
                viewModel = Mapper.map(content, headline, promoImage, context, theme, frontType, crop, isAdContent);
                // Set after mapping because the inner map creates a fresh model each time and
                // would drop any earlier value.
                viewModel.sectionModulePosition = sectionModulePosition + 1;
            }

            return viewModel;
        }

        /**
         * Same as the position overload above but always maps with FrontType.HOME and no crop.
         */
        public static FrontContentViewModel map(Content content,
                                                String headline,
                                                Image promoImage,
                                                Context context,
                                                Theme theme,
                                                int sectionModulePosition) {
            FrontContentViewModel viewModel = new FrontContentViewModel();

            if(content != null) {
                viewModel = Mapper.map(content, headline, promoImage, context, theme, FrontType.HOME);
                viewModel.sectionModulePosition = sectionModulePosition + 1;
            }

            return viewModel;
        }

        /**
         * Tries each input pattern in list order and returns the first successful parse
         * re-formatted as MM.dd.yy; returns "" when the list is empty or no pattern parses.
         */
        private static  String tryParseDate(final List<String> formats, final String formattedTimeText) {
            // Output is always formatted as MM.dd.yy
            SimpleDateFormat fOut = new SimpleDateFormat("MM.dd.yy", Locale.US);
            for (String format : formats) {
                try {
                    // Built without a locale, so month and day names are parsed in the device's
                    // default locale, unlike the US-locale output format.
                    SimpleDateFormat fIn = new SimpleDateFormat(format);
                    Date outDate = fIn.parse(formattedTimeText);
                    // SimpleDateFormat.parse may succeed on a leading part of the text, so an
                    // earlier, looser pattern can win over a later, exact one.
                    return fOut.format(outDate, new StringBuffer(), new FieldPosition(0)).toString();
                } catch (ParseException ex) {
                    //do nothing
                }
            }
            return "";
        }

        /**
         * helper method to convert the Article class to the FrontContentViewModel class
         *
         * @param article        (content)
         * @param bigHeadline
         * @param headline       (new headline)
         * @param promoImage
         * @param context
         * @param theme
         * @param frontDisplayType
         * @return
         */
        public static FrontContentViewModel map(Article article,
                                                String bigHeadline,
                                                String headline,
                                                Image promoImage,
                                                Context context,
                                                Theme theme,
                                                FrontType frontDisplayType) {
            // Supplies the "16_9" crop key when the caller gives none.
            return map(article, bigHeadline, headline, promoImage, context, theme, frontDisplayType, "16_9");
        }

        public static FrontContentViewModel map(Article article,
                                                String bigHeadline,
                                                String headline,
                                                Image promoImage,
                                                Context context,
                                                Theme theme,
                                                FrontType frontDisplayType,
                                                String crop) {
            return map(article, bigHeadline, headline, promoImage, context, theme, frontDisplayType, crop, false);
        }

        /**
         * Builds an article model. getTopInfo runs before the accent color is resolved because it
         * writes the color sentinel and appendedTopInfo into the model. The image comes from the
         * caller's promo image, then the article's own, then the promo subtype's thumbnail.
         */
        public static FrontContentViewModel map(Article article,
                                                String bigHeadline,
                                                String headline,
                                                Image promoImage,
                                                Context context,
                                                Theme theme,
                                                FrontType frontDisplayType,
                                                String crop,
                                                boolean isAdContent) {
            FrontContentViewModel viewModel = new FrontContentViewModel();

            viewModel.id = article.getId();
            viewModel.bigHeadline = bigHeadline;
            // Both a null and an empty headline fall back to the article's short headline; the
            // gallery and VR mappers fall back only on null.
            viewModel.title = headline != null && !headline.isEmpty() ? headline : article.getShortHeadline();
            viewModel.topic = getTopic(article, context);
            // Besides returning the label, this call may set accentColor to a sentinel and fill
            // appendedTopInfo.
            viewModel.topInfo = FrontContentViewModel.Mapper.getTopInfo(context, article, viewModel);
            LiveCoverage liveCoverage = ApplicationConfiguration.getAppConfig(context).getLiveCoverage();
            // isLive is false whenever the app configuration has no live-coverage block.
            viewModel.isLive = liveCoverage != null && article.isLive(liveCoverage.getTagList());
            viewModel.isExclusive = article.isExclusive(ApplicationConfiguration.getAppConfig(context).getExclusiveContent().getTagList());
            // Either the remote or the local premium check is enough to mark the card premium.
            viewModel.isPremium = Utils.usePremiumLabel(context, article) || Utils.usePremiumLabelLocal(context, article);
            viewModel.isAdContent = isAdContent;
            viewModel.isOpinion = FrontContentViewModel.Mapper.getOpinion(article);
            // THEME_DARK and THEME_AUX_DARK both invert the card.
            viewModel.invertTheme = (theme != Theme.THEME_LIGHT);

            // The caller's promo image takes priority; the article's own promo image is used only
            // when none was passed.
            if (promoImage == null) {
                promoImage = article.getPromoImage();
            }

            // When no promo image exists and the article is not the adapter's promo subtype,
            // imageUrl and image stay null and hasImage returns false.
            if (promoImage != null) {

                if(crop != null) {
                    viewModel.imageUrl = promoImage.getCrop(crop);
                } else {
                    viewModel.imageUrl = promoImage.getCrop("16_9"); // default crop is 16_9
                }
                viewModel.image = promoImage;
            } else if (article instanceof PhoneSectionNewsListAdapter.TaboolaPromo) {
                // Taboola promos carry their own thumbnail
                viewModel.imageUrl = ((PhoneSectionNewsListAdapter.TaboolaPromo) article).getThumbnailUrl();
            }

            viewModel.description = article.getDescription();

            if (article.isPromo()) {
                viewModel.isPromoContent = true;
            }

            viewModel.chatter = UtilNews.getArticleChatter(article, 350);

            viewModel.time = getTimeFromFrontType(article, frontDisplayType);

            // Resolves the sentinel written by getTopInfo; for example, a non-sponsor classified
            // article gets marketColor (1), which becomes navigation_news_color unless its label
            // is the sign-in or opinion label.
            viewModel.accentColor = FrontContentViewModel.Mapper.getAccentColor(viewModel.accentColor, viewModel.topInfo, context);

            // Skipped when there is no appended label, so appendedAccentColor stays at -1.
            if (viewModel.appendedTopInfo != null) {
                viewModel.appendedAccentColor = FrontContentViewModel.Mapper.getAccentColor(viewModel.appendedAccentColor, viewModel.appendedTopInfo, context);
            }

            // The save icon reflects whether the id is already in SavedContent when the model is
            // built; it does not update by itself later.
            viewModel.saveIcon = FrontContentViewModel.Mapper.getSaveIconResource(article.getId());
            viewModel.shareIcon = FrontContentViewModel.Mapper.getShareIconResource(theme);

            // Flags are only ever set to true, so running the scan again on the same model changes
            // nothing.
            updateHasIcons(article, viewModel);

            return viewModel;
        }

        /**
         * Maps as a HOME front with the default "16_9" crop and then stores a one-based module
         * position, so input 2 gives 3.
         */
        public static FrontContentViewModel map(Article article,
                                                String bigHeadline,
                                                String headline,
                                                Image promoImage,
                                                Context context,
                                                Theme theme,
                                                int sectionModulePosition) {
            FrontContentViewModel viewModel = FrontContentViewModel.Mapper.map(article, bigHeadline, headline, promoImage, context, theme, FrontType.HOME);
            viewModel.sectionModulePosition = sectionModulePosition + 1;
            updateHasIcons(article, viewModel);
            return viewModel;
        }

        /**
         * Sets hasGallery for any PHOTOS asset and hasVideo for any VIDEO or VIDEO_PLAYLIST asset;
         * a null asset list leaves both flags false.
         */
        private static void updateHasIcons(Content content, FrontContentViewModel viewModel) {
            List<Content.ContentType> videoContentTypes = Arrays.asList(Content.ContentType.VIDEO, Content.ContentType.VIDEO_PLAYLIST);

            if(content.getAssets() != null) {
                for (Asset asset : content.getAssets()) {
                    if (asset.getContentType() == Content.ContentType.PHOTOS) {
                        viewModel.hasGallery = true;
                    }
                    if (videoContentTypes.contains(asset.getContentType())) {
                        viewModel.hasVideo = true;
                    }
                }
            }
        }

        /**
         * helper method to convert the AssetGallery class to the FrontContentViewModel class
         *
         * @param assetGallery
         * @param bigHeadline
         * @param headline
         * @param promoImage
         * @param context
         * @param theme
         * @param frontDisplayType
         * @param crop
         * @return
         */
        public static FrontContentViewModel map(AssetGallery assetGallery,
                                                String bigHeadline,
                                                String headline,
                                                Image promoImage,
                                                Context context,
                                                Theme theme,
                                                FrontType frontDisplayType,
                                                String crop) {

            // Builds a gallery model: images come from the promo crop, then the gallery's own
            // crop, then the first slide. isLive is always false, and exclusivity is checked
            // against the configured exclusive tag list.
            FrontContentViewModel viewModel = new FrontContentViewModel();

            viewModel.id = assetGallery.getId();
            viewModel.bigHeadline = bigHeadline;
            // Only a null headline falls back; an empty headline is kept as the title.
            viewModel.title = headline == null ? assetGallery.getShortHeadline() : headline;
            viewModel.topic = getTopic(assetGallery, context);
            viewModel.topInfo = FrontContentViewModel.Mapper.getTopInfo(context, assetGallery, viewModel);

            // Each source is used only if it has the requested crop; with crop null, both crop
            // branches are skipped and the first slide is used.
            if(promoImage != null && crop != null && promoImage.getCrop(crop) != null) {
                viewModel.imageUrl = promoImage.getCrop(crop);
            }
            else if(crop != null && assetGallery.getCrop(crop) != null) {
                viewModel.imageUrl = assetGallery.getCrop(crop);
            } else {
                viewModel.imageUrl = assetGallery.getFirstSlideUrl();
            }

            viewModel.time = getTimeFromFrontType(assetGallery, frontDisplayType);
            viewModel.dateModified = assetGallery.getDateModified();
            viewModel.mediaIcon = MediaIconType.GALLERY;
            viewModel.aux_text = context.getString(R.string.view_gallery_label);
            viewModel.aux_background = R.drawable.media_pill_background_white;
            viewModel.accentColor = getAccentColor(viewModel.accentColor, viewModel.topInfo, context);
            viewModel.saveIcon = getSaveIconResource(assetGallery.getId());
            viewModel.shareIcon = getShareIconResource(theme);
            viewModel.contentTypeIcon = R.drawable.ic_content_gallery;
            viewModel.contentTypeIconSmall = R.drawable.ic_content_gallery_circle;
            viewModel.isLive = false;
            // Galleries are not Articles, so hasSystemTag checks the primary tag and related
            // topics against the list.
            viewModel.isExclusive = hasSystemTag(assetGallery, ApplicationConfiguration.getAppConfig(context).getExclusiveContent().getTagList());
            viewModel.isPremium = Utils.usePremiumLabel(context, assetGallery) || Utils.usePremiumLabelLocal(context, assetGallery);
            viewModel.isOpinion = FrontContentViewModel.Mapper.getOpinion(assetGallery);

            return viewModel;
        }

        /**
         * Maps an AssetGallery using its first slide as the image.
         * @param assetGallery AssetGallery
         * @param bigHeadline String
         * @param headline String
         * @param context Context
         * @param theme Theme
         * @return FrontContentViewModel
         */
        public static FrontContentViewModel map(AssetGallery assetGallery,
                                                String bigHeadline,
                                                String headline,
                                                Context context,
                                                Theme theme) {

            // Lighter gallery mapping with no top label, timestamp, premium, opinion or exclusive
            // flags; topInfo stays null.
            FrontContentViewModel viewModel = new FrontContentViewModel();

            viewModel.id = assetGallery.getId();
            viewModel.topic = getTopic(assetGallery, context);
            viewModel.bigHeadline = bigHeadline;
            viewModel.title = headline == null ? assetGallery.getShortHeadline() : headline;
            viewModel.imageUrl = assetGallery.getFirstSlideUrl();
            // With topInfo null and accentColor at its -1 default, getAccentColor returns the
            // accent_color resource.
            viewModel.accentColor = getAccentColor(viewModel.accentColor, viewModel.topInfo, context);
            viewModel.mediaIcon = MediaIconType.GALLERY;
            viewModel.aux_text = context.getString(R.string.view_gallery_label);
            viewModel.aux_background = R.drawable.media_pill_background_white;
            viewModel.saveIcon = FrontContentViewModel.Mapper.getSaveIconResource(assetGallery.getId());
            viewModel.shareIcon = FrontContentViewModel.Mapper.getShareIconResource(theme);
            viewModel.contentTypeIcon = R.drawable.ic_content_gallery;
            viewModel.contentTypeIconSmall = R.drawable.ic_content_gallery_circle;

            return viewModel;
        }

        /**
         * helper method to convert the Video class to the FrontContentViewModel class
         *
         * @param video
         * @param bigHeadline
         * @param headline
         * @param promoImage
         * @param context
         * @param theme
         * @param frontDisplayType
         * @param crop
         * @return
         */
        public static FrontContentViewModel map(Video video,
                                                String bigHeadline,
                                                String headline,
                                                Image promoImage,
                                                Context context,
                                                Theme theme,
                                                FrontType frontDisplayType,
                                                String crop) {

            // Builds a video model: the promo crop is used only when a crop is given and it
            // exists, otherwise the video still. isLive is always false.
            FrontContentViewModel viewModel = new FrontContentViewModel();

            viewModel.id = video.getId();
            viewModel.bigHeadline = bigHeadline;
            // Two-step title fallback: null headline becomes the short headline, and if that is
            // null or empty the video's title is used.
            headline = headline == null ? video.getShortHeadline() : headline;
            viewModel.title = headline == null || headline.isEmpty() ? video.getTitle() : headline;
            viewModel.topic = getTopic(video, context);
            viewModel.topInfo = FrontContentViewModel.Mapper.getTopInfo(context, video, viewModel);

            if (promoImage != null && crop != null && promoImage.getCrop(crop) != null) {
                viewModel.imageUrl = promoImage.getCrop(crop);
            }
            else {
                viewModel.imageUrl = video.getVideostill();
            }

            viewModel.description = video.getShortDescription();
            viewModel.time = getTimeFromFrontType(video, frontDisplayType);
            viewModel.mediaIcon = MediaIconType.VIDEO;
            // Prefixes the formatted length, so the pill reads "Play | " followed by whatever
            // Utils.formatVideoLength returns.
            viewModel.aux_text = "Play | " + Utils.formatVideoLength(video.getLength());
            viewModel.aux_background = R.drawable.media_pill_background_white;
            viewModel.accentColor = getAccentColor(viewModel.accentColor, viewModel.topInfo, context);
            viewModel.saveIcon = getSaveIconResource(video.getId());
            viewModel.shareIcon = getShareIconResource(theme);
            viewModel.contentTypeIcon = R.drawable.ic_content_video;
            viewModel.contentTypeIconSmall = R.drawable.ic_content_video_circle;
            viewModel.isLive = false;
            viewModel.isExclusive = hasSystemTag(video, ApplicationConfiguration.getAppConfig(context).getExclusiveContent().getTagList());
            viewModel.isPremium = Utils.usePremiumLabel(context, video) || Utils.usePremiumLabelLocal(context, video);
            viewModel.isOpinion = FrontContentViewModel.Mapper.getOpinion(video);

            return viewModel;
        }

        /**
         * helper method to convert a VRVideo class to a FrontContentViewModel class
         *
         * @param vrVideo   (content)
         * @param bigHeadline
         * @param headline  (new headline)
         * @param promoImage
         * @param context
         * @param theme
         * @param frontType
         * @return
         */
        public static FrontContentViewModel map(VrVideo vrVideo, String bigHeadline, String headline, Image promoImage, Context context, Theme theme, FrontType frontType) {
            // Builds a VR video model with the 360-video icons; unlike the plain video mapper it
            // sets no exclusive, premium or opinion flags.
            FrontContentViewModel viewModel = new FrontContentViewModel();

            viewModel.id = vrVideo.getId();
            viewModel.bigHeadline = bigHeadline;
            viewModel.title = headline == null ? vrVideo.getShortHeadline() : headline;
            viewModel.topic = getTopic(vrVideo, context);
            viewModel.topInfo = FrontContentViewModel.Mapper.getTopInfo(context, vrVideo, viewModel);

            // A promo image supplies its thumbnail URL rather than a crop; without one the VR
            // video still is used.
            if (promoImage != null) {
                viewModel.imageUrl = promoImage.getThumbUrl();
            } else {
                viewModel.imageUrl = vrVideo.getVideostill();
            }

            viewModel.description = vrVideo.getShortDescription();
            viewModel.time = getTimeFromFrontType(vrVideo, frontType);
            viewModel.mediaIcon = MediaIconType.VIDEO;
            // Appends the raw length value with no formatting, unlike the plain video mapper.
            viewModel.aux_text = "Play | " + vrVideo.getLength();
            // Reads the shared static, which the general mapper sets to the white pill after any
            // call with a phone context.
            viewModel.aux_background = vrBackground;
            viewModel.accentColor = getAccentColor(viewModel.accentColor, viewModel.topInfo, context);
            viewModel.saveIcon = getSaveIconResource(vrVideo.getId());
            viewModel.shareIcon = getShareIconResource(theme);
            viewModel.contentTypeIcon = R.drawable.ic_content_360video;
            viewModel.contentTypeIconSmall = R.drawable.ic_content_360video_circle;
            return viewModel;
        }


        /**
         * helper method to convert a VideoPlaylist class to a FrontContentViewModel class
         *
         * @param videoPlaylist    (content)
         * @param headline  (new headline)
         * @param promoImage
         * @param context
         * @param theme
         * @param frontType
         * @return
         */
        public static FrontContentViewModel map(VideoPlaylist videoPlaylist, String headline, Image promoImage, Context context, Theme theme, FrontType frontType) {
            // Builds a playlist model; the big headline comes from the playlist itself, and the
            // pill text counts its asset ids.
            FrontContentViewModel viewModel = new FrontContentViewModel();

            viewModel.id = videoPlaylist.getId();
            viewModel.bigHeadline = videoPlaylist.getBigHeadline();
            viewModel.title = headline == null ? videoPlaylist.getShortHeadline() : headline;
            viewModel.topic = getTopic(videoPlaylist, context);
            viewModel.topInfo = FrontContentViewModel.Mapper.getTopInfo(context, videoPlaylist, viewModel);

            if (promoImage != null) {
                viewModel.imageUrl = promoImage.getThumbUrl();
            } else {
                viewModel.imageUrl = videoPlaylist.getImageUrl();
            }

            viewModel.description = videoPlaylist.getDescription();
            viewModel.time = getTimeFromFrontType(videoPlaylist, frontType);
            viewModel.mediaIcon = MediaIconType.VIDEO;
            // With 5 asset ids this gives "See 5 Videos" while collectionPrefix holds its initial
            // value, and "5 Videos" once a phone context has emptied it.
            viewModel.aux_text = collectionPrefix + videoPlaylist.getAssetIds().size() + " Videos";
            viewModel.aux_background = R.drawable.media_pill_background_white;
            viewModel.accentColor = getAccentColor(viewModel.accentColor, viewModel.topInfo, context);
            viewModel.saveIcon = getSaveIconResource(videoPlaylist.getId());
            viewModel.shareIcon = getShareIconResource(theme);
            viewModel.contentTypeIcon = R.drawable.ic_content_video;
            viewModel.contentTypeIconSmall = R.drawable.ic_content_video_circle;
            return viewModel;
        }

        /**
         * Same search order as getTopic but returns only the display name: the followed primary
         * tag first, else the first followed related topic, else null.
         */
        private static String getTopicName(Content content, Context context) {
            String result = null;
            if (content.getPrimaryTag() != null && FollowedTopicUtil.isTopicFollowed(context,
                    content.getPrimaryTag().getId())) {
                result = content.getPrimaryTag().getDisplayName();
            } else if (content.getRelatedTopics() != null) {
                for (Topic topic : content.getRelatedTopics()) {
                    if (FollowedTopicUtil.isTopicFollowed(context, topic.getId())) {
                        result = topic.getDisplayName();
                        break;
                    }
                }
            }
            return result;
        }

        /**
         * Returns the primary tag if the user follows it, otherwise the first followed related
         * topic in list order, or null when none is followed or the topics list is null.
         */
        private static Topic getTopic(Content content, Context context) {
            Topic result = null;
            if (content.getPrimaryTag() != null && FollowedTopicUtil.isTopicFollowed(context,
                    content.getPrimaryTag().getId())) {
                result = content.getPrimaryTag();
            } else if (content.getRelatedTopics() != null) {
                for (Topic topic : content.getRelatedTopics()) {
                    if (FollowedTopicUtil.isTopicFollowed(context, topic.getId())) {
                        result = topic;
                        break;
                    }
                }
            }
            return result;
        }

        /**
         * Resolves an accent value in fixed priority: the brand sentinel wins over everything,
         * then the sign-in label, then an opinion label, then the market and default sentinels.
         */
        public static int getAccentColor(int accentColor, CharSequence topInfo, Context context) {

            boolean isOpinionEnabled = ApplicationConfiguration.getAppConfig(context).isOpinionLabelingEnabled();

            if (accentColor == brandColor) {
                return Utils.getBrandedContentColor(context);
            } else if (topInfo != null && SIGN_IN_TO_VIEW_HAT.toString().equals(topInfo.toString())) {
                return ContextCompat.getColor(context, R.color.navigation_sign_in_to_view_color);
            } else if(topInfo != null && OpinionLabeling.show(context, topInfo.toString(), isOpinionEnabled)) {
                return ContextCompat.getColor(context, R.color.navigation_opinion_color);
            } else if (accentColor == marketColor) {
                return ContextCompat.getColor(context, R.color.navigation_news_color);
            } else if (accentColor == defaultColor) {
                return ContextCompat.getColor(context, R.color.accent_color);
            }
            // Any value that matches no sentinel, such as an already-resolved color, is returned
            // unchanged.
            return accentColor;
        }

        /**
         * Picks the card's top label and, as side effects, may write appendedTopInfo and an
         * accentColor sentinel into the model. The opinion label is looked up only when a
         * classification exists. Premium content gets the premium label, then sign-in-required
         * content gets the sign-in label; on both paths accentColor keeps its default.
         */
        public static CharSequence getTopInfo(Context context, Content content, FrontContentViewModel viewModel) {
            Classification classification = content.getClassification();
            String opinionLabel = null;

            if (classification != null) {
                opinionLabel = OpinionLabeling.getFrontLabel(content);
            }

            if (Utils.usePremiumLabel(context, content) || Utils.usePremiumLabelLocal(context, content)) {

                // On the premium path an opinion label is not lost; it moves to appendedTopInfo
                // and the premium label takes the main slot.
                if (OpinionLabeling.isOpinionFrontLabel(opinionLabel)) {
                    viewModel.appendedTopInfo = opinionLabel;
                }

                String chatterUp = context.getString(R.string.top_info_premium_label);
                Spanned chatterDown = Html.fromHtml(chatterUp, HtmlCompat.FROM_HTML_MODE_COMPACT);
                return chatterDown;
            } else if (Utils.useSignInLabel(context, content)) {
                // Returned before the classification is examined, so sign-in content never gets a
                // sponsor or market label or sentinel.
                return SIGN_IN_TO_VIEW_HAT;
            }
            if (classification != null) {
                // Sponsor stories are matched on the section ignoring case, and their label embeds
                // the classification's display name.
                if ("sponsor-story".equalsIgnoreCase(classification.getSection())) {
                    viewModel.accentColor = brandColor;
                    return "STORY FROM " + classification.getDisplayName();
                } else {
                    // Every other classified item gets marketColor; the flags below then pick a
                    // label by fixed tag ids, checked on the primary tag first and then on the
                    // related topics.
                    viewModel.accentColor = marketColor;
                    boolean prideRiaNetworkInvestigation = false;
                    if (content != null && content.getPrimaryTag() != null && content.getPrimaryTag().getId().equals("c431e6b7-7cfc-49a0-a26b-48f5d3c64f10")) {
                        prideRiaNetworkInvestigation = true;
                    }
                    boolean isAnalysis = false;
                    if (content != null && content.getPrimaryTag() != null && content.getPrimaryTag().getId().equals("34434e1c-06c2-48ae-9086-01b4b9c941c3")) {
                        isAnalysis = true;
                    }
                     boolean isShortList = false;
                    if (content != null && content.getPrimaryTag() != null && (content.getPrimaryTag().getId().equals("fa96f701-795a-4d73-974a-67a1a933dec0")
                            || content.getPrimaryTag().getId().equals("d9abe0f9-8cd4-4654-bafc-cb85570e0c55"))) {
                        isShortList = true;
                    }
                    // Computed for every classified item, but it only affects the label when the
                    // related-topics list is non-null.
                    boolean isExclusive = hasSystemTag(content, ApplicationConfiguration.getAppConfig(context).getExclusiveContent().getTagList());
                    if(content != null && content.getRelatedTopics() != null) {

                        for (Topic topic : content.getRelatedTopics()) {
                            // A null entry stops the scan, so topics after it are not checked for
                            // the flags.
                            if (topic == null) {
                                break;
                            } else if (topic.getId().equalsIgnoreCase("c431e6b7-7cfc-49a0-a26b-48f5d3c64f10")) {
                                prideRiaNetworkInvestigation = true;
                            } else if (topic.getId().equalsIgnoreCase("34434e1c-06c2-48ae-9086-01b4b9c941c3")) {
                                isAnalysis = true;
                            } else if (topic.getId().equals("fa96f701-795a-4d73-974a-67a1a933dec0")
                                    || topic.getId().equals("d9abe0f9-8cd4-4654-bafc-cb85570e0c55")) {
                                isShortList = true;
                            }
                        }

                        // Priority among these three labels: exclusive, then the investigation
                        // flag, then the short list; a flag set only from the primary tag still
                        // needs a non-null related-topics list to reach these returns.
                        if(isExclusive) {
                            return "EXCLUSIVE";
                        } else if (prideRiaNetworkInvestigation) {
                            return "USA TODAY NETWORK INVESTIGATION";
                        } else if (isShortList) {
                            return "THE SHORT LIST";
                        }
                    }
                    // The opinion label outranks the analysis label and is checked whether or not
                    // related topics exist.
                    if (opinionLabel != null) {
                        return opinionLabel;
                    } else if (isAnalysis) {
                        return "ANALYSIS";
                    }
                    // A classified item that matches no rule has no label, though accentColor is
                    // still the market sentinel.
                    return null;
                }
            }

            return null;
        }

        private static boolean getOpinion(Content content) {
            return OpinionLabeling.isFrontOpinion(content);
        }

        /**
         * Returns false for a null content or tag list; Articles defer to their own isExclusive
         * check, and other content matches if the primary tag or any non-null related topic id is
         * in the list.
         */
        private static boolean hasSystemTag(Content content, List<String> systemTagList) {
            if(content == null || systemTagList == null) {
                return false;
            }

            if(content instanceof Article) {
                return ((Article) content).isExclusive(systemTagList);
            }

            if(content.getPrimaryTag() != null
                    && content.getPrimaryTag().getId() != null
                    && systemTagList.contains(content.getPrimaryTag().getId())) {
                return true;
            }

            if(content.getRelatedTopics() != null) {
                for (Topic topic : content.getRelatedTopics()) {
                    if(topic != null && topic.getId() != null && systemTagList.contains(topic.getId())) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * Picks the filled save icon when SavedContent already holds the id, else the outline
         * icon.
         */
        private static int getSaveIconResource(String id) {
            if (SavedContent.containsKey(id)) {
                return R.drawable.ic_fave_on;
            }

            return R.drawable.ic_fave_off_white;
        }

        /**
         * Only THEME_DARK gets the white share icon; THEME_LIGHT and THEME_AUX_DARK both get the
         * gray one.
         */
        private static int getShareIconResource(Theme theme) {
            if (theme == Theme.THEME_DARK) {
                return R.drawable.ic_share_white;
            }

            return R.drawable.ic_share_gray;
        }

        /**
         * Returns the video content icon whatever the theme passed in.
         */
        private static int getAuxIconResource(Theme theme) {
            return R.drawable.ic_content_video;
        }

        /**
         * Formats the modified date, not the created date, with the formatter for the front type;
         * the created-date fallback in the general mapper does not apply here.
         */
        private static String getTimeFromFrontType(Content content, FrontType frontType) {
            Calendar dateModified = content.getDateModified();

            switch (frontType) {
                case HOME:
                case VR:
                case MEDIA:
                    return Utils.getFrontTimeStamp(dateModified);
                case SAVED_CONTENT:
                    return Utils.getSavedStoriesTimestamp(dateModified);
                case TOPIC:
                    return Utils.getTopicFrontTimeStamp(dateModified);
                default:
                    // Reached only if a new FrontType constant is added without a case, in which
                    // case the time is an empty string.
                    return "";
            }
        }
    }
}
