/*
 * Picks, from a Bundle whose values are ErrorObject parcelables, the one with the lowest code, by
 * sorting all of them with a comparator on code.
 */
package com.dalnevik.gravysdk.core.error;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

public final class ErrorHandler {

	static class ErrorObjectComparator implements
			Comparator<ErrorObject> {

		@Override
		public int compare(ErrorObject o1, ErrorObject o2) {
					return compareCodes(o1, o2);
		}
		
		public int compareCodes(ErrorObject o1, ErrorObject o2) {
			Integer one = o1.getCode();
			Integer two = o2.getCode();
			return one.compareTo(two);
		}
	}
		
	public static ErrorObject getPriorityObject(Bundle errorBundle) {
		Set<String> keys = errorBundle.keySet();
		ArrayList<ErrorObject> errors = new ArrayList<ErrorObject>();
		for (String key : keys) {
			errors.add(errorBundle.<ErrorObject>getParcelable(key));
		}
		Collections.sort(errors, new ErrorObjectComparator());
		// The sort is ascending, so index 0 holds the smallest code. For example, codes 5, 2 and 9
		// return the object with code 2. An empty bundle returns null.
		return errors.isEmpty() ? null : errors.get(0);
	}
}
