/*
 * Checks the answers GatewayManager's SamUserListener gives and what SamUserStore keeps. The first
 * test feeds the listener one user response and two errors; the second saves a SamUser with null
 * names and loads it back.
 */
package com.alravik.news.local.contentaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alravik.android.content.news.contentaccess.entities.SamUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** The older content-access gateway's answers: a user without this market and a network failure are denied. */
@RunWith(RobolectricTestRunner.class)
public class ContentAccessGatewayTest {

    @Test
    public void gatewayDeniesOtherMarketsAndNetworkFailures() {
        SamUserStore store = new SamUserStore(RuntimeEnvironment.getApplication(), "sam-test", 60_000);
        store.saveUserLoginData("auto", "session");
        // The gateway is built for the market "market", which the user deserialized below is
        // expected not to hold.
        GatewayManager gateway = new GatewayManager("http://127.0.0.1:8089/[METHOD]", null, false, "market", store);
        List<String> answers = new ArrayList<>();
        // Each answer is recorded as hasAccess then newUser, so "false true" means no access for a
        // new user.
        GatewayManager.SamUserListener listener = new GatewayManager.SamUserListener(gateway,
                (hasAccess, newUser) -> answers.add(hasAccess + " " + newUser));

        listener.onResponse(SamManager.SamUserImplInternal.deserialize("a@b.c|A|B|id"));
        assertFalse(store.loadUserHasAnyAccess());
        // An IOException is expected to give "false false", while the plain Exception after it
        // gives "true false", so the two failure kinds are answered differently.
        listener.onError(new IOException("offline"));
        listener.onError(new Exception("server error"));

        assertEquals(Arrays.asList("false true", "false false", "true false"), answers);
    }

    @Test
    public void storedUserWithoutNamesLoadsWithoutNames() {
        SamUserStore store = new SamUserStore(RuntimeEnvironment.getApplication(), "sam-null-test", 60_000);
        // Null names and an empty market set are saved, and the assertions expect null back, not
        // an empty string or the text null.
        store.saveSamUser(new SamUser() {
            @Override public String getEmail() { return "a@b.c"; }
            @Override public String getFirstName() { return null; }
            @Override public String getLastName() { return null; }
            @Override public String getUserId() { return "id"; }
            @Override public int getStatus() { return 0; }
            @Override public Set<String> getMarkets() { return Collections.emptySet(); }
        });

        SamUser loaded = store.getSamUser();
        assertEquals("a@b.c", loaded.getEmail());
        assertNull(loaded.getFirstName());
        assertNull(loaded.getLastName());
        assertEquals("id", loaded.getUserId());
    }
}
