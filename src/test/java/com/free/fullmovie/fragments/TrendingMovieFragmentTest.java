/*
 * Exercises the trending tab of MainActivity under Robolectric against TestServer. openTrending
 * moves the ViewPager to page 1 and returns TrendingMovieFragment's view, and each test then waits
 * on its spinners and grid. The tests cover the region chosen from the device locale, where ad
 * cells fall in the grid, Apply with another region and category, which answer is cached in
 * SharedPrefs, the error view with retry, and an answer that arrives while the view is detached.
 */
package com.free.fullmovie.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.free.fullmovie.R;
import com.free.fullmovie.TestServer;
import com.free.fullmovie.activities.MainActivity;
import com.free.fullmovie.activities.YoutubePlayerActivity;
import com.free.fullmovie.adapters.TrendingVidioAdapter;
import com.free.fullmovie.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TrendingMovieFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** Opens the main screen's TRENDING tab and returns its view. */
    private static View openTrending(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The fragment is searched for after the page change, and AssertionError is thrown when no
        // trending fragment is present.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TrendingMovieFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no trending tab");
    }

    private static String firstTitle(RecyclerView grid) {
        // Null until position 0 is laid out, hence the empty-title fallback that keeps the waits
        // false.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.movie_name)).getText().toString();
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void showsTheDeviceRegionsVideosAndACardOpensThePlayer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openTrending(main);
        Spinner regions = tab.findViewById(R.id.region_spinner);
        Spinner categories = tab.findViewById(R.id.video_category_spinner);
        RecyclerView grid = tab.findViewById(R.id.rv_all_full_movies);
        // The category spinner gets its adapter only after the categories answer, so the wait
        // covers both requests and a bound first card.
        TestServer.waitFor(() -> categories.getAdapter() != null && grid.getVisibility() == View.VISIBLE && !firstTitle(grid).isEmpty());
        assertEquals(5, regions.getCount());
        assertEquals("United Kingdom", regions.getSelectedItem());
        assertEquals(4, categories.getCount());
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("Midnight Harbor | Official Trailer (2024)", firstTitle(grid));
        // Checks positions 1 to 28: only 14, 21 and 28 (at least 14 and divisible by 7) report the
        // AD view type, while 7 does not.
        for (int position = 1; position <= 28; position++) {
            assertEquals("cell " + position, position >= 14 && position % 7 == 0, grid.getAdapter().getItemViewType(position) == TrendingVidioAdapter.AD);
        }

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, play).setup().get();
        assertEquals("Midnight Harbor | Official Trailer (2024)", ((TextView) player.findViewById(R.id.video_title)).getText().toString());
        // The watch button starts a view intent for the video id under the vnd.youtube scheme.
        player.findViewById(R.id.btn_watch).performClick();
        assertEquals(Uri.parse("vnd.youtube:Sp5s_kxV5zZ"), shadowOf(player).getNextStartedActivity().getData());
    }

    @Test
    public void applyShowsTheChosenRegionAndCategoryAndOnlyTheFirstAnswerIsCached() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openTrending(main);
        Spinner categories = tab.findViewById(R.id.video_category_spinner);
        RecyclerView grid = tab.findViewById(R.id.rv_all_full_movies);
        TestServer.waitFor(() -> categories.getAdapter() != null && grid.getVisibility() == View.VISIBLE);
        // The default answer fills the grid with 19 items.
        assertEquals(19, grid.getAdapter().getItemCount());

        ((Spinner) tab.findViewById(R.id.region_spinner)).setSelection(1);
        // Region index 1 and category index 2 are picked first; the spinners alone do not reload,
        // and Apply sends the request.
        categories.setSelection(2);
        tab.findViewById(R.id.apply).performClick();
        TestServer.waitFor(() -> "Comedy Nights Live | Full Episode 48".equals(firstTitle(grid)));
        assertEquals(5, grid.getAdapter().getItemCount());
        // The stored popular list still holds the 18 videos of the first answer, not the 5 from
        // Apply.
        assertEquals(18, SharedPrefs.getPopularVideos().getVideoItems().size());

        // With every request failing, a fresh activity can only show what SharedPrefs kept.
        TestServer.failing = true;
        View cached = openTrending(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView cachedGrid = cached.findViewById(R.id.rv_all_full_movies);
        TestServer.waitFor(() -> "Midnight Harbor | Official Trailer (2024)".equals(firstTitle(cachedGrid)));
        // The cached grid matches the first answer's 19 items, not the later 5.
        assertEquals(19, cachedGrid.getAdapter().getItemCount());
    }

    @Test
    public void aFailedRequestShowsTheErrorViewAndRetryReloads() throws Exception {
        TestServer.failing = true;
        View tab = openTrending(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView grid = tab.findViewById(R.id.rv_all_full_movies);
        ViewGroup error = tab.findViewById(R.id.error_view);
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());
        // When the error view is up, both the grid and the progress bar are hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.progress_bar).getVisibility());

        TestServer.failing = false;
        error.getChildAt(1).performClick();
        TestServer.waitFor(() -> grid.getVisibility() == View.VISIBLE && !firstTitle(grid).isEmpty());
        assertEquals(View.GONE, error.getVisibility());
        // Retry also reloads the regions, so the spinner is filled again with 5 entries.
        assertEquals(5, ((Spinner) tab.findViewById(R.id.region_spinner)).getCount());
    }

    @Test
    public void anAnswerThatComesWhileTheViewIsGoneIsDropped() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Apply is clicked at once, so its request is still in flight when the fragment is
        // detached.
        openTrending(main).findViewById(R.id.apply).performClick();
        FragmentManager fragments = main.getSupportFragmentManager();
        // Index 1 is taken to be the trending fragment in the manager's list.
        Fragment trending = fragments.getFragments().get(1);
        fragments.beginTransaction().detach(trending).commitNow();
        Thread.sleep(500);
        // Runs the answer's callbacks while the fragment has no view; the reattached view must
        // still load a grid.
        shadowOf(Looper.getMainLooper()).idle();
        fragments.beginTransaction().attach(trending).commitNow();
        RecyclerView grid = trending.getView().findViewById(R.id.rv_all_full_movies);
        TestServer.waitFor(() -> grid.getVisibility() == View.VISIBLE && !firstTitle(grid).isEmpty());
    }
}
