/*
 * Robolectric tests that drive LoginActivity through its mobile and password fields and its login
 * button, against Backend.SERVER, whose state each test first seeds with a user. A good sign-in
 * must start HomeActivity, save the mobile, password and user id in preferences and fill
 * Config.places. Both login requests must be POSTs that keep the password out of the URL. Empty
 * fields and a wrong password must each show a toast and leave the activity open. Checks that
 * depend on the server's reply come only after Backend.waitFor has been given the condition they
 * need.
 */
package com.garvezo.moisoft.activity;

import android.content.Intent;

import com.garvezo.moisoft.Backend;
import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.network.ApiServices;
import com.garvezo.moisoft.network.ServiceGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Each call builds a fresh, resumed activity, so repeated calls in one test never share views
     * or started intents.
     */
    private LoginActivity typeAndLogIn(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.ed_mobile)).setText(mobile);
        ((android.widget.EditText) activity.findViewById(R.id.ed_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void signInSavesTheLoginAndOpensHome() {
        // The user id is kept so the saved "userid" preference can be compared with it; each test
        // uses its own mobile number so the seeded users differ.
        String userId = Backend.SERVER.state.createUser("Kumar", "9000000001", "secret", "Alangudi").userId;
        LoginActivity activity = typeAndLogIn("9000000001", "secret");
        // Peeking leaves the started intent queued, so getNextStartedActivity below still returns
        // it.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9000000001", PreferencesHelper.getPreference(activity, "mob_num", ""));
        assertEquals("secret", PreferencesHelper.getPreference(activity, "password", ""));
        assertEquals(userId, PreferencesHelper.getPreference(activity, "userid", ""));
        assertEquals(Backend.SERVER.state.places.size(), Config.places.size());
        ApiServices api = ServiceGenerator.createService(ApiServices.class);
        // Only the built requests are inspected, not sent, to check that the password travels in
        // the body and not the query string.
        for (okhttp3.Request request : new okhttp3.Request[] {api.getLoginPlacesCall("9000000001", "secret").request(),
                api.getLoginDetails("9000000001", "secret").request()}) {
            assertEquals("POST", request.method());
            assertFalse(request.url().toString().contains("secret"));
        }
    }

    @Test
    public void emptyFieldsAndWrongPasswordGiveAMessageAndStay() {
        LoginActivity empty = typeAndLogIn("", "");
        assertEquals("Please enter mobile number and password", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        Backend.SERVER.state.createUser("Mala", "9000000002", "right", "Alangudi");
        LoginActivity wrong = typeAndLogIn("9000000002", "wrong");
        // This message comes from the server's reply, unlike the empty-field toast, which appears
        // without one.
        Backend.waitFor(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertFalse(wrong.isFinishing());
    }
}
