/*
 * Static helpers for the news app, covering display and bitmap geometry, content-list filtering,
 * relative and absolute timestamps, paywall and meter decisions, ad-targeting parameters,
 * HTML-to-spannable conversion, URL and query parsing, and intent construction. The paywall checks
 * read the Firefly config from ApplicationConfiguration and the user's access state from
 * SubscriptionManager and PreferencesManager. Several of them build on each other:
 * showPaywallBlockingModal combines isPaywallBlock, isPremiumPaywallBlock,
 * isRegistrationRequiredBlock and isLocalContentBlock, and isPaywallDisabledByMeter runs the
 * premium, local, previous-view and login checks in a fixed order. The only mutable static fields
 * are the two repositories, filled lazily through Hilt entry points by synchronized getters and
 * used to build the local-publication lookup on each call.
 */
package com.alravik.android.news.features.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.AdUtilityKt;
import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.configuration.entities.TaboolaFrontsConfig;
import com.alravik.android.content.gup.entities.GupUser;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.LiveStoryArticle;
import com.alravik.android.content.news.articles.entities.Topic;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.content.news.articles.impl.ContentImpl;
import com.alravik.android.news.R;
import com.alravik.android.news.entities.ArticlePlusConfig;
import com.alravik.android.news.entities.Topper;
import com.alravik.android.news.features.article.utils.DeLinker;
import com.alravik.android.news.features.article.utils.Linkifier;
import com.alravik.android.news.features.article.utils.LocalHrefLink;
import com.alravik.android.news.features.article.utils.LocalHrefLinkClickHandler;
import com.alravik.android.news.features.base.SectionEnum;
import com.alravik.android.news.features.base.StoreData;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.RemoteConfig;
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsLimitUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetSelectedLocalPublicationUseCase;
import com.alravik.android.news.features.promo_detail.ActivityPromo;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection;
import com.alravik.android.news.settings.ActivityLawyerese;
import com.alravik.android.news.settings.FeedbackActivity;
import com.alravik.android.imaPlayer.RenditionSelectorKt;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.FragmentAlertDialog;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.android.utils.StringTags;
import com.taboola.android.homepage.TBLHomePage;

import dagger.hilt.EntryPoints;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members and one private Classification type, so it is never instantiated for
 * its state.
 */
public class Utils {

    public static final int DEFAULT_FIRST_AD_CHARACTER_COUNT = 150;
    public static final int DEFAULT_FIRST_AD_CHARACTER_COUNT_ARTICLE_PLUS = 350;
    public static final int DEFAULT_BOTTOM_AD_CHARACTER_COUNT = 350;
    public static final int DEFAULT_BOTTOM_AD_CHARACTER_COUNT_ARTICLE_PLUS = 350;

    /**
     * Equals 24 × 60 × 60 × 1000; the timestamp helpers compare elapsed milliseconds against it to
     * choose between a relative age and an absolute date.
     */
    public static final int millisecondsInaDay = 86400000;
    private static final String PAYWALL_METERED_TAG = "metered";
    private static final String PAYWALL_PREMIUM_TAG = "premium";
    /**
     * Matches a '<', optional whitespace and a run of lowercase letters, so it finds opening tags
     * only: closing tags such as </p> fail because '/' is not a letter, and uppercase tags are not
     * matched at all. Compiled once and reused by containsKnownHtmlTags.
     */
    private static final Pattern htmlTagPattern = Pattern.compile("<\\s*(?:[a-z]+)");
    /**
     * Filled on first use by getPublicationRepository and kept for the rest of the process.
     */
    private static IPublicationRepository publicationRepository;
    /**
     * Filled on first use by getConfigurationRepository and kept for the rest of the process.
     */
    private static IConfigurationRepository configurationRepository;

    /** Whether a front of this navigation type ends with the local-front footer (a local front). */
    public static boolean shouldUseLocalFooter(NavModule.NavType navType) {
        return navType == NavModule.NavType.LOCAL;
    }

    /**
     * Any exception from parsing, including a null argument or a value outside the int range,
     * yields false: "42" gives true, while "4.2" and "3000000000" give false.
     */
    public static boolean isInteger(String s) {
        boolean result;

        try {
            Integer.parseInt(s);
            result = true;
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Width in pixels of the app-usable area of the default display; Display.getSize excludes
     * system decorations, unlike getRealScreenSize further down.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        return size.x;
    }

    /**
     * Height in pixels of the app-usable area, so on a phone with a bottom navigation bar it is
     * smaller than the real display height.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        return size.y;
    }

    /**
     * Density is the dp-to-pixel scale of the default display, 1.0 at the baseline density, so a
     * 16dp margin is 16 × density pixels.
     */
    public static float getScreenPixelDensity(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        return metrics.density;
    }

    /*
    Input bitmap should be square.
     */
    public static Bitmap getBitmapClippedCircle(Bitmap rawBitmap) {

        final int width = rawBitmap.getWidth();
        final int height = rawBitmap.getHeight();

        // Draws the source into a new ARGB_8888 bitmap of the same size through a circular clip
        // centred on the bitmap, so pixels outside the circle stay transparent and the input
        // bitmap is left untouched.
        final Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Path path = new Path();
        path.addCircle(((float) width) / 2, ((float) height) / 2,
                Math.min((float) width, height / 2.0F), Path.Direction.CCW);

        final Canvas canvas = new Canvas(outputBitmap);
        // The clip must be set before drawing; drawing first would copy the whole rectangle.
        canvas.clipPath(path);
        canvas.drawBitmap(rawBitmap, 0, 0, null);
        return outputBitmap;
    }

    /**
     * Check if multi-touch ( pinch-zoom ) is enabled on the device
     */
    public static boolean isMultiTouchSupported(Context activity) {
        // True when either the real multitouch feature or the distinct fake-touch multitouch
        // feature is declared, so devices with emulated touch input also count.
        PackageManager packageManager = activity.getPackageManager();

        return packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH_MULTITOUCH_DISTINCT);
    }

    /**
     * Shrink the rectangle by a percentage.
     */
    public static Rect getScaledRect(Rect rectangle, float factor) {
        // Each side moves inward by half the removed size, keeping the centre fixed: for a
        // 100-pixel-wide rect and factor 0.8, (100 − 80) / 2 = 10 is added to left and subtracted
        // from right. A factor above 1 moves the sides outward instead, and the int casts truncate
        // fractional offsets.
        final int left = rectangle.left + (int) ((rectangle.width() - (rectangle.width() * factor)) / 2);
        final int right = rectangle.right - (int) ((rectangle.width() - (rectangle.width() * factor)) / 2);
        final int top = rectangle.top + (int) ((rectangle.height() - (rectangle.height() * factor)) / 2);
        final int bottom = rectangle.bottom - (int) ((rectangle.height() - (rectangle.height() * factor)) / 2);

        return new Rect(left, top, right, bottom);
    }

    /**
     * Returns the window bounds of the drawn image rather than of the view: the image matrix's
     * scale is applied to the drawable's intrinsic size and its translation is added to the view's
     * window position. The view must have a drawable, and only the scale and translation entries
     * of the matrix are read.
     */
    public static Rect getImageMatrixRect(ImageView imageView) {
        float[] values = new float[9];
        imageView.getImageMatrix().getValues(values);

        float scaleX = values[Matrix.MSCALE_X];
        float scaleY = values[Matrix.MSCALE_Y];
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];

        float imgWidth = scaleX * imageView.getDrawable().getIntrinsicWidth();
        float imgHeight = scaleY * imageView.getDrawable().getIntrinsicHeight();

        int[] coords = new int[2];
        imageView.getLocationInWindow(coords);

        // Window position plus matrix translation gives the image's top-left corner; adding the
        // scaled size gives the bottom-right corner.
        float left = coords[0] + transX;
        float top = coords[1] + transY;

