/*
 * Downloads, verifies, unpacks and plays HTML ad creatives kept under the app's external files
 * folder. refreshGravityCache fetches a list of configurations and enqueues zip downloads with the
 * system DownloadManager. A broadcast receiver then checks each finished download's MD5 and unzips
 * it on a worker thread, and a done flag file marks the creative as ready. An ad call reports the
 * ready ids to the ad server, activateCreative parses the returned JSON into the active
 * GravityInfo with its frequency caps, and loadCreativeIntoWebView plays the local page while
 * exchanging gdaup: URL commands with it. State is shared through one lazily built singleton
 * instance and through PreferencesManager.
 */
package com.alravik.android.ads;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.ads.entities.GravityConfiguration;
import com.alravik.android.ads.entities.GravityConfigurations;
import com.alravik.android.ads.impl.GravityConfigurationsImpl;
import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.CachingJacksonRequest;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.CancelableVolleyRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.utils.GeneralUtilities;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Utilities for downloading, caching and displaying Gravity creatives.
 * <p/>
 * Gravity ad info is gathered via {@link DfpAdRetriever}, and the creative itself is displayed and controlled in a
 * {@link WebView}.
 */
public class GravityWell {

    // Storage and logging
    private static final String LOG_TAG = GravityWell.class.getSimpleName();
    /**
     * Layout under the external files folder: gravity/<cacheId>/creative.zip while downloading,
     * then the unpacked files with creative/index.html as the entry page and an empty
     * creative.done file marking the creative as ready.
     */
    private static final String GRAVITY_PATH = "gravity";
    private static final String CREATIVE_ZIP_FILENAME = "creative.zip";
    private static final String CREATIVE_DONE_FILENAME = "creative.done";
    private static final String CREATIVE_MAIN_FILENAME = "creative/index.html";

    // Ad position used for Gravity ads
    public static final String AD_POSITION_GRAVITY = "high_impact";

    // Application token matching every app, and possible icon colorations
    private static final String APPLICATIONS_ALL_TOKEN = "all";
    /**
     * Icon coloration values; light is the default both for a GravityInfo and for
     * getActiveCreativeIcons when nothing is active.
     */
    public static final String ICONS_LIGHT = "light", ICONS_DARK = "dark";

    /**
     * Stores the configuration on the singleton. Until a configuration with an enabled gravity
     * section is set, isGravityEnabled returns false and every public entry point that checks it
     * does nothing.
     */
    public static void setAdConfiguration(AdConfiguration adConfig) {
        SingletonHolder.instance.adConfig = adConfig;
    }

    // Instance members necessary for the download flow
    private CancelableRequest activeGravityConfigRequest;
    /**
     * Cache ids whose zip download has been enqueued in this process and whose success broadcast
     * has not been handled yet. enqueueCreativeDownload skips an id found here, so one creative is
     * not enqueued twice at once; the set lives only in memory.
     */
    private Set<String> requests = new HashSet<String>();
    /**
     * In-memory view of which creatives are ready, filled from the done flags on disk the first
     * time it is read.
     */
    private CreativeStatusCache statusCache = new CreativeStatusCache();
    private AdConfiguration adConfig;
    /**
     * The creative chosen by the last ad response or manual activation; read by the WebView
     * callbacks, the self-destruct helpers and getActiveAndReadyCacheId, and null when none is
     * active.
     */
    private GravityInfo activeCreative;

    // We must track both WebView load state and "real" expansion state to account for video start, etc.
    private boolean gravityIsInitialized, gravityIsExpanded;

