/*
 * Abstract base FragmentActivity. On creation it fetches the client manager, creates a task queue,
 * reads two launch values from the intent extras and builds a receiver whose onReceive forwards to
 * the subclass's updateFromReceiverBridge. On destroy it unregisters that receiver and ignores any
 * failure. Subclasses implement updateFromReceiverBridge and may replace the action list through
 * setReceiverList. Child fragment managers are kept in a map ordered by FragmentKey.order.
 */
package com.dalnevik.gravysdk.core.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalnevik.gravysdk.core.client.GoldClientManager;
import com.dalnevik.gravysdk.core.client.GravyClientManager;
import com.dalnevik.gravysdk.core.error.GravyIntegrationException;
import com.dalnevik.gravysdk.core.util.AsyncTaskQueue;

import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeMap;

public abstract class GravyFragmentActivity extends FragmentActivity {

	protected String[] receiverList;
	
	protected GravyClientManager clientManager;

	private ActivityState launchState;
	
	private boolean launchedWithNullContext = false;
	
	private String launchAction;
	
	private Intent launchIntent;
	

	protected FragmentManager fragmentManager;

	/**
	 * A TreeMap treats keys as equal when the comparator returns 0, so only order decides identity
	 * here. Two keys with the same order and different tags replace each other, even though
	 * FragmentKey.equals would tell them apart.
	 */
	TreeMap<FragmentKey, FragmentManager> childFragmentManagerList = new TreeMap<FragmentKey, FragmentManager>(
			new FragmentKeyComparator());

	protected HashMap<Class, Boolean> fragmntReceiverRegistration = new HashMap<Class, Boolean>();
	
	protected AsyncTaskQueue asyncTaskQueue;

	private int fragmentCounter = 0;

	private final int fragmentLimit;

	public GravyFragmentActivity() {
		super();
		fragmentLimit = 100;
	}

	@Override
	public void onCreate(Bundle icicle) {
		// An IllegalStateException or GravyIntegrationException anywhere in this block ends it
		// silently. Fields set further down, such as fragmentManager, launchState and
		// launchIntent, can then stay null.
		try {
			super.onCreate(icicle);
    		clientManager = GoldClientManager.getInstance(this, null);
			try {
			    if(asyncTaskQueue == null) {
			        asyncTaskQueue = new AsyncTaskQueue();
			    }
			} catch (Exception ex) {}
			
			// receiver that forwards incoming broadcasts to updateFromReceiverBridge
			uiReceiverBridge = new UiReceiverBridge();
			
			try {
			    // getExtras returns null when the intent has no extras. The resulting exception is
			    // swallowed, leaving launchedWithNullContext false and launchAction null. Only the
			    // presence of the key counts, not its value.
			    GravyFragmentActivity.this.launchedWithNullContext = GravyFragmentActivity.this.getIntent().getExtras().containsKey(
			            "EXTRA_CONTEXT_NULL_LAUNCH_KEY");
			    GravyFragmentActivity.this.launchAction = GravyFragmentActivity.this.getIntent().getExtras().getString(
			            "EXTRA_CONTEXT_ACTION_LAUNCH_KEY");
			} catch (Exception ex) {}
			
			this.fragmentManager = this.getSupportFragmentManager();
			launchState = new ActivityState();
			receiverList = new String[0];
			
			// Starts subclasses from an empty list. setReceiverList copies element by element, so
			// later edits to the caller's array do not reach receiverList. Null input becomes an
			// empty array.
			setReceiverList(receiverList);
	        
	        this.launchIntent = getIntent();
		} catch (IllegalStateException ex) {
			/*Do nothing*/
		} catch (GravyIntegrationException ex) {
			/*Do nothing*/
		}

	}

    public void setReceiverList(String[] input) {
    	if(input != null) {
    		receiverList = new String[input.length];
    		for(int i=0; i < input.length; i++){
    			receiverList[i] = input[i];
    		}
    	} else {
    		receiverList = new String[0];
    	}
	}
        
    class ActivityState { }


	class FragmentKeyComparator implements Comparator<FragmentKey> {

		@Override
        public int compare(FragmentKey k1, FragmentKey k2) {
		    return compareKeys(k1, k2);
        }

		public int compareKeys(FragmentKey k1, FragmentKey k2) {
        	Integer one = k1.order;
        	Integer two = k2.order;
        	// Orders keys ascending by order. Integer.compareTo avoids the overflow that
        	// subtracting two ints could cause.
        	return one.compareTo(two);
        }
    }

    class FragmentKey {
    	int order;
    	String tag;
    	
		@Override
		public int hashCode() {
			// Consistent with equals, because equal tag and order always give equal hashes. For
			// example, a null tag with order 3 gives (0 + 413) * 59 + 3 = 24370.
			int ret = 0;
			if(tag != null) {
				ret += tag.hashCode();
			}
			ret += 413;
			ret *= 59;
			return ret + order;
		}
		
		@Override
    	public boolean equals(Object adapterBox) {
			boolean ret = false;
			// Requires the exact same class, so an instance of a subclass never equals a plain
			// FragmentKey.
			if((null != adapterBox) && (getClass() == adapterBox.getClass())) {
				FragmentKey otherBox = (FragmentKey) adapterBox;
				if(((tag == null) ? otherBox.tag == null : tag.equals(otherBox.tag))
						&& order == otherBox.order) {
					ret = true;
				}
			}
			return ret;
		}
    }

	@Override
	protected void onDestroy() {
		try {
			// unregisterReceiver throws if the receiver is not registered. That exception is
			// swallowed so that super.onDestroy still runs.
			if(uiReceiverBridge != null) {
				unregisterReceiver(uiReceiverBridge);
			}
		} catch (Exception e) {}
		super.onDestroy();
	}


	protected UiReceiverBridge uiReceiverBridge;

	public abstract void updateFromReceiverBridge(Context context, Intent intent);
	
	/**
     * Class to subscribe for broadcast actions
     */
    class UiReceiverBridge extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateFromReceiverBridge(context, intent);
		}
	}
}
