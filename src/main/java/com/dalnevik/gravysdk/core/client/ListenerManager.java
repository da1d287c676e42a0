/*
 * Holds request listeners under generated string keys so that responses arriving later can be
 * matched back to the caller. Entries expire after about eight minutes. Each add or remove runs
 * cleanListeners, which gives any key it has not yet seen an expiry time and drops entries whose
 * time has passed from both maps.
 */
package com.dalnevik.gravysdk.core.client;

import com.dalnevik.gravysdk.core.api.GravyListener;
import com.dalnevik.gravysdk.core.client.comm.RequestWrapper;
import com.dalnevik.gravysdk.core.util.Log;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerManager {
	
	/**
	 * Maps a listener ID to the wrapped listener. listenerLifetime maps the same IDs to an expiry
	 * time in milliseconds.
	 */
	ConcurrentHashMap<String, ListenerWrapper> listenerMap = new ConcurrentHashMap<String, ListenerWrapper>();
	ConcurrentHashMap<String, Long> listenerLifetime = new ConcurrentHashMap<String, Long>();
	
	ListenerManager(){
		
	}
	
	public synchronized String addListenerToMap(GravyListener gravyListener){
		String key = null;
		try {
			// The key is the class name plus the current milliseconds. Two listeners of the same
			// class added in the same millisecond get the same key, and the later one replaces the
			// earlier. A null listener makes getClass throw; the exception is swallowed and null
			// is returned.
			key = gravyListener.getClass().getName()+"_"+System.currentTimeMillis();
			listenerMap.put(key, new ListenerWrapper(gravyListener).withListenerID(key));
		} catch (Exception e) {
		}
		/**
		 * Check for old listeners and clean them up
		 */
		cleanListeners();
		return key;
	}
	
	public synchronized String addListenerToMap(RequestWrapper requestNetWrapper){
		String key = null;
		try {
			key = requestNetWrapper.getGravyListener().getClass().getName()+"_"+System.currentTimeMillis();
			listenerMap.put(key, new ListenerWrapper(requestNetWrapper.getGravyListener()).withListenerID(key).withType(requestNetWrapper.getType()));
		} catch (Exception e) {
		}
		/**
		 * Check for old listeners and clean them up
		 */
		cleanListeners();
		return key;
	}
	
	boolean removeListenerFromMap(String key){
		ListenerWrapper listenerWrapper = null;
		try {
			listenerWrapper = listenerMap.remove(key);
		} catch (Exception e) {
		}
		/**
		 * Check for old listeners and clean them up
		 */
		cleanListeners();
		return (listenerWrapper!=null);
	}
	
	synchronized ListenerWrapper getListenerWrapper(String id){
		if(id==null){return null;}
		return listenerMap.get(id);
	}
	
	private synchronized void cleanListeners(){
		try {
			/**
			 * New Listener
			 */
		
			Iterator<String> listenerMapKeySetIterator = listenerMap.keySet().iterator();
			while(listenerMapKeySetIterator.hasNext()) {
				try {
					String key = listenerMapKeySetIterator.next();
					if(!listenerLifetime.containsKey(key)){
						// Expiry is now plus 480000 ms (1000 × 60 × 8, eight minutes), set only
						// once per key.
						listenerLifetime.put(key, System.currentTimeMillis() + (1000 * 60 * 8));
					}
				} catch (Exception e) {
					Log.getLog().e("ListenerManager", "cleanListeners Update lifetime", e, null);
				}
			}
			
			Iterator<String> listenerLifetimeKeySetIterator = listenerLifetime.keySet().iterator();
			while(listenerLifetimeKeySetIterator.hasNext()) {
				try {
					String key = listenerLifetimeKeySetIterator.next();
					// Expired keys are removed from both maps. A key already removed from
					// listenerMap loses its lifetime entry here too.
					if(listenerLifetime.get(key) < System.currentTimeMillis()){
						if(listenerMap.containsKey(key)){
							listenerMap.remove(key);
						}
						listenerLifetimeKeySetIterator.remove();
					}
				} catch (Exception e) {
					Log.getLog().e("ListenerManager", "cleanListeners clean listenerMap" , e, null);
				}
			}
			
		} catch (Exception e) {
			Log.getLog().e("ListenerManager", "cleanListeners ", e, null);
		}
	}
	

}
