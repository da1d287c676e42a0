package com.alravik.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.type.MapType;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * This class contains utility methods that are shared across various classes.
 */
public class GeneralUtilities {
    private static final String LOG_TAG = "GeneralUtilities";
    /**
     * getActionViewIntent skips this package unless it is the last match.
     */
    private static final String BUGGY_SAMSUNG_BROWSER_PACKAGE = "com.sec.android.app.sbrowser";

    /**
     * Performs an equality check on two objects, where either can be null. Exists due to the inconvenience of being
     * unable to do {@code obj1.equals(obj2)} on a {@code null} of type {@code obj1}, even when
     * {@code obj2} is also null.
     * @param obj1 object to compare
     * @param obj2 object to compare
     * @return {@code true} if {@code obj1} and {@code obj2} are both {@code null} or neither are {@code null}
     * and are {@code .equal()}. Else {@code false}.
     */
    public static boolean nullSensitiveEquals(Object obj1, Object obj2) {
        // When obj1 is non-null, obj1's equals decides the result, so an asymmetric equals is
        // always evaluated from obj1's side.
        return (obj1 == null && obj2 == null) || (obj1 != null && obj1.equals(obj2));
    }

    /**
     * Check if the string represents an absolute null instance of String
     * @param value the string to check
     * @return null if the value is null or a placeholder for no value, otherwise the value
     */
    public static String extraNullChecker(String value) {
        if (value == null) {
            return null;
        }

        // Values are compared after trimming, so " null " and whitespace-only strings count as no
        // value. The comparison is case-sensitive, so "NULL" is kept.
        final List noValueList = Arrays.asList("", "null", ".", "[]", "{}", "[null]");
        if (noValueList.contains(value.trim())) {
            return null;
        }

        return value;
    }

    /**
     * Transforms all values that should be native "null", but unfortunately can't be for historical reasons, to
     * "" (the empty string)
     * @param value maybe null String
     * @return value or "" if value is null
     */
    public static String nullToEmpty(String value) {
        // A value with content is returned untrimmed: " a " stays " a ".
        return (extraNullChecker(value) == null) ? "" : value;
    }

    /**
     * Transforms all values that are {@code |isNull| == true} to {@code null}
     * @param value maybe non-null String
     * @return null if value is null
     */
    public static String emptyToNull(String value) {
        // Only null and whitespace-only strings become null. Placeholders such as "null" pass
        // through, unlike with extraNullChecker.
        return isNull(value) ? null : value;
    }

