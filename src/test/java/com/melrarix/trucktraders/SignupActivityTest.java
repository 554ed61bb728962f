/*
 * Covers sign-up and e-mail verification against StubBackend: fill types every field of the
 * sign-up screen and taps register, and verify opens the OTP screen for an e-mail. Tests check the
 * field and password checks, a taken e-mail, an offline request, and that only the right OTP
 * activates the account so that login succeeds.
 */
package com.melrarix.trucktraders;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import backend.StubBackend;

import com.melrarix.trucktraders.activities.LoginActivity;
import com.melrarix.trucktraders.activities.SignupActivity;
import com.melrarix.trucktraders.activities.VerifyEmailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignupActivityTest extends AppTestBase {
    /**
     * Phone and name are fixed, so a test varies only e-mail and passwords; each call starts a
     * fresh screen.
     */
    private View fill(String email, String password, String confirm) {
        View screen = start(SignupActivity.class, new Intent()).getWindow().getDecorView();
        type(screen, R.id.email, email);
        type(screen, R.id.phone, "9000000002");
        type(screen, R.id.name, "Asha");
        type(screen, R.id.password, password);
        type(screen, R.id.cpswd, confirm);
        tap(screen, R.id.tvregister);
        return screen;
    }

    @Test
    public void signUpOpensVerifyWithTheEmail() throws Exception {
        fill("asha@mail.example", "pw1", "pw1");
        Intent verify = started(VerifyEmailActivity.class);
        assertEquals("Registered successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("asha@mail.example", verify.getStringExtra("email"));
        // The backend holds a four-digit OTP for the registered e-mail.
        assertTrue(StubBackend.otpFor("asha@mail.example").matches("\\d{4}"));
    }

    @Test
    public void signUpAsksForEmptyFieldsAndSamePasswordsAndRefusesATakenEmailOrAFailedRequest() throws Exception {
        View screen = fill("", "pw1", "pw1");
        assertEquals("Please enter", ((EditText) screen.findViewById(R.id.email)).getError());
        fill("new@mail.example", "pw1", "");
        fill("new@mail.example", "pw1", "pw2");
        assertEquals("Please enter same password", ShadowToast.getTextOfLatestToast());
        // No OTP exists for the e-mail, so neither refused attempt reached the backend.
        assertNull(StubBackend.otpFor("new@mail.example"));

        ShadowToast.reset();
        // newUser has already registered this e-mail, so this second sign-up is refused.
        fill(newUser(false), "pw1", "pw1");
        assertEquals("This email already registered", waitForToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        ShadowToast.reset();
        offline();
        fill("new@mail.example", "pw1", "pw1");
        assertFailureShown("Please try again");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private View verify(String email) {
        return start(VerifyEmailActivity.class, new Intent().putExtra("email", email)).getWindow().getDecorView();
    }

    @Test
    public void rightOtpVerifiesAndOpensLogin() throws Exception {
        String email = newUser(false);
        View screen = verify(email);
        // The verify screen shows the e-mail it was opened for.
        assertEquals(email, ((android.widget.TextView) screen.findViewById(R.id.number)).getText().toString());
        type(screen, R.id.otp_view, StubBackend.otpFor(email));
        tap(screen, R.id.submit);
        started(LoginActivity.class);
        assertEquals("Otp Verified. Your account created successfully.", ShadowToast.getTextOfLatestToast());
        // Login now answers success "1", so the account was activated.
        assertEquals("1", post("flag", "login", "email", email, "password", "secret").getString("success"));
    }

    @Test
    public void wrongOtpIsRefused() throws Exception {
        String email = newUser(false);
        String otp = StubBackend.otpFor(email);
        View screen = verify(email);
        // Any code but the issued one: 0000, or 1111 when 0000 is the OTP.
        type(screen, R.id.otp_view, otp.equals("0000") ? "1111" : "0000");
        tap(screen, R.id.submit);
        assertEquals("Please try again.", waitForToast());
        // The account stays inactive, so login still answers success "0".
        assertEquals("0", post("flag", "login", "email", email, "password", "secret").getString("success"));
    }
}
