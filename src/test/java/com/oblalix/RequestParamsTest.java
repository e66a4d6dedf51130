/*
 * Sends RequestParams.build output through the app's Retrofit client to a loopback server and
 * checks the posted form. Caller fields and an OPT number are kept. The saved user id is added as
 * accesstoken while a session exists, and the key is absent after logout.
 */
package com.oblalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.util.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {

    /**
     * Minimal Retrofit interface that posts a field map as a form to /app/services; it only
     * carries the built params.
     */
    interface Services {
        @FormUrlEncoded
        @POST("/app/services")
        Call<ResponseBody> post(@FieldMap Map<String, String> fields);
    }

    @After
    public void clearHost() {
        System.clearProperty("oblalix.host");
        // Logging out after each test keeps the saved user id from reaching other tests that share
        // the app context.
        UserSession.logout(TestSupport.appContext());
    }

    @Test
    public void formCarriesCallerFieldsOptAndTheSession() throws Exception {
        Context context = TestSupport.appContext();
        UserSession.saveUserId(context, "u42");
        try (TestSupport.Server server = new TestSupport.Server("{}")) {
            // Set before the client creates the service, so requests land on the local server.
            System.setProperty("oblalix.host", server.url());
            Services services = RetrofitClient.getRetrofit().create(Services.class);
            Map<String, String> fields = new HashMap<>();
            fields.put("projectId", "p1");

            services.post(RequestParams.build(fields)).execute();
            assertEquals("/app/services", server.path);
            assertEquals("p1", server.form.get("projectId"));
            assertEquals("u42", server.form.get("accesstoken"));

            // The int overload puts OPT into the form; the server clears its form map on each
            // request, so these checks see only this call.
            services.post(RequestParams.build(251)).execute();
            assertEquals("251", server.form.get("OPT"));
            assertEquals("u42", server.form.get("accesstoken"));

            // After logout, build() leaves the accesstoken key out entirely rather than sending it
            // empty.
            UserSession.logout(context);
            services.post(RequestParams.build()).execute();
            assertFalse(server.form.containsKey("accesstoken"));
        }
    }
}
