/*
 * Static helpers that turn Topic lists into comma-joined tag strings, pick a numeric article id
 * out of a URL path, check whether a package is installed, and normalize email addresses. The only
 * shared state is the compiled digit pattern, which is never reassigned, and each method works
 * only on its arguments.
 */
package com.alravik.android.content.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alravik.android.content.news.articles.entities.Topic;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Used with matches, so the whole segment must be digits: 12345 qualifies, but 1234 and a12345
     * do not.
     */
    private static Pattern digitPattern = Pattern.compile("\\d\\d\\d\\d\\d+");//5 or more consecutive numbers

    //Presto tags is a comma-delimited csv of topic names, all lowercase with no commas allowed
    public static String compilePrestoTagNames(List<? extends Topic> topics) {
        // A null list gives null, while an empty or fully filtered list gives an empty string.
        if (topics != null) {
            StringBuffer delimitedTopics = new StringBuffer();
            int count =  topics.size();
            for(int i = 0; i < count; i++) {
                Topic topic = topics.get(i);
                // System topics and topics without a display name are skipped, while order and
                // duplicates are kept, so Sports, Local followed by News gives sports local,news.
                if (!"System".equalsIgnoreCase(topic.getType()) && topic.getDisplayName() != null) {
                    String topicName = topic.getDisplayName();
                    String validCommaHandling = topicName.replace(",", "");
                    if (delimitedTopics.length() > 0) {
                        delimitedTopics.append(',');
                    }
                    delimitedTopics.append(validCommaHandling.toLowerCase());
                }
            }
            return delimitedTopics.toString();
        }

        return null;
    }

    public static String formatTopicNames(List<? extends Topic> topics) {
        return mergeTopicNames(topics, null);
    }

    /**
     * Formatted names go into a HashSet, so Local News from both lists collapses into one
     * local-news entry, but the output order is not fixed; moreTopics may be null.
     */
    public static String mergeTopicNames(List<? extends Topic> topics, List<? extends Topic> moreTopics) {

        if (topics != null){
            StringBuilder sb = new StringBuilder();
            Set<String> topicNames = new HashSet();
            for(Topic topic : topics){
                if(isValidTopic(topic)) topicNames.add(formatTopicName(topic.getDisplayName()));
            }
            Log.d("MergeTopics", "SubAsset Topics:" + String.join(",", topicNames));
            if(moreTopics != null){
                for(Topic topic : moreTopics){
                    if(isValidTopic(topic)) topicNames.add(formatTopicName(topic.getDisplayName()));
                }
                Log.d("MergeTopics", "Merged Topics:" + String.join(",", topicNames));
            }
            List<String> mergedTopics = new ArrayList(topicNames);
            for(int i=0; i< mergedTopics.size(); i++){
                if(i > 0) sb.append(',');
                sb.append(mergedTopics.get(i));
            }
            String result = sb.toString();
            try{
                // The joined string is URL-encoded, so separators come out as %2C; UTF-8 is always
                // supported, so the catch only satisfies the checked exception.
                return URLEncoder.encode(result, "utf-8");
            } catch (UnsupportedEncodingException e){
                return null;
            }
        } else {
            return null;
        }
    }

    private static boolean isValidTopic(Topic topic){
        return !"System".equalsIgnoreCase(topic.getType()) && topic.getDisplayName() != null;
    }

    private static String formatTopicName(String name){
        // New York, NY becomes new-york-ny.
        return name.replace(",", "").replace(" ", "-").toLowerCase();
    }

    /**
     * Scans path segments from the end and returns the last one made of five or more digits, so
     * /news/98765/story gives 98765; the query string is ignored, and a malformed URL or no match
     * gives null.
     */
    public static String parseArticleId(String articleUrlString) {
        String path = null;

        try {
            URL url = new URL(articleUrlString);
            path = url.getPath();
        } catch (MalformedURLException e) {
            return null;
        }
        // Pattern to get the main article Id from an absolute URL string

        //Looks for the last segment of the path that consists of 5 or more digits and considers that the article Id
        String[] parts = path.split("/");
        for (int i = parts.length - 1; i >= 0; i--) {
            if (digitPattern.matcher(parts[i]).matches()) {
                return parts[i];
            }
        }

        return null;
    }

    public static boolean appInstalled(final Context context, String packageName)  {
        PackageManager pm = context.getPackageManager();

        try {
            // GET_ACTIVITIES only widens the returned info; the lookup itself is the installed
            // check, and NameNotFoundException means the package is absent.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }

    public static String normalizeEmail(String email){
        String result = email.trim().toLowerCase(Locale.ROOT);
        if(result.contains("+")){
            int plusPos = result.indexOf("+");
            int atPos = result.indexOf("@");
            return result.substring(0, plusPos) + result.substring(atPos);
        }

        return result;
    }
}