        return new Rect((int) left, (int) top, (int) (left + imgWidth), (int) (top + imgHeight));
    }

    /**
     * Returns the factor that turns a width-fitted image into one whose height fills the view;
     * screenWidth and screenHeight hold the view's measured size. Example: view 1000×2000 and
     * drawable 400×300 give ratio 1.333, width-fitted height 1000 / 1.333 = 750 and a factor of
     * 2000 / 750 ≈ 2.67.
     */
    public static float getScalingFactorForVerticalFit(ImageView imageView) {
        final float screenWidth = imageView.getWidth();
        final float screenHeight = imageView.getHeight();

        final float adjustedRatio = (float) imageView.getDrawable().getIntrinsicWidth()
                / (float) imageView.getDrawable().getIntrinsicHeight();

        final float adjustedWidth = screenWidth / adjustedRatio;

        return screenHeight / adjustedWidth;
    }

    /**
     * A null list gives a new empty list; otherwise a new list keeps the non-promo items in their
     * original order and the argument is never modified.
     */
    public static List<Content> removePromoContent(List<Content> contentList) {
        if (contentList == null) {
            return new ArrayList<>();
        }

        List<Content> newContentList = new ArrayList<Content>();
        for (Content content : contentList) {
            if (!content.isPromo()) {
                newContentList.add(content);
            }
        }

        return newContentList;
    }

    /**
     * Keeps only TEXT items in their original order; unlike the overload below there is no null
     * guard, so the list must be non-null.
     */
    public static List<Content> filterArticles(List<Content> contentList) {
        List<Content> articleList = new ArrayList<Content>();

        for (Content content : contentList) {
            if (content.getContentType() == Content.ContentType.TEXT) {
                articleList.add(content);
            }
        }

        return articleList;
    }

    /**
     * A null list, a null filter or an empty filter all give an empty list. Each item is tested
     * against every listed type, so order follows the content list, and a type listed twice in
     * filterBy adds each matching item twice.
     */
    public static List<Content> filterArticles(List<Content> contentList, final Content.ContentType[] filterBy) {
        List<Content> articleList = new ArrayList<Content>();
        if (contentList == null || filterBy == null || filterBy.length == 0) {
            return articleList;
        }
        for (int i = 0; i < contentList.size(); i++) {
            Content content = contentList.get(i);
            for (Content.ContentType type : filterBy) {
                if (content.getContentType() == type) {
                    articleList.add(content);
                }
            }
        }

        return articleList;
    }

    /**
     * Keeps TEXT, PHOTOS and VIDEO items in their original order; the list must be non-null.
     */
    public static List<Content> filterTopFiveContent(List<Content> contentList) {
        List<Content> articleList = new ArrayList<Content>();

        for (Content content : contentList) {
            if (content.getContentType() == Content.ContentType.TEXT
                    || content.getContentType() == Content.ContentType.PHOTOS
                    || content.getContentType() == Content.ContentType.VIDEO) {
                articleList.add(content);
            }
        }

        return articleList;
    }

    /**
     * @param calendar
     * @return the relative time elapsed since {@link Calendar} date
     */
    public static String getDateToLastUpdated(Calendar calendar) {
        // A null calendar gives an empty string instead of an age.
        if (calendar == null) {
            return "";
        }

        long timeInMillis = calendar.getTimeInMillis();
        return getDateToLastUpdated(timeInMillis);
    }

    /**
     * Measures against the device clock at call time, and a future timestamp gives an empty
     * string. Bands: under 45 s shows seconds, then "a min ago" up to 90 s, minutes up to 45 min,
     * "an hr ago" up to 90 min, hours up to 22 h, "a day ago" up to 36 h, days up to 25 days, "a
     * month ago" up to 30 days, months up to 365 days, "a year ago" up to two years, and years
     * beyond that.
     */
    private static String getDateToLastUpdated(long dateInMillis) {
        Date current = new Date();
        Date timeDate = new Date(dateInMillis);

        long differenceInMillis = current.getTime() - timeDate.getTime();

        if (differenceInMillis < 0) {
            return "";
        } else if (differenceInMillis < 45000L) {
            // Integer division truncates, so 30 500 ms becomes "30 secs ago".
            return String.format("%1s secs ago", differenceInMillis / 1000L);
        } else if (differenceInMillis > 45000L
                && differenceInMillis < 90000L) {
            return "a min ago";
        } else if (differenceInMillis > 90000L
                && differenceInMillis < 2700000L) {
            // Rounded to the nearest minute: 600 000 ms is 10.0 and gives "10 mins ago", while 630
            // 000 ms is 10.5 and rounds to 11.
            int mins = Math.round(differenceInMillis / 60000.0F);
            return String.format("%1$s mins ago", mins);
        } else if (differenceInMillis > 2700000L
                && differenceInMillis < 5400000L) {
            return "an hr ago";
        } else if (differenceInMillis > 5400000L
                && differenceInMillis < 79200000L) {
            // 3.6E06 is one hour in milliseconds, so 10 800 000 ms gives "3 hrs ago".
            int hrs = Math.round(differenceInMillis / 3.6E06F);
            return String.format("%1$s hrs ago", hrs);
        } else if (differenceInMillis > 79200000L
                && differenceInMillis < 129600000L) {
            return String.format("a day ago");
        } else if (differenceInMillis > 129600000L
                && differenceInMillis < 2160000000L) {
            // 8.64E07 is one day in milliseconds, so 172 800 000 ms gives "2 days ago".
            int days = Math.round(differenceInMillis / 8.64E07F);
            return String.format("%1$s days ago", days);
        } else if (differenceInMillis > 2160000000L
                && differenceInMillis < 2592000000L) {
            return "a month ago";
        } else if (differenceInMillis > 2592000000L
                && differenceInMillis < 31536000000L) {
            // 2.592E09 is a 30-day month, so an age of 90 days gives "3 months ago".
            int months = Math.round(differenceInMillis / 2.592E09F);
            return String.format("%1$s months ago", months);
        } else if (differenceInMillis > 31536000000L
                && differenceInMillis < 63072000000L) {
            return "a year ago";
        } else {
            // 3.1536E10 is a 365-day year; rounding makes an age of 2.6 years read "3 years ago".
            int years = Math.round(differenceInMillis / 3.1536E10F);
            return String.format("%1$s years ago", years);
        }
    }

    /**
     * Any failure, not only a missing package, is reported as the literal "(error)";
     * getApplicationVersionName below returns an empty string instead.
     */
    public static String getAppVersion(Context context) {
        String version;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            version = "(error)";
        }
        return version;
    }

    public static String capitalizeFirstLetters(String original) {
        // handle null cases
        if (original == null) {
            return null;
        } else if (original.isEmpty()) {
            return "";
        }

        final StringBuilder result = new StringBuilder();
        // The whole string is lowercased first, so "hELLO wORLD" becomes "Hello World"; splitting
        // on a single space keeps the empty tokens between repeated spaces, so inner spacing
        // survives.
        final String[] tokens = original.toLowerCase().split(" ");
        for (int t = 0; t < tokens.length; t++) {
            final StringBuilder word = new StringBuilder(tokens[t]);
            if (word.length() > 0) {
                final char c = word.charAt(0);
                final char uc = Character.toUpperCase(c);
                word.setCharAt(0, uc);
            }
            // A space follows every token, and the final one is removed after the loop.
            result.append(word);
            result.append(" ");
        }
        return result.deleteCharAt(result.length() - 1).toString();
    }

    /**
     * Returns the persistent GUID.
     * This will only generate a new one if one doesn't exist
     */
    public static String getPersistentGuid(Context context) {

        // Reads the stored personalization GUID and only when none is stored generates a random
        // UUID and saves it, so later calls return the same value.
        String guid = PreferencesManager.getPersonalizationGuid(context);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            PreferencesManager.setPersonalizationGuid(context, guid);
        }

        return guid;
    }

    /**
     * Values 0 through 10 come from the digit_words string array, indexed by the number itself, so
     * the array needs at least 11 entries; any other value, negatives included, is written as
     * digits, for example 12 gives "12".
     */
    public static String numberString(Context context, int number) {
        String string;

        if (number >= 0 && number <= 10) {
            string = context.getResources().getStringArray(R.array.digit_words)[number];
        } else {
            string = String.valueOf(number);
        }

        return string;
    }

    /**
     * Builds the selected-publication use case on every call from the cached repositories, invokes
     * it to get the selected local publication's app id, and looks that id up in the local
     * properties configuration. The three getters below treat a null result as no local selection.
     */
    public static LocalProperty getCurrentlySelectedLocalProperty(Context context) {
        Context applicationContext = context.getApplicationContext();
        IPublicationRepository publicationRepository = getPublicationRepository(context);
        String selectedLocalPub = new GetSelectedLocalPublicationUseCase(publicationRepository,
                new GetLocalPublicationsUseCase(publicationRepository,
                        new GetLocalPublicationsLimitUseCase(getConfigurationRepository(context))
                )
        ).invoke();

        return LocalPropertiesConfiguration.getLocalPropsConfig(applicationContext)
                .getLocalPropertyByAppId(selectedLocalPub);
    }

    /**
     * Null when no local property matches the current selection.
     */
    public static String getCurrentlySelectedPublicationName(Context context) {
        LocalProperty localProp = getCurrentlySelectedLocalProperty(context);

        return localProp != null ? localProp.getPublicationName() : null;
    }

    /**
     * Same lookup as above, returning the property's site code, or null when nothing matches.
     */
    public static String getCurrentlySelectedLocalSiteCode(Context context) {
        LocalProperty localProp = getCurrentlySelectedLocalProperty(context);

        return localProp != null ? localProp.getSiteCode() : null;
    }

    /**
     * Loads the navigation tree from the nav_config raw resource on each call.
     */
    public static NavModule getCurrentlySelectedYourSection(Context context) {
        List<? extends NavModule> navTree;
        String selectedSection;

        // Get the currently selected section in the Your Section module
        navTree = NewsContent.getNavigation(context, R.raw.nav_config).getAllModules();
        selectedSection = PreferencesManager.getSelectedYourSection(context);

        // fallback to first section if YS section not selected
        if (selectedSection == null || selectedSection.isEmpty()) {
            List<String> sectionList = PreferencesManager.getSelectedSections(context);
            if (!sectionList.isEmpty()) {
                selectedSection = sectionList.get(0);
            }
        }

        // find the module matching the selected section
        for (NavModule module : navTree) {
            // Matching ignores case. When no section was chosen at all, selectedSection stays
            // null, equalsIgnoreCase(null) is false for every module and the method returns null.
            // A matching module must have at least one child, and its first child is returned.
            if (module.getName().equalsIgnoreCase(selectedSection)) {
                System.out.println("section: " + selectedSection);
                return module.getChildren().get(0);
            }
        }
        return null;
    }

    /**
     * Null without a selected local property; otherwise the tablet or phone home-front value,
     * chosen by the isTablet boolean resource.
     */
    public static String getCurrentlySelectedLocalHomeFront(Context context) {
        LocalProperty localProp = getCurrentlySelectedLocalProperty(context);
        return localProp != null ? context.getResources().getBoolean(R.bool.isTablet) ? localProp.getHomeFrontTablet() : localProp.getHomeFrontPhone() : null;
    }

    /**
     * The context must be an Activity, since it is cast to one. Returns the longer side of the
     * display in pixels, so the value is the same in either orientation: 1080×2400 gives 2400 both
     * ways.
     */
    public static int getMaxScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isAmazonBuild() {
        // Compares the device manufacturer ignoring case, so it reflects the hardware maker,
        // whereas isUsingGooglePlay reads a build-time boolean resource.
        return Build.MANUFACTURER.equalsIgnoreCase("Amazon");
    }

    public static boolean isUsingGooglePlay(Context context) {
        return context.getResources().getBoolean(R.bool.usesGooglePlay);
    }

    /**
     * The VR flag is passed to the rendition picker, which chooses one of the video's renditions
     * by bitrate; that rendition's URL is returned.
     */
    public static String extractVideoUrl(Video video) {
        // check to see if the current video is a VR video
        boolean isVR = (video.getContentType() == Content.ContentType.VRVIDEO);

        // Pick the rendition for the current video file based on bitrate.
        return RenditionSelectorKt.pickRenditionOnBitrate(video.getRenditions(), isVR).getUrl();
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeightForAnyVersion(context);
    }

    /**
     * Looks up the framework's status_bar_height dimension by name; getIdentifier returns 0 when
     * no such resource exists, and the method then returns 0.
     */
    public static int getStatusBarHeightForAnyVersion(Context context) {
        int result = 0;
        final String packageName = "android";
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", packageName);
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Counts only a bar along the bottom edge, which getNavigationBarSize reports as wider than
     * tall. Example: usable 1080×2200 and real 1080×2340 give (1080, 140), so 140; with a side
     * bar, usable 2200×1080 and real 2340×1080 give (140, 1080), so 0.
     */
    public static int getBottomNavBarHeight(Context context) {
        int height = 0;

        Point point = Utils.getNavigationBarSize(context);
        if (point.x > point.y && point.y > 0) {
            height = point.y;
        }

        return height;
    }

    /**
     * Compares the app-usable size with the real display size. A narrower usable width means a
     * side bar and gives (width difference, usable height); otherwise a shorter usable height
     * means a bottom bar and gives (usable width, height difference); with no difference the
     * result is (0, 0).
     */
    public static Point getNavigationBarSize(Context context) {
        Point appUsableScreenSize = getAppUsableScreenSize(context);
        Point realScreenSize = getRealScreenSize(context);

        if (appUsableScreenSize.x < realScreenSize.x) {
            return new Point(realScreenSize.x - appUsableScreenSize.x, appUsableScreenSize.y);
        }

        if (appUsableScreenSize.y < realScreenSize.y) {
            return new Point(appUsableScreenSize.x, realScreenSize.y - appUsableScreenSize.y);
        }

        return new Point();
    }

    public static Point getAppUsableScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * getRealSize includes the areas taken by system bars, which getAppUsableScreenSize leaves
     * out.
     */
    public static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();

        display.getRealSize(size);

        return size;
    }

    public static int getActionBarHeight(Context context) {
        // Resolves the theme's actionBarSize attribute; getDimension converts it to pixels, the
        // cast truncates, and a theme without the attribute gives 0.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int defaultHeightInDp = 0;
        final int resultHeightInDp = (int) typedArray.getDimension(0, defaultHeightInDp);
        // The TypedArray must be recycled after each obtainStyledAttributes call so it can be
        // reused.
        typedArray.recycle();
        return resultHeightInDp;
    }

    public static boolean isBrandedContent(Content content) {

        boolean isBranded;

        // A null classification or section throws inside the try and counts as not branded. The
        // section must equal "sponsor-story" exactly, which is stricter than the trimmed,
        // case-insensitive contains test in getBrandedContentAttributionText.
        try {
            isBranded = content.getClassification().getSection().equals("sponsor-story");
        } catch (Exception e) {
            isBranded = false;
        }
        return isBranded;
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static Intent getSystemNotificationsIntent(Context context) {
        // Targets the system notification settings screen for this app's own package.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        return intent;
    }

    /**
     * True when the content's classification matches any entry of the Taboola SST blocklist in app
     * config. Each entry's deepest non-empty level sets how many levels must match from the top:
     * an entry with only section "sports" and subsection "nfl" matches sports/nfl content with any
     * topic, and an entry with every level empty matches nothing. The loop stops at the first
     * match. Content must have a classification and entry levels must be non-null, since isEmpty
     * is called on them.
     */
    public static boolean sstsStartsWith(Content content, Context context) {
        boolean result = false;

        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(context);
        List<Classification> blocklist = appConfig.getTaboolaSstsBlocklist();
        if (!blocklist.isEmpty()) {
            for (Classification sst : blocklist) {
                if (!sst.getSubtopic().isEmpty()) {
                    if (catMatches(sst.getSection(), content.getClassification().getSection())
                            && catMatches(sst.getSubsection(), content.getClassification().getSubsection())
                            && catMatches(sst.getTopic(), content.getClassification().getTopic())
                            && catMatches(sst.getSubtopic(), content.getClassification().getSubtopic())
                    ) {
                        result = true;
                        break;
                    }
                } else if (!sst.getTopic().isEmpty()) {
                    if (catMatches(sst.getSection(), content.getClassification().getSection())
                            && catMatches(sst.getSubsection(), content.getClassification().getSubsection())
                            && catMatches(sst.getTopic(), content.getClassification().getTopic())) {
                        result = true;
                        break;
                    }
                } else if (!sst.getSubsection().isEmpty()) {
                    if (catMatches(sst.getSection(), content.getClassification().getSection())
                            && catMatches(sst.getSubsection(), content.getClassification().getSubsection())) {
                        result = true;
                        break;
                    }
                } else if (!sst.getSection().isEmpty()) {
                    if (catMatches(sst.getSection(), content.getClassification().getSection())) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    private static boolean catMatches(String blockListSST, String contentSST) {
        // Null on either side never matches; otherwise the comparison ignores case.
        return blockListSST != null && contentSST != null
                && blockListSST.equalsIgnoreCase(contentSST);
    }

    public static void launchBrandedContent(Context context, boolean isBrandedContentStandalone, String brandedContentStandaloneId, String promoId) {
        Intent intent;

        // When the standalone flag is set the id must be non-null, because isEmpty is called on
        // it; an empty id falls back to the promo screen.
        if (isBrandedContentStandalone && !brandedContentStandaloneId.isEmpty()) {
            intent = ActivityStandaloneNews.getBrandedContentLaunchIntent(context, brandedContentStandaloneId);
        } else {
            intent = ActivityPromo.getBrandedContentLaunchIntent(context, promoId, null);
        }
        // NEW_TASK allows starting from a context that is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Spannable getTextFromHtml(String html, int linkColor) {
        // Shorthand with no tag handler, no local-link click handler and non-branded link styling.
        return getTextFromHtml(html, null, linkColor, null);
    }

    public static Spannable getTextFromHtml(String html, Html.TagHandler tagHandler, int linkColor, LocalHrefLinkClickHandler localHrefLinkClickHandler) {
        return getTextFromHtml(html, tagHandler, linkColor, false, localHrefLinkClickHandler);
    }

    public static Spannable getTextFromHtml(String html, Html.TagHandler tagHandler, int linkColor, boolean isBrandedContent, LocalHrefLinkClickHandler localHrefLinkClickHandler) {
        // The three Hacks clean-ups run on the raw HTML before parsing; parsing then uses legacy
        // mode, with the custom tag handler only when one is supplied.
        html = Hacks.removeZeroLengthUnicodeCharacters(html);
        html = Hacks.renameImgTagInArticleAsset(html);
        html = Hacks.removeInlineStyles(html);

        Spanned text;
        if (tagHandler != null) {
            text = Html.fromHtmlWithCustomTagHandler(html, HtmlCompat.FROM_HTML_MODE_LEGACY, tagHandler);
        } else {
            text = Html.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        }

        // Empty parsed text returns a fresh empty SpannableString, skipping the whitespace trim
        // and link replacement.
        if (text.length() == 0) {
            return new SpannableString("");
        }

        // trim trailing whitespace
        Spannable spanText = (Spannable) HtmlFormattingUtils.trimTrailingWhitespace(text);

        // The spans array is a snapshot taken before any change, so removing and adding spans in
        // the loops below does not disturb iteration. The cast above relies on
        // trimTrailingWhitespace returning a Spannable.
        URLSpan[] spans = spanText.getSpans(0, spanText.length(), URLSpan.class);

        for (URLSpan span : spans) {
            System.out.println(span.getURL() + " -- " + spanText.getSpanStart(span) + " :: " + spanText.getSpanEnd(span));
        }

        for (URLSpan span : spans) {
            ClickableSpan linkifierSpan = null;
            String url = span.getURL();
            // Order decides the link type: a URL the DeLinker says to remove gets a DeLinker span
            // even if it is also local, local links then get LocalHrefLink with the click handler,
            // and every other URL gets a colored LinkifierURLSpan.
            if (DeLinker.Companion.shouldRemoveLink(url)) {
                linkifierSpan = new DeLinker();
            } else if (LocalHrefLink.Companion.isLocalLink(span.getURL())) {
                linkifierSpan = new LocalHrefLink(localHrefLinkClickHandler, span.getURL(), linkColor, isBrandedContent);
            } else {
                linkifierSpan = new Linkifier.LinkifierURLSpan(span.getURL(), linkColor, isBrandedContent);
            }

            // Start and end must be read before removeSpan, since a span no longer attached
            // reports -1 for both positions.
            int start = spanText.getSpanStart(span);
            int end = spanText.getSpanEnd(span);
            spanText.removeSpan(span);
            spanText.setSpan(linkifierSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spanText;
    }

    public static boolean hasStringListChanged(final List<String> oldList, final List<String> refreshedList) {
        // Order-sensitive: the same strings in a different order count as changed. oldList must be
        // non-null.
        return !oldList.equals(refreshedList);
    }

    public static boolean hasNullableStringListChanged(final List<String> oldList, final List<String> refreshedList) {
        // refreshedList must be non-null in both branches.
        if (oldList == null) {
            // if refreshedList is empty, that is equivalent to oldList which was also empty, return false, and vice versa,
            // if list is non-empty, that indicates change, return true, and vice versa
            return !refreshedList.isEmpty();
        } else {
            return !oldList.equals(refreshedList);
        }
    }

    /**
     * Matches sponsor stories case-insensitively after trimming and builds the label in uppercase
     * with the US locale, so display name "xyz co" gives "STORY FROM XYZ CO"; any other section
     * gives null. The section must be non-null.
     */
    public static String getBrandedContentAttributionText(Classification classification) {
        String sponsored = null;
        if (!classification.getSection().isEmpty() &&
                classification.getSection().toLowerCase(Locale.US).trim().contains("sponsor-story")) {
            sponsored = "STORY FROM " + classification.getDisplayName().toUpperCase(Locale.US);
        }
        return sponsored;
    }

    public static String getApplicationVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getBrandedContentColor(Context context) {
        // White in the app's own night-mode preference, black otherwise; this does not consult the
        // system UI mode that getDeviceUiMode reads.
        return ContextCompat.getColor(context, PreferencesManager.getNightModeEnabled(context) ? R.color.white : R.color.black);
    }

    public static boolean isFollowTopicsEnabled(Context context) {
        return ApplicationConfiguration.getAppConfig(context).isFollowTopicsEnabled();
    }

    /**
     * Is the Front paywall enabled
     */
    public static boolean isFrontPaywallEnabled(Context context) {
        return ApplicationConfiguration.getAppConfig(context).getFireFlyConfig().getPaywallType() == FireflyConfig.PayWallType.FRONT;
    }

    public static boolean isAssetPaywallEnabled(FireflyConfig fireFlyConfig) {
        // Both ASSET and METER types count as asset-level paywalls; FRONT and any other type do
        // not.
        return (fireFlyConfig.getPaywallType() == FireflyConfig.PayWallType.ASSET || fireFlyConfig.getPaywallType() == FireflyConfig.PayWallType.METER);
    }

    /**
     * Whether the article is metered under a meter paywall, or is premium content.
     */
    public static boolean isArticleMetered(Article article, FireflyConfig fireFlyConfig) {
        // Premium content counts under any paywall type, while metered content counts only when
        // the type is METER.
        return (article.isMeteredContent() && fireFlyConfig.getPaywallType() == FireflyConfig.PayWallType.METER) || article.isPremiumContent();
    }

    public static int getRemainingMeteredContentViews(Context context) {
        // The remaining count depends on login state, since PreferencesManager is asked with
        // isLoggedIn.
        return PreferencesManager.getRemainingMeteredContentViews(context, SubscriptionManager.isLoggedIn(context));
    }

    public static boolean hasUsedRegistrationViews(Context context) {
        ApplicationConfiguration.getAppConfig(context).getFireFlyConfig();
        // Strictly greater: with a maximum of 5, five used views give false and six give true.
        return PreferencesManager.getUsedMeteredContentViews(context) > PreferencesManager.getMaxMeteredContentViews(context, SubscriptionManager.isLoggedIn(context));
    }

    /**
     * Users with full access get false. Only TEXT content can be unlocked here, and only when the
     * user is logged in, or the login check fails open, and the config allows unlimited
     * non-premium content for registered users.
     */
    public static boolean isPaywallDisabledByLogin(Context context, Content content) {
        boolean response = false;
        if (SubscriptionManager.hasAccess(context)) {
            return response;
        }

        if (content.getContentType() == Content.ContentType.TEXT) {
            FireflyConfig config = ApplicationConfiguration.getAppConfig(context).getFireFlyConfig();

            if (SubscriptionManager.isLoggedInOrFailOpen(context) && config.getRegisterUnlimitedNonPremiumContentEnabled()) {
                return true;
            }

        }

        return response;
    }

    public static boolean isPaywallDisabledByMeter(Context context, Content content) {
        // The meter state string is pushed to analytics on every call, before any early return.
        AnalyticsUtility.setMeterStateUserProperty(context, getUserMeterState(context));

        boolean response = false;
        // Returns true only when the meter itself is what lets the content through: access
        // holders, premium-blocked and local-blocked content and every non-TEXT item give false.
        if (SubscriptionManager.hasAccess(context)) {
            return response;
        }

        // if it's premium, block
        if (isPremiumPaywallBlock(context, content)) {
            return response;
        }

        // if it's local content that we don't have access to, block
        if (isLocalContentBlock(context, content)) {
            return response;
        }

        if (content.getContentType() == Content.ContentType.TEXT) {
            FireflyConfig config = ApplicationConfiguration.getAppConfig(context).getFireFlyConfig();

            // With an ASSET paywall and the asset meter enabled, TEXT content passes at once,
            // before any view counting.
            if (config.isFireflyEnabled() && config.getAssetPaywallMeterEnabled() && config.getPaywallType() == FireflyConfig.PayWallType.ASSET) {
                return true;
            }

            if (!config.isFireflyEnabled()
                    || config.getPaywallType() != FireflyConfig.PayWallType.METER) {
                return response;
            }

            // TEXT content is treated as an Article here; any other Content implementation would
            // fail the cast.
            Article article = (Article) content;

            if (!Utils.isArticleMetered(article, config)) {
                return response;
            }

            // With no views left the meter cannot grant access.
            if (getRemainingMeteredContentViews(context) <= 0) {
                return response;
            }

            // An already-viewed article, or one unlocked by login, is shown for a reason other
            // than the meter, so both give false here.
            if (isPaywallDisabledByPreviousView(context, content)) {
                return response;
            }

            if (isPaywallDisabledByLogin(context, content)) {
                return response;
            }

            response = true;
        }

        return response;
    }

    public static boolean isPaywallDisabledByPreviousView(Context context, Content content) {
        if (SubscriptionManager.hasAccess(context)) {
            return false;
        }

        // True only for a metered TEXT article under an enabled METER paywall whose id is in the
        // saved list of viewed metered content; access holders and every other case give false.
        if (content.getContentType() == Content.ContentType.TEXT) {
            ApplicationConfiguration config = ApplicationConfiguration.getAppConfig(context);
            if (!config.getFireFlyConfig().isFireflyEnabled() || config.getFireFlyConfig().getPaywallType() != FireflyConfig.PayWallType.METER) {
                return false;
            }

            Article article = (Article) content;

            if (!isArticleMetered(article, config.getFireFlyConfig())) {
                return false;
            }

            // Check whether this content was already viewed, and if so, don't increment the meter.
            List<String> viewedList = PreferencesManager.getViewedMeteredContentIds(context);
            if (viewedList.contains(content.getId())) {
                return true;
            }
        }

        return false;
    }

    public static boolean isPaywallBlock(Context context, FireflyConfig fireFlyConfig, Content content, boolean forceShowContent, boolean skipMeterCheck) {
        boolean response = false;

        // Every early return gives false, in this order: access (for promos, access plus login or
        // an in-app-only subscription), skipMeterCheck, forceShowContent, a non-asset paywall
        // type, Firefly disabled, non-Article content and an unmetered article. Only an article
        // that is metered under METER, or premium, and passes all of these is blocked.
        boolean hasAccess = SubscriptionManager.hasAccess(context);

        // If the content we're looking at is a promo, access also requires
        // the user to be logged in or an in-app subscriber.
        if (content.isPromo()) {
            hasAccess = hasAccess && (SubscriptionManager.isLoggedIn(context) || SubscriptionManager.isInAppSubscriberOnly(context));
        }

        if (hasAccess) {
            return response;
        }

        // Are we skipping the meter/paywall check?
        if (skipMeterCheck) {
            return response;
        }

        if (forceShowContent) {
            return response;
        }

        if (!isAssetPaywallEnabled(fireFlyConfig)) {
            return response;
        }

        // If our FireFly config does not allow paywalls, then we can't do anything.
        if (!fireFlyConfig.isFireflyEnabled()) {
            return response;
        }

        if (!(content instanceof Article)) {
            return response;
        }

        Article article = (Article) content;

        if (!isArticleMetered(article, fireFlyConfig)) {
            return response;
        }

        response = true;
        return response;
    }

    public static boolean isPremiumPaywallBlock(Context context, Content content) {
        // Null content is never blocked, and a promo needs login on top of access. Under an ASSET
        // paywall TEXT articles are blocked when metered or premium; under any other type only
        // premium TEXT content is blocked, and only with the premium paywall enabled.
        if (content == null) {
            return false;
        }

        boolean response = false;

        boolean hasAccess = SubscriptionManager.hasAccess(context);

        // If the content we're looking at is a promo, access also requires
        // the user to be logged in.
        if (content.isPromo()) {
            hasAccess = hasAccess && SubscriptionManager.isLoggedIn(context);
        }

        if (hasAccess) {
            return response;
        }

        if (content.getContentType() == Content.ContentType.TEXT) {
            FireflyConfig config = ApplicationConfiguration.getAppConfig(context).getFireFlyConfig();

            if (config.getPaywallType() == FireflyConfig.PayWallType.ASSET) {
                Article article = (Article) content;
                return isArticleMetered(article, config);
            }

            // check if it's premium and blocking enabled
            if (ApplicationConfiguration.getAppConfig(context).getFireFlyConfig().isPremiumPaywallEnabled()) {
                if (content.isPremiumContent()) {
                    response = true;
                }
            }
        }

        return response;
    }

    public static boolean isLocalContentBlock(Context context, Content loginDependantContent) {
        if (loginDependantContent == null) {
            return false;
        }

        // Market access on the content's own site code overrides everything below; content without
        // a site code skips that lookup. General access comes next, combined with login for
        // promos, and beyond that only local premium content is blocked.
        boolean response = false;

        boolean hasAccess = SubscriptionManager.hasAccess(context);

        // If the content we're looking at is of a specific site code, check if we have access
        // to that site code specifically and if so, no blocking
        GupUser gupUser;

        // If we have site access to the article's site code, allow access
        if (loginDependantContent.getSiteCode() != null) {
            gupUser = SubscriptionManager.getLocalGupUser(context, loginDependantContent.getSiteCode());
        } else {
            gupUser = null;
        }

        if (gupUser != null && gupUser.hasMarketAccess()) {
            return response;
        }

        // If the content we're looking at is a promo, access also requires
        // the user to be logged in.
        if (loginDependantContent.isPromo()) {
            hasAccess = hasAccess && SubscriptionManager.isLoggedIn(context);
        }

        if (hasAccess) {
            return response;
        }

        // block if it is local content and it's premium
        if (isLocalContent(context, loginDependantContent) && loginDependantContent.isPremiumContent()) {
            response = true;
        }

        return response;
    }


    /**
     * Whether this content requires registration the user has not completed.
     *
     * @param context               context for preference read calls
     * @param loginNeedCheckContent the content we are checking
     * @return true if the user needs to be registered before viewing something
     */
    public static boolean isRegistrationRequiredBlock(Context context, Content loginNeedCheckContent) {
        boolean response = false;
        // Only TEXT content can require registration, and a fail-open login check counts as logged
        // in and unblocks it.
        if (loginNeedCheckContent.getContentType() == Content.ContentType.TEXT) {
            if (!SubscriptionManager.isLoggedInOrFailOpen(context)) {
                if (loginNeedCheckContent.isRegistrationRequired()) {
                    response = true;
                }
            }
        }

        return response;
    }

    /**
     * Unlike isPremiumPaywallBlock this ignores the user's access, so the label depends only on
     * config and content: under an ASSET paywall metered or premium articles are labelled,
     * otherwise premium TEXT content needs Firefly and the premium paywall both enabled.
     */
    public static boolean usePremiumLabel(Context context, Content content) {
        FireflyConfig config = ApplicationConfiguration.getAppConfig(context).getFireFlyConfig();
        boolean response = false;
        if (content.getContentType() == Content.ContentType.TEXT) {

            if (config.getPaywallType() == FireflyConfig.PayWallType.ASSET) {
                Article article = (Article) content;
                return isArticleMetered(article, config);
            }

            if (config.isFireflyEnabled() && config.isPremiumPaywallEnabled() && content.isPremiumContent()) {
                response = true;
            }
        }

        return response;
    }

    public static boolean usePremiumLabelLocal(Context context, Content content) {
        // Labels premium TEXT items that isLocalContent treats as local.
        return isLocalContent(context, content)
                && content.getContentType() == Content.ContentType.TEXT
                && content.isPremiumContent();
    }

    /**
     * Whether the sign-in label should be shown for this content.
     *
     * @param registrationNeedCheckContext the content we are checking
     * @return true if registration is needed
     */
    public static boolean useSignInLabel(Context context, Content registrationNeedCheckContext) {
        boolean response = false;
        // Same rule as isRegistrationRequiredBlock, used to pick the label rather than to block.
        if (registrationNeedCheckContext.getContentType() == Content.ContentType.TEXT) {
            if (!SubscriptionManager.isLoggedInOrFailOpen(context)) {
                if (registrationNeedCheckContext.isRegistrationRequired()) {
                    response = true;
                }
            }
        }

        return response;
    }

    public static boolean isLocalContent(Context context, Content content) {
        // The content must be a ContentImpl, or the cast fails. Content flagged as USAT news from
        // local is local at once; otherwise it is local only when the app's site code is USAT, in
        // any case, and differs exactly from the content's site code: app "USAT" with content
        // "abc" gives true, and an app with any other site code gives false.
        ContentImpl contentImpl = (ContentImpl) content;
        if (contentImpl != null && contentImpl.getIsUsatNewsFromLocal()) {
            return true;
        }

        String currentSiteCode = ApplicationConfiguration.getAppConfig(context).getSiteCode();
        return (!currentSiteCode.equals(content.getSiteCode())
                && currentSiteCode.equalsIgnoreCase("USAT"));
    }

    public static boolean isPaywallAppended(Context context, FireflyConfig fireFlyConfig, Article article, boolean forceShowContent, boolean skipMeterCheck) {
        // Returns true only after every early exit is passed: no skip, no access, an asset-type
        // paywall, Firefly enabled, and either an unmetered article or a metered one with
        // forceShowContent set.
        boolean response = true;
        if (skipMeterCheck) {
            return false;
        }

        // If the user has access, don't show this.
        if (SubscriptionManager.hasAccess(context)) {
            return false;
        }

        if (!isAssetPaywallEnabled(fireFlyConfig)) {
            return false;
        }

        // If our FireFly config does not allow paywalls, then we can't do anything.
        if (!fireFlyConfig.isFireflyEnabled()) {
            return false;
        }

        // If the article is metered and content isn't forced, don't show this.
        if (isArticleMetered(article, fireFlyConfig) && !forceShowContent) {
            return false;
        }

        return response;
    }

    public static boolean isNavLockEnabled(Context context, NavModule module) {
        // Requires access control to be active, no access and a blocked front, so the result
        // matches isFrontBlocked.
        return SubscriptionManager.isAccessControlActive() && !SubscriptionManager.hasAccess(context)
                && Utils.isFrontBlocked(context, module);
    }

    public static boolean isFrontBlocked(Context context, NavModule module) {
        // All four must hold: access control active, a module that is not free, a FRONT paywall
        // type and no access.
        return SubscriptionManager.isAccessControlActive()
                && !module.isFree()
                && isFrontPaywallEnabled(context)
                && !SubscriptionManager.hasAccess(context);
    }

    public static void startAlertedSubscriptionFlow(final AppCompatActivity activity, String tag, final String launchFlow, final String entryPoint) {

        // Shows a one-button alert with the configured paywall message and OK label under the
        // given fragment tag.
        FireflyConfig config = ApplicationConfiguration.getAppConfig(activity).getFireFlyConfig();

        FragmentAlertDialog alertDialog = FragmentAlertDialog.newInstance(
                "",
                false,
                config.getPaywallAlertMessage(),
                true,
                config.getPaywallAlertButtonOk(),
                false,
                "", new FragmentAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onPositiveClicked(Activity activity) {
                        // Clears the analytics content, then opens the subscription preview with
                        // the winback-adjusted entry point and the GPS source derived from the
                        // original entry point.
                        AnalyticsUtility.setContent(null, null);
                        ActivitySubscriptionSelection.showPreview(activity,
                                WinbackUtils.winbackAdjustedEntryPoint(activity, entryPoint),
                                null,
                                AnalyticsUtility.getGpsSourceFromEntryPoint(activity, entryPoint));
                    }

                    @Override
                    public void onNegativeClicked(Activity activity) {

                    }
                });
        // Uses the activity's framework fragment manager, not the support one.
        alertDialog.show(activity.getFragmentManager(), tag);
    }

    /**
     * Gathers ad-targeting values for an article page. Key points are reported as shown only when
     * story highlights are enabled in config and the article has at least one. The qqid is empty
     * for users without a GUP user, and live-coverage articles get their own page type.
     */
    public static AdParams buildAdParamsForArticle(Context context, Article article, int adNumber, String frontAssignment) {
        boolean shouldShowKeyPoint = ApplicationConfiguration.getAppConfig(context).getStoryHighlightsConfig().getEnabled() && article.getStoryHighlights().size() > 0;
        String storyHighlights = shouldShowKeyPoint ? "keypointsshown" : "keypointshidden";
        String qqid = SubscriptionManager.getGupUser(context) != null ? SubscriptionManager.getGupUser(context).getCommaSeparatedQqid() : "";
        // A/B variants are joined with "|", and the night-mode, last-activity, test-trait,
        // subscriber-status and anonymous-id values are read from preferences and
        // SubscriptionManager at call time.
        AdParams.MutableBuilder builder = new AdParams.MutableBuilder(context)
                .setStoryHighlights(storyHighlights)
                .setQqid(qqid)
                .setAicParams(article.getAudienceInformedContextualParams())
                .setContentId(article.getId())
                .setPageType(article instanceof LiveStoryArticle ? AdUtility.PageType.STORY_LIVECOVERAGE : AdUtility.PageType.STORY)
                .setSeries(article.getSeries())
                .setTitle(article.getTitle())
                .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
                .setTopic(article.formatTopicNames())
                .setContentUrl(article.getUrl())
                .setIsNightMode(PreferencesManager.getNightModeEnabled(context))
                .setFrontAssignment(frontAssignment)
                .setCst(article.getCst())
                .setSsts(article.getClassification())
                .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                .setLastActiveTimestamp(PreferencesManager.getLastActivityTimestamp(context))
                .setTestUserTraitsPair(PreferencesManager.getTestUserTraitEnabled(context))
                .setSubscriberStatus(SubscriptionManager.getLicenseDFP(context))
                .setUserGuid(SubscriptionManager.getAnonymousId(context));
        // adNumber 0 or below leaves the count at the builder's default.
        if (adNumber > 0) {
            builder.setAdCount(adNumber);
        }

        return builder.build();
    }

    public static AdParams buildAdParamsForArticle(Context context, Article article, int adNumber) {
        // Same as above with an empty front assignment.
        return buildAdParamsForArticle(context, article, adNumber, "");
    }

    /**
     * Contextual params and topics prefer the associated article: its audience-informed params
     * replace the gallery's and its related topics are merged with the gallery's. Unlike the
     * article builder, the ad count is always set.
     */
    public static AdParams buildAdParamsForGallery(Context context, AssetGallery gallery, String frontAssignment, Content associatedArticle, int adNumber) {
        String qqid = SubscriptionManager.getGupUser(context) != null ? SubscriptionManager.getGupUser(context).getCommaSeparatedQqid() : "";
        String aicParam = associatedArticle != null ? associatedArticle.getAudienceInformedContextualParams() : gallery.getAudienceInformedContextualParams();
        return new AdParams.MutableBuilder(context)
                .setQqid(qqid)
                .setAicParams(aicParam)
                .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
                .setContentId(gallery.getId())
                .setPageType(AdUtility.PageType.GALLERY)
                .setTitle(gallery.getTitle())
                .setTopic(com.alravik.android.content.utils.Utils.mergeTopicNames(gallery.getRelatedTopics(), associatedArticle == null ? null : associatedArticle.getRelatedTopics()))
                .setContentUrl(gallery.getUrl())
                .setSsts(gallery.getClassification())
                .setFrontAssignment(frontAssignment)
                .setCst(gallery.getCst())
                .setIsNightMode(PreferencesManager.getNightModeEnabled(context))
                .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                .setLastActiveTimestamp(PreferencesManager.getLastActivityTimestamp(context))
                .setTestUserTraitsPair(PreferencesManager.getTestUserTraitEnabled(context))
                .setSubscriberStatus(SubscriptionManager.getLicenseDFP(context))
                .setUserGuid(SubscriptionManager.getAnonymousId(context))
                .setAdCount(adNumber)
                .build();
    }

    public static AdParams buildAdParamsForGallery(Context context, AssetGallery gallery) {
        // Defaults to no front assignment, no associated article and ad number 1.
        return buildAdParamsForGallery(context, gallery, "", null, 1);
    }

    public static AdParams buildAdParamsForVideo(Context context, Video video) {
        // Defaults to STORY page type with empty front assignment, category, start and player
        // values.
        return buildAdParamsForVideo(context, video, "", "", null, AdUtility.PageType.STORY, "", "");
    }

    /**
     * Adds video targeting: the Brightcove id, tags, source as origin, category value, ad position
     * from AdUtilityKt, start and player type. Contextual params and topics come from the
     * associated article when one is given, otherwise from the video.
     */
    public static AdParams buildAdParamsForVideo(Context context, Video video, String frontAssignment, String categoryValue, Content associatedArticle, AdUtility.PageType pageType, String videoStart, String playerType) {
        String qqid = SubscriptionManager.getGupUser(context) != null ? SubscriptionManager.getGupUser(context).getCommaSeparatedQqid() : "";
        String aicParam = associatedArticle != null ? associatedArticle.getAudienceInformedContextualParams() : video.getAudienceInformedContextualParams();
        return new AdParams.MutableBuilder(context)
                .setQqid(qqid)
                .setAicParams(aicParam)
                .setContentId(video.getId())
                .setPageType(pageType)
                .setTitle(video.getTitle())
                .setTopic(com.alravik.android.content.utils.Utils.mergeTopicNames(video.getRelatedTopics(), associatedArticle == null ? null : associatedArticle.getRelatedTopics()))
                .setContentUrl(video.getUrl())
                .setVideoId(video.getBrightcoveId())
                .setVideoTag(video.getTags())
                .setOrigin(video.getSource())
                .setFrontAssignment(frontAssignment)
                .setCst(video.getCst())
                .setIsNightMode(PreferencesManager.getNightModeEnabled(context))
                .setSsts(video.getClassification())
                .setCategoryValue(categoryValue)
                .setPosition(AdUtilityKt.getAdPosition(context))
                .setVideoStart(videoStart)
                .setPlayerType(playerType)
                .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                .setLastActiveTimestamp(PreferencesManager.getLastActivityTimestamp(context))
                .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
                .setTestUserTraitsPair(PreferencesManager.getTestUserTraitEnabled(context))
                .setSubscriberStatus(SubscriptionManager.getLicenseDFP(context))
                .setUserGuid(SubscriptionManager.getAnonymousId(context))
                .build();
    }

    public static AdParams buildAdParamsForVideoPlaylist(Context context, VideoPlaylist playlist, String frontAssignment) {
        // Uses VIDEO_ASSET page type with empty category and start values.
        return buildAdParamsForVideoPlaylist(context, playlist, "", "", AdUtility.PageType.VIDEO_ASSET, frontAssignment);
    }

    public static AdParams buildAdParamsForVideoPlaylist(Context context, VideoPlaylist playlist, String frontAssignment, String categoryValue, AdUtility.PageType pageType, String videoStart) {
        // The playlist's first video supplies the video id, tags and cst, so the playlist must
        // contain at least one video; everything else comes from the playlist, and player type
        // comes from AdUtilityKt rather than an argument.
        Video video = playlist.getAssetVideos().get(0);
        String qqid = SubscriptionManager.getGupUser(context) != null ? SubscriptionManager.getGupUser(context).getCommaSeparatedQqid() : "";
        String aicParam = playlist.getAudienceInformedContextualParams();
        return new AdParams.MutableBuilder(context)
                .setQqid(qqid)
                .setAicParams(aicParam)
                .setContentId(playlist.getId())
                .setPageType(pageType)
                .setTitle(playlist.getTitle())
                .setContentUrl(playlist.getUrl())
                .setVideoId(video.getBrightcoveId())
                .setVideoTag(video.getTags())
                .setCst(video.getCst())
                .setFrontAssignment(frontAssignment)
                .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
                .setCategoryValue(categoryValue)
                .setPosition(AdUtilityKt.getAdPosition(context))
                .setSsts(playlist.getClassification())
                .setVideoStart(videoStart)
                .setIsNightMode(PreferencesManager.getNightModeEnabled(context))
                .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                .setLastActiveTimestamp(PreferencesManager.getLastActivityTimestamp(context))
                .setTestUserTraitsPair(PreferencesManager.getTestUserTraitEnabled(context))
                .setPlayerType(AdUtilityKt.getPlayerTypePlaylist(context))
                .setSubscriberStatus(SubscriptionManager.getLicenseDFP(context))
                .setUserGuid(SubscriptionManager.getAnonymousId(context))
                .build();
    }

    /**
     * Expands a short age suffix for screen readers; the first matching case wins and replaces
     * every occurrence of its letter. "5m ago" gives "5minutes ago" and "3d ago" gives "3days
     * ago"; null gives an empty string.
     */
    public static CharSequence getTalkbackTime(final String timeBlock) {
        if (timeBlock == null)
            return "";

        String header = timeBlock;
        if (header.contains("ss ago")) {
            header = header.replace("ss", "milliseconds");
        } else if (header.contains("m ago")) {
            header = header.replace("m", "minutes");
        } else if (header.contains("h ago")) {
            header = header.replace("h", "hours");
        } else if (header.contains("d ago")) {
            header = header.replace("d", "days");
        } else if (header.contains("s")) {
            header = header.replace("s", "seconds");
        }
        return header;
    }

    public static String getArticleTimestampTopCombined(Calendar pubDate, Calendar updatedDate) {
        // Both dates must be non-null. Spaces inside each formatted time become non-breaking
        // spaces so each label stays on one line with its time.
        return "Published\u00a0" + formatArticleTimestampTop(pubDate).replaceAll(" ", "\u00a0") + "\u00a0\u00a0 Updated\u00a0" + formatArticleTimestampTop(updatedDate).replaceAll(" ", "\u00a0");
    }

    public static String getArticleTimestampTop(Calendar pubDate, Calendar updatedDate) {
        // updatedDate must be non-null while pubDate may be null. Equal dates show the absolute
        // updated time for a story older than a day and its age otherwise; any difference, or no
        // pubDate, gives "Updated " plus the age.
        final Calendar currentDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        final String updatedAge = FormatParser.databaseDateToLastUpdated(updatedDate.getTimeInMillis());

        String timeBlock = null;

        if (pubDate != null && pubDate.equals(updatedDate)) {  // If a PUBDATE exists AND it equals the updated date
            if (currentDate.getTimeInMillis() - pubDate.getTimeInMillis() > Utils.millisecondsInaDay) {
                timeBlock = formatTimestamp(updatedDate);
            } else {
                timeBlock = updatedAge;
            }
        } else {
            timeBlock = "Updated " + updatedAge;
        }
        return timeBlock;
    }

    public static String[] getArticleTimestampBottom(Calendar pubDate, Calendar updatedDate) {
        // Both dates must be non-null. Returns null unless pubDate is before updatedDate. An
        // update older than 24 hours gives "Published …" as the first line, a newer one
        // "Originally Published …"; the second line is "Updated " plus the age.
        final Calendar currentDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        String[] timeBlock = null;
        final String updatedAge = FormatParser.databaseDateToLastUpdated(updatedDate.getTimeInMillis());

        if (pubDate.before(updatedDate)) { // if it has been updated
            // If the update is more than 24 hours old
            if (currentDate.getTimeInMillis() - updatedDate.getTimeInMillis() > Utils.millisecondsInaDay) {
                timeBlock = new String[]{
                        "Published " + formatTimestamp(pubDate), "Updated " + updatedAge
                };
            } else { // If updated within 24 hrs
                timeBlock = new String[]{
                        "Originally Published " + formatTimestamp(pubDate), "Updated " + updatedAge
                };
            }
        }
        return timeBlock;
    }

    public static String getFrontCardTimestamp(Calendar updatedDate) {
        // Two-digit hour, minutes, marker and generic zone name, followed by a trailing space that
        // is kept; formatAMPMtoLowerCase then turns "09:05 AM" into "9:05 a.m.".
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a v ");
        final String dateString = simpleDateFormat.format(updatedDate.getTime());
        final String amPm = formatAMPMtoLowerCase(dateString);

        return amPm;
    }

    public static String getFrontCardDate(Calendar updatedDate) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM. dd");
        String dateString = simpleDateFormat.format(updatedDate.getTime());
        // Only the second-to-last character is checked, so "Mar. 05" becomes "Mar. 5" while "Mar.
        // 10" is left as is. The pattern follows the default locale.
        if (dateString.charAt(dateString.length() - 2) == '0') {
            dateString = dateString.substring(0, dateString.length() - 2)
                    + dateString.substring(dateString.length() - 1);
        }
        return dateString;
    }

    public static String formatArticleTimestampTop(final Calendar date) {
        // Hour and day are unpadded here, so the leading-zero removal in formatAMPMtoLowerCase
        // finds nothing to drop.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a v MMM. d, yyyy");
        final String dateString = simpleDateFormat.format(date.getTime());
        final String amPm = formatAMPMtoLowerCase(dateString);

        return amPm;
    }

    public static String formatTimestamp(final Calendar date) {
        // Two-digit hour and day with an abbreviated weekday; the hour's leading zero is dropped
        // afterwards, while the day keeps its zero.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a v EEE. MMM dd, yyyy");
        final String dateString = simpleDateFormat.format(date.getTime());
        final String amPm = formatAMPMtoLowerCase(dateString);

        return amPm;
    }

    /**
     * @param dateString
     * @return A date string with AM/PM written as a.m./p.m. and any leading zero removed.
     */
    public static String formatAMPMtoLowerCase(String dateString) {
        String dateStringNew = null;

        // Only the first marker found is replaced, AM checked before PM, so "09:05 PM" becomes
        // "9:05 p.m."; only a zero at the very start of the string is removed.
        if (dateString.contains("AM")) {
            dateStringNew = dateString.replace("AM", "a.m.");
        } else if (dateString.contains("PM")) {
            dateStringNew = dateString.replace("PM", "p.m.");
        } else {
            dateStringNew = dateString;
        }

        // Chop off leading zero
        if (dateStringNew.startsWith("0")) {
            dateStringNew = dateStringNew.substring(1);
        }

        return dateStringNew;
    }


    public static String formatDate(Calendar date) {
        if (date != null) {
            // Fixed US locale and year-month-day order keep the output independent of device
            // language; null gives an empty string.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
        } else {
            return "";
        }
    }

    public static String formatTime(Calendar date) {
        if (date != null) {
            // 24-hour hours and minutes, such as 21:07, in the US locale; null gives an empty
            // string.
            return new SimpleDateFormat("HH':'mm", Locale.US).format(date.getTime());
        } else {
            return "";
        }
    }

    /**
     * Takes a whole number of seconds as text and returns minutes and seconds joined by a colon,
     * so "130" gives "2:10". Zero, or text that does not parse after its stack trace is printed,
     * gives an empty string.
     */
    public static String formatVideoDuration(String duration) {
        StringBuilder sb = new StringBuilder();
        int secs = 0;
        int minutes = 0;
        int duration_secs = 0;

        try {
            duration_secs = Integer.parseInt(duration);
            minutes = duration_secs / 60;
            secs = duration_secs % 60;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (duration_secs == 0)
            sb.append("");
        else
            sb.append(String.valueOf(minutes)).append(":").append(String.valueOf(secs));

        return sb.toString();
    }

    public static String getFrontTimeStamp(Calendar timeStamp) {
        // getTimeInMillis is an absolute instant, so the UTC calendar does not change the
        // difference. Null input or a stamp more than a day old gives null; a newer one gets a
        // relative age.
        Calendar currentDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (timeStamp == null)
            return null;
        if (currentDate.getTimeInMillis() - timeStamp.getTimeInMillis() > Utils.millisecondsInaDay) {
            return null;
        } else {
            return FormatParser.databaseDateToLastUpdated(timeStamp.getTimeInMillis());
        }

    }

    public static String getTopicFrontTimeStamp(Calendar timeStamp) {
        // Same result as getSavedStoriesTimestamp.
        String timeString = getSavedStoriesTimestamp(timeStamp);
        return timeString;
    }

    public static String getSavedStoriesTimestamp(Calendar timeStamp) {
        // Within a day the relative age is shown; older stamps use the numeric
        // month/day/two-digit-year form, and null gives null.
        Calendar currentDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (timeStamp == null)
            return null;
        if (currentDate.getTimeInMillis() - timeStamp.getTimeInMillis() > Utils.millisecondsInaDay) {
            return formatTimestampSavedStories(timeStamp);
        } else {
            return FormatParser.databaseDateToLastUpdated(timeStamp.getTimeInMillis());
        }
    }

    public static String formatTimestampSavedStories(final Calendar date) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy");
        final String dateString = simpleDateFormat.format(date.getTime());
        return dateString;
    }

    public static String removeSpecialCharacters(String input) {
        if (input == null)
            return "";
        // Keeps only ASCII letters and digits, so "a-b c!" gives "abc"; null gives an empty
        // string.
        return input.replaceAll("[^a-zA-Z0-9]", "");
    }

    public static boolean shouldTrackAdWithComscore(Context context, boolean autoRefreshed) {
        // Both the build flag and an auto-refreshed ad are required.
        return context.getResources().getBoolean(R.bool.comscoreAdTrackingEnabled) && autoRefreshed;
    }

    public static boolean containsKnownHtmlTags(String html) {
        // Returns false at the first opening tag outside this list; text without tags, or with
        // only closing or uppercase tags, returns true. Because the pattern stops at digits, "<h1"
        // yields "h", which is listed, while "<img" yields "img" and gives false.
        List<String> knownTags = Arrays.asList(
                "br", "p", "h", "ul", "li", "div", "span", "strong",
                "b", "em", "cite", "dfn", "i", "big", "small", "font",
                "blockquote", "tt", "a", "u", "del", "s", "strike", "sup",
                "sub", "aside", "ol"
        );

        Matcher matcher = htmlTagPattern.matcher(html);
        while (matcher.find()) {
            // Drops the '<' and any whitespace that followed it, leaving the bare tag name.
            String tag = matcher.group().substring(1).trim();
            if (!tag.isEmpty() && !knownTags.contains(tag)) {
                return false;
            }
        }

        return true;
    }

    public static String wrapContentWithHtmlTag(String html) {
        // Wraps the fragment in html and body tags without escaping it.
        return "<html><body>" + html + "</body></html>";
    }

    public static Calendar getDateInUTCFormat(Calendar currentDateLocale) {
        // Same instant as the argument, now read in UTC fields.
        Calendar currentUTCTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        currentUTCTime.setTime(currentDateLocale.getTime());
        return currentUTCTime;
    }

    public static int getStatusBarColorForSection(Context context, final NavModule navModule) {
        String sectionName = navModule.getName();
        return getStatusBarColorForSection(context, sectionName);
    }

    public static int getStatusBarColorForSection(Context context, final String navModuleName) {
        // Maps the name to a SectionEnum value, which carries the status bar color.
        SectionEnum section = SectionEnum.toUpperCaseValueOf(navModuleName, context.getApplicationContext());
        return section.getStatusBarColor();
    }

    public static Classification getCategory(NavModule navModule) {
        // Section comes from the parent's analytics name when there is a parent, and the
        // subsection is always the module's own: a child "politics" under "news" gives
        // news/politics, while a top-level module gets its own name for both. A null module gives
        // null.
        AnalyticsCategory category = null;
        if (navModule != null) {
            String sectionName = navModule.getParent() != null ? navModule.getParent().getAnalyticsTrackingName() : navModule.getAnalyticsTrackingName();
            String subsectionName = navModule.getAnalyticsTrackingName();

            category = new AnalyticsCategory();
            category.setSection(sectionName);
            category.setSubsection(subsectionName);
        }
        return category;
    }

    public static String getSearchQuery(String query) {
        // Input containing a space is wrapped in double quotes, so climate change becomes "climate
        // change"; other strings pass through unchanged and null gives an empty string.
        if (query == null) {
            return "";
        }

        if (query.contains(" ")) {
            return "\"" + query + "\"";
        }

        return query;
    }

    public static Classification getCategory(String path) {
        // Lowercases the path and fills levels from its slash-separated parts:
        // "News/Politics/Elections" gives section news, subsection politics and topic elections,
        // while a path without a slash sets only the section. A path containing a slash needs at
        // least two parts. GeneralUtilities.isNull decides when null is returned.
        Classification classification = null;
        if (!GeneralUtilities.isNull(path)) {
            path = path.toLowerCase();
            AnalyticsCategory category = new AnalyticsCategory();
            if (path.contains("/")) {
                String[] arr = path.split("/");
                category.setSection(arr[0]);
                category.setSubsection(arr[1]);
                if (arr.length >= 3)
                    category.setTopic(arr[2]);
                if (arr.length >= 4)
                    category.setSubtopic(arr[3]);
            } else {
                category.setSection(path);
            }
            classification = category;
        }
        return classification;
    }

    /**
     * Get the Topper associated with an article
     */
    public static Topper getArticleTopper(Context context, Article article) {

        ArticlePlusConfig articlePlusConfig = ApplicationConfiguration.getAppConfig(context).getArticlePlusConfig();

        if (articlePlusConfig == null) {
            return null;
        }

        Topper returnVal = null;

        // Copies the configured toppers into a new list before scanning them.
        ArrayList<Topper> toppers = new ArrayList<>(articlePlusConfig.getToppers());

        // Looks for the config's tag identifier, prod or stage, among the article's topics. On the
        // first hit every topper is checked against every related topic and the last topper whose
        // tag matches is kept, then the scan stops; an article without the identifier, or a
        // missing config, gives null.
        for (Topic topic : article.getRelatedTopics()) {

            if (articlePlusConfig.getTagIdentifier().getProd().equals(topic.getId())
                    || articlePlusConfig.getTagIdentifier().getStage().equals(topic.getId())) {

                if (toppers.size() >= 1) {

                    for (Topper topper : toppers) {
                        for (Topic topicInner : article.getRelatedTopics()) {
                            if (topper.getTopperTag().getProd().equals(topicInner.getId())
                                    || topper.getTopperTag().getStage().equals(topicInner.getId())) {
                                returnVal = topper;
                            }
                        }
                    }
                }

                break;
            }
        }

        return returnVal;
    }

    /**
     * Adds view to parent, regardless of if the view already has parent or not.   For instance, this can replace invoking view.getParent().removeView(view) followed by parent.addView(view)
     */
    public static void addView(ViewGroup vgParent, View view) {
        // A null view is ignored.
        if (view == null) {
            return;
        }

        // sometimes the parent is null
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // Detaching first matters because adding a view that still has a parent throws
        // IllegalStateException.
        vgParent.addView(view);
    }

    public static void showDeleteAccountPage(Context context) {
        // Opens the legal web-page screen single-top with a fixed title and a fixed web form
        // address.
        Intent lawyereseIntent = new Intent(context, ActivityLawyerese.class);
        lawyereseIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        lawyereseIntent.putExtra(StringTags.TITLE, "Delete Personal Information");
        lawyereseIntent.putExtra(ActivityLawyerese.URL_TAG, "https://privacyportal.onetrust.com/webform/YOUR_ONETRUST_TENANT_ID/YOUR_ONETRUST_WEBFORM_ID");
        context.startActivity(lawyereseIntent);
    }

    public static String getUserMeterState(Context context) {
        // Format: <usedViews>|<userStatus>|<maxViews>|<dayOfMonth>|30
        StringBuilder stateBuilder = new StringBuilder();

        // Get the current meteredContentViews
        int meteredContentViews = PreferencesManager.getUsedMeteredContentViews(context);
        stateBuilder.append(meteredContentViews);
        String userMeteredStatus = AnalyticsUtility.getUserStatus(context);
        stateBuilder.append('|').append(userMeteredStatus);
        int maxAllowedContentViews = PreferencesManager.getMaxMeteredContentViews(context, SubscriptionManager.isLoggedIn(context));
        stateBuilder.append('|').append(maxAllowedContentViews);
        // The day of month is read in the default time zone. Example result: "3|<status>|10|14|30"
        // for three used views and a limit of 10 on day 14.
        Calendar calendar = Calendar.getInstance();
        int dayOfMonth = calendar.get(Calendar.DATE);
        stateBuilder.append('|');
        stateBuilder.append(dayOfMonth);
        stateBuilder.append("|30");
        return stateBuilder.toString();
    }

    public static boolean isHp4uActive(Context context, NavModule navModule) {
        // All must hold: the USAT build flag, a phone rather than a tablet, a module named home in
        // any case, and a Taboola fronts config that exists with hp4u enabled.
        TaboolaFrontsConfig taboolaFrontsConfig = ApplicationConfiguration.getAppConfig(context).getTaboolaFrontsConfig();
        return context.getResources().getBoolean(R.bool.isUsat) &&
                !context.getResources().getBoolean(R.bool.isTablet) &&
                navModule.getName().equalsIgnoreCase("home") && taboolaFrontsConfig != null &&
                taboolaFrontsConfig.getHp4uEnabled();
    }

    public static boolean swapNotPerformed(Boolean isContentChanged, TBLHomePage tblHomePage, Context context) {
        // A null isContentChanged does not count as unchanged; true when content is reported
        // unchanged, the home page object is missing, or the Taboola config is missing or has hp4u
        // off.
        TaboolaFrontsConfig taboolaFrontsConfig = ApplicationConfiguration.getAppConfig(context).getTaboolaFrontsConfig();
        return (isContentChanged != null && !isContentChanged) ||
                tblHomePage == null || taboolaFrontsConfig == null || !taboolaFrontsConfig.getHp4uEnabled();
    }

    public static Intent getEmailSupportIntent(Context context) {
        // Builds a mailto: URI for ACTION_SENDTO so only email apps respond; [APP NAME] in the
        // subject is replaced by the store app name.
        String email = context.getApplicationContext().getString(R.string.feedback_email);
        String subject = context.getApplicationContext().getString(R.string.feedback_subject)
                .replace("[APP NAME]", StoreData.getStoreData(context).getAppName(context))
                .replaceAll("&", "%26");

        String body = "App Version: " + getApplicationVersionName(context)
                + "\nOS Version: " + Build.VERSION.RELEASE
                + "\nDevice Model: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\n\nPlease input your feedback here: ";
        Uri uri = Uri.parse("mailto:" + email + "?subject=" + subject + "&body=" + body);

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        return intent;
    }

    public static Intent getFeedbackIntent(Context context, String assetId) {

        // With enhanced feedback enabled, opens FeedbackActivity at the configured URL tagged as a
        // front; an asset id retags it as an article, adds the id and sets NEW_TASK. Otherwise
        // returns the email intent.
        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(context);

        if (appConfig.isEnhancedUserFeedbackEnabled()) {
            Intent intent = new Intent(context, FeedbackActivity.class);
            intent.putExtra("FEEDBACK_LOCATION", "front");
            intent.putExtra(StringTags.URL, appConfig.getFeedbackUrl());
            if (assetId != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("FEEDBACK_LOCATION", "article");
                intent.putExtra("FEEDBACK_ASSETID", assetId);
            }
            return intent;
        } else {
            return getEmailSupportIntent(context);
        }
    }

    public static String formatVideoLength(String videoLength) {
        // Drops a zero hour: "00:03:25" becomes "03:25", while five-character values such as
        // "03:25" come back unchanged. The argument must be non-null.
        return (videoLength.length() > 5 && "00".equals(videoLength.substring(0, 2))) ? videoLength.substring(3) : videoLength;
    }

    public static int getDeviceUiMode(Context context) {
        int uiMode = 0;
        // Returns only the night bits of the UI mode, such as UI_MODE_NIGHT_YES, and only above
        // API 28; older versions and a null context give 0.
        if (context != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            uiMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        }
        return uiMode;
    }

    /**
     * Appends a raw query fragment, joined with & to any existing query, so a URI whose query is
     * a=1 plus b=2 ends with query a=1&b=2. The five-argument URI constructor quotes illegal
     * characters, and a malformed input throws URISyntaxException.
     */
    public static URI appendUri(String uri, String appendQuery) throws URISyntaxException {
        URI oldUri = new URI(uri);

        String newQuery = oldUri.getQuery();
        if (newQuery == null) {
            newQuery = appendQuery;
        } else {
            newQuery += "&" + appendQuery;
        }

        URI newUri = new URI(oldUri.getScheme(), oldUri.getAuthority(),
                oldUri.getPath(), newQuery, oldUri.getFragment());

        return newUri;
    }

    public static Map<String, String> extractQueryValues(String url) {
        String query = null;
        try {
            // A malformed URL prints its stack trace and leaves the query null, which splitQuery
            // turns into an empty map, as it does for a URL without a query.
            query = URI.create(url).getQuery();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return splitQuery(query);
    }

    public static Map<String, String> splitQuery(String queryString) {
        Map<String, String> query_pairs = new HashMap<String, String>();
        if (queryString != null) {
            // Splits on & and then on the first =; a later duplicate key overwrites an earlier
            // one, a pair without = is dropped and values stay undecoded, so "a=1&b=x=y&c" gives
            // a=1 and b=x=y.
            String[] pairs = queryString.split("&");
            for (String pair : pairs) {
                String[] param = pair.split("=", 2);
                if (param.length == 2) {
                    query_pairs.put(param[0], param[1]);
                }
            }
        }
        return query_pairs;
    }

    public static Map<String, String> splitQuery(URL url) {
        // Keeps insertion order, URL-decodes keys and values as UTF-8, and keeps the first value
        // of a repeated key. A pair without =, or one ending in =, is kept with a null value:
        // "a=1&a=2&b&c=" gives a=1, b=null and c=null.
        final Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        final String query = url.getQuery();
        if (query == null) {
            return query_pairs;
        }
        final String[] pairs = query.split("&");
        int key_value_separator_indx;
        for (String pair : pairs) {
            key_value_separator_indx = pair.indexOf("=");
            try {
                String key = key_value_separator_indx > 0 ? URLDecoder.decode(pair.substring(0, key_value_separator_indx), "UTF-8") : pair;
                if (!query_pairs.containsKey(key)) {
                    String value = key_value_separator_indx > 0 && pair.length() > key_value_separator_indx + 1 ? URLDecoder
                            .decode(pair.substring(key_value_separator_indx + 1), "UTF-8") : null;
                    query_pairs.put(key, value);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return query_pairs;
    }

    public static boolean isMeterModalRegister(Context context, FireflyConfig config) {
        boolean returnValue = false;

        // Return true if registration meter views are configured, the user is not logged in
        // and the penultimate register modal is enabled
        if (config.getRegistrationMeteredContentViewCount() > 0 && !SubscriptionManager.isLoggedIn(context)
                && config.getPaywallMeterPenultimateModalRegisterEnabled()) {
            returnValue = true;
        }

        return returnValue;
    }

    public static boolean showPaywallBlockingModal(Context context, Content content, boolean forceShowContent) {
        // Uses the app's Firefly config and never allows the USAT local shortcut.
        return showPaywallBlockingModal(context, content, ApplicationConfiguration.getAppConfig(context).getFireFlyConfig(), forceShowContent, false);
    }

    public static boolean showPaywallBlockingModal(Context context, Content content, FireflyConfig fireflyConfig, boolean forceShowContent, boolean allowUsatLocalPaywallModal) {
        boolean hasSeenPremiumPaywallModal;

        // Checks run in order: missing config or content, both the premium blocker modal and
        // registration requirement disabled, or premium content already seen all give false. The
        // USAT local shortcut then returns true for content from another site. AR content needs
        // the AR paywall and premium status, other content must be TEXT, and local content the
        // user can read is let through before any of the four block checks can trigger the modal.
        if (fireflyConfig == null || content == null) {
            return false;
        }

        if (!fireflyConfig.isPremiumPaywallBlockerModalEnabled() && !fireflyConfig.isRegistrationRequiredEnabled()) {
            return false;
        }

        // Skip if this premium content has already been viewed.
        hasSeenPremiumPaywallModal = PreferencesManager.getViewedPremiumContentIds(context).contains(content.getId());
        if (hasSeenPremiumPaywallModal) {
            return false;
        }

        // This branch reads the no-argument app config, not the one fetched through the context.
        if (allowUsatLocalPaywallModal &&
                !ApplicationConfiguration.getAppConfig().getSiteCode().equals(content.getSiteCode()) &&
                ApplicationConfiguration.getAppConfig().getSiteCode().equals("USAT")) {
            return true;
        }

        if (content.getAugmentedRealityId() != null) {
            if (!fireflyConfig.getArPaywallEnabled() || !content.isPremiumContent()) {
                return false;
            }
        } else {
            if (content.getContentType() != Content.ContentType.TEXT) {
                return false;
            }
        }

        boolean isUsatLocal = isLocalContent(context, content);
        // Free content, or local access on the content's own site code, counts as readable local
        // content.
        boolean userHasLocalAccess = (content.isFreeContent() || (content.getSiteCode() != null
                && SubscriptionManager.hasLocalAccess(context, content.getSiteCode())));

        if (isUsatLocal && userHasLocalAccess) {
            return false;
        }

        boolean isPaywalled = isPaywallBlock(context, fireflyConfig, content, forceShowContent, false);
        boolean isPremiumPaywalled = isPremiumPaywallBlock(context, content);
        boolean isRegistrationRequired = isRegistrationRequiredBlock(context, content);
        boolean isLocalContentBlock = isLocalContentBlock(context, content);

        return isRegistrationRequired || isPaywalled || isLocalContentBlock || isPremiumPaywalled;
    }

    public static String getAppHostUrl(Context context, String url) {
        String host = Uri.parse(url).getHost();
        String website = ApplicationConfiguration.getAppConfig(context).getWebsite();
        // relative url: prefix it with the app's website
        if (host == null) {
            return "https://" + website + url;
        }
        if (host.equalsIgnoreCase(website)) {
            return url;
        }
        return url.replace(host, website);
    }

    /**
     * Synchronized so the Hilt entry point is resolved and stored once; EntryPoints.get is given
     * the application context, which holds the singleton component.
     */
    private static synchronized IPublicationRepository getPublicationRepository(Context context) {
        PreferencesManager.PreferencesManagerEntryPoint preferencesEntryPoint;
        if (publicationRepository == null) {
            preferencesEntryPoint = EntryPoints.get(context.getApplicationContext(),
                    PreferencesManager.PreferencesManagerEntryPoint.class);
            publicationRepository = preferencesEntryPoint.getPublicationRepository();
        }

        return publicationRepository;
    }

    /**
     * Same lazy pattern for the configuration repository passed to the local-publications limit
     * use case.
     */
    private static synchronized IConfigurationRepository getConfigurationRepository(Context context) {
        ApplicationConfiguration.ApplicationConfigurationEntryPoint entryPoint;
        if (configurationRepository == null) {
            entryPoint = EntryPoints.get(context.getApplicationContext(),
                    ApplicationConfiguration.ApplicationConfigurationEntryPoint.class);
            configurationRepository = entryPoint.getConfigurationRepository();
        }

        return configurationRepository;
    }

    public static int bestCount(int adCount, int numContent) {
        // Any adCount of 0 or more wins, even 0; -1 or lower falls back to numContent, so (-1, 12)
        // gives 12 and (0, 12) gives 0.
        if (adCount > -1)
            return adCount;
        return numContent;
    }

    public static float getScaleNumber(int height, int width) {
        // Float division: 300 and 400 give 0.75, and a zero width gives infinity or NaN instead of
        // throwing.
        return (float) height / width;
    }

    public interface PreferencesManagerEntryPoint {
        IPublicationRepository getPublicationRepository();
    }

    /**
     * Simple {@link Classification} used for analytics categories.
     */
    private static class AnalyticsCategory implements Classification {

        /**
         * Filled only through the setters by the getCategory overloads, which never set
         * displayName, so getDisplayName returns null for those instances.
         */
        private String section;
        private String subsection;
        private String topic;
        private String subtopic;
        protected String displayName;

        public AnalyticsCategory() {

        }

        @Override
        public String getSection() {
            return section;
        }

        @Override
        public String getSubsection() {
            return subsection;
        }

        @Override
        public String getTopic() {
            return topic;
        }

        @Override
        public String getSubtopic() {
            return subtopic;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public void setSubsection(String subsection) {
            this.subsection = subsection;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setSubtopic(String subtopic) {
            this.subtopic = subtopic;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public String getAwsPath() { return null; }

        @Override
        public String getAwsPathFront() { return null; }

        @Override
        public String getSstsPath() { return null; }
    }
}
