/*
 * Exercises the home screen's three bottom-navigation pages, home, my courses and profile, against
 * StubBackend. The helpers keep the current HomeActivity in a field, treat the fragment in
 * R.id.fragmentt as the shown page, and switch tabs by clicking the navigation bar's children by
 * index, then wait until the expected fragment has a view. Tests cover the welcome text, search,
 * logout, purchased courses, profile updates and the offline failure toast; leaveFor swaps pages
 * without waiting, to check answers that arrive after their page is gone.
 */
package com.melrarix.trucktraders;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.StubBackend;

import com.melrarix.trucktraders.activities.HomeActivity;
import com.melrarix.trucktraders.activities.LoginActivity;
import com.melrarix.trucktraders.activities.VideosActivity;
import com.melrarix.trucktraders.fragments.HomeFragments;
import com.melrarix.trucktraders.fragments.MyCoursesFragment;
import com.melrarix.trucktraders.fragments.ProfileFragment;
import com.melrarix.trucktraders.utils.CommonSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTestBase {
    private HomeActivity home;

    /** Opens home, waits for its lists, then taps the tab and waits for its page. */
    private View open(int tab, Class<? extends Fragment> page) throws Exception {
        home = start(HomeActivity.class, new Intent());
        // Neither the first page nor its view need exist right after setup, so both are waited
        // for.
        waitFor(() -> shown() != null && shown().getView() != null);
        // Waiting for the page's course list makes later steps start after the first page has
        // loaded.
        count(shown().getView().findViewById(R.id.rec));
        // Tab 0 is the page shown first, so only other tabs need a click.
        if (tab > 0) {
            tab(tab, page);
        }
        return shown().getView();
    }

    private void tab(int tab, Class<? extends Fragment> page) throws InterruptedException {
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(tab).performClick();
        // Checking the class as well as the view keeps the wait from ending on the page that is
        // being replaced.
        waitFor(() -> page.isInstance(shown()) && shown().getView() != null);
    }

    /** Swaps the page at once, before an answer that is on its way can come. */
    private void leaveFor(int tab) {
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(tab).performClick();
        // Running pending transactions makes the swap happen now rather than on the looper, so a
        // request the old page sent is still in flight.
        home.getSupportFragmentManager().executePendingTransactions();
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentt);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwapTheFragments() throws Exception {
        loggedIn();
        open(1, MyCoursesFragment.class);
        // A user with no purchases gets a toast on my courses; waiting for it lets that request
        // finish before the next tab.
        waitForToast();
        tab(2, ProfileFragment.class);
        tab(0, HomeFragments.class);
        // Returning to home loads its two courses again.
        assertEquals(2, count(shown().getView().findViewById(R.id.rec)));
    }

    @Test
    public void homeWelcomesTheUserAndListsCategoriesAndCoursesOrSaysTheRequestFailed() throws Exception {
        loggedIn();
        View page = open(0, HomeFragments.class);
        assertEquals("Welcome, Ravi", text(page, R.id.tvtop));
        assertEquals(2, count(page.findViewById(R.id.rec_cat)));
        assertEquals(2, count(page.findViewById(R.id.rec)));

        offline();
        tab(2, ProfileFragment.class);
        tab(0, HomeFragments.class);
        assertFailureShown("Please try again");
    }

    @Test
    public void homeKeepsOnePageWhenRecreated() throws Exception {
        loggedIn();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        count(shown().getView().findViewById(R.id.rec));
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        home = Robolectric.buildActivity(HomeActivity.class).setup(state).get();
        // Restoring from saved state must leave exactly one page, not the restored one plus a new
        // one.
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void searchFiltersCoursesByNameIgnoringCase() throws Exception {
        loggedIn();
        View page = open(0, HomeFragments.class);
        RecyclerView courses = page.findViewById(R.id.rec);
        assertEquals(2, count(courses));
        type(page, R.id.ed, "HIGHway");
        // "HIGHway" matches only the highway course, so matching ignores case, and the list
        // narrows as the text changes with no tap.
        waitFor(() -> courses.getAdapter().getItemCount() == 1);
        tapItem(courses, 0);
        assertEquals("Highway Safety", started(VideosActivity.class).getStringExtra("title"));
        // Clearing the text brings both courses back, and text matching no name empties the list.
        type(page, R.id.ed, "");
        waitFor(() -> courses.getAdapter().getItemCount() == 2);
        type(page, R.id.ed, "plumbing");
        waitFor(() -> courses.getAdapter().getItemCount() == 0);
    }

    @Test
    public void logoutAsksFirstThenClearsTheUserAndOpensLogin() throws Exception {
        loggedIn();
        View page = open(0, HomeFragments.class);
        // Tapping the welcome text opens the logout dialog.
        tap(page, R.id.tvtop);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), "Cancel");
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and keeps the saved user.
        assertFalse(CommonSharedPreferences.get_l_id(app).isEmpty());

        tap(page, R.id.tvtop);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        started(LoginActivity.class);
        // OK clears every MyPrefs entry, not only the id, and home finishes.
        assertTrue(app.getSharedPreferences("MyPrefs", 0).getAll().isEmpty());
        assertTrue(home.isFinishing());
    }

    @Test
    public void myCoursesListsPurchasesAndOpensThemAsMine() throws Exception {
        // Course 2 is bought for the new user, so my courses should list exactly that one.
        StubBackend.purchase(loggedIn(), "2");
        RecyclerView mine = open(1, MyCoursesFragment.class).findViewById(R.id.rec);
        assertEquals(1, count(mine));
        tapItem(mine, 0);
        // The row text ends with course 2's price, 799.
        assertTrue(text(mine.getChildAt(0), R.id.tv).endsWith("Price: 799"));
        Intent videos = started(VideosActivity.class);
        assertEquals("2", videos.getStringExtra("course_id"));
        // Opening from my courses passes type "my", which hides buy on the course screen.
        assertEquals("my", videos.getStringExtra("type"));
    }

    @Test
    public void myCoursesSaysSoWhenThereAreNoneOrTheRequestFailed() throws Exception {
        loggedIn();
        open(1, MyCoursesFragment.class);
        assertEquals("No courses", waitForToast());

        ShadowToast.reset();
        offline();
        tab(2, ProfileFragment.class);
        tab(1, MyCoursesFragment.class);
        assertFailureShown("Please try again");
    }

    @Test
    public void leavingMyCoursesBeforeItsAnswerIsSafe() throws Exception {
        loggedIn();
        open(0, HomeFragments.class);
        // The my-courses request starts with its loader shown; leaving at once for profile must
        // still see the loader dismissed when the answer comes.
        leaveFor(1);
        Dialog loader = ShadowDialog.getLatestDialog();
        leaveFor(2);
        waitFor(() -> !loader.isShowing());
        assertTrue(shown() instanceof ProfileFragment);
    }

    @Test
    public void profileIsFilledChecksItsFieldsAndUpdatesEvenAfterItIsLeft() throws Exception {
        String userId = loggedIn();
        View page = open(2, ProfileFragment.class);
        assertEquals("Ravi", text(page, R.id.name));
        assertEquals("9000000001", text(page, R.id.phone));
        assertEquals(CommonSharedPreferences.get_l_email(app), text(page, R.id.email));
        // The confirm field starts with the saved password.
        assertEquals("secret", text(page, R.id.cpswd));

        type(page, R.id.phone, "");
        tap(page, R.id.tvupdate);
        assertEquals("Please enter", ((EditText) page.findViewById(R.id.phone)).getError());
        type(page, R.id.phone, "9000000009");
        type(page, R.id.cpswd, "other");
        tap(page, R.id.tvupdate);
        // With phone filled, a confirm password that no longer matches is refused with a toast.
        assertEquals("Please enter same password", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        type(page, R.id.name, "Ravi Kumar");
        type(page, R.id.cpswd, "secret");
        tap(page, R.id.tvupdate);
        // The page is left right after tapping update; the answer must still toast and save the
        // new name and phone.
        leaveFor(0);
        assertEquals("Updated successfully", waitForToast());
        assertEquals("Ravi Kumar", CommonSharedPreferences.get_l_name(app));
        assertEquals("9000000009", CommonSharedPreferences.get_phone(app));
        // Logging in with the unchanged e-mail and password gives the same user id, so the update
        // kept the account.
        assertEquals(userId, post("flag", "login", "email", CommonSharedPreferences.get_l_email(app),
                "password", "secret").getJSONArray("data").getJSONObject(0).getString("user_id"));

        ShadowToast.reset();
        offline();
        tab(2, ProfileFragment.class);
        // Offline, the update request fails and its loader is dismissed.
        tap(shown().getView(), R.id.tvupdate);
        assertFailureShown("Please try again");
    }
}
