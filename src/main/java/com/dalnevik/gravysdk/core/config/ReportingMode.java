/*
 * Holds one reporting window (a start and end date plus a start and end time) for a type fixed at
 * construction. assignContent loads the four values from a map under the same prefixed keys that
 * getKeys returns, so callers can use getKeys to build that map.
 */
package com.dalnevik.gravysdk.core.config;

import java.util.HashMap;

public final class ReportingMode {

	private long startDate;
	private long endDate;
	private long starTime;
	private long endTime;
	/**
	 * 0 selects the TYPE_SLEEP_ prefix; -1 or any other value selects TYPE_WAKE_.
	 */
	private int currentType = -1;

	public ReportingMode(int type) {
		this.currentType = type;
	}

	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getStartDate() {
		return startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public long getStarTime() {
		return starTime;
	}

	public void setStarTime(long starTime) {
		this.starTime = starTime;
	}

	public void assignContent(HashMap<String, Long> hashMap) {
		String prefix = currentType == 0 ? "TYPE_SLEEP_" : "TYPE_WAKE_";
		String startData = prefix + "startDate";
		String endData = prefix + "endDate";
		String startTime = prefix + "starTime";
		String endTime = prefix + "endTime";
		// For type 0 this reads TYPE_SLEEP_startDate and so on; a key missing from the map makes
		// get return null, and longValue then throws NullPointerException.
		setStartDate(hashMap.get(startData).longValue());
		setEndDate(hashMap.get(endData).longValue());
		setStarTime(hashMap.get(startTime).longValue());
		setEndTime(hashMap.get(endTime).longValue());
	}

	public String[] getKeys() {
		String prefix = currentType == 0 ? "TYPE_SLEEP_" : "TYPE_WAKE_";
		String startData = prefix + "startDate";
		String endData = prefix + "endDate";
		String startTime = prefix + "starTime";
		String endTime = prefix + "endTime";
		String[] keys = { startData, endData, startTime, endTime };
		return keys;
	}

	public int getCurrentType() {
		return currentType;
	}

}
