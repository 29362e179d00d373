/*
 * Checks that the package's launch intent targets LoginActivity and that the screen it opens has
 * both sign-in fields.
 */
package com.garvezo.moisoft.activity;

import android.content.Intent;
import android.widget.EditText;

import com.garvezo.moisoft.Backend;
import com.garvezo.moisoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void launcherOpensWithSignInFields() {
        // Touches the back end before the screen is built.
        Backend.SERVER.port();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garvezo.moisoft");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // Built from the launch intent itself, so the check covers the screen the launcher would
        // open.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        EditText mobile = activity.findViewById(R.id.ed_mobile);
        EditText password = activity.findViewById(R.id.ed_password);
        assertNotNull(mobile);
        assertNotNull(password);
    }
}
