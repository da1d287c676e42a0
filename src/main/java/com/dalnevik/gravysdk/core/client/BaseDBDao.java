/*
 * Keeps the SDK's users, devices and messages in a SQLite database through SquidDatabase. getDAO
 * hands out one cached instance per flavor, aurum or gravy, and points it at the calling manager.
 * The manager's preference store supplies the aurum device id, the current device id and the GCM
 * notification id, which the insert methods use when linking devices to users. Most lookups read
 * every matching row into a fresh model and keep the last one, returning null when nothing
 * matches. Writes go through persist, which updates a row when the model carries an id and inserts
 * otherwise, so the update methods first copy a known row id onto the model.
 */
package com.dalnevik.gravysdk.core.client;

import android.content.Context;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.data.ArchiveTrackModel;
import com.dalnevik.gravysdk.core.data.AurumDatabase;
import com.dalnevik.gravysdk.core.data.GravyDatabase;
import com.dalnevik.gravysdk.core.data.GravyDevice;
import com.dalnevik.gravysdk.core.data.GravyUser;
import com.dalnevik.gravysdk.core.data.LocationArchiveModel;
import com.dalnevik.gravysdk.core.data.LocationRecordModel;
import com.dalnevik.gravysdk.core.util.Log;
import com.dalnevik.gravysdk.core.util.Utils;
import com.dalnevik.gravysdk.gold.data.GravyMessage;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Delete;
import com.yahoo.squidb.sql.Query;
import com.yahoo.squidb.sql.Table;

import java.util.ArrayList;

/**
 * This is a DB helper class used for User and Device data .
 *
 */
abstract public class BaseDBDao extends SquidDatabase {
    /**
     * Cached database for the gravy flavor, built on the first getDAO call with isAurum false and
     * reused by every later call.
     */
    private static BaseDBDao gravyDatabase = null;
    /**
     * Cached database for the aurum flavor, built on the first getDAO call with isAurum true.
     */
    private static BaseDBDao aurumDatabase = null;
    /**
     * Manager whose preference store the insert methods read; getDAO overwrites it on each call,
     * so it holds the manager passed most recently.
     */
    ClientManager manager;

    public BaseDBDao(Context context) {
        // Tables are created as soon as the database object exists; a table that fails is logged
        // and the loop moves on to the next one.
        super(context);
        createTables();
    }

    /**
     * Returns the cached database for the requested flavor, creating it from the manager's context
     * on first use. Example: two calls with isAurum true, first with manager A and then with
     * manager B, return the same object, and after the second call its manager is B.
     */
    public static BaseDBDao getDAO(ClientManager manager, boolean isAurum) {
        Log.getLog().i("baseDBDao", "isAurum " + isAurum, null);
        BaseDBDao returnValue = null;
        if (isAurum) {
            if (aurumDatabase == null) {
                aurumDatabase = AurumDatabase.getInstance(manager.getContext());
            }
            aurumDatabase.manager = manager;
            returnValue = aurumDatabase;

        } else {
            if (gravyDatabase == null) {
                gravyDatabase = GravyDatabase.getInstance(manager.getContext());
            }
            gravyDatabase.manager = manager;
            returnValue = gravyDatabase;
        }
        return returnValue;
    }

    @Override
    protected Table[] getTables() {
        // Shared table list for createTables and dropTables; the array order is the order in which
        // tables are created and dropped.
        return new Table[]{GravyDevice.TABLE, GravyUser.TABLE, ArchiveTrackModel.TABLE, LocationArchiveModel.TABLE, LocationRecordModel.TABLE, GravyMessage.TABLE};
    }

    /**
     * creates the tables
     */
    public void createTables() {
        for (Table table : getTables()) {
            try {
                tryCreateTable(table);
            } catch (Exception e) {
                Log.getLog().e("baseDBDao", "createTables Exception: " + e, e, null);
            }
        }
    }

    /**
     * drops the tables
     */
    public void dropTables() {
        for (Table table : getTables()) {
            try {
                tryDropTable(table);
            } catch (Exception e) {
                Log.getLog().e("baseDBDao", "dropTables Exception: " + e, e, null);
            }
        }
    }

    /**
     * clears the table and creates it again.
     */
    public void clearDB() {
        // After the base clear, the tables are dropped and rebuilt so the schema from getTables is
        // present again before the next query.
        super.clear();
        dropTables();
        createTables();
    }

