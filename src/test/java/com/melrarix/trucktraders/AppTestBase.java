package com.melrarix.trucktraders;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.StubBackend;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.melrarix.trucktraders.utils.CommonSharedPreferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the stand-in backend, started as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Read once at class load, before any test calls offline(), so online() can always put the
     * real selector back.
     */
    private static final ProxySelector NETWORK = ProxySelector.getDefault();
    /**
     * Counts across every test in the JVM. Together with nanoTime it keeps each signup e-mail new,
     * because the backend refuses a taken one.
     */
    private static int emails;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        StubBackend.start();
        // The loaders' animations never let the main looper go idle otherwise.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void online() {
        // Runs after every test, so a test that went offline cannot leave the next one offline.
        ProxySelector.setDefault(NETWORK);
    }

    /** Takes the network away: every request then goes to a proxy that refuses it. */
    protected static void offline() {
        // Nothing listens on loopback port 1, so the refusal comes at once rather than after a
        // timeout.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1)));
    }

    /** Waits for the failed request's message, then checks that its loader is gone. */
    protected static void assertFailureShown(String text) throws InterruptedException {
        assertEquals(text, waitForToast());
        // getLatestDialog is the dialog created last, so this assumes the failing request's loader
        // was the last dialog shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Runs the main looper, frames included, until the backend's answer has done what done looks
     * for. A shown view's pending layout holds back the answer until a frame runs.
     */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 1000 rounds: at least 10 s of wall clock, 10 ms of sleep each, plus 20 ms
        // of looper time per round.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // The sleep lets the network threads answer. idleFor then runs the callbacks they
            // posted to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more so that a timeout fails here, with this message.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    protected static String waitForToast() throws InterruptedException {
        // The latest toast is never cleared here. Tests call ShadowToast.reset() before waiting
        // for a second message, or the old text ends the wait at once.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, resume and visible, so views are attached and the requests
        // made in onCreate are already under way.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next activity started, after waiting for one, checked to be of that class. */
    protected Intent started(Class<? extends Activity> screen) throws InterruptedException {
        // Peeking leaves the intent in place. getNextStartedActivity then removes it, so the next
        // call sees the activity started after it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Throws NullPointerException if the started intent names no explicit component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** Taps the view that shows this text, as for the views that the code wires by android:onClick. */
    protected static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Taps only the first match. Throws IndexOutOfBoundsException when no view shows the text.
        found.get(0).performClick();
    }

    /** Waits for the list to be filled, lays it out as the screen would, and taps row i. */
    protected static void tapItem(RecyclerView list, int i) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null);
        // Under Robolectric the list gets no size of its own. Without this measure and layout no
        // view holders exist and the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Returns null for a row beyond the 2000 px laid out, and the click then throws.
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    protected static int count(RecyclerView list) throws InterruptedException {
        // The adapter is set only when the answer arrives, so a non-null adapter marks the answer
        // as in.
        waitFor(() -> list.getAdapter() != null);
        return list.getAdapter().getItemCount();
    }

    protected static JSONObject post(String... fields) throws InterruptedException {
        // Talks to the backend directly, without a screen, to set up or check state. Fields come
        // as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        AndroidNetworking.PostRequestBuilder request = AndroidNetworking.post("https://portal.example/services.php");
        for (int i = 0; i < fields.length; i += 2) {
            request.addBodyParameter(fields[i], fields[i + 1]);
        }
        // A one-element array lets the anonymous listener hand back a result, since captured
        // locals must be effectively final.
        JSONObject[] answer = new JSONObject[1];
        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                answer[0] = response;
            }

            @Override
            public void onError(ANError anError) {
                throw new AssertionError(anError);
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Signs up a new user with password "secret" at the backend, and verifies the e-mail if asked. */
    protected static String newUser(boolean verified) throws InterruptedException {
        String email = "user" + (++emails) + "." + System.nanoTime() + "@mail.example";
        post("flag", "signup", "name", "Ravi", "phone", "9000000001", "email", email, "password", "secret");
        if (verified) {
            // The code comes from StubBackend's own record of the OTP it made at signup.
            post("flag", "verify_otp", "email", email, "otp", StubBackend.otpFor(email));
        }
        return email;
    }

    /** A verified user, saved in MyPrefs as the login screen saves it; returns the user id. */
    protected String loggedIn() throws Exception {
        String email = newUser(true);
        // Login answers with "data" as an array; its first element is the user.
        JSONObject user = post("flag", "login", "email", email, "password", "secret").getJSONArray("data").getJSONObject(0);
        // Writes the same keys the login screen saves, so screens see a signed-in user without
        // going through login.
        CommonSharedPreferences.save_l_id(app, user.getString("user_id"));
        CommonSharedPreferences.save_l_name(app, user.getString("name"));
        CommonSharedPreferences.save_phn(app, user.getString("phone"));
        CommonSharedPreferences.save_l_email(app, email);
        // The profile page fills its confirm field from this saved password.
        CommonSharedPreferences.save_pass(app, "secret");
        return user.getString("user_id");
    }
}
