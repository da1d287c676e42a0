package com.alravik.android.news.utils;

import android.app.Activity;
import android.util.Log;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class GeneralUtilities {

	/**
	 * True when both are null; otherwise o1.equals(o2) decides, so the result can depend on
	 * argument order.
	 */
	public static boolean nullSensitiveEquals(Object o1, Object o2) {
		if (o1 == null) {
			return (o2 == null);
		}

		return o1.equals(o2);
	}

	/**
	 * Returns number of items in collection which are less than or equal to the specified integer
	 */
	public static int itemsLessThanOrEqualToInt(Collection<Integer> collection, int upperBound) {
		if (collection == null) {
			return 0;
		}

		int count = 0;
		for (Integer number : collection) {
			// A null element throws NullPointerException on unboxing.
			if (number.intValue() <= upperBound) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Given the sorted positions of inserted items and an index among the remaining items,
	 * returns the position of that item in the combined list.
	 */
	public static int someKindOfInverseOfItemsLessThanOrEqualToInt(List<Integer> sortedList, int index) {

		// Walks positions 0, 1, 2 and so on, skipping each position taken by an inserted item and
		// counting the rest. Example: [1, 3] with index 1 skips 1, counts 0 and 2, and returns 2.
		// The list must be ascending without duplicates, or unmatched entries are never passed.
		int largestNumber = 0;

		int currentCount = 0;
		int currentNumber = 0;

		while (currentCount < index + 1) {

			if (currentNumber < sortedList.size() && sortedList.get(currentNumber) == largestNumber) {
				currentNumber++;
			} else {
				currentCount++;
			}

			largestNumber++;
		}

		return largestNumber - 1;
	}

	public static int generateRandomUnusedViewId(Activity activity) {
		// Starts at 0 and redraws until no view has the id; a draw falls in 0 to Integer.MAX_VALUE
		// - 1, so the id is never negative.
		int id = 0;
		while(activity.findViewById(id) != null) {
			id = (int) (Math.random() * Integer.MAX_VALUE);
		}
		return id;
	}

	public static long safelyParseLong(String stringToParse) {
		// -1 is returned both for bad input, including null, and for a real "-1", so callers
		// cannot tell them apart.
		long returnValue = -1;
		try {
			returnValue = Long.parseLong(stringToParse);
		} catch (NumberFormatException e) {
			Log.e(GeneralUtilities.class.getSimpleName(), "Error while trying to parse the Long: " + stringToParse);
			returnValue = -1;
		}
		return returnValue;
	}
	
	
	/**
	 * 
	 * @param paramsAsString - in the format of {"key1":"value1", "key2":"value2"}
	 * @param key - key1, or key2
	 * @return - returns an int, or -1 if nothing found or exceptions occur.
	 */
	public static int getIntParam(String paramsAsString, String key) {
		int retVal = -1;
		HashMap<String, String> paramsMap = getParamsMap(paramsAsString);
		if (paramsMap != null) {
			String value = paramsMap.get(key);
			if (value != null) {
				// A present but non-numeric value also gives -1.
				retVal = safelyParseInt(value);
			}
		}

		return retVal;
	}
	
	
	/**
	 * 
	 * @param paramsAsString - in the format of {"key1":"value1", "key2":"value2"}
	 * @param key - key1, or key2
	 * @return - returns the string value of the key, or null.
	 */
	public static String getStringParam(String paramsAsString, String key) {
		String retVal = null;
		HashMap<String, String> paramsMap = getParamsMap(paramsAsString);
		if (paramsMap != null) {
			retVal = paramsMap.get(key);
		}

		return retVal;
	}
	
	
	/*
	 * Parses an int, returning -1 if the string isn't a valid integer value.
	 */
	public static int safelyParseInt(String stringToParse) {
		Integer returnValue = -1;
		try {
			returnValue = Integer.parseInt(stringToParse);
		} catch (NumberFormatException e) {
			returnValue = -1;
		}
		
		return returnValue;
	}
	
	
	/*
	 * Serializes the node with a fresh Jackson mapper; returns an empty string on failure.
	 */
	public static String safelySerializeJson(ObjectNode root) {
		// An empty string is returned if serialization fails.
		String json = "";
		ObjectMapper mapper = new ObjectMapper();
		try {
			json = mapper.writeValueAsString(root);
		} catch (JsonProcessingException e1) {
			e1.printStackTrace();
		}		
		return json;
	}
	
	
	/*
	 * will return null on exceptions
	 */
	public static HashMap<String, String> getParamsMap(String string) {
        // create a new mapper class
        ObjectMapper mapper = new ObjectMapper();
        // get the type factory of the mapper
        TypeFactory t = mapper.getTypeFactory();
        // create a mapping structure with our mapper type factory
        MapType mapType = t.constructMapType(HashMap.class, String.class, String.class);
        HashMap<String, String> newMap = null;

        try {
			// A value that cannot map to String, such as a nested object, fails the whole parse
			// and returns null.
			newMap = (HashMap<String, String>) mapper.readValue(string, mapType);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return newMap;
	}
}
