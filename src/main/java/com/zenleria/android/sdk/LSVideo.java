/*
 * LSVideo holds the metadata of one video item: sponsorship and download flags, a duration, and
 * three holders of URL strings (versions, posters, banners). parseJSON unwraps an optional "data"
 * object and fills fresh holders from it. getImageUri picks the first non-empty poster or banner
 * URL in a fixed fallback order, and getDownloadUri returns the mobile version URL. copyFrom
 * copies every field from another video into this object's own holders, so the two objects never
 * share holder instances.
 */
package com.zenleria.android.sdk;

import com.zenleria.android.sdk.log.Logger;

import fi.solnotec.content.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LSVideo extends LSMedia {

    /**
     * The anonymous class's enclosing class is LSVideo, so TAG evaluates to "LSVideo" without a
     * hard-coded literal.
     */
    static final String TAG = new Object(){}.getClass().getEnclosingClass().getSimpleName();
    private static final String JSON_TAG_SPONSORED = "sponsored";
    private static final String JSON_TAG_DURATION = "duration";
    /**
     * The same key string is used at two levels: at the top level it is read as a boolean flag,
     * and inside "versions" (JSON_TAG_DOWNLOAD_URL) it is read as a URL string.
     */
    private static final String JSON_TAG_DOWNLOAD = "download";
    private static final String JSON_TAG_VERSIONS = "versions";
    private static final String JSON_TAG_WEB_URL = "web";
    private static final String JSON_TAG_MOBILE_URL = "mobile";
    private static final String JSON_TAG_DOWNLOAD_URL = "download";
    private static final String JSON_TAG_WEBM_URL = "webm";
    private static final String JSON_TAG_VR_URL = "vr";
    private static final String JSON_TAG_POSTERS = "posters";
    /**
     * The "web" and "mobile" keys repeat those of versions, but they are looked up inside the
     * "posters" object, so the values do not clash.
     */
    private static final String JSON_TAG_LARGE_HOLDFRAME = "web";
    private static final String JSON_TAG_MEDIUM_HOLDFRAME = "mobile";
    private static final String JSON_TAG_SMALL_HOLDFRAME = "small";
    private static final String JSON_TAG_BANNERS = "banners";
    private static final String JSON_TAG_LARGE_BANNER = "large";
    private static final String JSON_TAG_MEDIUM_BANNER = "medium";
    private static final String JSON_TAG_SMALL_BANNER = "small";
    private static final String JSON_TAG_THUMBNAIL_BANNER = "thumbnail";

    public boolean sponsored;
    /**
     * Filled by optInt, so a missing or non-numeric "duration" yields 0.
     */
    public int duration;
    public boolean download;
    /**
     * versions, posters and banners are assigned in parseJSON, or in copyFrom when still null.
     * getImageUri and getDownloadUri dereference them, so the object must have been parsed or
     * copied into first.
     */
    Versions versions;
    public Posters posters;
    public Banners banners;

    /**
     * Package-private, so only code in this package can read the URLs; LSPlayerFragment reads
     * mobileUrl directly when no local file is set.
     */
    static class Versions {
        String webUrl;
        String mobileUrl;
        String webmUrl;
        String vr;
        String download;
    }

    public static class Posters {
        public String largeHoldframe;
        public String mediumHoldframe;
        public String smallHoldframe;
    }

    public static class Banners {
        public String largeBanner;
        public String mediumBanner;
        public String smallBanner;
        public String thumbnailBanner;
    }

    public LSVideo() {
        super();
        Logger.logF();
        mContentType = LSContent.LSContentType.CONTENT_VIDEO;
    }

    /**
     * mContentType is assigned after super(json) returns, so it holds the video type once
     * construction finishes, whatever the base constructor set.
     */
    public LSVideo(JSONObject json) {
        super(json);
        Logger.logF();
        mContentType = LSContent.LSContentType.CONTENT_VIDEO;
    }

    @Override
    public void parseJSON(JSONObject json) throws JSONException {
        // The base class receives the outer object; only the fields below are read from the
        // unwrapped "data" object.
        super.parseJSON(json);
        Logger.logF();
        if(json != null) {

            if (json.has("data")) {
                json = json.getJSONObject("data");
            }

            // The holders are replaced on every parse. A missing section therefore leaves its
            // fields null, while a present section with a missing key gives "". For example,
            // {"versions":{}} yields mobileUrl "", but no "versions" key yields null.
            versions = new Versions();
            posters = new Posters();
            banners = new Banners();

            // optBoolean gives false when the key is absent.
            sponsored = json.optBoolean(JSON_TAG_SPONSORED);
            duration = json.optInt(JSON_TAG_DURATION);
            download = json.optBoolean(JSON_TAG_DOWNLOAD);

            // These locals shadow the fields, which is why the assignments below go through this.
            JSONObject versions = json.optJSONObject(JSON_TAG_VERSIONS);
            if (versions != null) {
                this.versions.webUrl = JSONUtil.parseString(versions, JSON_TAG_WEB_URL, "");
                this.versions.mobileUrl = JSONUtil.parseString(versions, JSON_TAG_MOBILE_URL, "");
                this.versions.webmUrl = JSONUtil.parseString(versions, JSON_TAG_WEBM_URL, "");
                this.versions.vr = JSONUtil.parseString(versions, JSON_TAG_VR_URL, "");
                this.versions.download = JSONUtil.parseString(versions, JSON_TAG_DOWNLOAD_URL, "");
            }

            JSONObject posters = json.optJSONObject(JSON_TAG_POSTERS);
            if (posters != null) {
                this.posters.largeHoldframe = JSONUtil.parseString(posters, JSON_TAG_LARGE_HOLDFRAME, "");
                this.posters.mediumHoldframe = JSONUtil.parseString(posters, JSON_TAG_MEDIUM_HOLDFRAME, "");
                this.posters.smallHoldframe = JSONUtil.parseString(posters, JSON_TAG_SMALL_HOLDFRAME, "");
            }

            JSONObject banners = json.optJSONObject(JSON_TAG_BANNERS);
            if (banners != null) {
                this.banners.largeBanner = JSONUtil.parseString(banners, JSON_TAG_LARGE_BANNER, "");
                this.banners.mediumBanner = JSONUtil.parseString(banners, JSON_TAG_MEDIUM_BANNER, "");
                this.banners.smallBanner = JSONUtil.parseString(banners, JSON_TAG_SMALL_BANNER, "");
                this.banners.thumbnailBanner = JSONUtil.parseString(banners, JSON_TAG_THUMBNAIL_BANNER, "");
            }
        }
    }

    @Override
    public String getImageUri() {
        // Order tried: medium, small, then large poster, then thumbnail, small, medium, then large
        // banner; null and "" are both skipped. With mediumHoldframe "" and smallHoldframe
        // "s.jpg", the result is "s.jpg". If every URL is empty, the result is whatever
        // largeBanner holds (null or "").
        String imagelUri = this.posters.mediumHoldframe;
        if (imagelUri == null || imagelUri.isEmpty()) imagelUri = this.posters.smallHoldframe;
        if (imagelUri == null || imagelUri.isEmpty()) imagelUri = this.posters.largeHoldframe;
        if (imagelUri == null || imagelUri.isEmpty()) imagelUri = this.banners.thumbnailBanner;
        if (imagelUri == null || imagelUri.isEmpty()) imagelUri = this.banners.smallBanner;
        if (imagelUri == null || imagelUri.isEmpty()) imagelUri = this.banners.mediumBanner;
        if (imagelUri == null || imagelUri.isEmpty()) imagelUri = this.banners.largeBanner;

        return imagelUri;
    }

    @Override
    public boolean downloadAllowed() {
        // Returns the top-level "download" flag; it does not depend on whether versions.download
        // holds a URL.
        return download;
    }

    @Override
    String getDownloadUri() {
        // This is the same URL the player streams when the video has no local file; it may be null
        // or "".
        return versions.mobileUrl;
    }

    @Override
    public void copyFrom(LSMedia contentToCopyFrom) {
        super.copyFrom(contentToCopyFrom);

        // Video fields are copied only for a video source; for any other type, only the base
        // fields copied by super change. The cast relies on mContentType matching the runtime
        // class.
        if (LSContent.LSContentType.CONTENT_VIDEO == contentToCopyFrom.mContentType) {

            LSVideo from = (LSVideo) contentToCopyFrom;

            this.sponsored = from.sponsored;
            this.duration = from.duration;
            this.download = from.download;

            // Holders of this are created here when it was never parsed; an unparsed from
            // copies as empty holders.
            if (this.versions == null) this.versions = new Versions();
            if (this.posters == null) this.posters = new Posters();
            if (this.banners == null) this.banners = new Banners();
            // Fields are copied one by one into this object's holders, so a later parseJSON on the
            // source, which replaces its holders, does not alter this object.
            Versions fromVersions = from.versions != null ? from.versions : new Versions();
            Posters fromPosters = from.posters != null ? from.posters : new Posters();
            Banners fromBanners = from.banners != null ? from.banners : new Banners();
            this.versions.webUrl = fromVersions.webUrl;
            this.versions.mobileUrl = fromVersions.mobileUrl;
            this.versions.webmUrl = fromVersions.webmUrl;
            this.versions.vr = fromVersions.vr;
            this.versions.download = fromVersions.download;

            this.posters.largeHoldframe = fromPosters.largeHoldframe;
            this.posters.mediumHoldframe = fromPosters.mediumHoldframe;
            this.posters.smallHoldframe = fromPosters.smallHoldframe;

            this.banners.largeBanner = fromBanners.largeBanner;
            this.banners.mediumBanner = fromBanners.mediumBanner;
            this.banners.smallBanner = fromBanners.smallBanner;
            this.banners.thumbnailBanner = fromBanners.thumbnailBanner;
        }
    }
}
