/*
 * Exercises GamesActivity, started from the intent that GamesActivity.createInstance builds. setUp
 * waits until TestServer's list fills the grid with 5 items and at least one card is laid out. The
 * tests check the three-column grid, that a tap opens the game's URL, and that a pull reloads the
 * list. An empty or failed answer keeps the current list and only shows a toast.
 */
package com.free.fullmovie.games;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.free.fullmovie.R;
import com.free.fullmovie.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GamesActivityTest {

    /**
     * Set afresh in setUp for every test.
     */
    private GamesActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        activity = Robolectric.buildActivity(GamesActivity.class,
                GamesActivity.createInstance(RuntimeEnvironment.getApplication())).setup().get();
        grid = activity.findViewById(R.id.rv_games);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 5 && grid.getChildCount() > 0); // the active ones
    }

    /** Does what a pull ends with: SwipeRefreshLayout has no public way to run its listener. */
    private void pullToRefresh() throws Exception {
        // Reads SwipeRefreshLayout's private listener field by reflection, so this depends on that
        // field's name in the library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.refresh_layout))).onRefresh();
    }

    @Test
    public void showsTheGamesInThreeColumnsAndATapOpensTheGame() throws Exception {
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View card = grid.getChildAt(0);
        assertEquals("Bubble Blast Saga", ((TextView) card.findViewById(R.id.game_name)).getText().toString());
        // The card image is set asynchronously, so the test waits for a drawable before clicking.
        TestServer.waitFor(() -> ((ImageView) card.findViewById(R.id.game_image)).getDrawable() != null);
        card.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // A tap starts an ACTION_VIEW intent whose data is the game's url.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://games.example.com/play/bubble-blast-saga", open.getDataString());
    }

    @Test
    public void aPullReloadsAndAnEmptyOrFailedAnswerKeepsTheListAndToasts() throws Exception {
        // Replaces the server's answer with a single game, so after a pull the list holds exactly
        // 1 item.
        TestServer.body = "{\"games\":[{\"name\":\"Solo\",\"image\":\"\",\"url\":\"https://g.example/solo\"}]}";
        pullToRefresh();
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 1);

        // An empty games array keeps the previous 1 item and shows "No Data Received!".
        TestServer.body = "{\"games\":[]}";
        pullToRefresh();
        TestServer.waitFor(() -> "No Data Received!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, grid.getAdapter().getItemCount());

        // A failed request also keeps 1 item and shows "Please Retry !".
        TestServer.failing = true;
        pullToRefresh();
        TestServer.waitFor(() -> "Please Retry !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
