package com.dalnevik.gravysdk.core.api;

import android.content.Context;

import com.dalnevik.gravysdk.core.client.SDKConstants;

/**
 * 
 * This class is a factory to retrieve reflected actions for messages to be sent back to the SDK
 *
 */
public final class ClientReceiverActionFactory {

	/** Instance of this singleton */
	private static ClientReceiverActionFactory instance;
	/** The package name obtained from the context */
	private String packageName = "";
	
	/**
	 * Creates the singleton instance
	 */
	private ClientReceiverActionFactory() {
		
	}

	/**
	 * Creates the singleton instance using {@link Context} to obtain the project package name
	 */
	private ClientReceiverActionFactory(Context context) {
		// packageName comes from the context passed on the first getInstance call.
		this();
		this.packageName = context.getPackageName();
	}
	
	/**
	 * Retrieves the singleton instance
	 * @param context used on first call to obtain the package name
	 * @return the shared instance
	 */
	public synchronized static ClientReceiverActionFactory getInstance(Context context) {
		// Only the first context is used and later ones are ignored. synchronized stops two
		// concurrent first calls from each building an instance.
		if (instance == null) {
			instance = new ClientReceiverActionFactory(context);
		}
		return instance;
	}

	/**
	 * Grabs a receiver action matching the type
	 * @param type the action type
	 * @return the receiver action, or null for an unknown type
	 */
	public String getReceiverAction(int type) {
		// Types without a case, such as 3 or any value from 10 to 20, return null.
		String action = null;		
		
		switch (type) {
		case 21:
			action = SDKConstants.getGCMRegistrationReceiver(packageName);
            break;
            
		case 22:
			action = SDKConstants.getSDKRegistrationReceiver(packageName);
            break;			
                        
        case 0:
        	action = SDKConstants.getGravyPlayServicesConnectionReceiver(packageName);
            break;
            
        case 1:
        	action = SDKConstants.getGravyPlayServicesShowErrorDialogReceiver(packageName);
            break;
        
		case 5:
			action = SDKConstants.getDeviceLocationBroadcastReceiver(packageName);
            break;       	
            
		case 4:
			action = SDKConstants.getAppForegroundStateBroadcastReceiver(packageName);
            break;       
            
		case 6:
			action = SDKConstants.getUserProfileBroadcastReceiver(packageName);
            break;            	
            
		case 7:
			action = SDKConstants.getDeviceProfileBroadcastReceiver(packageName);
            break;            	
            
		case 2:
			action = SDKConstants.getNotificationBroadcastReceiver(packageName);
            break;                        	
            
	    case 8:
	    	action = SDKConstants.getgravyMessageBroadcastReceiver(packageName);
            break;      
            
	    case 9:
	    	action = SDKConstants.getgravyLocationUpdatedResultsBroadcastReceiver(packageName);
            break;         
		}
		
		return action;
	}

	/**
	 * Cloning the singleton is not allowed
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Throwing here keeps cloning from producing a second instance.
		throw new CloneNotSupportedException();
	}


}
