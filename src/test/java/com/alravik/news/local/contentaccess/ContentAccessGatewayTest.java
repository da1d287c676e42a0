package com.alravik.news.local.contentaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The older content-access gateway's answers: a user without this market and a network failure are denied. */
@RunWith(RobolectricTestRunner.class)
public class ContentAccessGatewayTest {

    @Test
    public void gatewayDeniesOtherMarketsAndNetworkFailures() {
        SamUserStore store = new SamUserStore(RuntimeEnvironment.getApplication(), "sam-test", 60_000);
        store.saveUserLoginData("auto", "session");
        GatewayManager gateway = new GatewayManager("http://127.0.0.1:8089/[METHOD]", null, false, "market", store);
        List<String> answers = new ArrayList<>();
        GatewayManager.SamUserListener listener = new GatewayManager.SamUserListener(gateway,
                (hasAccess, newUser) -> answers.add(hasAccess + " " + newUser));

        listener.onResponse(SamManager.SamUserImplInternal.deserialize("a@b.c|A|B|id"));
        assertFalse(store.loadUserHasAnyAccess());
        listener.onError(new IOException("offline"));
        listener.onError(new Exception("server error"));

        assertEquals(Arrays.asList("false true", "false false", "true false"), answers);
    }
}
