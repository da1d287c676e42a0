/*
 * Marker type that GoldPartitionMananger accepts only when the object is a GravyClientManager.
 */
package com.dalnevik.gravysdk.gold.client;

public interface GoldPartitionFace {}
