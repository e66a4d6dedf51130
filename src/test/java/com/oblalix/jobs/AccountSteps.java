package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.PersonActivity;


import org.robolectric.Robolectric;

/** Steps the account jobs' tests share (login, register, passwords, logout, profile, address). */
class AccountSteps {

    /**
     * setText fires the field's watchers once with the whole text, unlike typing key by key.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the person screen, waits for the profile, and taps the row whose tag names the next screen. */
    static <T extends Activity> T openFromPerson(Class<T> screen) {
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // Waiting for the phone number ensures the profile reply has arrived before a row is
        // tapped.
        TestSupport.waitFor(() -> text(person, R.id.tv_phone_num).length() > 0);
        // A row is found by the tag ".activity." plus the screen's simple name, for example
        // ".activity.AddressActivity".
        person.getWindow().getDecorView().findViewWithTag(".activity." + screen.getSimpleName()).performClick();
        Intent next = shadowOf(person).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
