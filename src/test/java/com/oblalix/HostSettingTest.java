/*
 * Checks that the oblalix.host system property changes what ApiUrls returns at call time: the
 * host, the base URL with its trailing slash, and the service URL all follow it, and clearing it
 * brings back the built-in values.
 */
package com.oblalix;

import static org.junit.Assert.assertEquals;

import com.oblalix.state.ApiUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostSettingTest {

    /**
     * Clears the property after each test so a failed assertion cannot carry the override into
     * later tests in the same JVM.
     */
    @After
    public void clearHost() {
        System.clearProperty("oblalix.host");
    }

    @Test
    public void hostPropertyReplacesTheHostsAndUnsetKeepsThem() {
        // Cleared first so the captured values are the built-in ones, not an earlier override.
        System.clearProperty("oblalix.host");
        String ownHost = ApiUrls.getHost();
        String ownService = ApiUrls.getServiceUrl(0);

        System.setProperty("oblalix.host", "http://127.0.0.1:8041");
        assertEquals("http://127.0.0.1:8041", ApiUrls.getHost());
        assertEquals("http://127.0.0.1:8041/", ApiUrls.getBaseUrlSlash());
        assertEquals("http://127.0.0.1:8041/app/services", ApiUrls.getServiceUrl(0));

        System.clearProperty("oblalix.host");
        assertEquals(ownHost, ApiUrls.getHost());
        assertEquals(ownService, ApiUrls.getServiceUrl(0));
    }
}
