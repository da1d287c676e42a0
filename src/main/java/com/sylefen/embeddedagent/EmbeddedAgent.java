package com.sylefen.embeddedagent;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sylefen.sdk.json.ConfigurationHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Embedded Agent API
 *
 */
public class EmbeddedAgent {
	
	static final String EMBEDDED_AGENT_VERSION = "1.5.2";
	
	private static final String VALUE = "value";
	private static final String TYPE = "type";

	/**
	 * Set by configureAgent, configureAgentWithAppID, onResume and onPause. Every public call
	 * reads it through getContext, so calls made before any of those pass a null context to the
	 * helpers.
	 */
	private static Context appContext;

	/**
	 * Log an event with a given name
	 * @param eventName
	 */
	public static void sendEvent( String eventName ){
		AgentEventHelper.sendEvent(getContext(), eventName, null);
	}
	
	/**
	 * Log an event with a given name
	 * @param eventName
	 * @param args list of key,value pairs for the event
	 */
	public static void sendEvent( String eventName, List<String> args ){
		AgentEventHelper.sendEvent(getContext(), eventName, args);
	}
	
	/**
	 * Log an event with a given name
	 * @param eventName
	 * @param args array of key,value pairs for the event
	 */
	public static void sendEvent( String eventName, String... args ){
		// Arrays.asList gives a fixed-size list backed by the caller's array, not a copy.
		AgentEventHelper.sendEvent(getContext(), eventName, Arrays.asList(args));
	}

	/**
	 * Log a generic event
	 * @param eventName
	 */
	public static void sendGenericEvent( String eventName ){
		AgentEventHelper.sendEvent(getContext(), eventName, null);
	}
	
	/**
	 * Log a generic event along with the given context data
	 * @param eventName
	 * @param args list of key,value pairs for the event
	 */
	public static void sendGenericEvent( String eventName, List<String> args ){
		AgentEventHelper.sendEvent(getContext(), eventName, args);
	}
	
	/**
	 * Log a generic event along with the given context data
	 * @param eventName
	 * @param args array of key,value pairs for the event
	 */
	public static void sendGenericEvent( String eventName, String... args ){
		AgentEventHelper.sendEvent(getContext(), eventName, Arrays.asList( args ));
	}

	/**
	 * Start a timed event
	 * @param eventName
	 * @return event id
	 */
	public static String startTimedEvent( String eventName ){
		return AgentEventHelper.startTimedEvent(getContext(), eventName, null);
	}
	
	/**
	 * Start a timed event
	 * @param eventName
	 * @param args list of key,value pairs for the event
	 * @return event id
	 */
	public static String startTimedEvent( String eventName, List<String> args ){
		return AgentEventHelper.startTimedEvent(getContext(), eventName, args);
	}
	
	/**
	 * Start a timed event
	 * @param eventName
	 * @param args array of key,value pairs for the event
	 * @return event id
	 */
	public static String startTimedEvent( String eventName, String... args ){
		return AgentEventHelper.startTimedEvent(getContext(), eventName, Arrays.asList(args));
	}

	/**
	 * End a timed event
	 * @param eventId id of the event returned from startTimedEvent()
	 */
	public static void endTimedEvent( String eventId ){
		AgentEventHelper.endTimedEvent( getContext(), eventId, null);
	}
	
	/**
	 * End a timed event
	 * @param eventId id of the event returned from startTimedEvent()
	 * @param args list of key,value pairs for the event
	 */
	public static void endTimedEvent( String eventId, List<String> args ){
		AgentEventHelper.endTimedEvent( getContext(), eventId, args);
	}
	
	/**
	 * End a timed event
	 * @param eventId id of the event returned from startTimedEvent()
	 * @param args array of key,value pairs for the event
	 */
	public static void endTimedEvent( String eventId, String... args ){
		AgentEventHelper.endTimedEvent(getContext(), eventId, Arrays.asList(args));
	}

	/**
	 * List all of the stored Configuration Groups
	 * @return Array of group names, or null if none are found
	 */
	public static String[] configurationGroupNames(){
		// Returns null when no groups are stored. An empty stored array gives an empty array, not
		// null.
		JSONArray configGroups = AgentConfigIOHelper.loadConfigGroups( getContext() );
		if( configGroups == null ){
			Log.w("EA", "Normal: No Config Groups found, returning null");
			return null;
		}
		String[] result = new String[ configGroups.length() ];
		// If any one entry has no "name", the names already collected are dropped and null is
		// returned.
		for( int i = 0; i < result.length; i++ ){
			try {
				result[i] = configGroups.getJSONObject( i ).getString( "name" );
			} catch (JSONException e) {
				Log.w("EA", "problem getting name, not to worry, returning null");
				return null;
			}
		}
		return result;
	}

