/*
 * Covers how the splash screen applies the saved night mode and hands off to the main screen. Each
 * test writes NIGHT_MODE to the default shared preferences before it builds SplashActivity, then
 * reads AppCompatDelegate's default night mode, which is static, so tearDown resets it to
 * follow-system. The long test moves the main looper 1500 ms forward so the splash starts
 * MainActivity. It then drives MainActivity through the FullMovieFragmentTest helpers and the
 * bottom sheet to switch its rows from Hollywood to Bollywood.
 */
package com.free.fullmovie.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.free.fullmovie.R;
import com.free.fullmovie.TestServer;
import com.free.fullmovie.fragments.ExtraBottomDialog;
import com.free.fullmovie.fragments.FullMovieFragmentTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // A night mode change recreates every activity AppCompat still knows, those that earlier
        // tests left behind too, and their restored night switch would save over NIGHT_MODE.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private, so setAccessible is needed; if the field name differs in the
        // AppCompat in use, getDeclaredField throws and every test here fails in setUp.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void tearDown() {
        // The default night mode is held statically across tests in the same JVM, so a YES left
        // set here would carry over into the next test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static SplashActivity startSplash(boolean savedNight) {
        // commit writes synchronously, so the value is in place before setup runs the splash
        // screen's creation.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("NIGHT_MODE", savedNight).commit();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void opensMainWithBothTabsAndTheSheetReloadsTheRowsForBollywood() throws Exception {
        SplashActivity splash = startSplash(true);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Runs every post due within 1500 ms of simulated time; the start of MainActivity has to
        // happen inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Starts MainActivity from the intent the splash sent, through the helper that
        // ExtraBottomDialogTest also uses.
        MainActivity main = FullMovieFragmentTest.startMain(1, next);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("FULL MOVIES", tabs.getTabAt(0).getText());
        assertEquals("TRENDING", tabs.getTabAt(1).getText());
        View screen = main.findViewById(R.id.frame_layout);
        // Hollywood rows are the first ones shown, before the sheet changes anything.
        TestServer.waitFor(() -> FullMovieFragmentTest.rowsShow(screen, "Hollywood", FullMovieFragmentTest.ROWS));

        // The menu click opens the sheet through a fragment transaction, so the test waits for the
        // tag and then for its view before it touches a radio button.
        shadowOf(main).clickMenuItem(R.id.action_more);
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("bottom dialog") != null);
        ExtraBottomDialog sheet = (ExtraBottomDialog) main.getSupportFragmentManager().findFragmentByTag("bottom dialog");
        TestServer.waitFor(() -> sheet.getView() != null);
        ((RadioButton) sheet.getView().findViewById(R.id.bollywood)).performClick();
        // Both parts must switch: the main rows to Bollywood and the old movies row, which the
        // test expects to fill only for Bollywood.
        TestServer.waitFor(() -> FullMovieFragmentTest.rowsShow(screen, "Bollywood", FullMovieFragmentTest.ROWS)
                && FullMovieFragmentTest.rowsShow(screen, "Old Bollywood", R.id.rv_old_movies));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_old_movies).getVisibility());
    }

    @Test
    public void aSavedFalseLeavesNightModeToTheSystem() {
        // Set to YES first, so a follow-system result proves that the splash reset it rather than
        // found it already set.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        startSplash(false);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
