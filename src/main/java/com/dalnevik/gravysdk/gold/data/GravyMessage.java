package com.dalnevik.gravysdk.gold.data;

import android.content.ContentValues;
import android.os.Parcelable;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;

/**
 * Maps to the "Messages" table. The column names match the serverFieldName values declared in
 * Message.
 */
public class GravyMessage extends Message {

    /**
     * DEBUG tag used in the log statements
     */
    public static final String TAG = "Message";

    /**
     * Container for the various {@link Property} instances for this model, as well as a singleton instance of the
     * Table for this model
     */
    public static final Property<?>[] PROPERTIES = new Property<?>[7];

    /**
     * The {@link Table} this model class maps to. NOTE: must be the first SquidDatabase constant initialized in the
     * class
     */
    public static final Table TABLE = new Table(GravyMessage.class, PROPERTIES, "Messages", null);

    /**
     * This model's long "id" Property
     */
    public static final Property.LongProperty ID = new Property.LongProperty(TABLE, "id",
            "PRIMARY KEY AUTOINCREMENT");

    /**
     * This models date received LongProperty
     */
    public static final Property.LongProperty DATE_RECEIVED = new Property.LongProperty(TABLE, "dateReceived");

    /**
     * This models date expire LongProperty
     */
    public static final Property.LongProperty DATE_EXPIRE = new Property.LongProperty(TABLE, "dateExpire");

    /**
     * This models message StringProperty
     */
    public static final Property.StringProperty MESSAGE = new Property.StringProperty(TABLE, "message");

    /**
     * This models params StringProperty
     */
    public static final Property.StringProperty PARAMS = new Property.StringProperty(TABLE, "params");

    /**
     * This models active BooleanProperty
     */
    public static final Property.BooleanProperty ACTIVE = new Property.BooleanProperty(TABLE, "active");

    /**
     * This models notify hash StringProperty
     */
    public static final Property.StringProperty NOTIFY_HASH = new Property.StringProperty(TABLE, "notifyHash");

    static {
        // Initialize the TABLE IDProperty with the value you provided
        TABLE.setIdProperty(ID);

        // The array length is fixed at 7, so adding a property means resizing PROPERTIES as well
        // as adding an entry here. Index order follows column declaration order.
        PROPERTIES[0] = ID;
        PROPERTIES[1] = DATE_RECEIVED;
        PROPERTIES[2] = DATE_EXPIRE;
        PROPERTIES[3] = MESSAGE;
        PROPERTIES[4] = PARAMS;
        PROPERTIES[5] = ACTIVE;
        PROPERTIES[6] = NOTIFY_HASH;
    }

    @Override
    public Property.LongProperty getIdProperty() {
        // This is the same LongProperty registered as the table id in the static block. Both must
        // stay in step.
        return ID;
    }

    /**
     * Static and empty, so every instance shares it and no column gets a default value from it.
     */
    protected static final ContentValues defaultValues = new ContentValues();

    // Empty constructor for database inflation
    public GravyMessage() {
    }

    /**
     * The cursor's columns are read into this model through the properties it knows.
     */
    public GravyMessage(SquidCursor<GravyMessage> cursor) {
        this();
        readPropertiesFromCursor(cursor);
    }

    @Override
    public GravyMessage clone() {
        return (GravyMessage) super.clone();
    }

    @Override
    public ContentValues getDefaultValues() {
        return defaultValues;
    }

    /**
     * The setters return this so calls can be chained.
     */
    public GravyMessage setDateReceived(Long dateReceived) {
        set(DATE_RECEIVED, dateReceived);
        return this;
    }

    public GravyMessage setDateExpire(Long dateExpire) {
        set(DATE_EXPIRE, dateExpire);
        return this;
    }

    public GravyMessage setMessage(String message) {
        set(MESSAGE, message);
        return this;
    }

    public GravyMessage setParams(String params) {
        set(PARAMS, params);
        return this;
    }

    public String getNotifyHash() {
        return get(NOTIFY_HASH);
    }

    @Override
    public GravyMessage setId(long id) {
        super.setId(id);
        return this;
    }

    @Override
    public Property<?>[] getLocalGravyProps() {
        // This returns the shared static array, not a copy, so a caller that changes it affects
        // every instance.
        return PROPERTIES;
    }

    /**
     * AbstractModel.ModelCreator rebuilds the model from a parcel using the class passed here.
     */
    public static final Parcelable.Creator<GravyMessage> CREATOR = new AbstractModel.ModelCreator<>(GravyMessage.class);

}
