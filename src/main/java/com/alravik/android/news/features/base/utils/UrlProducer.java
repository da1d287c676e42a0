package com.alravik.android.news.features.base.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alravik.android.configuration.entities.Environment;
import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.coachespoll.entities.CoachesPoll;
import com.alravik.android.news.R;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.local_storage.PreferencesManager;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Utility class to produce correct URLs for various app endpoints across environments.
 */
public class UrlProducer {

    /**
     * Log tag for logging
     */
    private static final String LOG_TAG = "UrlProducer";

    /**
     * Crosswords API URL
     */
    private static final String CROSSWORDS_API_URL = "https://api.puzzles.example/puzzles/v1/?game=crossword&date=8-2-2017&api_key=YOUR_PUZZLES_API_KEY&allGames=true";
    private static final String CROSSWORDS_API_URL1 = "https://api.puzzles.example/puzzles/v1/?game=crossword&date=[DATE]&api_key=YOUR_PUZZLES_API_KEY&allGames=true";

    /**
     * Decides whether we are running on phone or tablet platform
     *
     * @param context app context
     * @return true if tablet, false otherwise
     */
    private static boolean isTablet(Context context) {
        // Resolved from resources, so the answer follows the resource qualifiers of the current
        // configuration.
        return context.getResources().getBoolean(com.alravik.android.news.R.bool.isTablet);
    }

    /**
     * Provides correct navigation module id to access its entities
     *
     * @param context app context
     * @param navModule a module from the navigation configuration
     * @return correct ID of the module based on the platform
     */
    public static String getModuleId(Context context, NavModule navModule) {
        if (isTablet(context)) {
            return navModule.getFeedUrlSuffixTablet();
        } else {
            return navModule.getFeedUrlSuffixPhone();
        }
    }

    /**
     * Provides appropriate ID for local news properties module id
     *
     * @param context app context
     * @param localProperties a local property
     * @return home front ID of the local property based on the platform
     */
    public static String produceLocalNewsModuleId(Context context, LocalProperty localProperties) {
        if (isTablet(context)) {
            return localProperties.getHomeFrontTablet();
        } else {
            return localProperties.getHomeFrontPhone();
        }
    }

    /**
     * Produces ID for local news module of the currently selected local properties
     * on currently running platform
     *
     * @param context app context
     * @return local news module ID
     */
    public static String produceCurrentLocalNewsModuleId(Context context) {
        LocalProperty localProperty = Utils.getCurrentlySelectedLocalProperty(context);
        return produceLocalNewsModuleId(context, localProperty);
    }

    /**
     * Produces url for scores/standing/leader endpoint based on configuration target.
     *
     * @param context app context
     * @param path path appended to the scores base url
     * @return url.
     */
    /** URL of the snapshots feed of a section, e.g. base + "sports". */
    public static String getSnapshotsUrl(Context context, String sectionName) {
        return ApiEnvironmentManager.getApiEnvironment(context).getSnapshotsBaseUrl() + Uri.encode(sectionName);
    }

    /** URL of the current results of a snapshot's quick question. */
    public static String getSnapshotResultsUrl(Context context, String quickQuestionId) {
        return ApiEnvironmentManager.getApiEnvironment(context).getSnapshotResultsBaseUrl() + Uri.encode(quickQuestionId);
    }

    /** URL that casts a vote for one answer of a quick question; its reply holds the results. */
    public static String getSnapshotsVotingUrl(Context context, int answerId) {
        return ApiEnvironmentManager.getApiEnvironment(context).getSnapshotVotingBaseUrl() + answerId;
    }

    /** URL of a league's scores between two dates (yyyy-MM-ddTHH:mm:ss). */
    public static String getScoresUrl(Context context, String leagueIdName, String startDate, String endDate) {
        return getScoresUrl(context, leagueIdName, startDate, endDate, null);
    }

