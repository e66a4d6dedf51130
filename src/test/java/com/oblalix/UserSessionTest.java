/*
 * Checks that isLoggedIn follows the saved user id: false after logout, true once an id is saved,
 * and false again after the next logout.
 */
package com.oblalix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.oblalix.util.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void loginKeepsTheUserUntilLogout() {
        Context context = TestSupport.appContext();
        // Logs out first, because a session may remain from another test that shares the app
        // context.
        UserSession.logout(context);
        assertFalse(UserSession.isLoggedIn());

        UserSession.saveUserId(context, "u7");
        assertTrue(UserSession.isLoggedIn());

        UserSession.logout(context);
        assertFalse(UserSession.isLoggedIn());
    }
}