	/**
	 * List all of the configuration keys in a given group
	 * @param groupName name of the configuration group
	 * @return Array of configuration key strings, or null if the group is not found
	 */
	public static String[] allKeysForConfigurationGroup( String groupName ){
		JSONObject configGroup = AgentConfigIOHelper.loadConfigGroup(getContext(), groupName);
		if( configGroup == null ){
			Log.w("EA", "Normal: Config Group " + groupName + " not found, returning null");
			return null;
		}

		// Key order is whatever the JSONObject iterator yields. The iterator yields exactly
		// length() keys, so every slot is filled.
		Iterator<String> keys = configGroup.keys();
		String[] result = new String[ configGroup.length() ];
		for( int i = 0; i < result.length; i++ ){
			result[i] = keys.next();
		}

		return result;
	}

	/**
	 * Retrieve a boolean value from the configuration values. If it cannot be found then null will be returned
	 * @param key
	 * @param groupName
	 * @return Boolean
	 */
	public static Boolean configurationBoolForKey( String key, String groupName ){
		return configurationBoolForKey( key, groupName, null );
	}
	
	/**
	 * Retrieve a boolean value from the configuration values. If it cannot be found then the default value will be returned
	 * @param key
	 * @param groupName
	 * @param defaultValue
	 * @return Boolean
	 */
	public static Boolean configurationBoolForKey( String key, String groupName, Boolean defaultValue ){
		// A missing item makes configData null. The resulting exception is swallowed, so the
		// default comes back.
		JSONObject configData = AgentConfigHelper.getConfigGroupItem(key, groupName);
		
		try {
			String str = configData.getString( VALUE );
			String type = configData.getString( TYPE );
			// "1", "true" and "yes" in any case count as true; any other text is false. For
			// example, "YES" gives true and "no" gives false.
			boolean b = str.equals("1") || str.toLowerCase().equals("true") || str.toLowerCase().equals("yes");
			
			// Only items typed "Yes/No" are read. A "String" item holding "true" still returns the
			// default.
			if( type.equals( "Yes/No" ) && str != null ){
				defaultValue = b;
			}
		} catch (Exception e) { }
			

		return defaultValue;
	}

	/**
	 * Retrieve a string value from the configuration values. If it cannot be found then null will be returned
	 * @param key
	 * @param groupName
	 * @return String
	 */
	public static String configurationStringForKey( String key, String groupName ){
		return configurationStringForKey( key, groupName, null );
	}
	
	/**
	 * Retrieve a string value from the configuration values. If it cannot be found then the default value will be returned
	 * @param key
	 * @param groupName
	 * @param defaultValue
	 * @return String
	 */
	public static String configurationStringForKey( String key, String groupName, String defaultValue ){
		JSONObject configData = AgentConfigHelper.getConfigGroupItem(key, groupName);
		
		try {
			String str = configData.getString( VALUE );
			String type = configData.getString( TYPE );
			
			// Only items typed "String" are returned. Other types fall back to the default even
			// when a value exists.
			if( type.equals( "String" ) && str != null ){
				defaultValue = str;
			}
		} catch (Exception e) { }

		return defaultValue;
	}

	/**
	 * Retrieve a file from the configuration values. If it cannot be found then null will be returned
	 * @param key
	 * @param groupName
	 * @return byte array containing binary data of the downloaded file
	 */
	public static byte[] configurationFileForKey( String key, String groupName ){
		return configurationFileForKey( key, groupName, null );
	}
	
	/**
	 * Retrieve a file from the configuration values. If it cannot be found then the default value will be returned
	 * @param key
	 * @param groupName
	 * @param defaultValue
	 * @return byte array containing binary data of the downloaded file
	 */
	public static byte[] configurationFileForKey( String key, String groupName, byte[] defaultValue ){
		JSONObject configData = AgentConfigHelper.getConfigGroupItem(key, groupName);

		// Identify Downloadable File
		try {
			// The cache key is the id plus characters 5 to 18 of updated_at, with spaces turned
			// into underscores. For example, id "42" with "yyyy-MM-dd HH:mm:ss..." gives
			// "42MM-dd_HH:mm:ss". A new updated_at therefore gives a new key, so a fresh copy is
			// fetched. An updated_at shorter than 19 characters throws, and the default is
			// returned.
			String fileId = configData.getString( "id" ) + configData.getString( "updated_at" ).substring( 5, 19 ).replace(" ", "_" );
			
			if( fileId != null ){
				// The item's value is used as the download URL.
				defaultValue = findOrDownloadFile(fileId, configData.getString( VALUE ), defaultValue);
			}
		} catch (Exception e) { }

		return defaultValue;
	}

	/**
	 * Retrieve a number configuration value. If it cannot be found then null will be returned
	 * @param key
	 * @param groupName
	 * @return Float representing the number value
	 */
	public static Float configurationNumberForKey( String key, String groupName ){
		return configurationNumberForKey( key, groupName, null );
	}

	/**
	 * Retrieve a number configuration value. If it cannot be found then the default value will be returned
	 * @param key
	 * @param groupName
	 * @param defaultValue
	 * @return Float representing the number value
	 */
	public static Float configurationNumberForKey( String key, String groupName, Float defaultValue ){
		JSONObject configData = AgentConfigHelper.getConfigGroupItem(key, groupName);
		
		try {
			// The value is parsed before the type is checked, so an unparseable value returns the
			// default whatever its type. Only items typed "Number" are returned.
			Float num = Float.parseFloat( configData.getString( VALUE ) );
			String type = configData.getString( TYPE );
			
			if( type.equals( "Number" ) && num != null ){
				defaultValue = num;
			}
		} catch (Exception e) { }
			
		return defaultValue;
	}
	
