/*
 * Bridge object that a WebView exposes so page scripts can call native code. Generic jsCallback
 * calls are routed by data type and action: a gravity expand goes to the ad listener, and any
 * other pair is shown as a toast. The article page's named callbacks go to the news detail
 * listener. Both listeners are set through setters and may be absent. Static helpers turn a JSON
 * object string into a String map for callers that parse the params argument.
 */
package com.alravik.android.ads;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.util.HashMap;

public class JavascriptCallbackInterface {

    /**
     * Receives the id passed with a gravity expand callback from the page.
     */
    public interface AdCallbackInterface {
        void onGravityExpand(String cacheId);
    }

    /**
     * What the page of an article web view reports: its script is ready, where an element kept for
     * a native view is (id, top in CSS pixels), and taps on the story's assets and links (asset ids).
     */
    public interface NewsDetailCallbackInterface {
        void onGdInit();

        void onNativeComponentPosition(String id, int position);

        void onVideoOpen(long id, long position);

        void onVrVideoOpen(long id, long position);

        void onOembedOpen(long id);

        void onTrackClick(long id, String provider);

        void onVideoPlaylistOpen(long id);
    }

    private static final String GRAVITY = "gravity";
    private static final String EXPAND = "expand";

    /**
     * Used for toasts and held for as long as this bridge is referenced.
     */
    private Context context;
    private AdCallbackInterface adInterface;
    private NewsDetailCallbackInterface newsDetailInterface;

    public JavascriptCallbackInterface(Context c) {
        context = c;
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void jsCallback(String dataType, String action, String id, String params) {
        boolean handled = false;
        // dataType and action must be non-null. A gravity expand counts as handled even without an
        // ad listener, so it never produces the fallback toast.
        if (dataType.equals(GRAVITY)  &&  action.equals(EXPAND)) {
            if (adInterface != null) {
                adInterface.onGravityExpand(id);
            }
            handled = true;
        }

        if (!handled) {
            // Example: ("gravity", "collapse", "7", "{}") shows the toast
            // "gravity::collapse::7::{}".
            defaultCallbackToast(dataType, action, id, params);
        }
    }

    private void defaultCallbackToast(String dataType, String action, String id, String params) {
        Toast.makeText(context, dataType + "::" + action + "::" + id + "::" + params, Toast.LENGTH_SHORT).show();
    }

    public void setAdCallbackInterface(AdCallbackInterface adInterface) {
        this.adInterface = adInterface;
    }

    public void setNewsDetailInterface(NewsDetailCallbackInterface newsDetailInterface) {
        this.newsDetailInterface = newsDetailInterface;
    }

    // The article page calls these (on the web view's JavaBridge thread); without a listener set
    // they do nothing.

    @JavascriptInterface
    public void onGdInit() {
        if (newsDetailInterface != null) {
            newsDetailInterface.onGdInit();
        }
    }

    @JavascriptInterface
    public void onNativeComponentPosition(String id, int position) {
        if (newsDetailInterface != null) {
            newsDetailInterface.onNativeComponentPosition(id, position);
        }
    }

    @JavascriptInterface
    public void onVideoOpen(long id, long position) {
        if (newsDetailInterface != null) {
            newsDetailInterface.onVideoOpen(id, position);
        }
    }

    @JavascriptInterface
    public void onVrVideoOpen(long id, long position) {
        if (newsDetailInterface != null) {
            newsDetailInterface.onVrVideoOpen(id, position);
        }
    }

    @JavascriptInterface
    public void onOembedOpen(long id) {
        if (newsDetailInterface != null) {
            newsDetailInterface.onOembedOpen(id);
        }
    }

    @JavascriptInterface
    public void onTrackClick(long id, String provider) {
        if (newsDetailInterface != null) {
            newsDetailInterface.onTrackClick(id, provider);
        }
    }

    @JavascriptInterface
    public void onVideoPlaylistOpen(long id) {
        if (newsDetailInterface != null) {
            newsDetailInterface.onVideoPlaylistOpen(id);
        }
    }

    /**
     * Parses a JSON object into a String-to-String map, e.g. {"a":"b"} maps "a" to "b". A parse,
     * mapping or read failure is printed and yields null; a new ObjectMapper is built on each
     * call.
     */
    public static HashMap<String, String> getParamsMap(String params) {
        ObjectMapper objectMapper = new ObjectMapper();
        TypeFactory typeFactory = objectMapper.getTypeFactory();
        MapType mapType = typeFactory.constructMapType(HashMap.class, String.class, String.class);

        HashMap<String, String> retVal = null;
        try {
            retVal = objectMapper.readValue(params, mapType);
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * Null when the JSON cannot be parsed or has no such key.
     */
    public static String getStringParam(String params, String id) {
        String retVal = null;
        HashMap<String,String> map = getParamsMap(params);
        if (map != null) {
            retVal = map.get(id);
        }
        return retVal;
    }
}
