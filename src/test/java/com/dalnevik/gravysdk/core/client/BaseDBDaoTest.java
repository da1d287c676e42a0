/*
 * Exercises BaseDBDao on Robolectric's SQLite: users, devices and messages are inserted, read back
 * and deleted, expired messages are removed and a device is linked to a user. Each test gets its
 * DAO from getDAO with an empty anonymous ClientManager. The last test builds a GravyDevice from
 * JSON alone.
 */
package com.dalnevik.gravysdk.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Parcelable;

import com.dalnevik.gravysdk.core.data.GravyDevice;
import com.dalnevik.gravysdk.core.data.GravyUser;
import com.dalnevik.gravysdk.gold.data.GravyMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's local store: users, devices and messages through BaseDBDao on SQLite. */
@RunWith(RobolectricTestRunner.class)
public class BaseDBDaoTest {

    @Test
    public void persistsQueriesAndDeletesRows() {
        ClientManager manager = new ClientManager(RuntimeEnvironment.getApplication(), null) { };
        BaseDBDao dao = BaseDBDao.getDAO(manager, false);

        GravyUser user = dao.insertUser(new GravyUser().setGravyUserId("u1").setPlatform("android"), true);
        dao.insertDevice(new GravyDevice().setDeviceId("d1").setGravyUserId("u1"), false);
        // Comparing database ids shows that the lookup by Gravy user id u1 returns the row
        // insertUser wrote.
        assertEquals(user.getId(), dao.getGravyUserForGravyUserId("u1").getId());
        assertEquals("d1", dao.getGravyDeviceForGravyUser("u1").getDeviceId());

        GravyMessage message = new GravyMessage().setMessage("hello");
        // The hash goes in through the generic set with NOTIFY_HASH, and the message that
        // insertMessage returns must read it back through getNotifyHash.
        message.set(GravyMessage.NOTIFY_HASH, "h1");
        assertEquals("h1", dao.insertMessage(message).getNotifyHash());

        // One row is expected removed, after which the lookup by that database id gives null.
        assertEquals(1, dao.deleteUserByDbID(user.getId()));
        assertNull(dao.getGravyUserForId(user.getId()));
        dao.deleteAllMessages();
        assertNull(dao.getMessageForHash("h1"));
    }

    @Test
    public void deleteExpiredMessagesKeepsMessagesNotYetExpired() {
        ClientManager manager = new ClientManager(RuntimeEnvironment.getApplication(), null) { };
        BaseDBDao dao = BaseDBDao.getDAO(manager, false);
        // Clearing first limits the deleted-row count to the two messages inserted here.
        dao.deleteAllMessages();

        // Expiry times lie one minute either side of now, so the time the test takes cannot move
        // either message across the line.
        GravyMessage expired = new GravyMessage().setMessage("old").setDateExpire(System.currentTimeMillis() - 60_000L);
        expired.set(GravyMessage.NOTIFY_HASH, "expired");
        dao.insertMessage(expired);
        GravyMessage current = new GravyMessage().setMessage("new").setDateExpire(System.currentTimeMillis() + 60_000L);
        current.set(GravyMessage.NOTIFY_HASH, "current");
        dao.insertMessage(current);

        // Only the message dated 60 000 ms before now is expected deleted.
        assertEquals(1, dao.deleteExpiredMessages());
        assertNull(dao.getMessageForHash("expired"));
        assertNotNull(dao.getMessageForHash("current"));
    }

    @Test
    public void userWithoutDevicesIsLinkedToTheRememberedDevice() {
        ClientManager manager = new ClientManager(RuntimeEnvironment.getApplication(), null) { };
        BaseDBDao dao = BaseDBDao.getDAO(manager, false);

        GravyUser first = new GravyUser().setGravyUserId("link-u1").setPlatform("android");
        // The first user's device comes through setDevicesTemp as a Parcelable array, not through
        // insertDevice.
        first.setDevicesTemp(new Parcelable[]{new GravyDevice().setDeviceId("link-d1").setGravyDeviceId("link-g1")});
        dao.insertUser(first, false);
        // The second user has no devices, and the test expects it to be linked to link-d1, the
        // device of the first user.
        dao.insertUser(new GravyUser().setGravyUserId("link-u2").setPlatform("android"), false);

        GravyDevice linked = dao.getGravyDeviceForGravyUser("link-u2");
        assertNotNull(linked);
        assertEquals("link-d1", linked.getDeviceId());
    }

    @Test
    public void deviceBuiltFromServerJsonKeepsItsUrl() throws Exception {
        JSONObject json = new JSONObject()
                .put("deviceId", "d2")
                .put("gravyDeviceId", "g2")
                .put("deviceUrl", "https://api.example/devices/g2");

        GravyDevice device = new GravyDevice(json);

        assertEquals("g2", device.getGravyDeviceId());
        assertEquals("https://api.example/devices/g2", device.get(GravyDevice.DEVICE_URL));
    }
}
