package com.dalnevik.gravysdk.core.api;

/**
 * Marker interface for SDK listeners
 * The client implements one of the specific sub-interfaces to receive data
 *
 */
public interface GravyListener {

}
