/*
 * Runs ParamEncoder.encode against a loopback TestSupport.Server, which keeps the last request's
 * path and decoded form fields. The map-only form posts to the host's /app/services, and the
 * explicit-URL form posts to the URL it is given. Both hand back the response body unchanged.
 */
package com.oblalix;

import static org.junit.Assert.assertEquals;

import com.oblalix.util.common.ParamEncoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ParamEncoderTest {

    /**
     * Fixed JSON body that the server answers with; encode must return exactly this text.
     */
    private static final String BODY = "{\"code\":1,\"msg\":\"ok\"}";

    @After
    public void clearHost() {
        System.clearProperty("oblalix.host");
    }

    @Test
    public void optFormIsPostedToTheServiceUrlAndTheBodyReturned() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server(BODY)) {
            // Pointing the host at the local server is what routes the map-only call to it; the
            // explicit-URL test below needs no property.
            System.setProperty("oblalix.host", server.url());
            Map<String, Object> params = new HashMap<>();
            // The Integer 423 arrives in the form as the text 423.
            params.put("OPT", Integer.valueOf(423));
            params.put("deviceType", "2");

            assertEquals(BODY, ParamEncoder.encode(TestSupport.appContext(), params));
            assertEquals("/app/services", server.path);
            assertEquals("423", server.form.get("OPT"));
            assertEquals("2", server.form.get("deviceType"));
        }
    }

    @Test
    public void urlFormIsPostedToTheGivenUrl() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server(BODY)) {
            Map<String, String> params = new HashMap<>();
            params.put("debtDealId", "7");

            // The full URL is passed in, so the request path comes from it and not from the host
            // setting.
            assertEquals(BODY, ParamEncoder.encode(TestSupport.appContext(), server.url() + "/v2/accept/debt/find", params));
            assertEquals("/v2/accept/debt/find", server.path);
            assertEquals("7", server.form.get("debtDealId"));
        }
    }
}
