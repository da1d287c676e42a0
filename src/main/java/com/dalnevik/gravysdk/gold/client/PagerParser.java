package com.dalnevik.gravysdk.gold.client;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "pager_params" of a pager push: a JSON object saying what the message opens (verb,
 * screen, section, event id, url), its flags (bit 1: keep the message) and its expiry time.
 */
final class PagerParser {

    static final class PagerParams {
        private final int verb;
        private final int screen;
        private final int section;
        private final int flags;
        private final String eventId;
        private final long validUpto;
        private final String url;

        PagerParams(JSONObject json) {
            verb = json.optInt("verb");
            screen = json.optInt("screen");
            section = json.optInt("section");
            flags = json.optInt("flags");
            eventId = json.optString("eventId", null);
            validUpto = json.optLong("validUpto");
            url = json.optString("url", null);
        }

        int getVerb() { return verb; }

        int getScreen() { return screen; }

        int getSection() { return section; }

        int getFlags() { return flags; }

        String getEventId() { return eventId; }

        long getValidUpto() { return validUpto; }

        String getUrl() { return url; }

        @Override
        public String toString() {
            return "PagerParams{verb=" + verb + ", screen=" + screen + ", section=" + section + ", flags=" + flags
                    + ", eventId=" + eventId + ", validUpto=" + validUpto + ", url=" + url + "}";
        }
    }

    private PagerParser() {
    }

    /** Missing or unreadable params give all zero values: nothing kept, nothing opened. */
    static PagerParams parse(String params) {
        JSONObject json;
        try {
            json = params == null ? new JSONObject() : new JSONObject(params);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        return new PagerParams(json);
    }
}
