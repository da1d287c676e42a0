package com.dalnevik.gravysdk.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalnevik.gravysdk.core.data.GravyDevice;
import com.dalnevik.gravysdk.core.data.GravyUser;
import com.dalnevik.gravysdk.gold.data.GravyMessage;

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
        assertEquals(user.getId(), dao.getGravyUserForGravyUserId("u1").getId());
        assertEquals("d1", dao.getGravyDeviceForGravyUser("u1").getDeviceId());

        GravyMessage message = new GravyMessage().setMessage("hello");
        message.set(GravyMessage.NOTIFY_HASH, "h1");
        assertEquals("h1", dao.insertMessage(message).getNotifyHash());

        assertEquals(1, dao.deleteUserByDbID(user.getId()));
        assertNull(dao.getGravyUserForId(user.getId()));
        dao.deleteAllMessages();
        assertNull(dao.getMessageForHash("h1"));
    }
}
