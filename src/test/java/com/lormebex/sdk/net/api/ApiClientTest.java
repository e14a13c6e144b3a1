/*
 * Calls ApiClient directly against the SdkServer stub. It checks how request parameters are
 * encoded and how replies become ApiResponse data. A client is built with with(context), or with a
 * base URL as well, and is then given a path and parameters; execute returns the response.
 */
package com.lormebex.sdk.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lormebex.sdk.SdkTestCase;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.json.PayListJson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.SdkServer;

public class ApiClientTest extends SdkTestCase {

    @Test
    public void postsParamsAndParsesTheReplies() {
        ApiResponse order = ApiClient.with(RuntimeEnvironment.getApplication()).path("/v1/order/generate.do")
                .param("appId", "10001").param("amount", 4.99f).param("payId", null).execute();
        assertEquals(200, order.getStatus());
        assertEquals(100000, ((JsonObject) order.getData()).getInt("code"));
        assertEquals("4.99", SdkServer.requests("/v1/order/generate.do").get(0).get("amount"));
        assertEquals(false, SdkServer.requests("/v1/order/generate.do").get(0).containsKey("payId"));

        ApiClient baseData = ApiClient.with(RuntimeEnvironment.getApplication());
        baseData.setParams(new BaseDataParams());
        PayListJson payments = (PayListJson) baseData.path("/v2/pay/baseData.do")
                .param("appId", "10001").param("channelId", "1000").execute().getData();
        assertEquals(1001000, payments.get(0).getInt("id"));
    }

    @Test
    public void answersNullWithoutAServerAndNoDataForABodyThatIsNoJson() {
        assertNull(ApiClient.with(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1").path("/v1/record_active.do").execute());
        ApiResponse picture = ApiClient.with(RuntimeEnvironment.getApplication()).path("/exchange/10001.png").execute();
        assertEquals(200, picture.getStatus());
        assertNull(picture.getData());
    }
}