    /** The same for one conference of the league (by its full name); a null conference means the whole league. */
    public static String getScoresUrl(Context context, String leagueIdName, String startDate, String endDate, String conferenceFullName) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        if (conferenceFullName != null) {
            params.put("conference", conferenceFullName);
        }
        StringBuilder url = new StringBuilder().append(ApiEnvironmentManager.getApiEnvironment(context).getScoresBaseUrl()).append(Uri.encode(leagueIdName));
        return appendParameters(url, params);
    }

    /** URL of the coaches poll of a league, e.g. base + "ncaaf". */
    public static String getCoachesPollUrl(Context context, CoachesPoll.League league) {
        return ApiEnvironmentManager.getApiEnvironment(context).getCoachesPollBaseUrl() + league.name().toLowerCase(Locale.US);
    }

    /** URL of the trending feed (the older top-articles notifications); null when the environment names none. */
    public static String produceUsatTrendingUrl(Context context) {
        return ApiEnvironmentManager.getApiEnvironment(context).getTrendingUrl();
    }

    /** URL of the popular-content feed the older fronts' popular module reads; null when the environment names none. */
    public static String producePopularContentUrl(Context context) {
        return ApiEnvironmentManager.getApiEnvironment(context).getPopularContentUrl();
    }

    /** URL of userId's recommended-content feed the older fronts' recommended module reads; null when the environment names none. */
    public static String produceRecommendedContentUrl(Context context, String userId) {
        String base = ApiEnvironmentManager.getApiEnvironment(context).getRecommendedContentBaseUrl();
        return base == null ? null : base + Uri.encode(userId);
    }

    public static String getNativeScoresUrl(Context context, String path) {
        Environment apiEnvironment = ApiEnvironmentManager.getApiEnvironment(context);
        // Plain concatenation, so path must supply any separator that the base URL lacks.
        return apiEnvironment.getNativeScoresBaseUrl() + path;
    }

    /*
     * It checks if the passed URL already contains "?" then just add api key at the end with "&" instead of "?"
     * @param context application context
     * @param passedUrl url with query parameters
     * @return api url with api key appended at the end
     */
    public static String getNativeProdUrl(Context context, String passedUrl) {
        // A null context or URL yields "", never null. The key is joined with '&' when a query
        // already exists. For example, "h/x?a=1" becomes "h/x?a=1&api_key=K", and "h/x" becomes
        // "h/x?api_key=K".
        if (context != null && passedUrl != null) {
            String apiUrl = passedUrl;
            String api_key = context.getString(R.string.articles_api_key);
            if (apiUrl.contains("?")) {
                apiUrl = apiUrl + "&api_key=" + api_key;
            } else {
                apiUrl = apiUrl + "?api_key=" + api_key;
            }
            // Logs the URL before the key is added, so the key stays out of the log.
            Log.d(LOG_TAG, "URL requested: " + passedUrl);
            return apiUrl;

        }
        return "";
    }

    public static String getScoresLeagueUrl(Context context) {
        Environment apiEnvironment = ApiEnvironmentManager.getApiEnvironment(context);
        String scoresLeagueUrl = getNativeProdUrl(context.getApplicationContext(), apiEnvironment.getNativeScoresLeaguesBaseUrl());
        return scoresLeagueUrl;
    }

    /**
     * Produces URL of application's dynamic configuration
     *
     * @param context application context
     * @return dynamic config url
     */
    public static String produceDynamicConfigUrl(Context context) {
        String base = context.getResources().getString(com.alravik.android.news.R.string.dynamic_config_url);
        //If "Use development dynamic config" setting set, append "-dev" and return
        String useDevCdnAppConfig = PreferencesManager.getUseDevCdnAppConfig(context);
        // A null preference counts as off.
        if (useDevCdnAppConfig != null && useDevCdnAppConfig.equals(PreferencesManager.getOnValue())) {
            // The pattern is anchored and the dot is escaped, so only a trailing ".js" changes:
            // "cfg.js" becomes "cfg-dev.js". Any other ending is left unchanged.
            base = base.replaceAll("\\.js$", "-dev.js");
        }
        Log.d(LOG_TAG, "Dynamic config URL requested: " + base);
        return base;

    }

    public static String produceAtomsConfigUrl(Context context) {
        String base = "";

        // The comparison ignores case, and any other tag selects the stage URL. getAtomsConfigTag
        // must not return null.
        if (PreferencesManager.getAtomsConfigTag(context).equalsIgnoreCase("PRODUCTION")) {
            base = context.getResources().getString(com.alravik.android.news.R.string.atoms_config_prod_url);
        } else {
            base = context.getResources().getString(com.alravik.android.news.R.string.atoms_config_stage_url);
        }
        Log.d(LOG_TAG, "ATOMS config URL requested: " + base);
        return base;
    }

    public static String produceLocalPropsConfigUrl(Context context) {
        String base = context.getResources().getString(com.alravik.android.news.R.string.local_props_config_url);
        Log.d(LOG_TAG, "Local Properties config URL requested: " + base);
        return base;
    }

    /**
     * Produces URL of navigation configuration
     *
     * @param context application context
     * @return url of navigation configuration
     */
    public static String produceNavigationConfigUrl(Context context) {
        return context.getResources().getString(com.alravik.android.news.R.string.nav_config_url);
    }

    /**
     * Produce url of current conditions
     *
     * @param context application context
     * @param accuweatherLocationId weather location
     * @return weather current conditions url
     */
    public static String produceWeatherCurrentConditionsUrl(Context context, String accuweatherLocationId) {
        // The base URL becomes part of the format string, so it must contain no '%'. The location
        // id is inserted unencoded. The URL is logged before the key is added.
        String url = String.format(getWeatherBaseUrl() + "currentconditions/v1/%1$s.json?details=true", accuweatherLocationId);
        Log.d(LOG_TAG, "Weather Current Conditions URL requested: " + url);
        url = addWeatherApiKey(context, url);
        return url;
    }

    /**
     * Produce weather imagery url
     *
     * @param context application context
     * @param accuweatherLocationId weather imagery id
     * @return weather url
     */
    public static String produceWeatherRadarUrl(Context context, String accuweatherLocationId) {
        String url = String.format(getWeatherBaseUrl() + "imagery/v1/maps/radsat/1024x1024/%1$s.json", accuweatherLocationId);
        Log.d(LOG_TAG, "Weather Radar URL requested: " + url);
        url = addWeatherApiKey(context, url);
        return url;
    }

    /**
     * Produce weather hourly url
     *
     * @param context application context
     * @param accuweatherLocationId weather location
     * @return weather hourly url
     */
    public static String produceWeatherHourlyUrl(Context context, String accuweatherLocationId) {
        String url = String.format(getWeatherBaseUrl() + "forecasts/v1/hourly/12hour/%1$s.json", accuweatherLocationId);
        Log.d(LOG_TAG, "Weather Hourly URL requested: " + url);
        url = addWeatherApiKey(context, url);
        return url;
    }

    /**
     * Produce weather daily url
     *
     * @param context application context
     * @param accuweatherLocationId weather location
     * @return weather daily url
     */
    public static String produceWeatherDailyUrl(Context context, String accuweatherLocationId) {
        String url = String.format(getWeatherBaseUrl() + "forecasts/v1/daily/10day/%1$s.json", accuweatherLocationId);
        Log.d(LOG_TAG, "Weather Daily URL requested: " + url);
        url = addWeatherApiKey(context, url);
        return url;
    }

    /**
     * Produce weather search url
     *
     * @param context application context
     * @param stringToEncode query to encode
     * @return weather search url
     */
    public static String produceWeatherSearchUrl(Context context, String stringToEncode) {
        // Uri.encode escapes the query, so "New York" becomes "New%20York".
        String url = String.format(getWeatherBaseUrl() + "locations/v1/search.json?q=%1$s", Uri.encode(stringToEncode));
        Log.d(LOG_TAG, "Weather Search URL requested: " + url);
        url = addWeatherApiKey(context, url);
        return url;
    }

    private static String getWeatherBaseUrl() {
        return "https://api.accuweather.com/";
    }

    private static String addWeatherApiKey(Context c, String url_param) {
        String key = c.getString(com.alravik.android.news.R.string.weather_api_key);
        return addApiKey(url_param, key, "apikey");
    }

    /**
     * Appends to the caller's builder and returns its contents. The first parameter always gets
     * '?', so url must not already carry a query. An empty map leaves url unchanged. Values are
     * encoded as UTF-8 form data ("b c" becomes "b+c"), but keys are not encoded. A null value
     * throws NullPointerException from URLEncoder. Order follows the map's iteration order.
     */
    public static String appendParameters(StringBuilder url, Map<String, String> params) {
        final char paramSeparator = '?';
        boolean first = true;

        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append(first ? paramSeparator : '&');
            first = false;
            url.append(param.getKey()).append('=');
            try {
                url.append(URLEncoder.encode(param.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {

            }
        }
        return url.toString();
    }

    /**
     * Appends provided query string to a given input url
     *
     * @param url input url
     * @param query query to be appended
     * @return url with appended query
     * @throws URISyntaxException
     */
    public static URI appendUri(String url, String query) throws URISyntaxException {
        URI uri = new URI(url);
        String newQuery = uri.getRawQuery();
        if (newQuery == null) {
            newQuery = query;
        } else {
            newQuery += "&" + query;
        }

        String fragment = uri.getRawFragment();
        return new URI(url.split("#", 2)[0].split("\\?", 2)[0] + "?" + newQuery + (fragment != null ? "#" + fragment : ""));
    }

    /**
     * Append an API key parameter to url
     *
     * @param url_param url to modify
     * @param key api key to add
     * @param keyName the name of the key
     * @return url with the api key parameter appended
     */
    private static String addApiKey(String url_param, String key, String keyName) {
        // Neither the key nor keyName is encoded. "u.json?details=true" becomes
        // "u.json?details=true&apikey=K".
        String url;
        if (url_param.contains("?")) {
            url = String.format("%1$s%2$s%3$s=%4$s", url_param, "&", keyName, key);
        } else {
            url = String.format("%1$s%2$s%3$s=%4$s", url_param, "?", keyName, key);
        }
        return url;
    }

    /**
     * Produces crosswords API URL.
     *
     * @return string with all crosswords API URL
     */
    public static String getAllCrosswordsUrl(String crosswordsDate) {
        // String.replace is literal, not a regex, and replaces every "[DATE]". The date is
        // inserted unencoded.
        return CROSSWORDS_API_URL1.replace("[DATE]", crosswordsDate);
    }

    /**
     * Produces uri for saved article local file
     *
     * @param context context
     * @return uri
     */
    public static String getSavedArticlesFilePath(Context context) {
        // The file lives in the app's internal files directory. SAVED_ARTICLES_FILE_NAME is a
        // compile-time constant, so declaring it below this method is harmless.
        return context.getApplicationContext().getFilesDir().getAbsoluteFile() + "/" + SAVED_ARTICLES_FILE_NAME;
    }

    private static final String SAVED_ARTICLES_FILE_NAME = "favorites.json";

    public static String produceNewsletterSignupUrl(Context context) {
        Environment apiEnvironment = ApiEnvironmentManager.getApiEnvironment(context);
        // Always adds '?', so the environment's signup URL must have no query of its own.
        return String.format("%1$s?api_key=%2$s", apiEnvironment.getNewsletterSignupUrl(), context.getString(R.string.newsletter_api_key));
    }

    /**
     * Produces crosswords API URL
     *
     * @return crosswords API URL
     */
    public static String produceCrosswordsUrl() {
        return CROSSWORDS_API_URL;
    }

    /**
     * Get the league favorites endpoint
     *
     * @param context context
     * @return null if missing zip code, otherwise the url
     */
    public static String getLeagueFavorites(Context context) {
        String zipCodeString = com.alravik.android.content.utils.prefs.PreferencesManager.getLastKnownZip(context);
        // A null, empty or whitespace-only zip returns null. A valid zip is inserted untrimmed and
        // unencoded.
        if (zipCodeString == null || zipCodeString.trim().length() == 0){
           return null;
        }
        String zipCode = String.format("zipcode=%s", zipCodeString);

        // This endpoint names the key "apiKey", unlike "api_key" and "apikey" used elsewhere.
        String url = String.format("%1$s?%2$s&apiKey=%3$s", context.getString(R.string.favorite_teams_url), zipCode, context.getString(R.string.favorite_teams_api_key));
        Log.d("url", context.getString(R.string.favorite_teams_url));
        return url;
    }

    public static String produceTagTeamUrl(Context context, String teamName, String uid) {
        String teamNameEncoded = "";
        try {
            // If encoding fails, the team name stays "". A null teamName throws
            // NullPointerException. Spaces encode as '+'. The uid is inserted unencoded.
            teamNameEncoded = URLEncoder.encode(teamName, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {

        }
        String url = String.format("%1$s/%2$s?t=%3$s&apiKey=%4$s", context.getString(R.string.team_tag_url), uid, teamNameEncoded, context.getString(R.string.favorite_teams_api_key));
        Log.d("url", context.getString(R.string.team_tag_url));
        return url;
    }

    public static String produceShareEventImage(Context context, String uid) {
        String url = String.format("%1$s/%2$s?apiKey=%3$s", context.getString(R.string.event_image_url), uid, context.getString(R.string.favorite_teams_api_key));
        return url;
    }

    public static String produceTargetingConfigUrl(Context context, String targetingVersion) {
        // A null or empty version falls back to "config_production". The template must hold
        // exactly one placeholder for it.
        if (targetingVersion == null || targetingVersion.equals("")) {
            targetingVersion = "config_production";
        }
        return String.format(context.getString(R.string.targeting_config_url_template), targetingVersion);
    }
}
