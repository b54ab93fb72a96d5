/*
 * Exercises the movie rows fragment on MainActivity under Robolectric against TestServer. Each
 * test seeds the sheet's saved choice through startMain, waits on the rows' first cards, and then
 * checks which layouts show and what More and card clicks start. It also covers how answers behave
 * across failures, retries, type changes and a detached view. firstTitle and rowsShow read the
 * title of the first bound card in each RecyclerView, so a wait on them stays false until data has
 * been bound. TestServer.failing is a static switch that the tests flip to make requests fail and
 * then succeed.
 */
package com.free.fullmovie.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.fullmovie.Apps;
import com.free.fullmovie.R;
import com.free.fullmovie.TestServer;
import com.free.fullmovie.activities.MainActivity;
import com.free.fullmovie.activities.ViewAllFullMovieActivity;
import com.free.fullmovie.activities.YoutubePlayerActivity;
import com.free.fullmovie.models.YoutubeResult;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FullMovieFragmentTest {

    /**
     * The five genre rows present for every type; the old movies row is left out because only some
     * types show it.
     */
    public static final int[] ROWS = {R.id.rv_action, R.id.rv_comedy, R.id.rv_drama, R.id.rv_horror, R.id.rv_science_fiction};

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that every MainActivity built below talks to TestServer.
        TestServer.start();
    }

    /** Starts the main screen after setting the sheet's saved choice, which the fragment loads first. */
    public static MainActivity startMain(int savedIndex, Intent intent) throws Exception {
        // The field is static and is written before setup(), so the fragment's first load reads
        // this choice.
        Field index = ExtraBottomDialog.class.getDeclaredField("selectedIndex");
        index.setAccessible(true);
        // The instance argument is null because the field is static.
        index.setInt(null, savedIndex);
        // setup() takes the activity through create, start and resume, so the fragment and its
        // first requests exist when this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static String firstTitle(View screen, int rowId) {
        // Returns null until position 0 has been laid out with a holder, which happens only after
        // a row has items.
        RecyclerView.ViewHolder holder = ((RecyclerView) screen.findViewById(rowId)).findViewHolderForAdapterPosition(0);
        // An empty title makes contains() false for any non-empty word, so rowsShow fails until
        // the first card is bound.
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.movie_name)).getText().toString();
    }

    /** True when every given row shows a first card whose title has the word. */
    public static boolean rowsShow(View screen, String word, int... rows) {
        // With no rows given the loop never runs and the result is true.
        for (int row : rows) {
            if (!firstTitle(screen, row).contains(word)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void loadsHollywoodRowsWhoseMoreAndCardsOpenTheirScreens() throws Exception {
        // Index 1 is the Hollywood choice, as the titles waited on below show.
        MainActivity main = startMain(1, null);
        View screen = main.findViewById(R.id.frame_layout);
        TestServer.waitFor(() -> screen.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE && rowsShow(screen, "Hollywood", ROWS));
        // Hollywood keeps the old movies row hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_old_movies).getVisibility());

        screen.findViewById(R.id.view_all_action).performClick();
        // getNextStartedActivity removes the recorded intent, so the call after the card click
        // sees only the player's intent.
        Intent viewAll = shadowOf(main).getNextStartedActivity();
        // The intent captured from the More click is replayed into a real
        // ViewAllFullMovieActivity, so its title can be checked.
        ViewAllFullMovieActivity all = Robolectric.buildActivity(ViewAllFullMovieActivity.class, viewAll).setup().get();
        assertEquals("Hollywood Action Movies", all.getSupportActionBar().getTitle());

        // The title is read before the click so it can be compared with what the player shows.
        String card = firstTitle(screen, R.id.rv_action);
        ((RecyclerView) screen.findViewById(R.id.rv_action)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), play.getComponent().getClassName());
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, play).setup().get();
        assertEquals(card, ((TextView) player.findViewById(R.id.video_title)).getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheErrorViewAndRetryShowsBollywoodOnlyWhenAllSixRowsAnswered() throws Exception {
        // Set before the activity starts so that the very first load fails.
        TestServer.failing = true;
        MainActivity main = startMain(0, null);
        View screen = main.findViewById(R.id.frame_layout);
        View mainLayout = screen.findViewById(R.id.main_layout);
        ViewGroup error = screen.findViewById(R.id.error_view);
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mainLayout.getVisibility());

        TestServer.failing = false;
        // Child 1 of the error view is the retry control in this layout; the test depends on that
        // child order.
        error.getChildAt(1).performClick();
        // The answers run one at a time, so the rows are checked the moment the main layout shows.
        long end = System.currentTimeMillis() + 10000;
        // Runs queued main-looper tasks one by one rather than idling them all, so the loop stops
        // at the first task that makes the layout visible. It sleeps 5 ms when the looper is idle
        // so background answers can be posted, and it gives up after 10 seconds.
        while (mainLayout.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertEquals(View.VISIBLE, mainLayout.getVisibility());
        // Six rows, including rv_old_movies, because choice 0 (Bollywood) also loads old movies.
        // Each must already have items at the moment the layout appeared.
        for (int row : new int[] {R.id.rv_action, R.id.rv_comedy, R.id.rv_drama, R.id.rv_horror, R.id.rv_science_fiction, R.id.rv_old_movies}) {
            assertTrue(((RecyclerView) screen.findViewById(row)).getAdapter().getItemCount() > 0);
        }
        assertEquals(View.GONE, error.getVisibility());
        TestServer.waitFor(() -> rowsShow(screen, "Bollywood", ROWS) && rowsShow(screen, "Old Bollywood", R.id.rv_old_movies));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_old_movies).getVisibility());
    }

    @Test
    public void animatedAndTollywoodHideTheOldRowThatBollywoodShows() throws Exception {
        // Index 2 starts on Animated; the two later calls switch in place to 0 (Bollywood) and
        // then 3, whose titles contain "South".
        MainActivity main = startMain(2, null);
        View screen = main.findViewById(R.id.frame_layout);
        View oldRow = screen.findViewById(R.id.ll_old_movies);
        TestServer.waitFor(() -> rowsShow(screen, "Animated", ROWS));
        assertEquals(View.GONE, oldRow.getVisibility());

        main.getSelectedMovieType(0);
        TestServer.waitFor(() -> rowsShow(screen, "Bollywood", ROWS));
        // Bollywood shows the old row that Animated and the "South" choice hide.
        assertEquals(View.VISIBLE, oldRow.getVisibility());

        main.getSelectedMovieType(3);
        TestServer.waitFor(() -> rowsShow(screen, "South", ROWS));
        assertEquals(View.GONE, oldRow.getVisibility());
    }

    @Test
    public void aTypeChosenWhileRetriedRowsLoadShowsOnlyItsOwnRows() throws Exception {
        TestServer.failing = true;
        MainActivity main = startMain(1, null);
        View screen = main.findViewById(R.id.frame_layout);
        View mainLayout = screen.findViewById(R.id.main_layout);
        ViewGroup error = screen.findViewById(R.id.error_view);
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);

        // Retry asks for Hollywood again, and Animated is chosen before any of it answers.
        TestServer.failing = false;
        error.getChildAt(1).performClick();
        // Called right after retry and before the looper runs, so every retried Hollywood answer
        // arrives after Animated was chosen.
        main.getSelectedMovieType(2);
        // The same one-task-at-a-time loop as in the retry test, so the check below runs the
        // moment the rows first show.
        long end = System.currentTimeMillis() + 10000;
        while (mainLayout.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // The moment the rows show, every row's More opens Animated movies.
        for (int more : new int[] {R.id.view_all_action, R.id.view_all_comedy, R.id.view_all_drama, R.id.view_all_horror, R.id.view_all_science_fiction}) {
            Apps.enableClicks();
            screen.findViewById(more).performClick();
            // The More click puts the row's results into the "response" extra as JSON. Gson
            // returns null for a null string, which the null check below covers.
            YoutubeResult[] rows = new Gson().fromJson(shadowOf(main).getNextStartedActivity().getStringExtra("response"), YoutubeResult[].class);
            // A first title containing "Animated" means that no late Hollywood answer was put into
            // this row.
            assertTrue(rows != null && rows[0].getTitle().contains("Animated"));
        }
    }

    /** The rows' fragment, whose view the tests take away and give back as a pager may. */
    private static Fragment rows(MainActivity main) {
        // Returns the first FullMovieFragment the manager holds, or throws AssertionError if there
        // is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FullMovieFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no rows");
    }

    @Test
    public void theRowsAndTheBannerComeBackWhenTheViewIsRecreated() throws Exception {
        MainActivity main = startMain(1, null);
        TestServer.waitFor(() -> rowsShow(main.findViewById(R.id.frame_layout), "Hollywood", ROWS));
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment rows = rows(main);
        // detach destroys the fragment's view and attach builds a new one; commitNow applies each
        // step at once.
        fragments.beginTransaction().detach(rows).commitNow();
        fragments.beginTransaction().attach(rows).commitNow();
        // The view is fetched again because the earlier one was replaced on attach.
        View screen = rows.getView();
        TestServer.waitFor(() -> screen.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE && rowsShow(screen, "Hollywood", ROWS));
        // The new banner container holds exactly one child, so the banner is added to the
        // recreated view once.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.banner_ad_view)).getChildCount());
    }

    @Test
    public void answersThatComeWhileTheViewIsGoneAreDropped() throws Exception {
        TestServer.failing = true;
        MainActivity main = startMain(1, null);
        ViewGroup error = main.findViewById(R.id.error_view);
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        TestServer.failing = false;
        error.getChildAt(1).performClick();
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment rows = rows(main);
        // Detached right after retry, so the answers arrive while the fragment has no view.
        fragments.beginTransaction().detach(rows).commitNow();
        // The sleep gives the server time to answer, and idle() then runs the posted callbacks
        // while the view is gone; any failure they raise would fail the test here.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        fragments.beginTransaction().attach(rows).commitNow();
        View screen = rows.getView();
        // After reattaching, the new view still ends up showing Hollywood rows.
        TestServer.waitFor(() -> rowsShow(screen, "Hollywood", ROWS));
    }
}
