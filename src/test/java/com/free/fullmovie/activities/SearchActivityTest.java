/*
 * Checks the two search screens: SearchActivity, with a pager of related videos and related
 * movies, and SearchVidoeActivity alone. The first test waits until the video list has more than
 * twelve rows and the movie grid has children. It then checks where the ad rows fall, the span
 * sizes of the grid and the intents a movie card starts. A blank query must finish either screen
 * during setup, and recreating the video search must leave exactly one fragment in its frame.
 */
package com.free.fullmovie.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.free.fullmovie.Apps;
import com.free.fullmovie.R;
import com.free.fullmovie.TestServer;
import com.free.fullmovie.adapters.SearchVideoAdapter;
import com.free.fullmovie.fragments.SearchVideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private static Intent search(String query) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("query", query);
    }

    /**
     * Looks up the results list inside the fragment the pager adapter returns for a page; getView
     * is non-null only once that fragment's view exists, so this is called after setup.
     */
    private static RecyclerView results(ViewPager pager, int page) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rv_search_results);
    }

    @Test
    public void showsRelatedVideosAndMoviesThatOpenTheirScreens() throws Exception {
        String query = "Harbor Steel Orbit Night Road Comedy";
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search(query)).setup().get();
        // The query string itself becomes the action bar title.
        assertEquals(query, activity.getSupportActionBar().getTitle());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("RELATED VIDEOS", pager.getAdapter().getPageTitle(0));
        assertEquals("RELATED MOVIES", pager.getAdapter().getPageTitle(1));

        RecyclerView videos = results(pager, 0);
        RecyclerView movies = results(pager, 1);
        // More than twelve video rows are needed so that position 12 exists for the ad check; the
        // movie grid is waited on by child count because a card has a holder only once it is laid
        // out.
        TestServer.waitFor(() -> videos.getAdapter().getItemCount() > 12 && movies.getChildCount() > 0);
        RecyclerView.Adapter<?> rows = videos.getAdapter();
        // Rows 6 and 12 are ads and row 7 between them is a video, so the ad rows are mixed into
        // the video results rather than placed at the end.
        assertEquals(SearchVideoAdapter.AD, rows.getItemViewType(6));
        assertEquals(SearchVideoAdapter.AD, rows.getItemViewType(12));
        assertNotEquals(SearchVideoAdapter.AD, rows.getItemViewType(7));
        GridLayoutManager grid = (GridLayoutManager) movies.getLayoutManager();
        // Position 3 takes one span and position 4 takes three, so the grid gives position 4 a
        // wider cell than the cards around it.
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(3));
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(4));

        View card = movies.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("The Last Harbor", ((TextView) card.findViewById(R.id.movie_name)).getText().toString());
        // getNextStartedActivity removes the intent it returns, so the next call below sees only
        // the intent from the video button.
        card.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(101, details.getIntExtra("movie_id", 0));
        // Apps.click presses the child with that id inside the card; the video button sends the
        // movie's title, not its id, as the search query.
        Apps.click(card, R.id.video);
        Intent videoSearch = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchVidoeActivity.class.getName(), videoSearch.getComponent().getClassName());
        assertEquals("The Last Harbor", videoSearch.getStringExtra("query"));
    }

    @Test
    public void aBlankQueryClosesBothSearchScreens() {
        // A query of a single space counts as blank, just as the empty one does for the video
        // screen, and setup leaves either activity already finishing.
        assertTrue(Robolectric.buildActivity(SearchActivity.class, search(" ")).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(SearchVidoeActivity.class,
                SearchVidoeActivity.getInstance(RuntimeEnvironment.getApplication(), "")).setup().get().isFinishing());
    }

    @Test
    public void videoSearchShowsItsResultsOnceAcrossRecreation() throws Exception {
        ActivityController<SearchVidoeActivity> controller = Robolectric.buildActivity(
                SearchVidoeActivity.class, SearchVidoeActivity.getInstance(RuntimeEnvironment.getApplication(), "Orbit Nine")).setup();
        assertEquals("Orbit Nine", controller.get().getSupportActionBar().getTitle());
        RecyclerView list = controller.get().findViewById(R.id.rv_search_results);
        // The first results are awaited so that the recreation below happens with a filled list.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);

        // recreate tears the activity down and restores it from saved state; idling the looper
        // lets pending fragment transactions finish before the count, so a screen that adds its
        // fragment again on restore would show two here.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof SearchVideoFragment);
    }
}
