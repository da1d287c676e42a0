/*
 * Stores and queries on-device user tracking data in Realm: page views, per-session counters such
 * as gallery swipes and the follow-topic prompt flag, and the ids of content the user has viewed.
 * initializeRealmInstance must run first, because it sets the static name and version that
 * getRealmConfig reads and installs the default configuration that the other methods open with
 * getDefaultInstance. Each method opens its own instance and closes it in finally. The current
 * session is the last Session in the query results. A RealmFileException makes a method wipe all
 * data through deleteRealm; other failures mostly fall through to a default such as 0, false or
 * the list built so far.
 */
package com.alravik.android.euclid_repository.tracking.usertracking;

import android.content.Context;
import android.util.Log;

import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Topic;
import com.alravik.android.euclid_repository.tracking.models.PageView;
import com.alravik.android.euclid_repository.tracking.models.PerSessionTracking;
import com.alravik.android.euclid_repository.tracking.models.Session;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.exceptions.RealmFileException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RealmDb {

    private static final String REALM_SCHEMA_NAME = "usertracking.realm";
    private static final String REALM_SCHEMA_TEST_NAME = "usertrackingtest.realm";
    private static final long REALM_SCHEMA_VERSION = 5;

    /**
     * Set by initializeRealmInstance and read by getRealmConfig; null until initialization has
     * run.
     */
    private static String realmName;
    private static long realmVersion;
    /**
     * Id of the most recent page view tracked with a non-empty contentId. trackViewedContent marks
     * the PageView with this id as consumed. Empty until the first such view.
     */
    public static String currentId = "";
    public static boolean identifyViewedContentEnabled = false;

    private static final String PRIMARY_KEY_FIELD_NAME = "id";

    public static void trackPageView(final String pageName,
                                     final Topic primaryTag,
                                     final Classification ssts,
                                     final String contentId,
                                     final String contentType,
                                     final String originatingSection) {
        Realm db = null;
        try {
            db = Realm.getDefaultInstance();

            final String newId = UUID.randomUUID().toString();

            // Only content views get a fresh id; a view with an empty contentId is stored under
            // the previous currentId.
            if (!contentId.isEmpty()) {
                currentId = newId;
            }


            db.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    PageView pageView = new PageView();
                    pageView.setId(currentId);
                    pageView.setName(pageName);
                    pageView.setTime(System.currentTimeMillis()); //track time in milliseconds
                    // The view is tied to the last stored Session, or to session 0 when no session
                    // exists yet.
                    if (!realm.where(Session.class).findAll().isEmpty()) {
                        Session session = realm.where(Session.class).findAll().get(realm.where(Session.class).findAll().toArray().length - 1);
                        pageView.setSession(session.getId());
                    } else {
                        pageView.setSession(0);
                    }
                    if (primaryTag != null) {
                        pageView.setPrimaryTagId(primaryTag.getId());
                        pageView.setPrimaryTagName(primaryTag.getDisplayName());
                    }
                    if (ssts != null) {
                        pageView.setSection(ssts.getSection());
                        pageView.setSubsection(ssts.getSubsection());
                        pageView.setTopic(ssts.getTopic());
                        pageView.setSubtopic(ssts.getSubtopic());
                    }
                    pageView.setContentId(contentId);
                    pageView.setContentType(contentType);
                    pageView.setOriginatingSection(originatingSection);


                    realm.insert(pageView);
                }
            });


        } catch (RealmFileException e) {
            deleteRealm();
        } catch (Throwable e) {
            // Other failures are ignored
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Counts consumed views of the given content type in the current session and the
     * sessionCountBack sessions before it. between is inclusive, so with a current session id of
     * 10 and sessionCountBack 3, sessions 7 to 10 are counted. Returns 0 when no session exists or
     * the query fails.
     */
    public static int totalContentViewed(int sessionCountBack, Content.ContentType type) {
        Realm db = null;
        try {
            db = Realm.getDefaultInstance();
            if (!db.where(Session.class).findAll().isEmpty()) {
                Session session = db.where(Session.class).findAll()
                        .get(db.where(Session.class).findAll().toArray().length - 1);
                long sessionId = session.getId();
                // Each where() narrows the previous results: first the session range, then the
                // content type by canonical name, then consumed views only.
                RealmResults<PageView> pages = db.where(PageView.class)
                        .between("session", sessionId - sessionCountBack, sessionId).findAll()
                        .where()
                        .equalTo("contentType", type.getCanonicalName()).findAll()
                        .where()
                        .equalTo("consumed", true).findAll();
                return pages.size();
            }
        } catch (RealmFileException e) {
            deleteRealm();
        } catch (Throwable e) {
            // Other failures are ignored
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return 0;
    }

    public static int totalGallerySwipes(int sessionCountBack) {
        Realm db = null;
        int totalSwipes = 0;
        try {
            db = Realm.getDefaultInstance();
            // With no Session stored, get(-1) throws and the method returns 0.
            int sessionId = (int)db.where(Session.class).findAll()
                    .get(db.where(Session.class).findAll().toArray().length - 1).getId();
            RealmResults<PerSessionTracking> result = db.where(PerSessionTracking.class)
                    .between("session", sessionId - sessionCountBack, sessionId).findAll();
            // Adds up the swipe counts of every per-session row in the range, e.g. rows holding 2,
            // 0 and 5 give 7.
            for (PerSessionTracking pst : result) {
                totalSwipes += pst.getSwipeCount();
            }

        } catch (RealmFileException e) {
            deleteRealm();
        } catch (Throwable e) {
            // Other failures are ignored
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return totalSwipes;
    }

    /**
     * Adds one to the current session's swipe count and stamps the row with the current time.
     */
    public static void updateGallerySwipeCount() {
        Realm db = null;
        try {
            db = Realm.getDefaultInstance();
            db.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Session session = realm.where(Session.class).findAll()
                            .get(realm.where(Session.class).findAll().toArray().length - 1);
                    int sessionId = (int)session.getId();
                    // The counter row for this session is reused if present; otherwise a new row
                    // is created for this session.
                    PerSessionTracking pst = realm.where(PerSessionTracking.class)
                            .equalTo("session", sessionId).findFirst();
                    if (pst == null) {
                        pst = new PerSessionTracking();
                        pst.setSession(sessionId);
                    }
                    long gallerySwipeCount = pst.getSwipeCount();
                    pst.setSwipeCount(++gallerySwipeCount);
                    pst.setTime(System.currentTimeMillis());
                    Log.d(RealmDb.class.getName(), "updateGallerySwipeCount: " + pst.getSwipeCount() + " total(5)= " + totalGallerySwipes(5));
                    realm.insertOrUpdate(pst);

                }
            });

        } catch (RealmFileException e) {
            deleteRealm();
        } catch (Throwable e) {
            // Other failures are ignored
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Empty ids are ignored. Otherwise the id is recorded once in TrackingEntry, and a repeat id
     * is not inserted again.
     */
    public static void trackViewedContent(final String contentId) {
        if (!contentId.isEmpty()) {

            Realm db = null;
            try {
                db = Realm.getDefaultInstance();

                db.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        TrackingEntry entry = realm.where(TrackingEntry.class)
                                .equalTo(PRIMARY_KEY_FIELD_NAME, contentId).findFirst();
                        if (entry == null) {
                            realm.insert(new TrackingEntry(contentId));
                        }

                        // Marks the latest tracked content view as consumed, whatever contentId
                        // was passed in. If no PageView has that id, no view is marked and the
                        // entry inserted above is still stored.
                        if (!currentId.equals("")) {
                            PageView view = realm.where(PageView.class).equalTo("id", currentId).findFirst();
                            if (view != null) {
                                view.setConsumed(true);
                                realm.insertOrUpdate(view);
                            }
                        }
                    }
                });

            } catch (RealmFileException e) {
                deleteRealm();
            } catch (Throwable e) {
                // Other failures are ignored
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * True if a TrackingEntry with this id exists; also false when the lookup fails.
     */
    public static boolean isViewed(final String contentId) {
        Realm db = null;
        TrackingEntry entry = null;
        try {
            db = Realm.getDefaultInstance();
            entry = db.where(TrackingEntry.class)
                    .equalTo(PRIMARY_KEY_FIELD_NAME, contentId)
                    .findFirst();
        } catch (RealmFileException e) {
            deleteRealm();
        } catch (Throwable e) {
            // Other failures are ignored
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return entry != null;
    }

    /**
     * Each stored id must parse as a long. The first id that does not parse throws
     * NumberFormatException, which is swallowed, so the list holds only the ids read before it,
     * e.g. entries read as "12", "x", "40" give [12].
     */
    public static List<Long> viewedContentIds() {
        Realm db = null;
        List<Long> ids = new ArrayList<>();
        try {
            db = Realm.getDefaultInstance();
            RealmResults<TrackingEntry> entries = db.where(TrackingEntry.class).findAll();
            for (TrackingEntry te : entries) {
                ids.add(Long.parseLong(te.id));
            }
        } catch (RealmFileException e) {
            deleteRealm();
        } catch (Throwable e) {
            // Other failures are ignored
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return ids;
    }

    /**
     * Returns the same entries as viewedContentIds, but as stored strings, with no parsing.
     */
    public static List<String> viewedContentIdStrings() {
        Realm db = null;
        List<String> ids = new ArrayList<>();
        try {
            db = Realm.getDefaultInstance();
            RealmResults<TrackingEntry> entries = db.where(TrackingEntry.class).findAll();
            for (TrackingEntry te : entries) {
                ids.add(te.id);
            }
        } catch (RealmFileException e) {
            deleteRealm();
        } catch (Throwable e) {
            // Other failures are ignored
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return ids;
    }

    /**
     * True if any PageView with this contentId has been marked consumed, which trackViewedContent
     * does.
     */
    public static boolean isConsumed(String contentId) {
        Realm db = null;
        PageView view = null;
        try {
            db = Realm.getDefaultInstance();
            view = db.where(PageView.class).equalTo("contentId", contentId).equalTo("consumed", true).findFirst();
        } catch (RealmFileException e) {
            deleteRealm();
        } catch (Throwable e) {
            // Other failures are ignored
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return view != null;
    }

    public static void initializeRealmInstance(Context context) {
        initializeRealmInstance(context, REALM_SCHEMA_NAME, REALM_SCHEMA_VERSION);
    }

    /**
     * Uses a separate file with the same schema version, so test data stays apart from the
     * production file.
     */
    public static void initializeRealmInstanceTest(Context context) {
        initializeRealmInstance(context, REALM_SCHEMA_TEST_NAME, REALM_SCHEMA_VERSION);
    }

    /**
     * The static name and version are stored before Realm.init, so getRealmConfig builds the
     * matching configuration both here and later in deleteRealm. Compacting runs at setup to
     * shrink the file. Any failure is swallowed, so callers cannot tell whether setup succeeded.
     */
    private static void initializeRealmInstance(Context context, String realmName, long realmVersion) {
        RealmDb.realmName = realmName;
        RealmDb.realmVersion = realmVersion;
        try {
            Realm.init(context);
            RealmConfiguration config = getRealmConfig();
            Realm.setDefaultConfiguration(config);

            Realm.compactRealm(config);
        } catch (Throwable e) {
            // Initialization failures are ignored
        }
    }

    /**
     * Depends on initializeRealmInstance having set realmName and realmVersion.
     * allowWritesOnUiThread lets the synchronous executeTransaction calls here run on the main
     * thread.
     */
    public static RealmConfiguration getRealmConfig() {
        return new RealmConfiguration.Builder()
                .name(realmName)
                .schemaVersion(realmVersion)
                .migration(new MyMigration())
                .allowWritesOnUiThread(true)
                .build();
    }

    /**
     * True once at least n consumed page views carry this topic as their primary tag, counted over
     * all sessions. An n of 0 gives true whenever the query succeeds.
     */
    public static boolean isViewedN(final int n, final Topic topic) {

        Realm db = null;
        boolean viewedNImages = false;
        try {
            db = Realm.getDefaultInstance();
            int numContent = db.where(PageView.class).equalTo("primaryTagId", topic.getId()).findAll()
                    .where()
                    .equalTo("consumed", true).findAll()
                    .size();
            viewedNImages = numContent >= n;
        } catch (RealmFileException e) {
            deleteRealm();
        } catch (Throwable e) {
            // Other failures are ignored
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return viewedNImages;
    }

    /**
     * Reports the prompt flag on the current session's PerSessionTracking row, and false if the
     * session or the row is missing. Unlike the other methods, a non-file Exception makes it run
     * initializeRealmInstance again before returning false.
     */
    public static boolean isFollowTopicPromptedForCurrentSession(Context context) {
        Realm db = null;
        try {
            db = Realm.getDefaultInstance();
            Session session = db
                    .where(Session.class)
                    .findAll()
                    .last();
            if (session == null) {
                return false;
            }
            int sessionId = (int) session.getId();
            PerSessionTracking perSessionTracking = db
                    .where(PerSessionTracking.class)
                    .equalTo("session", sessionId)
                    .findFirst();
            if (perSessionTracking == null) {
                return false;
            }
            return perSessionTracking.isFollowTopicPromptDisplayed();
        } catch (RealmFileException e) {
            deleteRealm();
        } catch (Exception e) {
            initializeRealmInstance(context);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return false;
    }

    /**
     * Sets the flag on the current session's row and creates the row if this session has none yet.
     * With no Session stored, the get(-1) call throws and nothing is written.
     */
    public static void setFollowTopicPromptedForCurrentSession() {
        Realm db = null;
        try {
            db = Realm.getDefaultInstance();
            db.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Session session = realm.where(Session.class).findAll()
                            .get(realm.where(Session.class).findAll().toArray().length - 1);
                    int sessionId = (int)session.getId();
                    PerSessionTracking pst = realm.where(PerSessionTracking.class)
                            .equalTo("session", sessionId).findFirst();
                    if (pst == null) {
                        pst = new PerSessionTracking();
                        pst.setSession(sessionId);
                    }
                    pst.setFollowTopicPromptDisplayed(true);
                    realm.insertOrUpdate(pst);

                }
            });

        } catch (RealmFileException e) {
            deleteRealm();
        } catch (Throwable e) {
            // Other failures are ignored
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Number of stored sessions, or 0 after a failure, which is logged.
     */
    public static int getSessionsCount() {
        Realm db = null;
        try {
            db = Realm.getDefaultInstance();
            return db.where(Session.class).findAll().size();

        } catch (RealmFileException e) {
            deleteRealm();
        } catch (Throwable e) {
            Log.e("DB", "getSessionsCount: ", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return 0;
    }

    public static boolean foundTagInCurrentSession(String tagId) {
        boolean foundTagInCurrentSession = false;
        Realm db = null;
        try {
            db = Realm.getDefaultInstance();
            // last() throws if there are no existing session objects
            // (i.e. if the application hasn't been opened); this is caught below.
            long sessionId = db.where(Session.class).findAll().last().getId();

            // Exactly two matching views are needed: if the tag was seen once or three times in
            // this session, the result is false.
            if (db.where(PageView.class).equalTo("primaryTagId", tagId).equalTo("session", sessionId).findAll().size() == 2) {
                foundTagInCurrentSession = true;
            }

        } catch (RealmFileException e) {
            deleteRealm();
        } catch (Throwable e) {
            Log.e("DB", "foundTagInCurrentSession: ", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return foundTagInCurrentSession;
    }

    /**
     * Opens a DynamicRealm, so the wipe does not depend on the model classes, and deletes every
     * object in one transaction while the file and schema remain. A failure here is only logged.
     */
    public static void deleteRealm() {
        try (DynamicRealm realm = DynamicRealm.getInstance(getRealmConfig())) {
            realm.executeTransaction(realm1 -> realm.deleteAll());
        } catch (Throwable t) {
            Log.d("TAG", "deleteRealm: ");
        }
    }

}
