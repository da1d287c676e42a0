/*
 * Registers a listener with ConnectionStatusMonitor through its static setters. It then clears and
 * restores the active network with Robolectric's ConnectivityManager shadow, checking
 * checkConnectionStatus after each change.
 */
package fi.solnotec.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Listeners hear when the network goes away and when it comes back. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionStatusMonitorTest {

    @Test
    public void listenersHearLossAndRecovery() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default active network is saved so it can be put back after being cleared.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        final List<String> heard = new ArrayList<>();
        ConnectionStatusMonitor.setContext(context);
        ConnectionStatusMonitor.setConnectivityManager(cm);
        ConnectionStatusMonitor.addConnectionStatusListener(new ConnectionStatusMonitor.ConnectionStatusListener() {
            @Override
            public void onNetworkConnectionSuccess() {
                heard.add("up");
            }

            @Override
            public void onNetworkConnectionFailure() {
                heard.add("down");
            }
        });

        // A null active network is expected to read as disconnected, and the saved info as
        // connected again.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(ConnectionStatusMonitor.checkConnectionStatus());
        shadowOf(cm).setActiveNetworkInfo(connected);
        assertTrue(ConnectionStatusMonitor.checkConnectionStatus());
        // Idling the main looper runs anything queued on it, so listener calls made there arrive
        // before the order is checked.
        ShadowLooper.idleMainLooper();
        // Loss then recovery must each be heard once, in that order.
        assertEquals("[down, up]", heard.toString());
    }
}
