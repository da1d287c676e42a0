package com.alravik.android.news.features.deeplinks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.alravik.android.configuration.entities.AppLinksConfig;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.SupportedFeaturesKt;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.enlarged_photo.ActivityEnlargedPhoto;
import com.alravik.android.news.features.front.ActivityNavigation;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;
import com.alravik.android.news.features.gallery_vertical.ActivityVerticalGallery;
import com.alravik.android.news.features.promo_detail.ActivityPromo;
import com.alravik.android.news.features.sports_scores.ActivityScores;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.topic_front.ActivityTopic;
import com.alravik.android.news.features.video.ActivityVideo;
import com.alravik.android.news.features.videoplaylist.ActivityVideoPlaylist;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.StringTags;
import com.alravik.android.weather.ActivityWeather;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkUtilities {

    private static final String samsungFakeoutUrl = "https://samsung.sucks/";

    /**
     * Static, so the value lasts for the whole process until reset through setFromDeepLink.
     */
    private static boolean fromDeepLink = false;

    public static boolean isFromDeepLink() {
        return fromDeepLink;
    }

    public static void setFromDeepLink(boolean fromDeepLink) {
        DeepLinkUtilities.fromDeepLink = fromDeepLink;
    }

    /**************************************************************************/

    private static Pattern digitPattern = Pattern.compile("\\d\\d\\d\\d\\d+");

    // each entry: path pattern, target class, title (format), extra key for the matched group,
    // then optional pairs of query key and extra key
    private static String[][] actions = {

            // groups: (1) league (simple)
            {"/sports/(.*)/scores/?", ActivityScores.class.getCanonicalName(), "%s Scores",
                    "CURRENT_LEAGUE_NAME"},

            // groups: N/A
            {"/weather.*", ActivityWeather.class.getCanonicalName(), "Weather"},

            // groups: (1) target (simple)
            {"/settings/?([^/].*)/?", ActivityNavigation.class.getCanonicalName(), "%s", "SETTINGS_TARGET"},

            // groups: N/A
            {"/saved_articles/?", ActivityNavigation.class.getCanonicalName(), "Saved Articles",
                    "SAVED_ARTICLES_TARGET"},

            // groups: N/A
            {"/enewspaper/?", ActivityNavigation.class.getCanonicalName(), "enewspaper", "FRONT_TARGET"},

            // groups: N/A, query offer= and cta=
            {"/subscribe/?", ActivityNavigation.class.getCanonicalName(), "subscribe", "FRONT_TARGET", "offer", StringTags.OFFER, "cta", "CTA"},

            // groups: (1) target (simple)
            {"/(subscribe|account_create|settings|ad_free_subscribe|ad_free_subscribe_retarget|ad_free_dialog|alerts|mytopics)/?", ActivityNavigation.class.getCanonicalName(), "%s", "FRONT_TARGET"},

            {"/?", ActivityNavigation.class.getCanonicalName(), "next", "FRONT_TARGET", "next", StringTags.NEXT_TARGET},

            // groups: N/A
            {"/topic/.*", ActivityTopic.class.getCanonicalName(), "Topic", null, "guid", "TOPIC_ID"},

            // groups: N/A, query url=
            {"/coupon/?", ActivityPromo.class.getCanonicalName(), "coupon", "COUPON_TARGET", "url", "article_url"},

            // groups: (1) target
            {"/quicklink/12/(.+)", ActivityPromo.class.getCanonicalName(), "quicklink", "quicklinks_target"},

    };

    /**
     * Compiled lazily on first use and index-aligned with actions. Both parseTargetPatterns and
     * getPatternTargetClass rely on it, so actions must not change after the first compile.
     */
    private static Pattern[] patterns;

    /**************************************************************************/

    public static void determineIntent(Context context, String externalUrl, ResponseListener listener) {

        Intent intent;

        // Results arrive through listener: synchronously on every branch except article ids, which
        // answer after the content load.
        if (externalUrl == null || externalUrl.isBlank()) {
            listener.onError(new NullPointerException("null url"));
            return;
        }

        // Excluded paths win even over article ids. The intent can be null when no other app
        // handles the url, and it is still passed to onIntentDetermined.
        if (isUrlExcluded(context, externalUrl)) {
            intent = getExternalIntent(context, externalUrl);
            listener.onIntentDetermined(intent);
            return;
        }

        // parse for any embedded article ids
        String articleId = parseArticleId(externalUrl);

        if (articleId != null) {

            // promo content opens in the promo browser
            if (NewsContent.isPromoContent(externalUrl)) {
                intent = getBrowserIntent(context, externalUrl);
                listener.onIntentDetermined(intent);
                return;
            }

            // load from the current environment, preferring fresh content
            ContentRetriever.CachePolicy cachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH;
            ContentListener contentListener = new ContentListener(context, externalUrl, listener);

            // Load failures reach ContentListener.onError, which falls back to an outside app
            // unless the host lookup failed.
            ContentApiKt.loadContent(ApiEnvironmentManager.isProduction(context), articleId, cachePolicy, contentListener);

        } else {
            determineNonContentIntent(context, externalUrl, listener);
        }
    }

    static void determineNonContentIntent(Context context, String externalUrl, ResponseListener listener) {

        Intent intent;

        // Always includes the outside-app default, so onError means either no other app resolves
        // the url or a pattern target was rejected by checkCapabilities.
        intent = getNonContentIntent(context, externalUrl, true);
        if(intent != null) {
            listener.onIntentDetermined(intent);
        } else {
            listener.onError(new Exception("Could not determine handler for url"));
        }
    }

    /**
     * True for any url with an id. Nav modules are not consulted, and because getNonContentTarget
     * only returns null on a capability rejection, false means a blank url or an unsupported
     * pattern target.
     */
    public static boolean canDisplayNavUrl(Context context, String externalUrl) {
        if (externalUrl == null || externalUrl.isBlank()) {
            return false;
        }

        String target;
        String articleId;

        articleId = parseArticleId(externalUrl);
        if(articleId != null) {
            return true;
        }

        target = getNonContentTarget(context, externalUrl);
        return target != null;
    }

    /**
     * Passes includeExternalDefault false, so a url counts as internal only through an id, a nav
     * module, settings/system, or a pattern match.
     */
    public static boolean isInternalDeepLink(Context context, String externalUrl) {
        if (externalUrl == null || externalUrl.isBlank()) {
            return false;
        }

        Intent target;
        String articleId;

        articleId = parseArticleId(externalUrl);
        if(articleId != null) {
            return true;
        }

        target = getNonContentIntent(context, externalUrl, false);
        return target != null;
    }

    /**************************************************************************/

    static Intent getNonContentIntent(Context context, String externalUrl, boolean includeExternalDefault) {

        Intent intent;
        // Checks run in a fixed order: nav module, then the settings/system path, then the actions
        // patterns, then an outside app. A section name therefore shadows a pattern with the same
        // path.
        NavModule foundModule = parseNavModule(context, externalUrl);

        // parse for section names in URL
        intent = null;
        if (foundModule != null) {
            intent = getFrontIntent(context, foundModule);
        }

        // check for some system urls
        if (intent == null) {
            intent = getSystemSettingsIntent(context, externalUrl);
        }

        // try to determine non-standard section targets
        if (intent == null) {
            intent = parseTargetPatterns(context, externalUrl);
            if(intent == null) {
                if(includeExternalDefault) {
                    intent = getExternalIntent(context, externalUrl);
                }
            } else {
                // A pattern hit on an unsupported class is dropped without falling back to an
                // outside app.
                if(intent.getComponent() != null && !checkCapabilities(intent.getComponent().getClassName())) {
                    intent = null;
                }
            }
        }

        return intent;
    }

    static String getNonContentTarget(Context context, String externalUrl) {
        String target;

        // When no pattern matches, the bare name "ActivityPromo" is returned rather than a
        // canonical class name. Callers here only test the result for null.
        target = getPatternTargetClass(context, externalUrl);
        if(target == null) {
            target = "ActivityPromo";
        } else {
            if(!checkCapabilities(target)) {
                target = null;
            }
        }

        return target;
    }

    /**
     * A null lastSegment means an empty path and uses the bundled nav config, not the navigation
     * passed in. With a parent segment, the parent's name must match ignoring case, so
     * "news/politics" only finds politics under news.
     */
    static private NavModule determineNavModule(Context context, Navigation navigation, String lastSegment, String secondToLast) {

        NavModule navModule = null;

        if(lastSegment == null) {
            // default to the first headlines module if unknown
            navModule = NewsContent.getNavigation(context, R.raw.nav_config).getFirstHeadlinesModule();
            return navModule;
        }

        navModule = navigation.getModuleByName(lastSegment);

        // the url form of a module name may contain dashes that the name itself does not
        if (navModule == null && lastSegment.contains("-")) {
            // For example, "top-stories" is retried as "topstories".
            navModule = navigation.getModuleByName(lastSegment.replace("-", ""));
        }

        if (navModule != null) {
            if (secondToLast != null) {
                NavModule parentModule = navModule.getParent();
                if (parentModule == null || !parentModule.getName().equalsIgnoreCase(secondToLast)) {
                    navModule = null;
                }
            } else if (navModule.getNavigationType() == NavModule.NavType.FOLDER) {
                // return top headlines if this is a folder
                navModule = navModule.getTopHeadlines();
            }
        }

        return navModule;
    }

    private static NavModule determineNavModule(Navigation navigation, String queryUrl) {

        // Each module from getAllModules is checked first by its own url, then its direct
        // children; the first match wins.
        for(NavModule module : navigation.getAllModules()) {
            if (urlMatches(module.getUrl(), queryUrl)) {
                return module;
            } else if (module.getChildren() != null) {
                for(NavModule childModule : module.getChildren()) {
                    if (urlMatches(childModule.getUrl(), queryUrl)) {
                        return childModule;
                    }
                }
            }
        }

        return null;
    }

    private static boolean urlMatches(String targetUrl, String queryUrl) {
        String tmpTargetUrl, tmpQueryUrl;

        // Both urls need at least two characters to compare.
        if(targetUrl == null || queryUrl == null || targetUrl.length() < 2 || queryUrl.length() < 2) {
            return false;
        }

        // if one is off by trailing slash, try to compensate
        tmpTargetUrl = targetUrl;
        tmpQueryUrl = queryUrl;
        if(Math.abs(tmpTargetUrl.length() - tmpQueryUrl.length()) == 1) {
            if(tmpTargetUrl.charAt(tmpTargetUrl.length() - 1) == '/' && tmpQueryUrl.charAt(tmpQueryUrl.length() - 1) != '/') {
                tmpTargetUrl = tmpTargetUrl.substring(0, tmpTargetUrl.length() - 1);
            } else if(tmpTargetUrl.charAt(tmpTargetUrl.length() - 1) != '/' && tmpQueryUrl.charAt(tmpQueryUrl.length() - 1) == '/') {
                tmpQueryUrl = tmpQueryUrl.substring(0, tmpQueryUrl.length() - 1);
            }
        }

        if (tmpTargetUrl.equalsIgnoreCase(tmpQueryUrl)) {
            return true;
        }
        return false;
    }

    // parse for any embedded article ids; this regex is not perfect but does have a mixed bag of
    // id formats available to it; the path should be used to isolate ids as queries could be misleading
    public static String parseArticleId(String externalUrl) {

        String articleId = null;

        // use only the path if this is a full url
        try {
            // An unknown protocol also throws here, so the whole string, query included, is split
            // instead of just the path.
            URL url = new URL(externalUrl);
            externalUrl = url.getPath();
        } catch (MalformedURLException exception) {
            // not a full url; treat the input as a path
        }

        // tokenize; 0th may be empty as usually will start with '/'
        String[] tokens = externalUrl.split("/");

        // ids have at least five digits, so date segments (ie. /2018/11/14...) are skipped
        Matcher m;
        // Tokens are scanned from the end, so the last all-digit segment of five or more
        // characters wins: "/story/news/2018/11/14/title/123456789/" gives "123456789".
        for (int i = tokens.length - 1; i >= 0; i--) {
            String token = tokens[i];

            m = digitPattern.matcher(token);
            if (m.matches()) {
                articleId = token;
                break;
            }
        }

        return articleId;
    }

    static NavModule parseNavModule(Context context, String externalUrl) {

        NavModule foundModule;
        String[] segments;
        String lastSegment = null;
        String secondToLast = null;
        String path, domainName;

        // strip all queries (will be appended as targets, etc if needed in intent)
        String initialUrl = externalUrl;

        // Queries are removed before URI parsing so only the path drives section lookup;
        // initialUrl keeps the query for the full-url match below.
        externalUrl = Uri.parse(externalUrl).buildUpon()
                .clearQuery()
                .toString();

        // try to pull the path section out of the url if it is not strictly a path; this fails
        // for some odd circumstances (ex www.test..com) where apparently no host is detected
        URI uri;
        try {
            uri = URI.create(externalUrl);
        } catch(IllegalArgumentException e) {
            return null;
        }

        path = getPath(uri);

        domainName = null;
        if(isHttp(uri)) {
            domainName = uri.getHost();
        }

        if(path == null)
            return null;

        // strip the leading slash
        if ( path.startsWith("/") ) {
            path = path.substring(1);
        }

        // tokenize (the first index may be blank)
        if ( path.length() == 0 ) {
            segments = new String[]{};
        } else {
            segments = path.split("/");
        }

        String website = ApplicationConfiguration.getAppConfig(context).getWebsite();

        // if domain name is not the same as the app's website, do not consider
        if (website != null && domainName != null && !website.equalsIgnoreCase(domainName)) {
            return null;
        }

        int len = segments.length;
        Navigation navigation = NewsContent.getNavigation(context, R.raw.nav_config);

        // Paths of three or more segments skip name lookup and rely only on the full-url match
        // below, e.g. "/story/news/title".
        if (len < 3) {
            lastSegment = len > 0 ? segments[len-1] : null;
            secondToLast = len > 1 ? segments[len-2] : null;

            foundModule = determineNavModule(context, navigation, lastSegment, secondToLast);
        } else {
        	foundModule = null;
        }

        // links from outside the app are usually the full URL
        if(foundModule == null) {
            foundModule = determineNavModule(navigation, initialUrl);
        }

        // Shortcuts are followed one level only, by name; the result is null if no module carries
        // the target name.
        if(foundModule != null && foundModule.getNavigationType() == NavModule.NavType.SHORTCUT) {
            foundModule = navigation.getModuleByName(foundModule.getAttributes().getShortcutTarget());
        }

        return foundModule;
    }

    /**
     * Any scheme starting with "http" counts, so "https" does too.
     */
    static private boolean isHttp(URI uri) {
        return uri.getScheme() != null && uri.getScheme().startsWith("http");
    }

    static private String getPath(URI uri) {
        String path;

        path = uri.getPath();

        if(!isHttp(uri)) {
            String domain = uri.getHost();

            if(domain != null) {
                if(path != null && !path.isEmpty()) {
                    path = domain + path;
                } else {
                    path = domain;
                }

                // this should normally be valid
                if(!path.startsWith("/")) {
                    path = "/" + path;
                }
            }
        }

        return path;
    }

    // parse for any special non standard URLs
    static private Intent parseTargetPatterns(Context context, String url) {

        String targetArg;
        String queryTag;
        String queryValue;
        String tag;
        boolean anyArgs = false;
        URI uri;

        try {
            uri = URI.create(url);
        } catch(IllegalArgumentException e) {
            return null;
        }

        String path = getPath(uri);
        String query = uri.getQuery();

        if(path == null)
            return null;

        // optimize the pattern compiling
        if(patterns == null) {

            patterns = new Pattern[actions.length];
            for(int i = 0; i < actions.length; i++) {
                patterns[i] = Pattern.compile(actions[i][0]);
            }
        }

        // run the arrays of Pattern instances until a match is found
        for(int i = 0; i < actions.length; i++) {
            // Entries are tried in array order, and each must match the whole path. A query-keyed
            // entry whose keys are all missing is skipped, so later entries get a chance. For
            // example, "/subscribe" with no query falls through to the generic "/(subscribe|...)"
            // entry with FRONT_TARGET "subscribe", and "/settings" falls through the same way
            // because its group needs at least one character other than a slash after it.
            final String[] details = actions[i];
            Matcher matcher = patterns[i].matcher(path);
            if(matcher.matches()) {

                Intent intent = new Intent();
                intent.setClassName(context, details[1]);
                String finalTitle = details[2];

                // append argument if there is one
                targetArg = "";
                if(matcher.groupCount() > 0) {
                    targetArg = matcher.group(1);
                    targetArg = (targetArg == null ? "" : targetArg);
                }

                // remove trailing slash
                if(targetArg.endsWith("/")) {
                    targetArg = targetArg.substring(0, targetArg.length() - 1);
                }

                if(details.length >= 4) {

                    // for non-query based args
                    if(details[3] != null) {
                        // With no group value the extra gets the title text instead, so
                        // "/saved_articles" puts "Saved Articles" under SAVED_ARTICLES_TARGET.
                        if(!targetArg.isEmpty()) {
                            intent.putExtra(details[3], targetArg);
                        } else {
                            intent.putExtra(details[3], details[2]);
                        }
                    }

                    // Titles without %s are unchanged, and "/sports/nfl/scores" gives "nfl
                    // Scores". Three-element entries such as weather never reach this format call
                    // and keep their literal title.
                    finalTitle = String.format(finalTitle, targetArg);

                    if(query != null) {

                        // provide the query for later use in title
                        intent.putExtra(StringTags.DEEP_LINK_QUERY, query);
                    }
                }

                // if the query key and value tags are not part of any url, then we consider the
                // case complete, and return the intent as-is now
                if(details.length < 6) {
                    intent.putExtra(StringTags.DEEP_LINK_TITLE, finalTitle);
                    return intent;
                }

                // query exists and is required if it makes it to this point as it is an important
                // piece of information.  since invalid cases should have returned above and the
                // cases from this point on should have some data provided, check the key and value
                // and add if found not null
                if(query != null) {

                    // key is used in two ways, one if its not found in url at all, the other if it
                    // does not provide a value
                    tag = details[4];
                    if(tag != null) {
                        if(targetArg.isEmpty()) {
                            tag = details[3];
                            if(tag != null) {
                                intent.putExtra(tag, details[2]);
                            }
                        }

                        tag = details[4];
                        queryTag = tag;
                        queryValue = Utils.splitQuery(query).get(queryTag);
                        if(queryValue != null) {
                            intent.putExtra(details[5], queryValue);
                            anyArgs = true;
                        }

                        // on extremely rare occasion may need to pick up a third value
                        if(details.length == 8) {
                            tag = details[6];
                            queryTag = tag;
                            queryValue = Utils.splitQuery(query).get(queryTag);
                            if(queryValue != null) {
                                intent.putExtra(details[7], queryValue);
                                anyArgs = true;
                            }
                        }
                    }
                }

                // successful to reach here
                if(anyArgs) {
                    intent.putExtra(StringTags.DEEP_LINK_TITLE, finalTitle);
                    return intent;
                }
            }
        }

        // return null if no match
        return null;
    }

    /**
     * Uses the same order as parseTargetPatterns, but a query-keyed entry is accepted whenever any
     * query is present; the specific keys are not inspected here.
     */
    static private String getPatternTargetClass(Context context, String url) {

        String path;
        URI uri;
        String targetClassName = null;

        try {
            uri = URI.create(url);
        } catch(IllegalArgumentException e) {
            return null;
        }

        path = getPath(uri);
        if(path == null)
            return null;

        // optimize the pattern compiling
        if(patterns == null) {

            patterns = new Pattern[actions.length];
            for(int i = 0; i < actions.length; i++) {
                patterns[i] = Pattern.compile(actions[i][0]);
            }
        }

        // run the arrays of Pattern instances until a match is found
        for(int i = 0; i < actions.length; i++) {

            final String[] details = actions[i];
            Matcher matcher = patterns[i].matcher(path);
            if(matcher.matches()) {

                // patterns with query keys must have a query
                if(actions[i].length >= 6) {
                    String query = uri.getQuery();
                    if(query == null) {
                        continue;
                    }
                }

                targetClassName = details[1];
                break;
            }
        }

        return targetClassName;
    }

    /***************************************************************************/

    static private boolean checkCapabilities(final String className) {

        // Only class names containing "AugmentedReality" can be rejected, and only when the "AR"
        // feature is unsupported.
        if (!SupportedFeaturesKt.supports("AR") && className != null && className.contains("AugmentedReality")) {
        	return false;
        }

        return true;
    }

    /**
     * SECTION is the parent's name for child modules, else the module's own. MODULE_NAME is always
     * the module's own name.
     */
    public static Intent getFrontIntent(Context context, NavModule module) {

        Intent intent = new Intent(context, ActivityNavigation.class);

        // must pass the section or module level name
        if(module.getParent() != null) {
            intent.putExtra(StringTags.SECTION, module.getParent().getName());
        } else {
            intent.putExtra(StringTags.SECTION, module.getName());
        }
        intent.putExtra(StringTags.MODULE_NAME, module.getName());
        intent.putExtra(StringTags.DEEP_LINK_TITLE, module.getAnalyticsTrackingName());
        return intent;
    }

    public static Intent getSystemSettingsIntent(Context context, String externalUrl) {

        Intent intent = null;

        // This is a substring test, so the phrase anywhere in the url, query included, matches.
        if(externalUrl.contains("settings/system")) {
            intent = Utils.getSystemNotificationsIntent(context);
        }

        return intent;
    }

    static private Intent getExternalIntent(Context context, String externalUrl) {

        Intent intent, fallbackIntent;
        Uri uri;

        intent = new Intent(Intent.ACTION_VIEW);
        uri = Uri.parse(externalUrl);
        if (uri != null) {
            intent.setData(uri);

            // check if this is a browser scheme
            String uriScheme = uri.getScheme();
            if (uriScheme != null && (uriScheme.equalsIgnoreCase("http") || uriScheme.equalsIgnoreCase("https"))) {

                // resolve web handlers against a generic placeholder url
                intent.setData(Uri.parse(samsungFakeoutUrl));
            }
        }

        // Web urls are resolved against the placeholder, so the handler list reflects that url
        // rather than the real one.
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        fallbackIntent = null;

        // The real data is restored before the intent is returned.
        intent.setData(uri);

        // use the first handler from another app; the samsung browser is only a fallback
        if (resInfo.size() > 0) {
            for (ResolveInfo resolveInfo : resInfo) {
                // This app's own activities are skipped so a link is not handed back to itself.
                // The result is null if no other app resolves the url.
                if (!resolveInfo.activityInfo.packageName.equals(context.getPackageName())) {
                    intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                    if (!resolveInfo.activityInfo.packageName.contains("sbrowser")) {
                        return intent;
                    }
                    fallbackIntent = intent;
                }
            }
        }

        return fallbackIntent;
    }

    static private Intent getBrowserIntent(Context context, String externalUrl) {

        // The url serves both as the article_url extra and as the title.
        Intent intent = new Intent(context, ActivityPromo.class);
        intent.putExtra("article_url", externalUrl);
        intent.putExtra(StringTags.DEEP_LINK_TITLE, externalUrl);

        return intent;
    }

    static void determineContentIntent(Context context, String externalUrl, Content content, ResponseListener listener) {

        Intent intent;
        Content.ContentType contentType;
        String title;

        // Any content with an AR id opens as a standalone article whatever its type. The casts
        // below assume the content type agrees with the subclass.
        if (content.getAugmentedRealityId() != null) {
            // AR content opens as a standalone article
            title = content.getHeadline();
            intent = DeepLinkUtilities.getStandaloneNewsIntent(context, content);
        } else {

            contentType = content.getContentType();
            switch (contentType) {
                case TEXT:
                    title = content.getHeadline();
                    intent = DeepLinkUtilities.getStandaloneNewsIntent(context, content);
                    break;
                case PHOTOS:

                    AssetGallery assetGallery = (AssetGallery) content;
                    title = assetGallery.getHeadline();

                    // Tablets get the paged gallery; other devices get the vertical one.
                    if (context.getResources().getBoolean(R.bool.isTablet)) {
                        intent = ActivityGallery.getLaunchIntentForFrontAssetGallery(context.getApplicationContext(), assetGallery, -1, null, "");
                    } else {
                        intent = ActivityVerticalGallery.createIntent(context, assetGallery);
                    }
                    break;
                case VIDEO:
                    Video video = (Video) content;
                    title = video.getHeadline();

                    intent = ActivityVideo.getExternalIntentForDeepLink(context, video, "appindexing");
                    break;
                case VIDEO_PLAYLIST:
                    VideoPlaylist videoPlaylist = (VideoPlaylist) content;
                    title = videoPlaylist.getHeadline();

                    intent = ActivityVideoPlaylist.getExternalIntentForDeepLink(context, videoPlaylist);
                    break;
                case IMAGE:
                    Image image = (Image) content;
                    title = image.getHeadline();

                    intent = ActivityEnlargedPhoto.getExternalIntent(context, image, "appindexing");
                    break;
                default:
                // other content types open in the promo browser
                    title = externalUrl;
                    intent = DeepLinkUtilities.getBrowserIntent(context, externalUrl);
                    break;
            }
        }

        // standard title string that is used when no other values are present
        intent.putExtra(StringTags.DEEP_LINK_TITLE, title);

        listener.onIntentDetermined(intent);
    }

    /**
     * Only TEXT content is cast to Article to supply section_name.
     */
    static Intent getStandaloneNewsIntent(Context context, Content content) {

        Intent intent;
        String currentSection;

        // if already on a standalone article, finish it before opening the next one
        if(context instanceof ActivityStandaloneNews) {
            ((ActivityStandaloneNews)context).finish();
        }

        intent = new Intent(context, ActivityStandaloneNews.class);
        intent.putExtra(StringTags.ARTICLE_ID, content.getId());
        if (content.getContentType() == Content.ContentType.TEXT) {
            currentSection = ((Article) content).getSection();
            intent.putExtra("section_name", currentSection);
        }

        return intent;
    }

    /*******************************************************************************************/

    public static boolean handleCustomTabsUrl(Context context, String url) {

        // Returns false unless the url starts with the app's custom scheme; the remainder after
        // the scheme goes to SubscriptionManager.
        boolean result = false;

        String appScheme;

        appScheme = ApplicationConfiguration.getAppConfig(context).getDeepLinkCustomScheme(context);

        if(url != null && appScheme != null && url.startsWith(appScheme)) {
            result = SubscriptionManager.handleCustomTabsPath(url.substring(appScheme.length()));
        }

        return result;
    }

    static private boolean isUrlExcluded(Context context, String url) {
        // Only entries of type "exclude" are used. Their pattern is searched with find() in the
        // path alone, so it can hit anywhere in the path while host and query are ignored.
        List<AppLinksConfig> appLinksConfigList = ApplicationConfiguration.getAppConfig(context).getAppLinks();
        if (appLinksConfigList == null || url == null) {
            return false;
        }

        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }

        for (AppLinksConfig appLinksConfig : appLinksConfigList) {
            if (!"exclude".equalsIgnoreCase(appLinksConfig.getType())) {
                continue;
            }

            if (appLinksConfig.getPattern() != null && appLinksConfig.getPattern().matcher(path).find()) {
                return true;
            }
        }

        return false;
    }

    /***************************************************************************************/

    // async listeners for intent deliveries
    public interface ResponseListener {

        void onIntentDetermined(Intent intent);

        void onError(Exception exception);
    }

    private static class ContentListener implements ContentRetrievalListener<Content> {

        private Context context;
        private String url;
        private ResponseListener listener;

        ContentListener(Context context, String url, ResponseListener listener) {
            this.context = context;
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void onResponse(Content content) {
            determineContentIntent(context, url, content, listener);
        }

        @Override
        public void onError(Exception exception) {
            Intent intent;

            intent = null;
            // A failed host lookup gets no outside-app fallback. Other errors try an outside app
            // first and pass the original exception only if none resolves.
            if (!(exception instanceof UnknownHostException)) {
                intent = getExternalIntent(context, url);
            }

            if (intent != null) {
                listener.onIntentDetermined(intent);
                return;
            }

            listener.onError(exception);
        }
    }
}
