package fi.solnotec.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import fi.solnotec.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide connectivity monitor. All state is static and guarded by connectionLock. Listeners
 * hear only transitions between connected and disconnected, not every check.
 */
public class ConnectionStatusMonitor {
	public interface ConnectionStatusListener {
		public void onNetworkConnectionSuccess();

		public void onNetworkConnectionFailure();
	}

	private static final String TAG = "ConnectionStatusMonitor";

	private static ConnectivityManager mConnectivityManager = null;
	private static List<ConnectionStatusListener> mConnectionStatusListeners = new ArrayList<ConnectionStatusListener>();
	/**
	 * True from the first failed check until a later check finds a connection, so repeated
	 * failures notify listeners only once.
	 */
	private static boolean mAlertActive = false;

	public static Object connectionLock = new Object();

	private static Context mContext = null;
	private static BroadcastReceiver mReceiver = null;

	public static void setConnectivityManager(ConnectivityManager connectivityManager) {
		synchronized (connectionLock) {
			mConnectivityManager = connectivityManager;
			// A new manager clears the alert, so the next failed check reports a failure again.
			mAlertActive = false;
		}
	}

	public static void setContext(Context context) {
		mContext = context;
	}

	public static void addConnectionStatusListener(ConnectionStatusListener listener) {
		synchronized (connectionLock) {
			mConnectionStatusListeners.add(listener);
		}
	}

	public static void removeConnectionStatusListener(ConnectionStatusListener listener) {
		synchronized (connectionLock) {
			mConnectionStatusListeners.remove(listener);
		}
	}

	/**
	 * Returns true while no manager is set, so callers treat the network as connected until one is
	 * supplied.
	 */
	public static boolean checkConnectionStatus() {
		boolean connected = true;
		synchronized (connectionLock) {
			if (mConnectivityManager != null) {
				connected = isNetworkConnected();

				if (connected && mAlertActive) {
					mAlertActive = false;

					if (mReceiver != null && mContext != null){
						mContext.unregisterReceiver(mReceiver);
						mReceiver = null;
					}

					if (mConnectionStatusListeners.size() > 0) {
						// Listeners are called later on the main thread, not inside
						// connectionLock.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								for (ConnectionStatusListener listener : copyListeners()) {
									listener.onNetworkConnectionSuccess();
								}
							}
						});
					}
					// Wakes threads blocked in waitConnection so they recheck now instead of
					// sitting out their timeout.
					connectionLock.notifyAll();
				}
				else if (!connected && !mAlertActive) {
					mAlertActive = true;

					if (mConnectionStatusListeners.size() > 0) {
						// The broadcast receiver is registered only when there are listeners.
						// Without it, recovery is seen only by a later explicit check.
						listenForConnections();

						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								for (ConnectionStatusListener listener : copyListeners()) {
									listener.onNetworkConnectionFailure();
								}
							}
						});
					}
				}
			}

			return connected;
		}
	}

	/**
	 * Checks up to trycount times, plus once after the last wait, and waits up to timeout ms after
	 * each failed check. For example,
	 * 3 tries of 1000 ms wait at most about 3000 ms in all. A trycount of 0 or less returns false
	 * without checking, a timeout of 0 waits until notified, and an interrupt only ends the
	 * current wait.
	 */
	public static boolean waitConnection(int timeout, int trycount){
		synchronized (connectionLock){
			int n = trycount;
			boolean connected = false;
			while(n > 0){
				connected = checkConnectionStatus();
				if(connected)
					break;
				try {
					// wait releases connectionLock, so the receiver's check can run and call
					// notifyAll.
					connectionLock.wait(timeout);
				} catch (InterruptedException e) {
				}
				n--;
			}
			if (!connected && trycount > 0)
				connected = checkConnectionStatus();
			return connected;
		}
	}

	/** Listeners are called on a copy, so that one may add or remove a listener meanwhile. */
	private static List<ConnectionStatusListener> copyListeners() {
		synchronized (connectionLock) {
			return new ArrayList<ConnectionStatusListener>(mConnectionStatusListeners);
		}
	}

	private static boolean isNetworkConnected() {
		Logger.logF();
		NetworkInfo activeNetwork = mConnectivityManager.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}

	private static void listenForConnections() {
		Logger.logF();
		if (mReceiver == null) {
			if(mContext != null) {
				mReceiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						// The receiver drops itself once connected. checkConnectionStatus may
						// already have unregistered it, hence the check that it is still mReceiver.
						boolean connected = checkConnectionStatus();
						Logger.logD(TAG, connected + " " + mContext + " " + mReceiver);
						synchronized (connectionLock) {
							if (connected && mContext != null && mReceiver == this) {
								mContext.unregisterReceiver(mReceiver);
								mReceiver = null;
							}
						}
					}
				};
				IntentFilter filter = new IntentFilter();
				filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				mContext.registerReceiver(mReceiver, filter);
			}
		}
	}
}
