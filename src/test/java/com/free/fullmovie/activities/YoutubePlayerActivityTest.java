/*
 * Tests the video player screen when it is built either from a whole YoutubeResult or from just an
 * id and a title. With a whole result, the four text views show its fields at once, and a
 * horizontal related-videos list loads from the stub server. Tapping a related card finishes this
 * activity and starts another player for that video. With only an id, the watch button first
 * starts an intent in the YouTube app scheme, then the web watch URL once Apps.onlyBrowserFor
 * limits what resolves.
 */
package com.free.fullmovie.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.fullmovie.Apps;
import com.free.fullmovie.R;
import com.free.fullmovie.TestServer;
import com.free.fullmovie.models.YoutubeResult;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YoutubePlayerActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAWholeResultWithRelatedVideosThatOpenTheirPlayer() throws Exception {
        // Gson's fromJson on a string parses leniently, so the unquoted keys and single quotes are
        // accepted.
        YoutubeResult video = new Gson().fromJson("{videoId:'mLVDP5GJtRd', title:'Orbit Nine',"
                + " description:'Lost in orbit.', viewsCount:'5M views', publishDate:'2019-01-02'}", YoutubeResult.class);
        YoutubePlayerActivity activity = Robolectric.buildActivity(YoutubePlayerActivity.class,
                YoutubePlayerActivity.newInstance(RuntimeEnvironment.getApplication(), video)).setup().get();
        View screen = activity.getWindow().getDecorView();
        // These four fields are shown straight from the passed result, with no wait for the
        // server.
        assertEquals("Orbit Nine", text(screen, R.id.video_title));
        assertEquals("Lost in orbit.", text(screen, R.id.video_desc));
        assertEquals("5M views", text(screen, R.id.views_count));
        assertEquals("2019-01-02", text(screen, R.id.publish_date));

        RecyclerView related = activity.findViewById(R.id.related_videos_rv);
        // Waits for more than one child so that getChildAt(1) below exists.
        TestServer.waitFor(() -> related.getChildCount() > 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.similar_tv).getVisibility());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) related.getLayoutManager()).getOrientation());

        View card = related.getChildAt(1);
        card.performClick();
        // The player replaces itself rather than stacking: this activity finishes when a related
        // card is tapped.
        assertTrue(activity.isFinishing());
        YoutubePlayerActivity next = Robolectric.buildActivity(YoutubePlayerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The title read from the tapped card must be the one the new player shows.
        assertEquals(text(card, R.id.video_title), text(next.getWindow().getDecorView(), R.id.video_title));
    }

    @Test
    public void anIdAndTitleShowTheTitleAndWatchFallsBackToTheWeb() throws Exception {
        YoutubePlayerActivity activity = Robolectric.buildActivity(YoutubePlayerActivity.class,
                YoutubePlayerActivity.newInstance(RuntimeEnvironment.getApplication(), "abc123", "Night Tenant")).setup().get();
        assertEquals("Night Tenant", text(activity.getWindow().getDecorView(), R.id.video_title));
        RecyclerView related = activity.findViewById(R.id.related_videos_rv);
        // The related list is awaited so the screen's request ends within this test, before the
        // buttons are used.
        TestServer.waitFor(() -> related.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.btn_watch).performClick();
        // With no restriction, the app-scheme intent for the id is started as it is.
        assertEquals("vnd.youtube:abc123", shadowOf(activity).getNextStartedActivity().getDataString());
        // From here only a browser resolves http, so the app scheme has no handler and the watch
        // button falls back to the web URL.
        Apps.onlyBrowserFor("http");
        activity.findViewById(R.id.btn_watch).performClick();
        assertEquals("http://www.youtube.com/watch?v=abc123", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