    /** Checks both min SDK and the ad configuration to see if gravity is actually on */
    private static boolean isGravityEnabled() {
        // All four conditions must hold: Android KitKat or newer, a configuration set through
        // setAdConfiguration, a gravity section inside it, and that section switched on.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && SingletonHolder.instance.adConfig != null
                && SingletonHolder.instance.adConfig.getGravityAdConfig()
                != null
                && SingletonHolder.instance.adConfig.getGravityAdConfig()
                .isEnabled());
    }

    /**
     * Callback for a creative becoming ready after download.
     */
    public interface GravityCreativeListener {
        /**
         * Called from the download-complete receiver once the MD5 check has passed and unzipping
         * has been started on its thread.
         */
        public void onNewCreativeReady();
    }

    /**
     * Possible creative download/expansion states.
     */
    public static enum CreativeStatus {
        /**
         * Declaration order matters: checkDownload treats any value after DOWNLOADED as more
         * advanced and keeps it, so inserting or reordering values changes that test. Values are
         * stored in preferences by name and read back with valueOf, so renaming one breaks reading
         * statuses already stored.
         */
        UNKNOWN,
        MENTIONED,
        DEFERRED_FOR_WIFI,
        QUEUED,
        DOWNLOADING,
        DOWNLOAD_PAUSED,
        DOWNLOAD_FAILED,
        DOWNLOADED,
        MD5_ERROR,
        MD5_MISMATCH,
        UNZIPPING,
        UNZIP_ERROR,
        READY
    }

    /**
     * Makes a check for new Gravity creatives which should be downloaded. Previous creatives may be purged as part of
     * this function.
     *
     * @param context Context used for preferences, downloads and storage
     * @param listener callback for the Gravity download completion
     */
    public static void refreshGravityCache(final Context context, final GravityCreativeListener listener) {
        // Nothing is fetched when gravity is disabled, so in that case no downloads start and no
        // cached creatives are pruned.
        if (isGravityEnabled()) {
            final AdConfiguration adConfig = SingletonHolder.instance.adConfig;
            if (adConfig != null) {

                // Cancel any outstanding request (there should only be one, ever)
                if (SingletonHolder.instance.activeGravityConfigRequest != null) {
                    // Only the latest config request is kept; cancelling the previous one stops a
                    // stale response from enqueuing or pruning after a newer check has begun.
                    SingletonHolder.instance.activeGravityConfigRequest.cancel();
                }

                // Start new request - busting cache via timestamp
                String gravityConfigUrl = adConfig.getGravityAdConfig()
                        .getConfigUrl()
                        + "?cachebust="
                        + System.currentTimeMillis();
                // The [NETWORK] token in the configured URL is replaced by this context's ad
                // server instance, after the timestamp query has already been appended.
                final String networkCode = AdUtility.getAdServerInstance(context);
                gravityConfigUrl = gravityConfigUrl.replace("[NETWORK]", networkCode);

                final String configUrl = gravityConfigUrl;

                // Store time of last check in prefs
                PreferencesManager.setGravityLastConfigCheck(context);

                // The returned handle is stored so the next refresh can cancel it; the listener
                // below runs when the uncached request completes.
                SingletonHolder.instance.activeGravityConfigRequest = loadGravityConfig(gravityConfigUrl,
                        new ContentRetrievalListener<GravityConfigurations>() {
                            @Override
                            public void onResponse(GravityConfigurations data) {
                                if (data != null) {
                                    // The app's relative ad unit for the high_impact position; a
                                    // configuration applies only when its applications list holds
                                    // this id or the all token.
                                    String adId = DfpAdUtility.getRelativeAdUnit(context,
                                            adConfig,
                                            AD_POSITION_GRAVITY
                                    );

                                    Log.d(LOG_TAG, "Checking gravity config for ad ID: " + adId);

                                    // Analyze each config for applicability, also keeping a list of valid ids for pruning
                                    int numDownloads = 0;

                                    // Ids of each applicable configuration that passed the
                                    // download limit check, whether already cached or newly
                                    // enqueued. It is saved to preferences and used below to
                                    // decide which ready creatives to keep.
                                    List<String> cacheIdsRequired = new ArrayList<String>();
                                    for (GravityConfiguration gc : data.getGravityConfigurations()) {
                                        List<String> apps = gc.getApplications();
                                        int maxDownloads = adConfig.getGravityAdConfig()
                                                .getMaxDownloads();
                                        // numDownloads counts only newly started downloads, and
                                        // once the limit is reached later configurations are not
                                        // added to cacheIdsRequired either. Example with
                                        // maxDownloads 2 and configs A and B new, then C already
                                        // ready: A and B are enqueued and reach the limit, C is
                                        // skipped and left out, so the pruning loop below deletes
                                        // C's folder.
                                        if (numDownloads < maxDownloads) {
                                            if (apps.contains(APPLICATIONS_ALL_TOKEN) || apps.contains(adId)) {
                                                cacheIdsRequired.add(gc.getCacheId());

                                                Log.d(LOG_TAG,
                                                        "Examining config for cacheId: " + gc.getCacheId()
                                                );

                                                // Don't initiate duplicate downloads
                                                if (!SingletonHolder.instance.statusCache.getReadyOrInProcessIds(
                                                        context
                                                ).contains(gc.getCacheId())) {
                                                    Log.d(LOG_TAG, "Initiating download for cacheId: " + gc.getCacheId());
                                                    // MENTIONED is written before the enqueue attempt;
                                                    // it remains the status when nothing else gets
                                                    // written, such as when external storage is not
                                                    // mounted, while shouldDownload may overwrite it
                                                    // with DEFERRED_FOR_WIFI.
                                                    PreferencesManager.setGravityDownloadStatus(context,
                                                            gc.getCacheId(), CreativeStatus.MENTIONED.name()
                                                    );
                                                    enqueueCreativeDownload(context,
                                                            gc,
                                                            listener
                                                    );
                                                    // Counted for each attempt, including ones where
                                                    // enqueueCreativeDownload returned -1 because the
                                                    // download was deferred or refused.
                                                    numDownloads++;
                                                }
                                            }
                                        }
                                    }

                                    // Commit list of "wanted" creatives for monitoring
                                    PreferencesManager.setGravityCacheIds(context, cacheIdsRequired);

                                    // Attempt to delete local cache that is no longer mentioned
                                    Set<String> deletedCacheIds = new HashSet<String>();
                                    // Only ready creatives, those with a done flag, are candidates
                                    // here; folders of downloads still in progress are left alone
                                    // and are handled by cleanUp instead.
                                    for (String cacheId : SingletonHolder.instance.statusCache.getReadyIds(
                                            context
                                    )) {
                                        if (!cacheIdsRequired.contains(cacheId)) {
                                            String path = getCreativePath(context, cacheId);
                                            if (path != null) {
                                                File folder = new File(path);
                                                if (folder.exists()) {
                                                    Log.d(LOG_TAG, "Deleting cacheId: " + cacheId);
                                                    deletedCacheIds.add(cacheId);
                                                    deleteFile(folder);
                                                }
                                            }
                                        }
                                    }

                                    String[] deletedIdsArray = deletedCacheIds.toArray(new String[deletedCacheIds.size()]);
                                    // Keeps the in-memory ready set in step with the folders just
                                    // deleted, so listReadyCacheIds no longer reports them.
                                    SingletonHolder.instance.statusCache.removeReadyIds(deletedIdsArray);
                                }
                            }

                            @Override
                            public void onError(Exception error) {
                                // A failed config call only logs; existing creatives, their
                                // statuses and the stored wanted list stay as they were.
                                Log.d(LOG_TAG, "Gravity config call failed, sadly. URL: " + configUrl);
                            }

                        }
                );
            }
        }
    }

    /**
     * Loads Gravity configs uncached and dispatches them to the listener.
     *
     * @param listener is called with the parsed configs or the error
     */
    private static CancelableRequest loadGravityConfig(String url, ContentRetrievalListener<GravityConfigurations> listener) {
        // The raw Builder type needs the unchecked suppression. UNCACHED with a zero lifetime
        // makes each refresh go to the network, together with the cachebust parameter.
        @SuppressWarnings("unchecked")
        CachingJacksonRequest<GravityConfigurations, GravityConfigurations> gravityRequest = new CachingJacksonRequest.Builder(
                url,
                GravityConfigurationsImpl.class
        )
                .withCaching(ContentRetriever.CachePolicy.UNCACHED, 0L)
                .withListener(listener)
                .build();

        // Submitted before returning, so the caller receives a handle to a request that is already
        // in flight.
        gravityRequest.submit();

        // Wraps the request in the CancelableRequest type that refreshGravityCache keeps for
        // cancelling on the next refresh.
        return new CancelableVolleyRequest(gravityRequest);
    }

    /**
     * Starts one zip download for a configuration and returns its DownloadManager id, or -1 when
     * nothing was enqueued: no external files folder, the id already pending in this process, the
     * network or size rules refusing it, a source that is not http or https, or a folder that
     * could not be created.
     */
    private static long enqueueCreativeDownload(final Context context,
            final GravityConfiguration gc,
            final GravityCreativeListener listener
    ) {
        long downloadId = -1;
        final String path = getCreativePath(context, gc.getCacheId());
        if (path != null &&
                !SingletonHolder.instance.requests.contains(gc.getCacheId())) {
            // The expected size is stored first so checkDownload can turn bytes downloaded into a
            // percentage; it is written even when the download is then deferred.
            PreferencesManager.setGravityDownloadSize(context, gc.getCacheId(), gc.getSize());

            if (shouldDownload(context, gc.getCacheId(), gc.getSize())) {
                final File folder = new File(path);
                // Any leftover folder for this id, with a partial zip or an older unpacked
                // creative, is removed so the new download starts in an empty folder.
                if (folder.exists()) {
                    deleteFile(folder);
                }

                folder.mkdirs();

                Uri uri = Uri.parse(gc.getSource());
                final File zip = new File(GeneralUtilities.slashDelimit(path, CREATIVE_ZIP_FILENAME));

                // The startsWith check accepts both http and https sources. The zip check covers a
                // file left behind when the delete above did not succeed.
                if (uri != null &&
                        uri.getScheme() != null &&
                        uri.getScheme()
                                .startsWith("http") &&
                        folder.isDirectory() &&
                        !zip.exists()) {
                    // The download runs with no notification and without appearing in the system
                    // Downloads app.
                    DownloadManager.Request downloadRequest = new DownloadManager.Request(uri);
                    downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                    downloadRequest.setVisibleInDownloadsUi(false);

                    String download = GeneralUtilities.slashDelimit(GRAVITY_PATH,
                            gc.getCacheId(),
                            CREATIVE_ZIP_FILENAME
                    );

                    // DownloadManager writes to gravity/<cacheId>/creative.zip under the external
                    // files folder, the same file the zip variable and unzipCreative point at,
                    // since getCreativePath builds its path from that folder and GRAVITY_PATH too.
                    downloadRequest.setDestinationInExternalFilesDir(context,
                            null,
                            download
                    );

                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    // The id returned here is what the receiver below queries and what is saved in
                    // preferences for the creative.
                    downloadId = downloadManager.enqueue(downloadRequest);
                    // Marked as pending only after the enqueue succeeded; the success branch of
                    // the receiver removes it again.
                    SingletonHolder.instance.requests.add(gc.getCacheId());

                    PreferencesManager.setGravityDownloadStatus(context,
                            gc.getCacheId(), CreativeStatus.QUEUED.name()
                    );
                    PreferencesManager.setGravityDownloadStartTime(context, gc.getCacheId());
                    PreferencesManager.setGravityDownloadId(context, gc.getCacheId(), downloadId);

                    String omniAction = "gravitydownload|start|" + gc.getCacheId();
                    OmnitureTracker.trackAction(omniAction, null, context);

                    // Captured as finals for the anonymous receiver. The registering context is
                    // kept because a receiver has to be unregistered from the context it was
                    // registered with, not the one handed to onReceive.
                    final long id = downloadId;
                    final Context registeringContext = context;

                    // Deferring result to broadcast
                    context.registerReceiver(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // The completion broadcast is not filtered by id, so the receiver
                            // queries its own download instead of reading the intent;
                            // checkDownload also refreshes the stored status and percent. A result
                            // of -1 means the id no longer exists in DownloadManager.
                            int status = checkDownload(context, gc.getCacheId(), id);
                            // The receiver is released once this download has finished or is gone.
                            if (status == DownloadManager.STATUS_SUCCESSFUL
                                    || status == DownloadManager.STATUS_FAILED
                                    || status == -1) {
                                registeringContext.unregisterReceiver(this);
                            }
                            // Checking and then removing the id from requests lets the MD5 and
                            // unzip step run once for this enqueue.
                            if (status == DownloadManager.STATUS_SUCCESSFUL &&
                                    SingletonHolder.instance.requests.contains(gc.getCacheId())) {
                                SingletonHolder.instance.requests.remove(gc.getCacheId());
                                // The zip is verified against the config's MD5 before unpacking;
                                // on a mismatch the status becomes MD5_MISMATCH, the zip stays on
                                // disk and the listener is not called.
                                if (md5SumMatches(context, gc.getCacheId(), zip, gc.getMd5())) {
                                    unzipCreative(context, gc.getCacheId());
                                    // Called right after unzipCreative starts its thread, so
                                    // unpacking and the READY status may not be finished when the
                                    // listener runs.
                                    listener.onNewCreativeReady();
                                }
                            }
                        }
                    },
                            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    );

                    Log.d(LOG_TAG, "Download initiated! Download ID: " + downloadId + "; path: " + folder);
                }
            }
        }

        // -1 means no download was enqueued; the only caller in this class ignores the value.
        return downloadId;
    }

    /**
     * Decides between downloading now and deferring. Example with a 500 KB cellular limit, 512,000
     * bytes: off Wi-Fi, a 300,000-byte creative downloads when the cellular switch is on and the
     * recommended mobile maximum is null or above 300,000, while a 600,000-byte one is marked
     * DEFERRED_FOR_WIFI. With storage unmounted it returns false and writes no status.
     */
    private static boolean shouldDownload(Context context, String cacheId, long bytes) {
        boolean shouldDownload = false;

        if (isExternalStorageWritable()) {
            if (isWifiConnected(context)) {
                shouldDownload = true;
            }
            else if (SingletonHolder.instance.adConfig != null) {
                boolean allowCellDownload = SingletonHolder.instance.adConfig.getGravityAdConfig()
                        .allowCellularMasterSwitch();
                // The configured limit is in kilobytes; multiplying by 1024 gives bytes comparable
                // to the config's byte size.
                int cellMaxSize = 1024 * SingletonHolder.instance.adConfig.getGravityAdConfig()
                        .allowCellularMaxSizeKb();

                if (allowCellDownload && bytes <= cellMaxSize) {
                    Long maxBytes = DownloadManager.getRecommendedMaxBytesOverMobile(context);
                    // A null recommendation means the system sets no mobile limit. A creative
                    // equal to or larger than the recommendation is deferred as well.
                    if (maxBytes != null && bytes >= maxBytes) {
                        PreferencesManager.setGravityDownloadStatus(context,
                                cacheId, CreativeStatus.DEFERRED_FOR_WIFI.name()
                        );
                    }
                    else {
                        shouldDownload = true;
                    }
                }
                else {
                    PreferencesManager.setGravityDownloadStatus(context,
                            cacheId, CreativeStatus.DEFERRED_FOR_WIFI.name()
                    );
                }
            }
        }
        return shouldDownload;
    }

    /**
     * Looks only at the Wi-Fi network's own state, so any other connection type, such as Ethernet,
     * goes through the cellular rules in shouldDownload.
     */
    private static boolean isWifiConnected(Context context) {
        boolean isConnected = false;

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE
        );
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            isConnected = networkInfo.isConnected();
        }

        return isConnected;
    }

    /**
     * Downloads go to external storage, so only the fully mounted state counts; a read-only mount
     * is a different state and returns false.
     */
    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /** Update download status and associated metadata */
    public static int checkDownload(Context context, String cacheId, long downloadId) {
        // Returns the DownloadManager status for downloadId, or -1 when the query finds no row. As
        // a side effect it writes the matching CreativeStatus and the progress percent to
        // preferences.
        int status = -1;

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(query);

        try {
        // The query is filtered to one id, so only the first row is read; the cursor is closed in
        // the finally whether or not a row exists.
        if (cursor.moveToFirst()) {
            status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));

            if (path != null) {
                int size = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                Log.d(LOG_TAG, "Download " + path + " status: " + status + "; size: " + size);

                long totalSize = PreferencesManager.getGravityDownloadSize(context, cacheId);
                // Example: 256,000 bytes of an expected 1,024,000 gives 0.25, stored as 25
                // percent. The expected size is the config value saved by enqueueCreativeDownload.
                double doneDouble = (double) size / (double) totalSize;
                int donePct = (int) Math.round(doneDouble * 100);

                PreferencesManager.setGravityDownloadPercent(context, cacheId, donePct);
            }

            // Establish and continue updating per-cacheId status
            String creativeStatus = "";
            switch (status) {
                case DownloadManager.STATUS_PENDING:
                    creativeStatus = CreativeStatus.QUEUED.name();
                    break;
                case DownloadManager.STATUS_PAUSED:
                    creativeStatus = CreativeStatus.DOWNLOAD_PAUSED.name();
                    break;
                case DownloadManager.STATUS_RUNNING:
                    creativeStatus = CreativeStatus.DOWNLOADING.name();
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:

                    // Don't overwrite "more advanced" status due to lag or other race conditions
                    String previousStatusString = PreferencesManager.getGravityDownloadStatus(context, cacheId);
                    CreativeStatus previousStatus = null;
                    if (previousStatusString != null) {
                        previousStatus = CreativeStatus.valueOf(previousStatusString);
                    }
                    // Example: if the unzip thread has already written UNZIPPING or READY and a
                    // late query reports success, the status is left alone instead of falling back
                    // to DOWNLOADED. A null stored status counts as not advanced.
                    boolean isStatusAdvanced = (previousStatus != null)
                            && previousStatus.compareTo(CreativeStatus.DOWNLOADED) > 0;
                    if (!isStatusAdvanced) {
                        creativeStatus = CreativeStatus.DOWNLOADED.name();
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    creativeStatus = CreativeStatus.DOWNLOAD_FAILED.name();
                    break;
            }
            // An empty string means no write: either the status was not one of the five handled,
            // or a more advanced status was kept.
            if (!creativeStatus.isEmpty()) {
                PreferencesManager.setGravityDownloadStatus(context, cacheId, creativeStatus);
            }
        }
        }
        finally {
            cursor.close();
        }

        return status;
    }

    /**
     * Compares the file's MD5 with the expected hex string, ignoring case, and records
     * MD5_MISMATCH in preferences when they differ. A missing file leaves computedMd5 null, which
     * never equals the given value, so it counts as a mismatch.
     */
    private static boolean md5SumMatches(Context context, String cacheId, File file, String md5Sum) {
        // md5Sum must not be null, since it is lowercased before anything else.
        String givenMd5 = md5Sum.toLowerCase(Locale.US);
        String computedMd5 = null;

        if (file.exists()) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // The stream is read in 8192-byte chunks and closed in the inner finally even if
                // reading throws; the exception then reaches the outer catch.
                BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
                byte[] bytes = new byte[8192];
                int byteCount;
                try {
                    while ((byteCount = in.read(bytes)) != -1) {
                        md.update(bytes, 0, byteCount);
                    }
                }
                finally {
                    in.close();
                }

                // BigInteger drops leading zero digits, so the hex string can be shorter than 32.
                // Example: a digest whose first byte is 0x0a yields 31 digits starting with a, and
                // the loop below prefixes one 0.
                computedMd5 = new BigInteger(1, md.digest()).toString(16);

                // Pad to 32 hex digits
                while (computedMd5.length() < 32) {
                    computedMd5 = "0" + computedMd5;
                }

                // Normalize
                computedMd5 = computedMd5.toLowerCase(Locale.US);

                Log.d(LOG_TAG,
                        file.getAbsolutePath() +
                                "'s size: " + file.length() +
                                "; Given MD5: " + givenMd5 +
                                "; Computed MD5: " + computedMd5
                );
            }
            catch (Exception e) {
                PreferencesManager.setGravityDownloadStatus(context,
                        cacheId, CreativeStatus.MD5_ERROR.name()
                );
                Log.e(LOG_TAG, "Exception while reading for MD5", e);
            }
        }

        boolean match = givenMd5.equals(computedMd5);
        if (!match) {
            PreferencesManager.setGravityDownloadStatus(context,
                    cacheId, CreativeStatus.MD5_MISMATCH.name()
            );
        }

        return match;
    }

    /**
     * Unpacks creative.zip into the creative's own folder on a new thread, moving the status
     * through UNZIPPING to READY or UNZIP_ERROR. Nothing happens when the external files folder is
     * unavailable.
     */
    private static void unzipCreative(final Context context, final String cacheId) {
        final String destinationParentFolder = getCreativePath(context, cacheId);
        if (destinationParentFolder != null) {
            final String zipFilePath = GeneralUtilities.slashDelimit(destinationParentFolder,
                    CREATIVE_ZIP_FILENAME
            );

            // A separate thread keeps the file work off the caller, which is the broadcast
            // receiver's onReceive on the main thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    PreferencesManager.setGravityDownloadStatus(context,
                            cacheId, CreativeStatus.UNZIPPING.name()
                    );

                    try {
                        FileInputStream fin = new FileInputStream(zipFilePath);
                        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(fin));
                        try {
                        ZipEntry ze;
                        int count;
                        byte[] buffer = new byte[BUFFER_SIZE];
                        // The trailing separator makes the prefix test exact, so a sibling folder
                        // whose name begins with the same cacheId is not taken as inside.
                        String canonicalParent = new File(destinationParentFolder).getCanonicalPath() + File.separator;

                        Log.d(LOG_TAG, "Unzipping to " + destinationParentFolder);

                        while ((ze = zin.getNextEntry()) != null) {
                            Log.d(LOG_TAG, "Unzipping " + ze.getName());

                            // Example: an entry named ../other/x.html resolves to
                            // gravity/other/x.html, which does not start with gravity/<cacheId>/
                            // and is skipped. The check runs before any directory or file is
                            // created for the entry.
                            String destinationFilePath = GeneralUtilities.slashDelimit(destinationParentFolder,
                                    ze.getName()
                            );

                            // Skip entries that would land outside the creative folder
                            if (!new File(destinationFilePath).getCanonicalPath().startsWith(canonicalParent)) {
                                Log.e(LOG_TAG, "Skipping zip entry outside destination: " + ze.getName());
                                continue;
                            }

                            // If the ZipEntry is a directory, make it and continue
                            if (ze.isDirectory()) {
                                File dir = new File(destinationFilePath);
                                if (!dir.isDirectory()) {
                                    dir.mkdirs();
                                }
                                continue;
                            }

                            // Else we need to create the parent directory so the FileOutputStream can be opened
                            String destinationFolder = destinationFilePath.substring(
                                    0,
                                    destinationFilePath.lastIndexOf("/")
                            );
                            // The parent folder is everything before the last slash of the path;
                            // nested entries such as creative/js/app.js get their folder created
                            // first, since a zip need not list directory entries before the files
                            // inside them.
                            File dir = new File(destinationFolder);
                            if (!dir.isDirectory()) {
                                dir.mkdirs();
                            }

                            FileOutputStream fout = new FileOutputStream(destinationFilePath);

                            try {
                                while ((count = zin.read(buffer)) != -1) {
                                    fout.write(buffer, 0, count);
                                }
                            }
                            finally {
                                fout.close();
                            }
                            // Each entry is fully copied and its output closed before the next
                            // one; the output is closed even if copying fails, and the outer
                            // finally closes the zip stream as well.
                            zin.closeEntry();
                        }
                        }
                        finally {
                            zin.close();
                        }

                        // Confirm that file exists and mark the creative as ready
                        File mainFile = new File(GeneralUtilities.slashDelimit(destinationParentFolder,
                                CREATIVE_MAIN_FILENAME
                        ));
                        // Readiness requires creative/index.html after unpacking; a zip without it
                        // ends as UNZIP_ERROR even when extraction raised no exception.
                        if (mainFile.exists()) {
                            File zipFile = new File(GeneralUtilities.slashDelimit(destinationParentFolder,
                                    CREATIVE_ZIP_FILENAME
                            ));
                            // The zip is removed only on success; after a failure it stays, and
                            // the next enqueue for the id deletes the whole folder anyway.
                            deleteFile(zipFile);

                            File doneFlag = new File(GeneralUtilities.slashDelimit(destinationParentFolder,
                                    CREATIVE_DONE_FILENAME
                            ));
                            // creative.done is the on-disk readiness marker that
                            // refreshStatusFromDisk and cleanUp use to tell complete creatives
                            // from partial ones, so it is created only after index.html is
                            // confirmed.
                            doneFlag.createNewFile();

                            // Update state
                            SingletonHolder.instance.statusCache.putReadyIds(cacheId);

                            // The id was added to the in-memory ready set just before this write,
                            // so listReadyCacheIds reports it without another disk scan.
                            PreferencesManager.setGravityDownloadStatus(context,
                                    cacheId, CreativeStatus.READY.name()
                            );
                            PreferencesManager.setGravityDownloadEndTime(context, cacheId);

                            String omniAction = "gravitydownload|complete|" + cacheId;
                            OmnitureTracker.trackAction(omniAction, null, context);

                            Log.d(LOG_TAG, "Unzip finished for " + destinationParentFolder);
                        }
                        else {
                            PreferencesManager.setGravityDownloadStatus(context,
                                    cacheId, CreativeStatus.UNZIP_ERROR.name()
                            );
                            Log.e(LOG_TAG, "Unzip error (unknown error)");
                        }
                    }
                    catch (Exception e) {
                        PreferencesManager.setGravityDownloadStatus(context,
                                cacheId, CreativeStatus.UNZIP_ERROR.name()
                        );
                        Log.e(LOG_TAG, "Unzip error", e);
                    }
                }
            });
            // Started without being joined; the caller returns at once while the thread works.
            thread.start();
        }
    }

    /**
     * Deletes creative folders, keeping ready ones unless includeReadyCreatives is set.
     *
     * @param context application context
     * @return whether anything was deleted
     */
    public static boolean cleanUp(Context context, boolean includeReadyCreatives) {
        // Deletes each entry directly under the gravity folder that has no creative.done inside,
        // or every entry when includeReadyCreatives is true, and drops the deleted names from the
        // ready set. Loose files are removed too, because name/creative.done never exists for
        // them.
        Set<String> deletedFilesOrFolders = new HashSet<String>();

        String parentPath = getGravityPath(context);
        if (parentPath != null) {
            File[] filesOrFolders = getFilesInGravityFolder(parentPath);

            for (File fileOrFolder : filesOrFolders) {
                String name = fileOrFolder.getName();
                File doneFile = new File(GeneralUtilities.slashDelimit(parentPath,
                        name, CREATIVE_DONE_FILENAME
                ));

                // If includeReadyCreatives == true, nuke 'em all! Otherwise nuke them all but the "done" ones!
                if (includeReadyCreatives || !doneFile.exists()) {
                    deletedFilesOrFolders.add(name);
                    deleteFile(fileOrFolder);
                }
            }

            String[] deletedIdsArray = deletedFilesOrFolders.toArray(new String[deletedFilesOrFolders.size()]);
            SingletonHolder.instance.statusCache.removeReadyIds(deletedIdsArray);

        }

        // True when at least one entry was chosen for deletion, even if deleteFile then failed for
        // it.
        return !deletedFilesOrFolders.isEmpty();
    }

    /**
     * Deletes one creative's folder by id and returns whether the final delete succeeded; false
     * when the folder or the external files folder is missing.
     */
    public static boolean nukeCreative(Context context, String cacheId) {
        boolean deleted = false;

        String parentPath = getGravityPath(context);
        if (parentPath != null) {
            File creativeFolder = new File(GeneralUtilities.slashDelimit(parentPath, cacheId));
            if (creativeFolder.exists()) {
                deleted = deleteFile(creativeFolder);
            }
        }

        return deleted;
    }

    /**
     * Null when the app's external files folder is unavailable, for example when shared storage is
     * not mounted; each caller here checks for null before using the path.
     */
    private static String getGravityPath(Context context) {
        String path = null;

        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            path = GeneralUtilities.slashDelimit(externalFilesDir.getAbsolutePath(), GRAVITY_PATH);
        }

        return path;
    }

    /**
     * Folder for one creative, gravity/<cacheId> under the external files folder, or null when
     * that folder is unavailable.
     */
    private static String getCreativePath(Context context, String cacheId) {
        String path = null;

        String parentPath = getGravityPath(context);

        if (parentPath != null) {
            path = GeneralUtilities.slashDelimit(parentPath, cacheId);
        }

        return path;
    }

    /**
     * Returns an empty array when the gravity folder does not exist yet, so callers can loop
     * without a separate check.
     */
    private static File[] getFilesInGravityFolder(String parentPath) {
        File[] filesOrFolders = {};

        File parentFolder = new File(parentPath);
        if (parentFolder.isDirectory()) {
            filesOrFolders = parentFolder.listFiles();
        }

        return filesOrFolders;
    }

    /**
     * Deletes depth first, since a directory can only be removed once it is empty. If any child
     * fails, it returns false at once and leaves the remaining children and the folder itself in
     * place.
     */
    private static boolean deleteFile(File file) {
        boolean deleted = false;
        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                if (children != null) {
                    for (String child : children) {
                        boolean success = deleteFile(new File(file, child));
                        if (!success) {
                            // deleted is still false here, so one failure propagates up through
                            // every enclosing call.
                            return deleted;
                        }
                    }
                }
            }

            deleted = file.delete();
        }

        return deleted;
    }

    /**
     * Returns the ready ids as one comma-separated string for the ad request, or an empty string
     * when gravity is disabled or nothing is ready.
     */
    public static String listReadyCacheIds(Context context) {
        String ids = "";

        if (isGravityEnabled()) {
            Set<String> readyList = SingletonHolder.instance.statusCache.getReadyIds(context);
            if (!readyList.isEmpty()) {
                String[] readyArray = new String[readyList.size()];
                String[] readyArrayCopy = readyList.toArray(readyArray);
                ids = GeneralUtilities.commaDelimit(readyArrayCopy);
            }
        }

        return ids;
    }

    /**
     * Requests the high_impact ad for the home front page with the ready cache ids attached, and
     * the response reaches the given listener. Nothing is requested when gravity is off, the
     * activity is null or no configuration is passed.
     */
    public static void makeGravityInfoAdCall(Activity activity,
            AdConfiguration adConfig,
            final DfpAdUtility.DfpRequestListener listener
    ) {
        if (isGravityEnabled() && activity != null && adConfig != null) {
            // Gather ready cacheIds
            String readyIds = listReadyCacheIds(activity.getApplicationContext());
            Log.d(LOG_TAG, "Ready CacheIds: " + readyIds);

            AdParams adParams = new AdParams.MutableBuilder(activity)
                    .setPageType(AdUtility.PageType.HOME_FRONT).setCacheId(readyIds).build();

            final DfpAdRetriever retriever = new DfpAdRetriever(activity,
                    adConfig,
                    AD_POSITION_GRAVITY,
                    "no_cst",
                    adParams,
                    listener,
                    null,
                    "Gravity",
                    null,
                    null
            );

            retriever.getAd();
        }
    }

    /**
     * Called to parse the JSON data attached to a {@link PublisherAdView} and to set things in motion.
     *
     * @param gravityData JSON creative metadata attached to the {@link PublisherAdView}
     * @param adViewRef {@link WeakReference} to the {@link PublisherAdView} expected to be attached to the creative
     */
    public static void activateCreative(Context context,
            String gravityData,
            WeakReference<PublisherAdView> adViewRef
    ) {
        // Ignored while a manually activated creative is in place, so an ad response cannot
        // replace it until disengageManualOverride clears the flag on the first expansion.
        if (isGravityEnabled()) {
            GravityInfo currentInfo = SingletonHolder.instance.activeCreative;
            boolean manualOverride = (currentInfo != null) && currentInfo.manualOverride;
            if (!manualOverride) {
                Log.d(LOG_TAG, "Activating gravity creative:\n\n" + gravityData);

                // Try to parse data JSON
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // Unknown JSON fields are skipped because of the class annotation; missing cap
                    // fields keep their defaults of 1 and 1440 minutes. A parse failure falls to
                    // the catch, which clears the previous ad-driven creative.
                    GravityInfo info = mapper.readValue(gravityData, GravityInfo.class);
                    info.commitFrequencyCapData(context.getApplicationContext());
                    // The raw JSON is kept because the page is handed it through the SETUP command
                    // once it reports /loaded.
                    info.originalJson = gravityData;
                    if (adViewRef != null) {
                        // The weak reference is read once here; from then on the GravityInfo holds
                        // the ad view strongly for recordManualImpression.
                        info.adView = adViewRef.get();
                    }
                    SingletonHolder.instance.activeCreative = info;
                }
                catch (Exception e) {
                    // Tear down when we get invalid JSON
                    deactivateCreative();
                    Log.e(LOG_TAG, "Error parsing gravity JSON: " + e.getMessage());
                }
            }
        }
    }

    /** Manually activates a creative, overriding ad-driven activation */
    public static void activateCreativeManually(String cacheId, String json) {
        Log.d(LOG_TAG, "Manually activating gravity creative:\n\n" + json);

        // A manual creative gets no frequency caps and no context: it is triggered from the start
        // and marked as an override, so ad responses and deactivateCreative leave it in place.
        GravityInfo info = new GravityInfo();
        info.cacheId = cacheId;
        info.triggered = true;
        info.manualOverride = true;
        info.originalJson = json;
        SingletonHolder.instance.activeCreative = info;

        // Resets the load and expansion flags so the previous WebView state is not taken as
        // belonging to this creative.
        zeroGravity();
    }

    /** Clears the active creative unless it was activated manually */
    public static void deactivateCreative() {
        // A manual creative survives this call; only handleExpansionRecordKeeping clears its
        // override flag.
        if (SingletonHolder.instance.activeCreative != null
                && !SingletonHolder.instance.activeCreative.manualOverride) {
            SingletonHolder.instance.activeCreative = null;
        }
    }

    /** Starts the self-destruct timer of the active creative */
    public static void pushActiveCreativeSelfDestructButton() {
        GravityInfo active = SingletonHolder.instance.activeCreative;
        if (active != null) {
            active.pushSelfDestructButton();
        }
    }

    /** Resets the self-destruct timer of the active creative */
    public static void disarmActiveCreativeSelfDestructButton() {
        GravityInfo active = SingletonHolder.instance.activeCreative;
        if (active != null) {
            active.disarmSelfDestructButton();
        }
    }

    /**
     * Clears both flags; isGravityInitalized then stays false until loadCreativeIntoWebView runs
     * again and the page completes setup.
     */
    public static void zeroGravity() {
        SingletonHolder.instance.gravityIsInitialized = false;
        SingletonHolder.instance.gravityIsExpanded = false;
    }

    public static boolean isGravityInitalized() {
        // True only after a WebView load has been started and the page has answered /setup; each
        // activation builds a new GravityInfo whose setupSuccessful starts false.
        return SingletonHolder.instance.gravityIsInitialized && SingletonHolder.instance.activeCreative != null && SingletonHolder.instance.activeCreative.setupSuccessful;
    }

    public static boolean isGravityExpanded() {
        return SingletonHolder.instance.gravityIsExpanded;
    }

    public static void setGravityIsExpanded(boolean expanded) {
        SingletonHolder.instance.gravityIsExpanded = expanded;
    }

    /**
     * Returns the active creative's id when it is ready on disk and either ensureArmed is true or
     * it is triggered and not self-destructed; otherwise null. Example: triggered, button pushed
     * at t and called at t+1500 ms, it returns null; with ensureArmed true it returns the id.
     */
    public static String getActiveAndReadyCacheId(Context context, boolean ensureArmed) {
        String activeAndReadyId = null;

        if (isGravityEnabled()) {
            GravityInfo info = SingletonHolder.instance.activeCreative;
            if (info != null) {
                if (info.cacheId != null) {
                    // ensureArmed bypasses both the trigger check and the self-destruct check, but
                    // the creative must still be ready on disk.
                    if (ensureArmed || (info.triggered && !info.hasSelfDestructed())) {
                        if (SingletonHolder.instance.statusCache.getReadyIds(context)
                                .contains(info.cacheId)) {
                            // Disarm once the ready creative is handed out so a pending
                            // self-destruct doesn't cancel it
                            disarmActiveCreativeSelfDestructButton();

                            activeAndReadyId = info.cacheId;
                        }
                    }

                    Log.d(LOG_TAG, "CacheId: " +
                            info.cacheId +
                            "; ready: " +
                            (activeAndReadyId != null) + "; ensureArmed: " +
                            ensureArmed +
                            "; manual: " +
                            info.manualOverride +
                            "; triggered:" +
                            info.triggered +
                            "; boom:" +
                            info.hasSelfDestructed()
                    );
                }
            }
            else {
                Log.d(LOG_TAG, "No active creative");
            }
        }

        return activeAndReadyId;
    }

    /**
     * Light is returned when no creative is active.
     */
    public static String getActiveCreativeIcons() {
        String icons = ICONS_LIGHT;
        GravityInfo info = SingletonHolder.instance.activeCreative;
        if (info != null) {
            icons = info.icons;
        }
        return icons;
    }

    /**
     * Load a ready gravity creative into an ad WebView and manage its states. Activate an
     * active creative by id first!
     *
     * @param context application context
     * @param cacheId creative identifier
     * @param webView ad WebView as attached to an active ad
     * @param listener Optional {@link GravityCollapseListener} for ad collapse calls from the video or
     * similar
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean loadCreativeIntoWebView(Context context,
            String cacheId,
            WebView webView,
            final GravityCollapseListener listener
    ) {
        // Returns true once index.html exists and loading has begun; the page then drives setup
        // through gdaup: URLs. Returns false when gravity is off, no creative is active or the
        // files are missing, leaving the WebView untouched.
        boolean loaded = false;

        if (isGravityEnabled()) {
            String path = getCreativePath(context, cacheId);
            final GravityInfo gravityInfo = SingletonHolder.instance.activeCreative;
            if (gravityInfo != null && path != null) {

                // If the path to the main file exists, try to load the flex
                File mainFile = new File(GeneralUtilities.slashDelimit(path, CREATIVE_MAIN_FILENAME));
                if (mainFile.exists()) {
                    final Uri mainFileUri = Uri.fromFile(mainFile);

                    // Remote WebView debugging is switched on only for debuggable builds.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                            && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        WebView.setWebContentsDebuggingEnabled(true);
                    }

                    WebSettings settings = webView.getSettings();
                    // The creative page runs local JavaScript and may open windows, while
                    // universal file access stays off below.
                    settings.setJavaScriptEnabled(true);
                    settings.setSupportMultipleWindows(true);
                    settings.setJavaScriptCanOpenWindowsAutomatically(true);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // setAllowUniversalAccessFromFileURLs exists from Jelly Bean on, hence the
                        // guard.
                        settings.setAllowUniversalAccessFromFileURLs(false);
                    }

                    // First client: handles gdaup: links during the initial load and, when the
                    // main page finishes, runs the impression and frequency cap bookkeeping once.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Only allow "flex" pages to interact via the gdaup://
                            // protocol after main page load.
                            handleExpansionRecordKeeping();
                            // Replaced by a client without onPageFinished, so later page loads in
                            // the same WebView record no further impression and use up no further
                            // cap.
                            view.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view,
                                        String url
                                ) {
                                    return handleFlexUrl(url, view, null, listener);
                                }
                            });
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            return handleFlexUrl(url, view, null, listener);
                        }
                    });

                    webView.loadUrl(mainFileUri.toString());
                    // Marked initialized as soon as the load is requested, before the page reports
                    // /setup.
                    SingletonHolder.instance.gravityIsInitialized = true;
                    loaded = true;
                }
            }
        }

        return loaded;
    }

    /**
     * Mediates gdaup: calls from ad code, translating actions to page calls.
     *
     * @param url passed from {@link WebViewClient#shouldOverrideUrlLoading(WebView, String)}
     * @param view passed from {@link WebViewClient#shouldOverrideUrlLoading(WebView, String)}
     * @param expandListener Optional callback for handling expansion from user actions
     * @param collapseListener Optional {@link GravityCollapseListener} for ad collapse calls from the video
     * or similar
     * @return whether the URL is a gdaup: call so "super" can be skipped
     */
    public static boolean handleFlexUrl(final String url,
            final WebView view,
            GravityExpandListener expandListener,
            GravityCollapseListener collapseListener
    ) {
        // gdaup: URLs carry a command in their path: /expand, /collapse, /loaded, /setup or /open.
        // Every gdaup: URL is consumed, even with an unknown command; other URLs return false so
        // the WebView loads them normally.
        Log.d(LOG_TAG, "URL from ad WebView: " + url);

        boolean handled = false;

        if (url != null) {
            Uri uri = Uri.parse(url);

            if (uri.getScheme()
                    .equals("gdaup")) {
                String command = uri.getPath();
                Log.d(LOG_TAG, "URL ad command: " + command);

                // Expand
                if (command.equals("/expand")) {
                    // Expansion needs a cacheid parameter, but its value is only logged; the
                    // listener is told the expansion came from the user and should animate. Calls
                    // from loadCreativeIntoWebView pass no expand listener.
                    String cacheId = uri.getQueryParameter("cacheid");
                    if (cacheId != null) {
                        Log.d(LOG_TAG, "Attempting to expand cacheId " + cacheId);
                        if (expandListener != null) {
                            expandListener.onGravityAdShouldExpand(true, true);
                        }
                    }
                }
                else if (command.equals("/collapse")) {
                    Log.d(LOG_TAG, "Attempting to collapse gravity");
                    // The page is told to stop before the app is asked to collapse.
                    DfpAdUtility.flexCommand(view, DfpAdUtility.FlexCommand.STOP);
                    if (collapseListener != null) {
                        collapseListener.onGravityAdShouldCollapse();
                    }
                }
                else if (command.equals("/loaded")) {
                    GravityInfo gravityInfo = SingletonHolder.instance.activeCreative;
                    if (gravityInfo != null) {
                        String gravityJson = gravityInfo.originalJson;

                        if (gravityJson != null) {
                            Log.d(LOG_TAG, "Gravity JS loading complete; calling setup()");
                            // Handshake: the page reports /loaded, the app replies SETUP with the
                            // original ad JSON, the page reports /setup, and the app replies PLAY.
                            // Without an active creative or stored JSON the handshake stops here.
                            DfpAdUtility.flexCommand(view, DfpAdUtility.FlexCommand.SETUP, gravityJson);
                        }
                    }
                }
                else if (command.equals("/setup")) {
                    Log.d(LOG_TAG, "Gravity setup complete; calling play()");
                    GravityInfo active = SingletonHolder.instance.activeCreative;
                    if (active != null) {
                        // setupSuccessful is what isGravityInitalized needs in addition to the
                        // load flag.
                        active.setupSuccessful = true;
                    }
                    DfpAdUtility.flexCommand(view, DfpAdUtility.FlexCommand.PLAY);
                }
                else if (command.equals("/open")) {
                    String urlOut = uri.getQueryParameter("url");
                    if (urlOut != null) {
                        try {
                            // This is a second decoding pass on top of the one getQueryParameter
                            // has already done.
                            urlOut = URLDecoder.decode(urlOut, "UTF-8");
                            Log.d(LOG_TAG, "Gravity linkout: " + urlOut);

                            // Attempt to open it externally
                            SingletonHolder.instance.gravityIsExpanded = false;
                            // The creative counts as collapsed before the external link opens.
                            // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that may
                            // not be an activity.
                            Context context = view.getContext();
                            Intent browserIntent = GeneralUtilities.getActionViewIntent(context, urlOut);
                            if (browserIntent != null) {
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(browserIntent);
                            }
                        }
                        catch (UnsupportedEncodingException e) {
                            Log.d(LOG_TAG, "UTF-8 has become invalid, sadly");
                        }
                    }
                }

                // Every gdaup: URL is consumed here
                handled = true;
            }
        }
        return handled;
    }

    public static interface GravityExpandListener {
        public void onGravityAdShouldExpand(boolean fromUser, boolean animated);
    }

    public static interface GravityCollapseListener {
        public void onGravityAdShouldCollapse();
    }

    /**
     * Calls JS interface when expanded view should pause if possible
     */
    public static void pauseCreative(WebView view) {
        // Pause and stop mark the creative collapsed; play and resume mark it expanded after
        // running the impression and cap bookkeeping.
        SingletonHolder.instance.gravityIsExpanded = false;
        DfpAdUtility.flexCommand(view, DfpAdUtility.FlexCommand.PAUSE);
    }

    /**
     * Calls JS interface when expanded view should resume if possible
     */
    public static void resumeCreative(WebView view) {
        // Resuming counts as a new expansion for impressions and frequency caps.
        handleExpansionRecordKeeping();

        SingletonHolder.instance.gravityIsExpanded = true;
        DfpAdUtility.flexCommand(view, DfpAdUtility.FlexCommand.RESUME);
    }

    /**
     * Calls JS interface when expanded view should play if possible
     */
    public static void playCreative(WebView view) {
        handleExpansionRecordKeeping();

        SingletonHolder.instance.gravityIsExpanded = true;
        DfpAdUtility.flexCommand(view, DfpAdUtility.FlexCommand.PLAY);
    }

    /**
     * Calls JS interface when expanded view should stop if possible
     */
    public static void stopCreative(WebView view) {
        SingletonHolder.instance.gravityIsExpanded = false;
        DfpAdUtility.flexCommand(view, DfpAdUtility.FlexCommand.STOP);
    }

    /**
     * Calls JS interface when expanded view should mute if possible
     */
    public static void muteCreative(WebView view) {
        DfpAdUtility.flexCommand(view, DfpAdUtility.FlexCommand.MUTE);
    }

    /**
     * Calls JS interface when expanded view should unmute if possible
     */
    public static void unmuteCreative(WebView view) {
        DfpAdUtility.flexCommand(view, DfpAdUtility.FlexCommand.UNMUTE);
    }

    /****************************
     * Private and static stuff *
     ****************************/

    private static void handleExpansionRecordKeeping() {
        // Runs on the first page finish and on each play and resume: records the impression,
        // clears a manual override and pulls the frequency cap trigger.
        GravityInfo active = SingletonHolder.instance.activeCreative;
        if (active != null) {
            recordManualImpression(active);
            // For a manual creative this clears triggered before pullTrigger runs, so the manual
            // showing uses up no cap; manual creatives also have no adView, so no impression is
            // recorded.
            disengageManualOverride(active);

            active.pullTrigger();
        }
    }

    /**
     * Impressions are reported manually through the ad view from the ad response; nothing is
     * recorded when there is none.
     */
    private static void recordManualImpression(GravityInfo active) {
        if (active.adView != null) {
            Log.d(LOG_TAG, "Logging impression for cacheId " + active.cacheId);
            active.adView.recordManualImpression();
        }
    }

    public static boolean isManualOverrideEngaged() {
        boolean engaged = false;

        GravityInfo active = SingletonHolder.instance.activeCreative;
        if (active != null) {
            engaged = active.manualOverride;
        }

        return engaged;
    }

    /**
     * Once disengaged, the creative behaves like an untriggered ad-driven one: ad responses may
     * replace it and deactivateCreative clears it.
     */
    private static void disengageManualOverride(GravityInfo active) {
        if (active.manualOverride) {
            active.triggered = false;
            active.manualOverride = false;
        }
    }

    /**
     * Per-creative state from the ad JSON plus runtime flags. The frequency counters live in
     * preferences keyed by the last cache id seen, so a creative delivered again continues its
     * count instead of starting over.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    private static class GravityInfo {

        /**
         * Milliseconds after pushSelfDestructButton during which the creative still counts as
         * live.
         */
        private static final long SELF_DESTRUCT_TIMEOUT = 1000;

        private PublisherAdView adView;
        private boolean triggered = false, manualOverride = false;
        private String cacheId, icons = ICONS_LIGHT, originalJson;
        private boolean setupSuccessful = false;

        // Frequency capping data; capExpiration is in minutes
        private Context context;
        /**
         * Defaults when the JSON gives none: one trigger per 1440-minute, 24-hour, window.
         */
        private int cap = 1, capExpiration = 1440;
        /**
         * -1 means not armed; otherwise the time the button was pushed, in epoch milliseconds.
         */
        private long selfDestructTimestamp = -1;

        private enum TimestampState {
            NOT_SET, NOT_EXPIRED, EXPIRED
        }

        /**
         * Initializes cap-related prefs to enable/disable subsequent successful events immediately and for future
         * calls.
         *
         * @param context application Context
         */
        public void commitFrequencyCapData(Context context) {

            // Keep a context available for future events
            this.context = context.getApplicationContext();

            // Set cap-related prefs and caps, also tracking initialized cacheIds
            Log.d(LOG_TAG, "Attempting to Initialize frequency capping for cacheId " + cacheId);
            // Without a cache id nothing is stored and triggered stays false;
            // getActiveAndReadyCacheId returns null for such a creative anyway.
            if (cacheId != null) {
                int capCounter;
                String lastCacheId = PreferencesManager.getGravityFrequencyCapCacheId(context);

                Log.d(LOG_TAG,
                        "Attempting to Initialize frequency capping for cacheId " +
                                cacheId +
                                "; lastCacheId=" +
                                lastCacheId
                );

                // If the cacheIds are the same, attempt to keep the capCounter where it was
                if (!cacheId.equals(lastCacheId)) {

                    // Initialize caps
                    capCounter = cap;

                    // A new cache id restarts capping: the counter equals the cap and the stored
                    // expiration is cleared to -1, so the window starts at the first trigger
                    // rather than now.
                    PreferencesManager.setGravityFrequencyCapCacheId(context, cacheId);
                    PreferencesManager.setGravityFrequencyCap(context, cap);
                    PreferencesManager.setGravityFrequencyCapCounter(context, capCounter);
                    PreferencesManager.setGravityFrequencyCapExpiration(context, capExpiration);
                    PreferencesManager.setGravityFrequencyCapExpirationTimestamp(context, -1);
                    setupSuccessful = false;

                    Log.d(LOG_TAG,
                            "Initializing frequency capping for cacheId " +
                                    cacheId +
                                    "; cap=" +
                                    cap +
                                    "; capCounter=" +
                                    capCounter +
                                    "; capExpiration=" +
                                    capExpiration
                    );
                }
                else {
                    // Reload the stored caps
                    cap = PreferencesManager.getGravityFrequencyCap(context);
                    capExpiration = PreferencesManager.getGravityFrequencyCapExpiration(context);

                    // For the same cache id the stored cap and window replace the JSON values; an
                    // expired window refills the counter and clears the expiration, while a
                    // running one keeps the remaining count.
                    TimestampState expirationState = getFrequencyCapExpirationState();
                    if (expirationState == TimestampState.EXPIRED) {
                        // Fix expiration and caps
                        capCounter = cap;

                        PreferencesManager.setGravityFrequencyCapCounter(context, capCounter);
                        PreferencesManager.setGravityFrequencyCapExpirationTimestamp(context, -1);
                    }
                    else {
                        // Just load current capCounter
                        capCounter = PreferencesManager.getGravityFrequencyCapCounter(context);
                    }

                    Log.d(LOG_TAG,
                            "Re-syncing frequency capping for cacheId " +
                                    cacheId +
                                    "; cap=" +
                                    cap +
                                    "; capCounter=" +
                                    capCounter +
                                    "; capExpiration=" +
                                    capExpiration
                    );
                }

                // Give "trigger" power to any non-zero caps
                if (capCounter > 0) {
                    // Example: cap 3 with an unexpired stored counter of 0 leaves triggered false,
                    // so the creative is not handed out until the window expires.
                    triggered = true;
                }
            }
        }

        public void disarmSelfDestructButton() {
            selfDestructTimestamp = -1;
        }

        /**
         * Arms the countdown; hasSelfDestructed reports true once more than SELF_DESTRUCT_TIMEOUT
         * has passed, unless it is disarmed first or the creative is manual.
         */
        public void pushSelfDestructButton() {
            selfDestructTimestamp = System.currentTimeMillis();
        }

        public boolean hasSelfDestructed() {

            Log.d(LOG_TAG,
                    "Gravity self destruct timestamp: " +
                            selfDestructTimestamp +
                            "; Current time: " +
                            System.currentTimeMillis()
            );
            // Example: pushed at 5,000 ms, it reports false at 6,000 and true at 6,001; a manual
            // creative never self-destructs.
            return !manualOverride && selfDestructTimestamp > -1 && System.currentTimeMillis() > selfDestructTimestamp
                    + SELF_DESTRUCT_TIMEOUT;
        }

        /** Attempts to pull the trigger for the given cacheId */
        public void pullTrigger() {
            Log.d(LOG_TAG, "Pulling trigger for cacheId " + cacheId + "; triggered=" + triggered);
            // Does nothing unless triggered and commitFrequencyCapData has supplied a context.
            // Example with cap 3 and 1440 minutes: the first pull finds no window, starts one
            // 86,400,000 ms long and stores 2; later pulls inside the window store 1 and then 0,
            // which clears triggered.
            if (triggered && context != null) {
                // These locals shadow the fields and come from preferences, where
                // commitFrequencyCapData stored them for the current cache id.
                int cap = PreferencesManager.getGravityFrequencyCap(context);
                int capCounter = PreferencesManager.getGravityFrequencyCapCounter(context);
                long capExpiration = PreferencesManager.getGravityFrequencyCapExpiration(context);

                Log.d(LOG_TAG,
                        "Pulling trigger for cacheId " +
                                cacheId +
                                "; cap=" +
                                cap +
                                "; initial capCounter=" +
                                capCounter +
                                "; capExpiration=" +
                                capExpiration
                );

                // Reset cap and set expiration if needed
                TimestampState expirationState = getFrequencyCapExpirationState();
                // A missing or expired window restarts the count from the full cap before this
                // pull is subtracted.
                if (expirationState == TimestampState.NOT_SET || expirationState == TimestampState.EXPIRED) {
                    capCounter = cap;

                    // capExpiration is in minutes
                    long expirationTime = System.currentTimeMillis() + 60L * capExpiration * 1000L;
                    // Example: capExpiration 1440 gives 60 × 1440 × 1000 = 86,400,000 ms; the long
                    // literals keep large minute values from overflowing int arithmetic.
                    PreferencesManager.setGravityFrequencyCapExpirationTimestamp(context, expirationTime);
                }

                // Decrement cap
                capCounter--;
                PreferencesManager.setGravityFrequencyCapCounter(context, capCounter);

                // If we've completely gone thru the cap, disable further triggers
                if (capCounter <= 0) {
                    // A counter at or below zero stops later pulls until commitFrequencyCapData
                    // finds the window expired and triggers again.
                    triggered = false;
                }

                Log.d(LOG_TAG,
                        "Pulled trigger for cacheId " +
                                cacheId +
                                "; cap=" +
                                cap +
                                "; capCounter=" +
                                capCounter +
                                "; capExpiration=" +
                                capExpiration +
                                "; triggered=" +
                                triggered
                );
            }
        }

        /**
         * -1 in preferences means no window is running; any other value earlier than now is
         * expired, and a value equal to now still counts as not expired.
         */
        private TimestampState getFrequencyCapExpirationState() {
            TimestampState expirationState = TimestampState.NOT_EXPIRED;

            long expirationTime = PreferencesManager.getGravityFrequencyCapExpirationTimestamp(context);
            long now = System.currentTimeMillis();
            if (expirationTime == -1) {
                expirationState = TimestampState.NOT_SET;
            }
            else if (expirationTime < now) {
                expirationState = TimestampState.EXPIRED;
            }

            Log.d(LOG_TAG,
                    "Checking expiration for cacheId " +
                            cacheId +
                            "; expirationTime=" +
                            expirationTime +
                            "; currentTime=" +
                            now +
                            "; expirationState=" +
                            expirationState
            );

            return expirationState;
        }

        // Setters used by Jackson

        @JsonProperty("cacheId")
        public void setCacheId(String cacheId) {
            this.cacheId = cacheId;
        }

        @JsonProperty("icons")
        public void setIcons(String icons) {
            this.icons = icons;
        }

        @JsonProperty("cap")
        public void setCap(int cap) {
            this.cap = cap;
        }

        @JsonProperty("capExpiration")
        public void setCapExpiration(int capExpiration) {
            this.capExpiration = capExpiration;
        }
    }

    /**
     * Holder class: the JVM builds the single instance once, on first access to SingletonHolder,
     * so every static method shares the same fields.
     */
    private static class SingletonHolder {
        private static final GravityWell instance = new GravityWell();
    }

    /**
     * Caches which creatives are ready or in process, loading the ready ones from disk on first use.
     */
    private static class CreativeStatusCache {

        /**
         * False until the first disk scan or update; afterwards readyIds is relied on and the disk
         * is not scanned again.
         */
        private boolean hasClue = false;
        /**
         * Copy-on-write sets let the unzip thread add ids while other code iterates over them,
         * without locking.
         */
        private Set<String> readyIds = new CopyOnWriteArraySet<String>(), inProcessIds = new CopyOnWriteArraySet<String>();

        /**
         * Returns the live set, not a copy, after loading it from disk on the first call.
         */
        public Set<String> getReadyIds(Context context) {
            if (!hasClue) {
                refreshStatusFromDisk(context);
            }
            return readyIds;
        }

        public Set<String> getReadyOrInProcessIds(Context context) {
            Set<String> ids = getReadyIds(context);
            ids.addAll(inProcessIds);
            return ids;
        }

        public void putInProcessIds(String... strings) {
            inProcessIds.addAll(Arrays.asList(strings));
        }

        /**
         * Moving ids from in-process to ready also marks the cache as known, so the disk is not
         * rescanned afterwards.
         */
        public void putReadyIds(String... strings) {
            List ids = Arrays.asList(strings);
            inProcessIds.removeAll(ids);
            readyIds.addAll(ids);
            hasClue = true;
        }

        public void removeReadyIds(String... strings) {
            readyIds.removeAll(Arrays.asList(strings));
            hasClue = true;
        }

        /**
         * Each entry under the gravity folder with a creative.done file counts as ready; partially
         * downloaded or unpacked folders without the flag do not.
         */
        private void refreshStatusFromDisk(Context context) {
            String parentPath = getGravityPath(context);
            if (parentPath != null) {
                Set<String> cacheIds = new HashSet<String>();
                File[] creativeFolders = getFilesInGravityFolder(parentPath);
                for (File creativeFolder : creativeFolders) {
                    String cacheId = creativeFolder.getName();
                    File doneFile = new File(GeneralUtilities.slashDelimit(parentPath,
                            cacheId, CREATIVE_DONE_FILENAME
                    ));
                    if (doneFile.exists()) {
                        cacheIds.add(cacheId);
                    }
                }

                // Creatives with a done flag are ready
                putReadyIds(cacheIds.toArray(new String[cacheIds.size()]));
                // Set even when no ready creatives were found, so an empty result is not rescanned
                // on every read; it stays false only when the external files folder is
                // unavailable.
                hasClue = true;
            }
        }
    }

    // Download and unzip constants
    private static final int BUFFER_SIZE = 8192;
}
