/*
 * Checks how the app reacts when a OneSignal notification is opened. Each case feeds a built open
 * result through OneSignal.handleNotificationOpened, then reads the activity the Robolectric
 * application recorded as started next. A launch URL is opened even when a button and data are
 * present. Without one, the button label picks the store link or the splash screen; with no
 * button, a video id and title in the data start the player, and either key alone starts nothing.
 */
package com.free.fullmovie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.free.fullmovie.activities.SplashActivity;
import com.free.fullmovie.activities.YoutubePlayerActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PopcornAppTest {

    /**
     * getNextStartedActivity takes the oldest recorded start and removes it, returning null when
     * there is none, so each open sees only what it caused.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private final String packageName = RuntimeEnvironment.getApplication().getPackageName();

    /** Opens a notification through OneSignal and returns what the app started, if anything. */
    private Intent open(String launchUrl, String action, String data) throws Exception {
        // A null action or null data builds a notification with no button list or no data object,
        // which is how the cases below leave them out.
        OneSignal.handleNotificationOpened(new OSNotificationOpenedResult(new OSNotification(launchUrl,
                action == null ? null : Collections.singletonList(new OSNotification.ActionButton(action)),
                data == null ? null : new JSONObject(data))));
        return app.getNextStartedActivity();
    }

    @Test
    public void aNotificationWithALaunchUrlOpensIt() throws Exception {
        Intent intent = open("https://example.com/new", "Rate Us", "{Youtube:'abc', YoutubeTitle:'T'}");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/new", intent.getDataString());
        // The notification is opened outside any activity, so the intent needs NEW_TASK to start.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void actionsAndDataPickTheScreen() throws Exception {
        assertEquals("market://details?id=" + packageName, open(null, "Rate Us", null).getDataString());
        assertEquals(SplashActivity.class.getName(), open(null, "News", null).getComponent().getClassName());

        // Comparing toUri strings checks action, component, extras and flags together, because
        // Intent has no value equality.
        Intent player = YoutubePlayerActivity.newInstance(RuntimeEnvironment.getApplication(), "abc123", "Night Tenant")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(player.toUri(0), open(null, null, "{Youtube:'abc123', YoutubeTitle:'Night Tenant'}").toUri(0));
        // Either key alone is not enough to start the player.
        assertNull(open(null, null, "{Youtube:'abc123'}"));
        assertNull(open(null, null, "{YoutubeTitle:'Night Tenant'}"));

        // From here on only http views resolve, so the market link for Download Update throws and
        // the app falls back to the web address.
        Apps.onlyBrowserFor("http");
        assertEquals("http://play.google.com/store/apps/details?id=" + packageName,
                open(null, "Download Update", null).getDataString());
    }
}
