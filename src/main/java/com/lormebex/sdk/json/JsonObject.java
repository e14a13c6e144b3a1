/*
 * Wraps org.json's JSONObject so callers get nulls or the unchecked JsonException instead of
 * checked exceptions. Child objects and arrays are wrapped in new JsonObject and PayListJson
 * instances over the same underlying data.
 */
package com.lormebex.sdk.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object. A missing string, object or array reads as null; an int that is missing or not a
 * number throws JsonException.
 */
public class JsonObject {
    /**
     * Package-private, so PayListJson can wrap array elements through the package constructor.
     */
    final JSONObject json;

    public JsonObject() {
        this(new JSONObject());
    }

    JsonObject(JSONObject json) {
        this.json = json;
    }

    public static JsonObject parse(String text) {
        try {
            return new JsonObject(new JSONObject(text));
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    public int getInt(String key) {
        try {
            // org.json coerces values, so the numeric string "12" reads as 12 and 3.9 reads as 3.
            return json.getInt(key);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    public String getString(String key) {
        // A missing key and an explicit JSON null both give null. Other values are turned into
        // text, so {"id":5} gives "5".
        return json.isNull(key) ? null : json.optString(key);
    }

    public JsonObject getJsonObject(String key) {
        // Returns null when the key is missing or its value is not an object.
        JSONObject child = json.optJSONObject(key);
        return child == null ? null : new JsonObject(child);
    }

    public PayListJson getArray(String key) {
        JSONArray array = json.optJSONArray(key);
        return array == null ? null : new PayListJson(array);
    }

    public void put(String key, Object value) throws JsonException {
        try {
            // org.json rejects non-finite numbers such as NaN, and that rejection surfaces here as
            // JsonException.
            json.put(key, value);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
