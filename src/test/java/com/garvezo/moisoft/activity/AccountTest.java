/*
 * Drives the account screens end to end under Robolectric against the back end: each test builds
 * one activity at a time, clicks its controls, and builds the next screen from the intent the
 * previous one started, checking both the toasts and the server's own records. The static helpers
 * here (started, type, signIn, signedInHome) are also used by the other test classes in this
 * package. Checks that follow a server request poll through Backend.waitFor instead of asserting
 * at once, while checks the screens make locally are asserted right after the click.
 */
package com.garvezo.moisoft.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garvezo.moisoft.Backend;
import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.network.ApiServices;
import com.garvezo.moisoft.network.ServiceGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up, forgot password, change password, sign out; mobiles 9100000xxx. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Waits until the activity has started another one, then pops that intent (getNext consumes
     * it, unlike peek) and checks its target class by name. The popped intent is returned so the
     * caller can build the next screen with its extras.
     */
    static Intent started(Activity from, Class<?> expected) {
        Backend.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Compares with the latest toast only, so a toast that is shown and then replaced between two
     * polls is not seen.
     */
    static void waitForToast(String text) {
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in through the login screen and returns where it went (home) or null. */
    static Intent signIn(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_mobile, mobile);
        type(login, R.id.ed_password, password);
        // Counted before the click so that the wait below can tell a new toast from one left over
        // by an earlier step.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_login).performClick();
        // Ends on either outcome: a started activity when sign-in succeeds, or a further toast
        // when it is refused.
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        // Null when the login was refused, which the tests use to assert a failed sign-in.
        return shadowOf(login).getNextStartedActivity();
    }

    static HomeActivity signedInHome(String mobile, String password) {
        Intent home = signIn(mobile, password);
        // Started before home is built, since home's profile image is loaded through Picasso.
        Backend.startPicasso();
        // Built from the intent that login started, so home gets the extras login put on it.
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /**
     * Each call builds a fresh Verification from the same intent, which lets a test try several
     * codes on new screens.
     */
    private static Verification verification(Intent intent, String otp) {
        Verification verification = Robolectric.buildActivity(Verification.class, intent).setup().get();
        type(verification, R.id.otp, otp);
        verification.findViewById(R.id.verify_otp).performClick();
        return verification;
    }

    private static SignUpActivity signUpScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_signup).performClick();
        // The sign-up screen is built from the intent login actually started, not from a bare
        // intent.
        return Robolectric.buildActivity(SignUpActivity.class, started(login, SignUpActivity.class)).setup().get();
    }

    private static void fillSignUp(SignUpActivity signUp, String name, String mobile, String password, String again) {
        type(signUp, R.id.input_name, name);
        type(signUp, R.id.input_mobileno, mobile);
        type(signUp, R.id.input_address, "Aranthangi");
        type(signUp, R.id.input_password, password);
        type(signUp, R.id.input_conpassword, again);
        ((CheckBox) signUp.findViewById(R.id.terms_check)).setChecked(true);
        signUp.findViewById(R.id.signup).performClick();
    }

    @Test
    public void signUpVerifiesTheServersOtpAndTheNewUserSignsIn() {
        SignUpActivity signUp = signUpScreen();
        fillSignUp(signUp, "Selvi", "9100000001", "pass1", "pass1");
        Intent verify = started(signUp, Verification.class);
        // Sign-up records the mobile in the Mobile shared preferences before verification starts.
        assertEquals("9100000001", signUp.getSharedPreferences("Mobile", 0).getString("mobile", ""));

        // The code comes from the server's record of the last OTP sent to that mobile, so the test
        // needs no fixed code.
        Verification verification = verification(verify, Backend.SERVER.state.lastOtpCode("9100000001"));
        started(verification, LoginActivity.class);
        // Verification must set the user's verified flag; the later test shows that sign-in
        // refuses an unverified mobile.
        assertTrue(Backend.SERVER.state.userByMobile("9100000001").verified);
        Intent home = signIn("9100000001", "pass1");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void signUpChecksItsFieldsAndAWrongOtpGivesTheServersMessage() {
        SignUpActivity signUp = signUpScreen();
        // The field checks run in order (empty name, then a five-digit mobile, then mismatched
        // passwords), and each one is refused on the screen with a toast and no screen started.
        fillSignUp(signUp, "", "9100000002", "p", "p");
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        fillSignUp(signUp, "Ravi", "91000", "p", "p");
        assertEquals("Enter the Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        fillSignUp(signUp, "Ravi", "9100000002", "p", "q");
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signUp).getNextStartedActivity());
        // A user who already has this mobile makes the server refuse the next sign-up.
        Backend.SERVER.state.createUser("Ravi", "9100000003", "p", "");
        fillSignUp(signUp, "Ravi", "9100000003", "p", "p");
        waitForToast("Mobile number already registered");
        assertNull(shadowOf(signUp).getNextStartedActivity());

        fillSignUp(signUp, "Ravi", "9100000002", "p", "p");
        Intent verify = started(signUp, Verification.class);
        String code = Backend.SERVER.state.lastOtpCode("9100000002");
        // Picks a code that is sure to differ from the real one: 9999, or 9998 when the real code
        // happens to be 9999.
        Verification wrong = verification(verify, code.equals("9999") ? "9998" : "9999");
        waitForToast(" Invalid OTP");
        assertNull(shadowOf(wrong).getNextStartedActivity());
        // Counted first because the expected toast has the same text as the one already showing,
        // so only a rise in the count proves that a new answer arrived.
        int toasts = ShadowToast.shownToastCount();
        // A three-digit code also ends in the Invalid OTP toast.
        Verification fixedCode = verification(verify, "123");
        Backend.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(" Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(fixedCode).getNextStartedActivity());
        // The user was created but never verified, so sign-in is refused with a message of its
        // own.
        assertNull(signIn("9100000002", "p"));
        assertEquals("Mobile number not verified", ShadowToast.getTextOfLatestToast());
        // An empty code is refused at once, so no wait is needed.
        verification(verify, "");
        assertEquals("Enter the OTP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordResetsItThroughTheOtpAndOnlyTheNewOneSignsIn() {
        Backend.SERVER.state.createUser("Kannan", "9100000011", "old", "Karaikudi");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Path checked here: login, then forgot, then verification tagged From=forgot, then reset,
        // then back to login.
        login.findViewById(R.id.txtForgotPwd).performClick();
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class,
                started(login, ForgetPasswordActivity.class)).setup().get();
        type(forgot, R.id.edMobile, "9100000011");
        forgot.findViewById(R.id.btnSubmit).performClick();
        Intent verify = started(forgot, Verification.class);
        assertEquals("forgot", verify.getStringExtra("From"));

        Verification verification = verification(verify, Backend.SERVER.state.lastOtpCode("9100000011"));
        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class,
                started(verification, ResetPassword.class)).setup().get();
        type(reset, R.id.new_password, "fresh");
        type(reset, R.id.confirm_password, "fresh");
        reset.findViewById(R.id.password_submit).performClick();
        started(reset, LoginActivity.class);
        assertEquals("fresh", Backend.SERVER.state.userByMobile("9100000011").password);
        // The old password must no longer work, and the server gives its general refusal.
        assertNull(signIn("9100000011", "old"));
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), signIn("9100000011", "fresh").getComponent().getClassName());
    }

    @Test
    public void forgotPasswordRefusesAnUnknownMobileAndResetChecksItsFields() {
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Five digits fail the mobile check on the screen; a well-formed but unknown mobile goes
        // on to the server.
        type(forgot, R.id.edMobile, "91000");
        forgot.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter the Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.edMobile, "9100000019");
        forgot.findViewById(R.id.btnSubmit).performClick();
        waitForToast("Mobile number not registered");
        assertNull(shadowOf(forgot).getNextStartedActivity());

        // Reset's field checks are run on a screen built with no intent at all.
        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class).setup().get();
        reset.findViewById(R.id.password_submit).performClick();
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.new_password, "a");
        type(reset, R.id.confirm_password, "b");
        reset.findViewById(R.id.password_submit).performClick();
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
    }

    private static ChangePasswordActivity changePasswordFrom(HomeActivity home) {
        // Opens change-password through home's menu item and builds it from the intent that home
        // started.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_password));
        return Robolectric.buildActivity(ChangePasswordActivity.class,
                started(home, ChangePasswordActivity.class)).setup().get();
    }

    private static void submit(ChangePasswordActivity change, String old, String fresh) {
        type(change, R.id.old_password, old);
        type(change, R.id.new_password, fresh);
        type(change, R.id.confirm_password, fresh);
        change.findViewById(R.id.password_submit).performClick();
    }

    @Test
    public void changePasswordFromHomesMenuChangesItOnTheServerAndInThePreference() {
        String userId = Backend.SERVER.state.createUser("Meena", "9100000021", "first", "Thanjavur").userId;
        HomeActivity home = signedInHome("9100000021", "first");
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_password));
        Intent intent = started(home, ChangePasswordActivity.class);
        // Home passes both the user id and the current password to change-password as extras.
        assertEquals(userId, intent.getStringExtra("user_id"));
        assertEquals("first", intent.getStringExtra("pswd"));

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        submit(change, "first", "second");
        waitForToast("Password changed successfully");
        assertEquals("second", Backend.SERVER.state.userById(userId).password);
        // Success also stores the new password in the app's preferences.
        assertEquals("second", PreferencesHelper.getPreference(change, "password", ""));
        // Builds the request without sending it and checks that the old password does not appear
        // in its URL.
        assertFalse(ServiceGenerator.createService(ApiServices.class)
                .setNewPasswordCall(userId, "first", "second", "second").request().url().toString().contains("first"));
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordAndEmptyFields() {
        Backend.SERVER.state.createUser("Vel", "9100000022", "mine", "");
        HomeActivity home = signedInHome("9100000022", "mine");
        ChangePasswordActivity change = changePasswordFrom(home);
        submit(change, "", "new");
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        // Asserted right after the click with no wait, so the old password is checked on the
        // screen before any request is made.
        submit(change, "wrong", "new");
        assertEquals("Incorrect Old Password", ShadowToast.getTextOfLatestToast());
        // Points the app at a path the server does not serve, so the request fails and the
        // connectivity toast appears; the finally block restores the base URL so that later tests
        // reach the server.
        String url = Config.Base_Url;
        Config.Base_Url = url + "missing/";
        try {
            // A fresh change screen is opened for this attempt.
            submit(changePasswordFrom(home), "mine", "new");
            waitForToast("Please check Internet Connectivity");
        } finally {
            Config.Base_Url = url;
        }
        // Neither the refused attempt nor the failed one may change the stored password.
        assertEquals("mine", Backend.SERVER.state.userByMobile("9100000022").password);
    }

    @Test
    public void signOutFromHomesMenuForgetsTheLoginAndShowsSignIn() {
        Backend.SERVER.state.createUser("Arul", "9100000031", "pw", "Alangudi");
        HomeActivity home = signedInHome("9100000031", "pw");
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
        Intent login = started(home, LoginActivity.class);
        // Sign-out also finishes home, so home does not stay behind the login screen.
        assertTrue(home.isFinishing());
        // Each of the three login preferences must be cleared to the empty string.
        for (String key : new String[] {"mob_num", "password", "userid"}) {
            assertEquals("", PreferencesHelper.getPreference(home, key, ""));
        }
        // The login intent must still build a working login screen.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
    }
}
