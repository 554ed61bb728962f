/*
 * Drives the course screens end to end against StubBackend: home rows open a category's course
 * list or a course, the course screen shows details, a buy button and videos, and buy leads to a
 * checkout page. Tests that need a user sign in through loggedIn, start activities with the
 * intents a tap would send, and wait on a list adapter or a toast before asserting. Going offline
 * mid-test makes the next request fail, so the "Please try again" path is checked too.
 */
package com.melrarix.trucktraders;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.StubBackend;

import com.melrarix.trucktraders.activities.CoursesActivity;
import com.melrarix.trucktraders.activities.HomeActivity;
import com.melrarix.trucktraders.activities.PlayerActivity;
import com.melrarix.trucktraders.activities.VideosActivity;
import com.melrarix.trucktraders.activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseScreensTest extends AppTestBase {
    /** Taps row i of a home list and returns the intent that the tap started. */
    private Intent tapOnHome(int list, int i, Class<? extends android.app.Activity> next) throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent());
        // The home page's lists exist only once its fragment is attached, so the view is waited
        // for before tapping.
        waitFor(() -> home.findViewById(list) != null);
        tapItem(home.findViewById(list), i);
        return started(next);
    }

    private VideosActivity videos(Intent intent) throws Exception {
        VideosActivity screen = start(VideosActivity.class, intent);
        // Callers read title, description and buy right after this, relying on the adapter being
        // set only once the course answer has arrived.
        count(screen.findViewById(R.id.rec));
        return screen;
    }

    private static int buy(VideosActivity screen) {
        return screen.findViewById(R.id.buy).getVisibility();
    }

    @Test
    public void aCategoryListsItsCourses() throws Exception {
        loggedIn();
        Intent intent = tapOnHome(R.id.rec_cat, 0, CoursesActivity.class);
        // Row 0 of the category list carries category id "1", which StubBackend gives two courses.
        assertEquals("1", intent.getStringExtra("category_id"));
        CoursesActivity courses = start(CoursesActivity.class, intent);
        assertEquals(2, count(courses.findViewById(R.id.rec)));
        // back is called as an onClick handler with no view; the assertion shows it finishes the
        // screen.
        courses.back(null);
        assertTrue(courses.isFinishing());
    }

    @Test
    public void aCategoryWithoutCoursesOrAnAnswerSaysSo() throws Exception {
        CoursesActivity courses = start(CoursesActivity.class, new Intent().putExtra("category_id", "2"));
        // Category "2" has no courses, so the screen toasts and never sets an adapter.
        assertEquals("Not found", waitForToast());
        assertNull(((RecyclerView) courses.findViewById(R.id.rec)).getAdapter());

        // Clearing the earlier toast makes assertFailureShown wait for the new one instead of
        // reading the old text.
        ShadowToast.reset();
        offline();
        start(CoursesActivity.class, new Intent().putExtra("category_id", "1"));
        assertFailureShown("Please try again");
    }

    @Test
    public void aCourseShowsItsDetailsBuyAndVideosOrSaysTheRequestFailed() throws Exception {
        loggedIn();
        VideosActivity screen = videos(tapOnHome(R.id.rec, 0, VideosActivity.class));
        assertEquals("Driving Basics", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("Controls, gears and the first drive.", ((TextView) screen.findViewById(R.id.desc)).getText().toString());
        assertEquals(View.VISIBLE, buy(screen));
        assertEquals(2, count(screen.findViewById(R.id.rec)));
        // The course image arrives later than the text, so it is waited for.
        waitFor(() -> ((ImageView) screen.findViewById(R.id.im)).getDrawable() != null);
        screen.back(null);
        assertTrue(screen.isFinishing());

        offline();
        start(VideosActivity.class, new Intent().putExtra("course_id", "1").putExtra("type", "no"));
        assertFailureShown("Please try again");
    }

    @Test
    public void buyIsHiddenForMyAndForPurchasedCourses() throws Exception {
        String userId = loggedIn();
        // Type "my" hides buy without waiting for an answer; type "no" shows it until the backend
        // reports this user has purchased the course.
        Intent course = new Intent().putExtra("course_id", "1").putExtra("type", "my");
        assertEquals(View.GONE, buy(start(VideosActivity.class, course)));
        course.putExtra("type", "no");
        assertEquals(View.VISIBLE, buy(videos(course)));
        StubBackend.purchase(userId, "1");
        assertEquals(View.GONE, buy(videos(course)));
    }

    @Test
    public void aFreeVideoPlaysAndAPaidOneAsksToBuy() throws Exception {
        loggedIn();
        RecyclerView list = videos(new Intent().putExtra("course_id", "1").putExtra("type", "no")).findViewById(R.id.rec);
        tapItem(list, 0);
        // The free row's video id reaches the player as the "link" extra.
        assertEquals("drvBasics01", started(PlayerActivity.class).getStringExtra("link"));
        tapItem(list, 1);
        assertEquals("Please buy the course", ShadowToast.getTextOfLatestToast());
        // The paid row only toasts, so nothing is queued to start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void myCourseVideosAllPlay() throws Exception {
        loggedIn();
        // Row 1 is the paid video refused above; with type "my" it plays.
        tapItem(videos(new Intent().putExtra("course_id", "1").putExtra("type", "my")).findViewById(R.id.rec), 1);
        assertEquals("drvBasics02", started(PlayerActivity.class).getStringExtra("link"));
    }

    @Test
    public void buyFromACategoryOpensCheckoutWithThePrice() throws Exception {
        String userId = loggedIn();
        CoursesActivity courses = start(CoursesActivity.class, new Intent().putExtra("category_id", "1"));
        tapItem(courses.findViewById(R.id.rec), 0);
        VideosActivity screen = videos(started(VideosActivity.class));
        screen.findViewById(R.id.buy).performClick();
        Intent checkout = started(WebViewActivity.class);
        // The price, user id, course id and course name go in the query, the name's space encoded
        // as %20.
        String url = "https://app-backend.example/checkout.php?amount=499&user_id=" + userId
                + "&course_id=1&course_name=Driving%20Basics";
        assertEquals(url, checkout.getStringExtra("url"));
        WebView page = start(WebViewActivity.class, checkout).findViewById(R.id.webb);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}
