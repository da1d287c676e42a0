package com.dalnevik.gravysdk.core.data;

public abstract class ArchiveTrack extends ModelBridge {

    /**
     * Publish states for publishStatus. ArchiveTrackModel repeats these four values, so change
     * both together.
     */
    public static final String STATE_START = "start";
    public static final String STATE_PROCESSING = "processing";
    public static final String STATE_PUBLISHED = "published";
    public static final String STATE_UNPUBLISHED = "unpublished";

    /**
     * current publish state
     */
    @PropMap(serverFieldName = "publishStatus")
    public static String publishStatus;

    /**
     * group id of the track archive
     */
    @PropMap(serverFieldName = "groupId")
    public static long groupId;

    /**
     * server hash value for archive track
     */
    @PropMap(serverFieldName = "archiveHash")
    public static String archiveHash;
}
