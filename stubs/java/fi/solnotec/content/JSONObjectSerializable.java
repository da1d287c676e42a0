/*
 * Stand-in for the 360° SDK class JSONObjectSerializable (fi.solnotec.content), written from its
 * callers: an object that fills its fields from a JSON object.
 */
package fi.solnotec.content;

import org.json.JSONException;
import org.json.JSONObject;

public interface JSONObjectSerializable {
	/**
	 * Fills this object's fields from the given JSON object.
	 *
	 * @param jsonObject the object to read.
	 * @throws JSONException when a value has the wrong type.
	 */
	void parseJSON(JSONObject jsonObject) throws JSONException;
}
