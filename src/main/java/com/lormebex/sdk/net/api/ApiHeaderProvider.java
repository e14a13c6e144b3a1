package com.lormebex.sdk.net.api;

import com.lormebex.sdk.GumpSDK;

import java.util.Collections;
import java.util.Map;

/**
 * Headers that tell the server which SDK version sends the request.
 */
public class ApiHeaderProvider {

    Map<String, String> getHeaders() {
        return Collections.singletonMap("X-Sdk-Version", GumpSDK.VERSION);
    }
}
