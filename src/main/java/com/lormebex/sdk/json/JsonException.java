/*
 * Unchecked wrapper that lets org.json's checked JSONException pass through without throws
 * clauses.
 */
package com.lormebex.sdk.json;

public class JsonException extends RuntimeException {

    public JsonException(Throwable cause) {
        super(cause);
    }
}
