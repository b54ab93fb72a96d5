/*
 * Tests the grid that lists full movies for one type and category. Each test starts the activity
 * with the intent from its getInstance and waits until the grid is visible and has a first holder,
 * whose title comes from the stub server's reply. The first test checks the action bar title, ad
 * cells at every position divisible by five, and that a tapped card's intent gives
 * YoutubePlayerActivity the card's title. The second uses TestServer.failing to reach the error
 * view and then retries the same search.
 */
package com.free.fullmovie.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.fullmovie.R;
import com.free.fullmovie.TestServer;
import com.free.fullmovie.adapters.viewholders.FbNativeAdViewHolder;
import com.free.fullmovie.enums.MovieCategory;
import com.free.fullmovie.enums.MovieType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewAllFullMovieActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** Starts the screen with the intent FullMovieFragment's row headers build. */
    private static ViewAllFullMovieActivity start(MovieCategory category, MovieType type) {
        // setup takes the activity to resumed so its request starts; the results arrive later and
        // have to be awaited.
        return Robolectric.buildActivity(ViewAllFullMovieActivity.class,
                ViewAllFullMovieActivity.getInstance(RuntimeEnvironment.getApplication(), "[]", category, type)).setup().get();
    }

    private static String title(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition gives null for positions that are not laid out, so
        // callers wait or scroll first.
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.movie_name)).getText().toString();
    }

    @Test
    public void showsTheGridOfTypeAndCategoryWithAdCellsAndCardsOpenThePlayer() throws Exception {
        ViewAllFullMovieActivity activity = start(MovieCategory.Comedy, MovieType.Animated);
        RecyclerView grid = activity.findViewById(R.id.rv_all_full_movies);
        // A visible grid is not enough on its own: holders exist only after a layout pass that
        // follows the data change.
        TestServer.waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Animated Comedy Movies", activity.getSupportActionBar().getTitle());
        assertTrue(title(grid, 0).contains("Animated Comedy"));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        // The loop below needs every position from 4 to 10 laid out at once, so the grid is
        // scrolled to 10 and awaited.
        grid.scrollToPosition(10);
        TestServer.waitFor(() -> grid.findViewHolderForAdapterPosition(10) != null);
        for (int position = 4; position <= 10; position++) {
            boolean ad = grid.findViewHolderForAdapterPosition(position) instanceof FbNativeAdViewHolder;
            // Worked through: 5 and 10 give position % 5 == 0 and must be ad holders, while 4 and
            // 6 to 9 must be cards.
            assertEquals("ad cell at " + position, position % 5 == 0, ad);
        }

        // Position 9 is a card, not an ad, so it has a movie_name view to read.
        String card = title(grid, 9);
        grid.findViewHolderForAdapterPosition(9).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The captured intent is replayed into a new activity, which shows that the title travels
        // in the intent's extras.
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, play).setup().get();
        assertEquals(card, ((TextView) player.findViewById(R.id.video_title)).getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheErrorViewAndRetryReloadsTheSameSearch() throws Exception {
        // Set before the start so the first request already answers 500.
        TestServer.failing = true;
        ViewAllFullMovieActivity activity = start(MovieCategory.Horror, MovieType.Tollywood);
        RecyclerView grid = activity.findViewById(R.id.rv_all_full_movies);
        ViewGroup error = activity.findViewById(R.id.error_view);
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The grid stays hidden while the error view shows.
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        TestServer.failing = false;
        // Child 1 of the error view acts as retry; the title checked below shows that it repeats
        // the Tollywood horror search rather than some default one.
        error.getChildAt(1).performClick();
        TestServer.waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(title(grid, 0).contains("South Hindi Dubbed Horror"));
    }
}