	/**
	 * Retrieve an object configuration value. If it cannot be found then null will be returned
	 * @param key
	 * @param groupName
	 * @return Object with the value for the key
	 */
	public static Object configurationObjectForKey( String key, String groupName ){
		return configurationObjectForKey( key, groupName, null );
	}
	
	/**
	 * Retrieve an object configuration value. If it cannot be found then the default value will be returned
	 * @param key
	 * @param groupName
	 * @param defaultValue
	 * @return Object with the value for the key
	 */
	public static Object configurationObjectForKey( String key, String groupName, Object defaultValue ){
		JSONObject configData = AgentConfigHelper.getConfigGroupItem(key, groupName);
		
		try {
			// There is no type check here, so any stored value is returned. A JSON null comes back
			// as JSONObject.NULL rather than the default.
			Object obj = configData.get( VALUE );
			if( obj != null ){
				defaultValue = obj;
			}
		} catch (Exception e) { }
			
		return defaultValue;

	}

	/**
	 * Retrieve a date configuration value. If it cannot be found then null will be returned
	 * @param key
	 * @param groupName
	 * @return Date which represents the key value
	 */
	public static Date configurationDateForKey( String key, String groupName ){
		return configurationDateForKey( key, groupName, null );
	}
	
	/**
	 * Retrieve a date configuration value. If it cannot be found then the default value will be returned
	 * @param key
	 * @param groupName
	 * @param defaultValue
	 * @return Date which represents the key value
	 */
	public static Date configurationDateForKey( String key, String groupName, Date defaultValue ){
		JSONObject configData = AgentConfigHelper.getConfigGroupItem(key, groupName);
		
		try {
			// The value must match this pattern exactly, with a colon before the milliseconds and
			// a zone name at the end. Any parse failure returns the default.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSSS z");
			Date date = sdf.parse( configData.getString( VALUE ) );
			
			String type = configData.getString( TYPE );
			
			// Only items typed "Date" are returned.
			if( type.equals( "Date" ) && date != null ){
				defaultValue = date;
			}
		} catch (Exception e) { }

		return defaultValue;
	}

	/**
	 * Store the app context, then start the agent config service without an explicit app ID
	 * @param appContext
	 */
	public static void configureAgent( Context appContext ){
		Log.d( "EA", "Configuring Agent from resources" );
		// The context must be stored first, because the Intent is built from getContext.
		setContext( appContext );
		Intent i = new Intent( getContext(), AgentConfigService.class );
		// Without an "appID" extra, the service gets no explicit app ID.
		appContext.startService( i );
	}

	/**
	 * Store the app context, get app47 app ID from parameter, then start agent config service with that app ID
	 * @param appContext
	 * @param app47AppId
	 */
	public static void configureAgentWithAppID( Context appContext, String app47AppId ){
		Log.d( "EA", "Configure Agent with AppID and defaults" );
		setContext( appContext );
		Intent i = new Intent( getContext(), AgentConfigService.class );
		i.putExtra( "appID", app47AppId );
		appContext.startService( i );
	}
	
	/**
	 * Executed when the application starts or resumes from a paused state
	 * @param appContext
	 */
	public static void onResume( Context appContext ){
		setContext( appContext );

		// wrap the current thread's UncaughtExceptionHandler with the agent's handler
		AgentUncaughtExceptionHandler eh = new AgentUncaughtExceptionHandler( appContext, Thread.currentThread().getUncaughtExceptionHandler() );
		Thread.currentThread().setUncaughtExceptionHandler( eh );
		
		AgentConfigHelper.checkForConfigUpdates( getContext() );
		AgentSessionHelper.onResumeSessionCheck( getContext() );
	}
	
	/**
	 * Executed when the application pauses
	 */
	public static void onPause( Context appContext ){
		setContext( appContext );
		AgentSessionHelper.onPauseSessionCheck( getContext() );
		// On every pause, the stored set of active timed events is replaced with an empty object.
		AgentEventsIOHelper.writeActiveTimedEvents( getContext(), new JSONObject() );
	}
	
	static Context getContext() {
		return appContext;
	}

	static void setContext(Context context) {
		appContext = context;
	}

	/**
	 * load the stored file, or download it if it is not stored
	 * @param key
	 * @param url
	 * @param defaultValue
	 * @return file contents, or the default value if neither is available
	 */
	private static byte[] findOrDownloadFile( String key, String url, byte[] defaultValue ){
		// A stored copy is used first; the network is tried only when nothing is stored.
		// Downloaded bytes are not stored here. A failed download returns the default.
		byte[] file = AgentIOHelper.loadFile( getContext(), key );
		if( file == null ){
			ConfigurationHelper helper = new ConfigurationHelper();
			file = helper.downloadFileToBytes( url );
			if( file != null )
				return file;
		}else
			return file;
		
		return defaultValue;
	}

}
