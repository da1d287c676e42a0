/*
 * Stand-in for the 360° SDK class JSONUtil (fi.solnotec.content), written from its callers:
 * helpers that read values from org.json objects.
 */
package fi.solnotec.content;

import org.json.JSONObject;

public final class JSONUtil {
	private JSONUtil() {
	}

	/**
	 * Returns the value under key as a string, or defaultValue when the object is null, the key is
	 * missing or its value is JSON null.
	 */
	public static String parseString(JSONObject jsonObject, String key, String defaultValue) {
		if (jsonObject == null || key == null || jsonObject.isNull(key)) {
			return defaultValue;
		}
		return jsonObject.optString(key, defaultValue);
	}
}