    /**
     * Ensure that a string contains alphanumeric characters
     *
     * @param value string to check
     * @return true if string contains an alphanumeric character
     */
    public static boolean containsAlphanumeric(String value) {
        // Throws on null input. Letters in any script and any Unicode digit count.
        for (int i = 0; i < value.length(); i++) {
            char character = value.charAt(i);

            if (Character.isAlphabetic(character) || Character.isDigit(character)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Static method used to parse out a Bool Value.
     *
     * @param value String value to parse
     * @return true if string value = "true"
     * @return false if string value = any other value or if parameter is void
     */
    public static Boolean safelyParseBool (String value) {
        // A placeholder becomes null, which parseBoolean treats as false. The match against "true"
        // ignores case.
        return Boolean.parseBoolean(extraNullChecker(value));
    }

    /**
     * Static method used to parse out an integer value from a String.
     *
     * @param value String to be parsed.
     * @return integer if integer parse is fine else null.
     */
    public static Integer safelyParseInt (String value) {

        if (isNull(value)) {
            return null;
        }

        try {
            // A placeholder such as "null" reaches parseInt as null, which throws
            // NumberFormatException and is caught here. Values with surrounding spaces, or outside
            // the int range, also return null, because the value is not trimmed.
            return Integer.parseInt(extraNullChecker(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Static method used to parse out a long value from a String.
     *
     * @param value String to be parsed.
     * @return long if long parse is fine.
     * @return -1 if long parse is not successful.
     */
    public static long safelyParseLong (String value) {

        // -1 also serves as the failure value, so a genuine "-1" input cannot be told apart from
        // an error.
        if (isNull(value)) {
            return -1;
        }

        try {
            return Long.parseLong(extraNullChecker(value));
        } catch (NumberFormatException e) {
            Log.d(LOG_TAG, String.format("safelyParseLong received an invalid long [%1$s]", value));
            return -1;
        }
    }

    /**
     * Static method used to parse out a url from a String.
     *
     * @param value String to be parsed.
     * @return null if the String passed in is bad or there are any errors parsing the target.
     * @return URL target if String fits URL requirements.
     */
    public static URL safelyParseUrl(String value) {

        if (isNull(value)) {
            return null;
        }

        URL validURL;

        // Only spaces and apostrophes are percent-encoded before parsing.
        String formattedUrl = value.replace(" ", "%20");
        formattedUrl = formattedUrl.replace("'", "%27");

        try {
            validURL = new URL(formattedUrl);
        } catch (MalformedURLException ex) {
            return null;
        }

        return validURL;
    }

    /**
     * Static method used to parse out a URI from a String.
     *
     * @param value String to be parsed.
     * @return null if the String passed in is bad or there are any errors parsing the target.
     * @return URI target if String fits URI requirements, null otherwise.
     */
    public static URI safelyParseUri(String value) {

        if (isNull(value)) {
            return null;
        }

        URI validURI;

        // Same encoding as for URLs. URI parsing is strict, so any other illegal character, such
        // as '|', makes this return null.
        String formattedUri = value.replace(" ", "%20");
        formattedUri = formattedUri.replace("'", "%27");

        try {
            validURI = new URI(formattedUri);
        } catch (URISyntaxException ex) {
            return null;
        }

        return validURI;
    }

    /**
     * Static method used to turn a String into a Android Uri.
     *
     * @param uri String to be parsed.
     * @return null if the String passed in is bad or there are any errors parsing the target.
     * @return Android URI target if String fits URI requirements.
     */
    public static Uri safelyParseAndroidUri(String uri) {
        // The sanitized string is used only as a validity check. The original, unencoded string is
        // what gets parsed, so "a b" passes the check and keeps its raw space.
        if (sanitizeUriString(uri) == null) {
            return null;
        }

        return Uri.parse(uri);
    }


    /** Static method to sanitize a parsable url string.  This encodes spaces and apostrophes.
     * @param value String to be parsed.
     * @return null if the String passed in is bad or there are any errors parsing the target.
     * @return URL target if String fits URL requirements.
     */
    public static String sanitizeUrlString(String value) {
        URL url = safelyParseUrl(value);
        if (url == null) {
            return null;
        }

        return url.toExternalForm();
    }

    /** Static method to sanitize a parsable uri string.  This encodes spaces and apostrophes.
     * @param value String to be parsed.
     * @return null if the String passed in is bad or there are any errors parsing the target.
     * @return URI target if String fits URI requirements.
     */
    public static String sanitizeUriString(String value) {
        URI uri = safelyParseUri(value);
        if (uri == null) {
            return null;
        }

        return uri.toString();
    }

    /** Static wrapper for String.split(String) to protect against do-it-yourself client wrappers that do not fail gracefully.
     * @param text to split.
     * @param regularExpression pattern used to split.
     * @return null if either parameter is null.
     * @return array of strings if the parameters passed are valid.
     */
    public static String[] safelySplitString(String text, String regularExpression) {
        if (isNull(text) || isNull(regularExpression)) {
            return null;
        }

        String[] result;

        try {
            // Catching Exception also covers an invalid regular expression
            // (PatternSyntaxException).
            result = text.split(regularExpression);
        } catch (Exception e) {
            return null;
        }

        return result;
    }

    /**
     * Static method used to determine a null string value.
     *
     * @param value String to test for "null"
     * @return true if string value IS null
     * @return false if string value IS NOT null
     */
    public static boolean isNull (String value) {
        // Blank means null, empty or whitespace only. Placeholders such as "null" are not blank
        // here.
        if (value == null || "".equals(value) || "".equals(value.trim())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static method used to convert a Stream value to a String value.
     *
     * @param stream InputStream value to parse into the given String value
     * @return "" if stream value is null
     * @return String value of the given inputStream
     */
    public static String convertStreamToString(InputStream stream) {
        if (stream == null) {
           return "";
        }

        BufferedReader reader;
        String line;
        StringBuilder builder = new StringBuilder();
        try {
            // The stream is read as UTF-8, and lines are re-joined with "\n". As a result "\r\n"
            // endings become "\n", and a trailing newline is always added.
            reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));

            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }

        } catch (IOException ex) {
            Log.e(LOG_TAG, "Error converting stream to String : " + ex);
            return "";
        } finally {
            // The stream is closed in every case, including after a read error, so callers cannot
            // reuse it.
            try {
                stream.close();
            } catch (IOException ex) {
                // Ignore the Exception
            }
        }

        return builder.toString();
    }

    /**
     * Capitalizes a string. Eg, if you pass in "generic news article headline",
     * you will get "Generic News Article Headline"
     * @param str the String to be capitalized
     * @return the new string
     */
    public static String capitalizeString(String str) {
        if (isNull(str)) {
            return str;
        }

        StringBuilder cap = new StringBuilder(str.length());
        // The split is on single whitespace characters, so runs of spaces produce empty words.
        // Apart from the first letter of each word, case is left as it is.
        String[] words = str.split("\\s");

        if (str.length() > 0) {
            for(int i = 0, wordsLength = words.length; i < wordsLength; i++) {
                // Empty words add nothing, so any run of whitespace collapses to one space, and
                // tabs or newlines become spaces. For example, "a\t\tb" becomes "A B". Leading
                // whitespace becomes a single leading space.
                if (words[i].isEmpty()) { // Consecutive whitespace characters
                    cap.append(words[i]);
                }
                else {
                    if (i > 0) {
                        cap.append(" ");
                    }
                    cap.append(Character.toUpperCase(words[i].charAt(0)))
                       .append(words[i].substring(1));
                }
            }
        }

        return cap.toString();
    }

    /**
     * Ensures portrait orientation for small and normal screen sizes (phones, typically).
     * Others will be dynamically sized and positioned based on portrait or landscape orientation.
     */
    public static void ensureCorrectOrientation(Activity activity) {
        // Only small and normal screens are locked to portrait. Any orientation already requested
        // for larger screens is left as it is.
        final int screenSize = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL || screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            ((Activity)activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Utility method to determine the number of items less than or equal to a supplied value.
     * @param in List<Integer> whose items will be checked against threshold
     * @param threshold value with which you will check in List<Integer> items
     * @return count of items less than or equal to threshold
     */
    public static int itemsLessThanOrEqualToInt(Collection<Integer> in, int threshold) {
        if (in == null) {
            return 0;
        }
        int count = 0;
        for(Integer number : in) {
            // A null element throws NullPointerException when it is unboxed.
            if (number <= threshold) {
                count++;
            }
        }
        return count;
    }

    /**
     * Walks upward from 0 and returns the value at which the given number of values absent
     * from the ascending list has been passed, i.e. the (majorVerticalIndex)-th (zero based)
     * non-negative value that is not in the list.
     * @param verticalLayoutVariants ascending list of values to skip
     * @param majorVerticalIndex zero based index among the values not in the list
     * @return the matching value
     */
    public static int someKindOfInverseOfItemsLessThanOrEqualToInt(List<Integer> verticalLayoutVariants, int majorVerticalIndex) {
        // Example: the list [1,5] with index 1 gives 2, since 0 and 2 are the first two values not
        // in the list. The list must be ascending and must hold a value larger than the result.
        // The list is read at every step, so running past its end throws
        // IndexOutOfBoundsException, and an empty list always throws.
        int count = 0;
        int value = 0;
        int listIndex = 0;
        while (count < majorVerticalIndex + 1) {
            if (verticalLayoutVariants.get(listIndex) == value) {
                listIndex++;
            } else {
                count++;
            }
            value++;
        }
        // The loop increments once past the match, so step back by one.
        value--;
        return value;
    }

    /**
     * Utility method randomly generating unused view id
     * by trying to verify non existence of generated view id in the hierarchy
     * using activity context.
     * @param activity activity whose view hierarchy is checked
     * @return a view id not found in the hierarchy
     */
    public static int generateRandomUnusedViewId(Activity activity) {
        // Starts at 0 and only picks a random id after a collision, so results lie in [0,
        // Integer.MAX_VALUE). The loop exits only when findViewById finds nothing for the id.
        int newId = 0;
        while (activity.findViewById(newId) != null) {
            newId = (int)(Math.random() * Integer.MAX_VALUE);
        }
        return newId;
    }

    /**
     * Get Int Parameter from HashMap
     * @param jsonString : Json String
     * @param key : Key to find
     * @return -1 by default
     */
    public static int getIntParam(String jsonString, String key) {
        // -1 is returned for invalid JSON, a missing key or a non-integer value, so a stored -1
        // cannot be distinguished from these cases.
        int returnVal = -1;
        HashMap<String, String> sampleMap = getParamsMap(jsonString);

        if (sampleMap != null) {
            String mapValue = sampleMap.get(key);
            if (mapValue != null) {
                Integer parsed = safelyParseInt(mapValue);
                if (parsed != null) {
                    returnVal = parsed;
                }
            }
        }

        return returnVal;
    }

    /**
     * Get String Parameter from HashMap
     * @param jsonString : Json String
     * @param key : Key to find
     * @return String
     */
    public static String getStringParam(String jsonString, String key) {
        HashMap<String, String> sampleMap = getParamsMap(jsonString);

        String mapValue = null;

        if (sampleMap != null) {
            mapValue = sampleMap.get(key);
        }

        return mapValue;
    }

    /**
     * Safely serialize a JSON object
     *
     * @param jsonObject the node to serialize
     * @return the JSON string, or "" on failure
     */
    public static String safelySerializeJson (ObjectNode jsonObject) {
        // A new ObjectMapper is created on each call. On failure the result is "" rather than
        // null.
        ObjectMapper mapper = new ObjectMapper();
        String val = "";
        try {
            val = mapper.writeValueAsString(jsonObject);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Static method used to convert a JSON String to a HashMap value.
     *
     * @param jsonString input string parameter
     * @return HashMap value parsed out of the given string, or null on failure
     */
     public static HashMap<String, String> getParamsMap(String jsonString) {
       HashMap<String, String> paramsMap = null;
        ObjectMapper mapper = new ObjectMapper();
        // Numbers and booleans in the JSON are read as their text. Any parse or mapping failure is
        // printed and yields null, so callers must check the result.
        MapType type = mapper.getTypeFactory().constructMapType(HashMap.class, String.class, String.class);
        try {
            paramsMap = mapper.readValue(jsonString, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paramsMap;
    }

    public static String slashDelimit(String... components) {
        return delimit("/", components);
    }

    public static String commaDelimit(String... components) {
        return delimit(",", components);
    }

    /**
     * Leading null entries are skipped. The first non-null entry is written even if it is empty;
     * later null or empty entries are dropped together with their delimiter. For example, ("/",
     * null, "", "a", null, "b") gives "/a/b".
     */
    public static String delimit(String delimiter, String... components) {
        if (components == null || components.length == 0) {
            return "";
        }

        if (delimiter == null) {
            delimiter = "";
        }

        int i = -1;
        while (++i < components.length) {
            if (components[i] != null) {
                break;
            }
        }

        // Returns "" when every component is null.
        if (i == components.length) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(components[i++]);
        for (; i < components.length; i++) {
            if (components[i] == null || components[i].length() <= 0) {
                continue;
            }

            sb.append(delimiter);
            sb.append(components[i]);
        }
        return sb.toString();
    }

    /**
     * This will delimit strings, using the empty string in place of any null values, so empty
     * entries keep their position in the result.
     * @param delimiter separator placed between components
     * @param components values to join
     * @return the joined string
     */
    public static String delimitWithEmpty(String delimiter, String... components) {
        // Every slot is kept, so n components always give n-1 delimiters: (",", "a", null, "b")
        // gives "a,,b".
        if (components == null || components.length == 0) {
            return "";
        }

        if (delimiter == null) {
            delimiter = "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(components[0] == null ? "" : components[0]);
        for (int i = 1; i < components.length; i++) {
            if (components[i] == null) {
                // This writes "" into the components array itself, so a caller that passed an
                // explicit array sees its nulls replaced.
                components[i] = "";
            }

            sb.append(delimiter);
            sb.append(components[i]);
        }
        return sb.toString();
    }

    /**
     * Attempt to find the target package for handling a browsing intent. Returns the first match
     * outside this app, skipping the Samsung stock browser unless it is the last match.
     */
    public static Intent getActionViewIntent(Context context, String url) {
        if (url == null) {
            return null;
        }

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> matches = packageManager.queryIntentActivities(intent, 0);

        for (int i = 0; i < matches.size(); i++) {
            ResolveInfo resolveInfo = matches.get(i);
            // Handlers in this app are skipped so that the link opens outside it.
            if (resolveInfo.activityInfo.packageName.equals(context.getPackageName())) {
                continue;
            }

            // For some Samsung devices, we encounter the stock browser only. This isn't desired,
            // so we manually blacklist it unless nothing else is left.
            if (i != matches.size() - 1 && resolveInfo.activityInfo.packageName.equals(BUGGY_SAMSUNG_BROWSER_PACKAGE)) {
                continue;
            }

            intent.setComponent(null);
            // The intent is pinned to the chosen activity, so it opens there directly.
            intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            return intent;
        }
        return null;
    }

    /**
     * Helper function to validate an Email id.
     *
     * @param email the value to validate
     * @return true if valid email else false
     */
    public static boolean isValidEmail (CharSequence email) {
        // Null or empty input returns false before the pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * De-Serialize Integer as List
     * @param val : String to deserialize
     * @param seperator : String separator.
     * @return List of Integer.
     */
    public static List<Integer> deSerializeIntegerList(String val, String seperator) {
        // The separator is a regular expression, so "|" or "." must be escaped. Null input throws.
        // Blank input gives an empty list, but empty tokens such as "1,,2" throw
        // NumberFormatException; trailing empty tokens are dropped by split.
        String[] resultStrings = val.split(seperator);
        List<Integer> resultList = new ArrayList<>();
        if (!val.trim().equals("")) {
            for (String resultStr : resultStrings) {
                Integer result = Integer.parseInt(resultStr);
                resultList.add(result);
            }
        }
        return resultList;
    }

    /**
     * Serialize Integer List as String
     * @param input : List of Integer.
     * @param seperator : String separator.
     * @return String
     */
    public static String serializeIntegerList(List<Integer> input, String seperator) {
        // Example: [1,2,3] with "," gives "1,2,3". Null elements are written as "null".
        StringBuilder builder = new StringBuilder();
        if (input == null || input.isEmpty()) {
            return "";
        }
        for (int i = 0; i < input.size(); i++) {
            builder.append(input.get(i));
            if (i != input.size() - 1) {
                builder.append(seperator);
            }
        }
        return builder.toString();
    }

    public static String serializeStringList(List<String> input, String seperator) {
        StringBuilder builder = new StringBuilder();
        if (input == null || input.isEmpty()) {
            return "";
        }
        for (int i = 0; i < input.size(); i++) {
            builder.append(input.get(i));
            if (i != input.size() - 1) {
                builder.append(seperator);
            }
        }
        return builder.toString();
    }

    /**
     * De-Serialize Long as List
     * @param val : String to deserialize
     * @param seperator : String separator.
     * @return List of Long.
     */
    public static List<Long> deSerializeLongList(String val, String seperator) {
        // Same rules as deSerializeIntegerList: the separator is a regex, null input throws, and
        // empty inner tokens throw NumberFormatException.
        String[] resultStrings = val.split(seperator);
        List<Long> resultList = new ArrayList<>();
        if (!val.trim().equals("")) {
            for (String resultStr : resultStrings) {
                Long result = Long.parseLong(resultStr);
                resultList.add(result);
            }
        }
        return resultList;
    }

    public static List<String> deserializeStringList(String value, String seperator) {
        // Unlike the numeric versions, null returns an empty list. The empty check is needed
        // because "".split returns [""]. Inner empty entries are kept, trailing ones are dropped,
        // and the returned list is mutable.
        if (value == null || value.isEmpty()) {
            return new ArrayList<>();
        }
        String[] resultStrings = value.split(seperator);
        return new ArrayList<>(Arrays.asList(resultStrings));
    }

    public static String serializeLongList(List<Long> input, String seperator) {
        StringBuilder builder = new StringBuilder();

        if (input == null || input.isEmpty()) {
            return "";
        }

        for (int i = 0; i < input.size(); i++) {
            builder.append(input.get(i));
            if (i != input.size() - 1) {
                builder.append(seperator);
            }
        }
        return builder.toString();
    }

    /**
     * Get Advertising ID Asynchronously
     * on a background thread and notify
     * caller using listener with Id
     * @param context context used to query the advertising id
     * @param listener receives the id on the main thread
     */
    public static void getAdvertisingId(final Context context, final AdIdRetrievalListener listener){
        // The listener is never called when it is null or when the device maker is Amazon.
        if(listener == null || Build.MANUFACTURER.equalsIgnoreCase("Amazon")){
            return;
        }

        // getAdvertisingIdInfo blocks and cannot run on the main thread, so the lookup runs on its
        // own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String adId = null;
                try {
                    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

                    // The id stays null when limited ad tracking is on or the lookup fails. The
                    // listener is still called, with null.
                    if(idInfo!=null && !idInfo.isLimitAdTrackingEnabled())
                        adId = idInfo.getId();

                } catch (Exception e) {
                    Log.d(LOG_TAG, "Exception retrieving AdvertisingId");
                }

                final String finalId = adId;
                Runnable job = new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdIdRetrieved(finalId);
                    }
                };

                // The result is posted so the listener always runs on the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(job);
            }
        }).start();
    }

    /**
     * Callback for getAdvertisingId. The result may be null.
     */
    public interface AdIdRetrievalListener{
        public void onAdIdRetrieved(String result);
    }
}
