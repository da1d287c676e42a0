/*
 * Maps a track archive row in the ArchiveTrack table onto SquiDB properties: an autoincrement _id
 * plus publishStatus, groupId and archiveHash columns, whose names match the serverFieldName
 * values on the parent's fields. Static setup creates the PROPERTIES array, the table and its id
 * column, and a static block then fills the array once the table exists. Instances read and write
 * values through these properties, and CREATOR lets them travel as Parcelables.
 */
package com.dalnevik.gravysdk.core.data;

import android.content.ContentValues;
import android.os.Parcelable;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;

/**
 * Responsible for carrying track archive info (in app format)
 */
public class ArchiveTrackModel extends ArchiveTrack {

    public static final Property.StringProperty PUBLISH_STATUS;
    public static final Property.LongProperty GROUP_ID;
    public static final Property.StringProperty ARCHIVE_HASH;
    public static final String STATE_START = "start";
    public static final String STATE_PROCESSING = "processing";
    public static final String STATE_PUBLISHED = "published";
    public static final String STATE_UNPUBLISHED = "unpublished";

    /**
     * Created empty here because TABLE's constructor takes it; the static block fills its four
     * slots only after the columns, which need TABLE, exist.
     */
    public static final Property<?>[] PROPERTIES = new Property<?>[4];

    /**
     * The table that stores this model's data
     */
    public static final Table TABLE = new Table(ArchiveTrackModel.class, PROPERTIES,
            "ArchiveTrack", null);

    /**
     * An ID property which references this model's id column
     */
    public static final Property.LongProperty ID = new Property.LongProperty(TABLE,
            "_id", "PRIMARY KEY AUTOINCREMENT");

    static {
        /* Set the id property for this model */
        TABLE.setIdProperty(ID);

        PUBLISH_STATUS = new Property.StringProperty(TABLE, "publishStatus");
        GROUP_ID = new Property.LongProperty(TABLE, "groupId");
        ARCHIVE_HASH = new Property.StringProperty(TABLE, "archiveHash");
        // Slot order is id, status, group, hash; getLocalGravyProps returns this same array.
        PROPERTIES[0] = ID;
        PROPERTIES[1] = PUBLISH_STATUS;
        PROPERTIES[2] = GROUP_ID;
        PROPERTIES[3] = ARCHIVE_HASH;
    }

    @Override
    public Property.LongProperty getIdProperty() {
        return ID;
    }

    /** Default constructor.  Creates an empty model instance. */
    public ArchiveTrackModel() {
        super();
    }

    /**
     * Constructor that reads properties and values from the given cursor
     */
    public ArchiveTrackModel(SquidCursor<ArchiveTrackModel> cursor) {
        this();
        readPropertiesFromCursor(cursor);
    }
    @Override
    public ArchiveTrackModel clone() {
        return (ArchiveTrackModel) super.clone();
    }

    /**
     * One empty ContentValues shared by every instance, so it holds no default entries.
     */
    protected static final ContentValues defaultValues = new ContentValues();

    @Override
    public ContentValues getDefaultValues() {
        return defaultValues;
    }

    @Override
    public Property<?>[] getLocalGravyProps() {
        return PROPERTIES;
    }

    /**
     * Returns this so calls can chain, e.g. new
     * ArchiveTrackModel().setPublishStatus(STATE_PUBLISHED).setId(5).
     */
    public ArchiveTrackModel setPublishStatus(String publishStatus) {
        set(PUBLISH_STATUS, publishStatus);
        return this;
    }

    public Long getGroupId() {
        return get(GROUP_ID);
    }

    @Override
    public ArchiveTrackModel setId(long id) {
        super.setId(id);
        return this;
    }


    /**
     * Rebuilds instances of this class when they are read back from a Parcel.
     */
    public static final Parcelable.Creator<ArchiveTrackModel> CREATOR = new AbstractModel.ModelCreator<ArchiveTrackModel>(ArchiveTrackModel.class);
}
