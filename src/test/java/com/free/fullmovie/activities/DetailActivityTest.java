/*
 * Drives the three detail screens against the stub server that TestServer starts. Each test builds
 * an activity with an id extra, runs the main looper until the content view turns visible, and
 * then compares the title, the action bar title and the overview text with the stub's values. The
 * failure test flips the static TestServer.failing flag before and after a start, which decides
 * whether that load fails; setUp's TestServer.start sets the flag back to false for the next test.
 */
package com.free.fullmovie.activities;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.free.fullmovie.R;
import com.free.fullmovie.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Builds the screen with its id under the given extra key and takes it through create, start
     * and resume with setup; the class and the key must match, as in TVShowDetailActivity with
     * tv_show_id.
     */
    private static DetailActivity start(Class<? extends DetailActivity> screen, String extra, int id) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(extra, id)).setup().get();
    }

    /** Waits for the item and checks its name, also in the action bar, and its text. */
    private static void assertShows(DetailActivity activity, String name, String text) throws Exception {
        // The content view turning visible is the only sign here that the load finished; reading
        // the texts before it could find them still unset.
        TestServer.waitFor(() -> activity.findViewById(R.id.detail_content).getVisibility() == View.VISIBLE);
        assertEquals(name, ((TextView) activity.findViewById(R.id.detail_title)).getText().toString());
        assertEquals(name, activity.getSupportActionBar().getTitle());
        assertEquals(text, ((TextView) activity.findViewById(R.id.detail_overview)).getText().toString());
        // The progress bar must be gone once the content shows, so a screen that shows both fails
        // here.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void showsTheMovie() throws Exception {
        assertShows(start(MovieDetailActivity.class, "movie_id", 101), "The Last Harbor",
                "A retired sailor returns to the harbor town he left forty years ago.");
    }

    @Test
    public void showsTheTVShow() throws Exception {
        assertShows(start(TVShowDetailActivity.class, "tv_show_id", 201), "Harbor Patrol",
                "Coast guard officers solve crimes on the water.");
    }

    @Test
    public void showsThePerson() throws Exception {
        assertShows(start(PersonDetailActivity.class, "person_id", 301), "Maya Castellano",
                "Actress known for harbor-town dramas.");
    }

    @Test
    public void aFailedRequestShowsTheErrorViewWhoseRetryLoadsAgain() throws Exception {
        // This first start only shows that a reply with an error status, and not just a failing
        // server, reaches the error view; its activity is not used again.
        View unknown = start(MovieDetailActivity.class, "movie_id", 999).findViewById(R.id.error_view);
        TestServer.waitFor(() -> unknown.getVisibility() == View.VISIBLE); // TMDB answers 404

        // Set before the start, so the first request for 102 already answers 500 instead of racing
        // with it.
        TestServer.failing = true;
        DetailActivity activity = start(MovieDetailActivity.class, "movie_id", 102);
        ViewGroup error = activity.findViewById(R.id.error_view);
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The content must stay hidden while the error view shows.
        assertEquals(View.GONE, activity.findViewById(R.id.detail_content).getVisibility());

        // Cleared before the retry, so the request the click sends gets the stub's real reply.
        TestServer.failing = false;
        // Child 1 of the error view is used as its retry control.
        error.getChildAt(1).performClick();
        // The error view must hide at once on the click, before any reply arrives.
        assertEquals(View.GONE, error.getVisibility());
        assertShows(activity, "Harbor Lights", "Two sisters run a failing lighthouse inn on a stormy coast.");
    }
}