    /**
     * getGravyUserForId
     *
     * @param dbID : User DB ID
     * @return the matching user, or null if none is found
     */
    public GravyUser getGravyUserForId(long dbID) throws NullPointerException {
        GravyUser model = null;
        // Every matching row is read in turn and the last one wins; with no row the method returns
        // null.
        SquidCursor<GravyUser> cur = query(GravyUser.class, Query.select().from(GravyUser.TABLE).where(GravyUser.ID.eq(dbID)));
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            model = new GravyUser();
            model.readPropertiesFromCursor(cur);
            cur.moveToNext();
        }
        cur.close();
        return model;
    }

    /**
     * getGravyUserForGravyUserId
     *
     * @param gravyUserId Gravy UserID
     * @return the matching user, or null if none is found
     */

    public GravyUser getGravyUserForGravyUserId(String gravyUserId) throws NullPointerException {
        GravyUser model = null;
        // Same read-to-the-end pattern, keyed on the gravy user id string; insertUser uses it to
        // find an existing row to overwrite.
        SquidCursor<GravyUser> cur = query(GravyUser.class, Query.select().from(GravyUser.TABLE).where(GravyUser.GRAVY_USER_ID.eq(gravyUserId)));
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            model = new GravyUser();
            model.readPropertiesFromCursor(cur);
            cur.moveToNext();
        }
        cur.close();
        return model;
    }

    public GravyUser getDefaultUser() throws NullPointerException {
        GravyUser model = null;
        // Walks users flagged as default and stops at the first one whose device lookup does not
        // throw. A row whose lookup throws is skipped, but if every lookup throws, the last row
        // read is returned without devices attached.
        SquidCursor<GravyUser> cur = query(GravyUser.class, Query.select().from(GravyUser.TABLE).where(GravyUser.DEFAULT_USER.eq(true)));
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            model = new GravyUser();
            model.readPropertiesFromCursor(cur);

            try {
                // Attaches a single device, the one getGravyDeviceForGravyUser returns; that can
                // be null when the user has no device row.
                model.setDevicesTemp(new Parcelable[]{getGravyDeviceForGravyUser(model.getGravyUserId())});
            } catch (Exception e) {
                Log.getLog().e("baseDBDao", "getDefaultUser Exception: " + e, e, null);
                cur.moveToNext();
                continue;
            }
            break;
        }

        cur.close();
        return model;
    }

    /**
     * inserts new user into the table
     *
     * @param user
     * @return GravyUser
     */
    public GravyUser insertUser(GravyUser user, boolean deleteExiting) {
        GravyUser model = null;

        // A user without a gravy user id is never stored, and null is returned.
        if (user.getGravyUserId() != null) {

            if (deleteExiting) {
                // Clearing happens before the existing-user lookup, so with deleteExiting true the
                // lookup finds nothing and persist inserts a new row.
                deleteAllUserAndDevices();
            }

            GravyUser existingUser = getGravyUserForGravyUserId(user.getGravyUserId());
            // Copying the stored row id makes persist update that row instead of adding a second
            // user with the same gravy user id.
            if (existingUser != null) {
                user.setId(existingUser.getId());
            }

            model = user;
            boolean save = persist(model);

            if (save) {

                // add gravy device if exist
                GravyDevice[] devices = model.getGravyDevices();
                if (devices != null && devices.length > 0) {
                    // Only the first device in the array is handled, because the loop breaks after
                    // one pass. Its row id is reused if a row with the same device id exists, it
                    // is tied to this user, and its device id is saved as the aurum device id.
                    for (int i = 0; i < devices.length; i++) {
                        GravyDevice temp = (GravyDevice) devices[i];
                        GravyDevice device = getGravyDeviceForDeviceId(temp.getDeviceId());
                        if (device != null) {
                            temp.setId(device.getId());
                        }
                        temp.setGravyUserId(model.getGravyUserId());
                        manager.getPreferenceManager().setAurumDeviceId(temp.getDeviceId());
                        persist(temp);
                        break;
                    }
                } else {
                    // link the stored aurum device to this user
                    try {
                        // With no devices in the user, the device stored under the saved aurum
                        // device id is relinked to this user; if no such row exists the call
                        // throws and the error is only logged.
                        GravyDevice existingDevice = getGravyDeviceForDeviceId(manager.getPreferenceManager().getAurumDeviceId());
                        existingDevice.setGravyUserId(model.getGravyUserId());
                        persist(existingDevice);
                    } catch (Exception e) {
                        Log.getLog().e("baseDBDao", "insertUser Exception: " + e, e, null);
                    }

                }

            } else {
                // A failed persist yields null even though the passed user object may already
                // carry a copied row id.
                model = null;
            }
        }
        return model;
    }

    /**
     * Collects every user row id and closes the cursor first, then deletes the rows one by one
     * inside a single transaction; endTransaction in finally without setTransactionSuccessful
     * rolls everything back if a delete throws.
     */
    private void deleteAllUsers() {
        ArrayList<Long> rows = new ArrayList<Long>();
        SquidCursor<GravyUser> cur = query(GravyUser.class, Query.select().from(GravyUser.TABLE));
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            GravyUser model = new GravyUser();
            model.readPropertiesFromCursor(cur);
            rows.add((model.getId()));
            cur.moveToNext();
        }
        cur.close();
        try {
            beginTransaction();
            for (int i = 0, len = rows.size(); i < len; i++) {
                deleteWhere(GravyUser.class, GravyUser.ID.eq(rows.get(i)));
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Same two-phase removal as deleteAllUsers, applied to the device table.
     */
    private void deleteAllDevices() {
        ArrayList<Long> rows = new ArrayList<Long>();
        SquidCursor<GravyUser> cur = query(GravyUser.class, Query.select().from(GravyDevice.TABLE));
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            GravyDevice model = new GravyDevice();
            model.readPropertiesFromCursor(cur);
            rows.add((model.getId()));
            cur.moveToNext();
        }
        cur.close();
        try {
            beginTransaction();
            for (int i = 0, len = rows.size(); i < len; i++) {
                deleteWhere(GravyDevice.class, GravyDevice.ID.eq(rows.get(i)));
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * update existing user by unique ID
     *
     * @param DBID User Object ID
     * @param user
     * @return GravyUser
     */
    public GravyUser updateGravyUserById(long DBID, GravyUser user) {
        // Setting the id before persist turns the save into an update of that row.
        user.setId(DBID);
        boolean update = persist(user);
        if (!update) {
            user = null;
        }
        return user;
    }

    /**
     * Delete user by DB ID
     *
     * @param DBID User Object ID
     * @return number of rows modified
     */
    public int deleteUserByDbID(long DBID) {
        return deleteWhere(GravyUser.class, GravyUser.ID.eq(DBID));
    }

    /**
     * getAllUsers
     *
     * @return ArrayList of Gravy user models
     */
    public ArrayList getAllUsers() {
        ArrayList<GravyUser> userList = new ArrayList<GravyUser>();
        // Rows without a gravy user id are left out. Each returned user gets its device attached,
        // and if the device lookup fails the error is logged but the user is still added to the
        // list.
        SquidCursor<GravyUser> cur = query(GravyUser.class, Query.select().from(GravyUser.TABLE).where(GravyUser.GRAVY_USER_ID.isNotNull()));
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            GravyUser model = new GravyUser(cur);

            try {
                model.setDevicesTemp(new Parcelable[]{getGravyDeviceForGravyUser(model.getGravyUserId())});
            } catch (Exception e) {
                Log.getLog().e("baseDBDao", "getAllUsers Exception: " + e, e, null);
            }
            userList.add(model);
            cur.moveToNext();
        }
        cur.close();
        return userList;
    }

    /**
     * getGravyDeviceForGravyUser
     *
     * @param gravyUserId Gravy User id
     * @return Single GravyDevice object, or null if no device for the user is found
     */
    public GravyDevice getGravyDeviceForGravyUser(String gravyUserId) throws NullPointerException {
        GravyDevice model = null;
        // Ordered by row id ascending and read to the end, so when a user has several devices the
        // one with the highest row id is returned.
        SquidCursor<GravyDevice> cur = query(GravyDevice.class, Query.select().from(GravyDevice.TABLE).where(GravyDevice.GRAVY_USER_ID.eq(gravyUserId)).orderBy(GravyDevice.ID.asc()));
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            model = new GravyDevice();
            model.readPropertiesFromCursor(cur);
            cur.moveToNext();
        }
        cur.close();
        return model;
    }

    /**
     * getGravyDeviceForGravyDeviceId
     *
     * @param gravyDeviceId Gravy Device id
     * @return Single GravyDevice object, or null if no device is found
     */
    public GravyDevice getGravyDeviceForGravyDeviceId(String gravyDeviceId) throws NullPointerException {
        GravyDevice model = null;
        // Same ordering rule: among devices sharing this gravy device id, the highest row id is
        // returned.
        SquidCursor<GravyDevice> cur = query(GravyDevice.class, Query.select().from(GravyDevice.TABLE).where(GravyDevice.GRAVY_DEVICE_ID.eq(gravyDeviceId)).orderBy(GravyDevice.ID.asc()));
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            model = new GravyDevice();
            model.readPropertiesFromCursor(cur);
            cur.moveToNext();
        }
        cur.close();
        return model;
    }

    /**
     * getGravyDeviceForDeviceId
     *
     * @param deviceID : Device ID
     * @return Single GravyDevice object, or null if no device is found
     */
    public GravyDevice getGravyDeviceForDeviceId(String deviceID) throws NullPointerException {
        GravyDevice model = null;
        // Matches on the plain device id column; among several matches the highest row id is
        // returned.
        SquidCursor<GravyDevice> cur = query(GravyDevice.class, Query.select().from(GravyDevice.TABLE).where(GravyDevice.DEVICE_ID.eq(deviceID)).orderBy(GravyDevice.ID.asc()));

        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            model = new GravyDevice();
            model.readPropertiesFromCursor(cur);
            cur.moveToNext();
        }
        cur.close();
        return model;
    }

    /**
     * insertDevice
     *
     * @return inserted GravyDevice
     */
    public GravyDevice insertDevice(GravyDevice device, boolean deleteExisting) {

        // With deleteExisting true every device row is removed first, so persist inserts;
        // otherwise a device that already has an id updates that row.
        if (deleteExisting) {
            deleteAllDevices();
        }

        GravyDevice model = null;
        model = device;
        boolean save = persist(model);
        if (!save) {
            model = null;
        }
        return model;
    }

    /**
     * insertDevice
     *
     * @param device             Gravy Device object
     * @param verifyData         Flag whether or not to verify if this device is an android and is valid
     * @param deleteExistingData Flag whether or not to delete any previous device
     * @return GravyDevice object, null if not able to insert into the DB
     */
    public GravyDevice insertDevice(GravyDevice device, boolean verifyData, boolean deleteExistingData) {
        GravyDevice model = null;

        if (deleteExistingData) {
            deleteAllDevices();
        }

        // With verification on, nothing is stored unless the platform code is android (case
        // ignored) and the device id matches the current device id from preferences; any other
        // device leaves the result null.
        if (verifyData) {

            if ("android".equalsIgnoreCase(device.getPlatformCode())) {

                boolean isCurrentDevice = device.getDeviceId().equalsIgnoreCase(manager.getPreferenceManager().getDeviceId());
                if (isCurrentDevice) {
                    // we need to handle the current device notfication id
                    if (Utils.checkForNull(device.getDeviceNotificationID()) == null) {
                        if (manager.getPreferenceManager().getGCMNotificationId() != null) {
                            device.setDeviceNotificationID(manager.getPreferenceManager().getGCMNotificationId());
                        }
                    }


                    // An empty table means a plain insert. Otherwise only a row with the same
                    // gravy device id (case ignored) is updated; with no such row nothing is saved
                    // and null is returned. Example: with rows for gravy ids A and B, an incoming
                    // id b updates the B row.
                    ArrayList deviceList = getAllDevices();
                    if (deviceList == null || deviceList.isEmpty()) {
                        model = insertDevice(device, false);
                    } else {


                        // compare and upate each device db row.
                        for (int i = 0; i < deviceList.size(); i++) {
                            GravyDevice temp = (GravyDevice) deviceList.get(i);
                            if (device.getGravyDeviceId().equalsIgnoreCase(temp.getGravyDeviceId())) {
                                model = updateDeviceById(temp.getId(), device);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // Without verification the device is saved without checking its platform or device id.
            model = insertDevice(device, deleteExistingData);
        }
        return model;
    }

    /**
     * updates existing device by the unique DB device id
     *
     * @param Id     DB device Id
     * @param device
     * @return GravyDevice
     */
    public GravyDevice updateDeviceById(long Id, GravyDevice device) {
        device.setId(Id);
        boolean update = persist(device);
        if (!update) {
            device = null;
        }
        return device;
    }

    /**
     * updates existing device by the unique gravy device id
     *
     * @param device
     * @return GravyDevice
     */
    public GravyDevice updateDeviceByGravyDeviceId(GravyDevice device) {

        // Requires a stored row with the same gravy device id; its row id is copied so that
        // persist updates that row.
        GravyDevice existingDevice = getGravyDeviceForGravyDeviceId(device.getGravyDeviceId());
        device.setId(existingDevice.getId());
        boolean update = persist(device);
        if (!update) {
            device = null;
        }
        return device;
    }

    /**
     * getAllDevices
     *
     * @return ArrayList of GravyDevice
     */
    public ArrayList getAllDevices() {
        ArrayList<GravyDevice> deviceList = new ArrayList<GravyDevice>();
        SquidCursor<GravyDevice> cur = query(GravyDevice.class, Query.select().from(GravyDevice.TABLE));
        cur.moveToFirst();
        GravyDevice model = null;

        while (!cur.isAfterLast()) {
            model = new GravyDevice(cur);
            deviceList.add(model);
            cur.moveToNext();
        }
        cur.close();
        return deviceList;
    }

    /**
     * Delete device by DB ID
     *
     * @param DBID device Object ID
     * @return number of rows modified
     */
    public int deleteDeviceByDbID(long DBID) {
        return deleteWhere(GravyDevice.class, GravyDevice.ID.eq(DBID));
    }

    /**
     * deleteAllUserAndDevices
     */
    public void deleteAllUserAndDevices() {
        // Users are removed before devices, each group in its own transaction, so a failure in the
        // second step leaves the users deleted while the devices remain.
        deleteAllUsers();
        deleteAllDevices();
    }

    /**
     * insertMessage
     *
     * @param model
     * @return inserted GravyMessage
     */
    public GravyMessage insertMessage(GravyMessage model) {
        GravyMessage message = null;
        // After a successful save, the message is read back by its notify hash so the caller gets
        // the stored row; when several messages share a hash, the last one read is returned.
        boolean save = persist(model);
        if (save) {
            message = getMessageForHash(model.getNotifyHash());
        } else {
            message = null;
        }
        return message;
    }

    public GravyMessage getMessageForHash(String hash) {
        GravyMessage model = null;
        SquidCursor<GravyMessage> cur = query(GravyMessage.class, Query.select().from(GravyMessage.TABLE).where(GravyMessage.NOTIFY_HASH.eq(hash)));
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            model = new GravyMessage();
            model.readPropertiesFromCursor(cur);
            cur.moveToNext();
        }
        cur.close();
        return model;
    }

    /**
     * update existing Message by unique ID
     *
     * @param DBID         Message Object ID
     * @param gravyMessage
     * @return GravyMessage
     */
    public GravyMessage updateMessageById(long DBID, GravyMessage gravyMessage) {
        gravyMessage.setId(DBID);
        boolean update = persist(gravyMessage);
        if (!update) {
            gravyMessage = null;
        }
        return gravyMessage;
    }

    /**
     * Delete Message by DB ID
     *
     * @param DBID Message Object ID
     * @return number of rows modified
     */
    public int deleteMessageByDbID(long DBID) {
        return deleteWhere(GravyMessage.class, GravyMessage.ID.eq(DBID));
    }

    public GravyMessage getMessageById(long DBID) {
        GravyMessage gravyMessage = null;
        SquidCursor<GravyMessage> cur = query(GravyMessage.class, Query.select().from(GravyMessage.TABLE).where(GravyMessage.ID.eq(DBID)));
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            gravyMessage = new GravyMessage(cur);
            cur.moveToNext();
        }
        cur.close();

        return gravyMessage;
    }

    public ArrayList getAllMessages() {
        ArrayList<GravyMessage> messageList = new ArrayList<GravyMessage>();
        SquidCursor<GravyMessage> cur = query(GravyMessage.class, Query.select().from(GravyMessage.TABLE));
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            GravyMessage model = new GravyMessage(cur);
            messageList.add(model);
            cur.moveToNext();
        }
        cur.close();
        return messageList;
    }

    public void deleteAllMessages() {
        // Removes every message row in one statement, without reading the rows first.
        delete(Delete.from(GravyMessage.TABLE));
    }

    public int deleteExpiredMessages() {
        // Deletes messages whose expiry, in epoch milliseconds, is strictly before now. A row with
        // expiry 1000 goes once the clock passes 1000, and a row expiring at exactly the current
        // millisecond stays.
        return deleteWhere(GravyMessage.class, GravyMessage.DATE_EXPIRE.lt(System.currentTimeMillis()));
    }
}
