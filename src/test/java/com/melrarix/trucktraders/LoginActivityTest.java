/*
 * Checks the login screen: that it is the app's launcher, that it goes straight to home when a
 * user id is saved, that a verified user's login saves name, phone, e-mail and id to preferences
 * and opens home, and that empty fields, wrong passwords, unverified accounts and offline requests
 * are refused.
 */
package com.melrarix.trucktraders;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melrarix.trucktraders.activities.HomeActivity;
import com.melrarix.trucktraders.activities.LoginActivity;
import com.melrarix.trucktraders.activities.SignupActivity;
import com.melrarix.trucktraders.utils.CommonSharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {
    private View login() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent resolves to LoginActivity, so the manifest's launcher entry is checked
        // as well.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        return start(LoginActivity.class, launch).getWindow().getDecorView();
    }

    @Test
    public void launchShowsLoginUnlessAUserIsSaved() throws Exception {
        View screen = login();
        assertTrue(screen.findViewById(R.id.tvlogin).isShown());
        // With no saved user the screen stays up and starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Any saved id, even one the backend never issued, is enough to skip login.
        CommonSharedPreferences.save_l_id(app, "7");
        LoginActivity again = start(LoginActivity.class, new Intent());
        started(HomeActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void logInSavesTheUserAndOpensHome() throws Exception {
        String email = newUser(true);
        View screen = login();
        type(screen, R.id.email, email);
        type(screen, R.id.pswd, "secret");
        tap(screen, R.id.tvlogin);

        started(HomeActivity.class);
        assertFalse(CommonSharedPreferences.get_l_id(app).isEmpty());
        assertEquals("Ravi", CommonSharedPreferences.get_l_name(app));
        assertEquals("9000000001", CommonSharedPreferences.get_phone(app));
        assertEquals(email, CommonSharedPreferences.get_l_email(app));
    }

    @Test
    public void loginAsksForEmptyFieldsAndRefusesWrongOrUnverifiedUsersAndFailedRequests() throws Exception {
        View screen = login();
        tap(screen, R.id.tvlogin);
        // Fields are checked in order: e-mail first, then the password only once e-mail is filled.
        assertEquals("Please enter", ((EditText) screen.findViewById(R.id.email)).getError());
        type(screen, R.id.email, newUser(true));
        tap(screen, R.id.tvlogin);
        assertEquals("Please enter", ((EditText) screen.findViewById(R.id.pswd)).getError());

        type(screen, R.id.pswd, "wrong");
        tap(screen, R.id.tvlogin);
        assertEquals("Invalid Credentials or account inactive.", waitForToast());

        ShadowToast.reset();
        type(screen, R.id.email, newUser(false));
        type(screen, R.id.pswd, "secret");
        tap(screen, R.id.tvlogin);
        // An account whose OTP was never verified gets the same message as a wrong password, and
        // nothing is saved or started.
        assertEquals("Invalid Credentials or account inactive.", waitForToast());
        assertTrue(CommonSharedPreferences.get_l_id(app).isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());

        ShadowToast.reset();
        offline();
        // The fields still hold the unverified user; going offline makes the request itself fail.
        tap(screen, R.id.tvlogin);
        assertFailureShown("Please try again");
    }

    @Test
    public void signUpLinkOpensSignup() throws Exception {
        tap(login(), "Sign up");
        started(SignupActivity.class);
    }
}
