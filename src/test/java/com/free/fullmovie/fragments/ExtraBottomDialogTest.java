/*
 * Tests the settings bottom sheet opened from MainActivity's more menu and the rate dialog it
 * leads to. setUp resets TestServer and starts MainActivity through
 * FullMovieFragmentTest.startMain; each test then opens the sheet, whose links depend on the
 * company info reply. Setting TestServer.body replaces that reply with fixed JSON, and
 * Apps.onlyBrowserFor narrows which intents resolve, so the store and web fallbacks can be
 * reached. Fragments are found by their tags, bottom dialog and rate us, and a null lookup shows
 * that one was dismissed.
 */
package com.free.fullmovie.fragments;

import static com.free.fullmovie.Apps.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

import com.free.fullmovie.Apps;
import com.free.fullmovie.R;
import com.free.fullmovie.TestServer;
import com.free.fullmovie.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings sheet and the rate dialog it opens. */
@RunWith(RobolectricTestRunner.class)
public class ExtraBottomDialogTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Main is built again for each test; the saved category starts on Hollywood from here,
        // which the switch test relies on.
        activity = FullMovieFragmentTest.startMain(1, null);
    }

    /** Opens the sheet from the 'more' menu item, once the company info has answered. */
    private View openSheet() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_more);
        // Idling runs the pending fragment transaction so the sheet's view exists before shown
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = shown("bottom dialog").getView();
        // With the stub's real reply, the website link turning visible shows that the company info
        // arrived; with a fixed body no view is sure to change, so the helper sleeps half a second
        // and idles once more instead.
        if (TestServer.body == null) {
            TestServer.waitFor(() -> sheet.findViewById(R.id.more_movies).getVisibility() == View.VISIBLE);
        } else {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return sheet;
    }

    private Fragment shown(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String startedUrl() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /** Rates in the rate dialog and submits. */
    private void rate(int stars) {
        shadowOf(Looper.getMainLooper()).idle();
        // The rate dialog is shown through a transaction, so the looper is idled before its view
        // is read.
        View dialog = shown("rate us").getView();
        ((RatingBar) dialog.findViewById(R.id.rb_rate_activity)).setRating(stars);
        click(dialog, R.id.btn_submit);
    }

    @Test
    public void theMoreMenuOpensTheSheetWhoseLinksWork() throws Exception {
        View sheet = openSheet();
        click(sheet, R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is fixed: it must finish with the store URL for this
        // package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));

        assertEquals(View.VISIBLE, sheet.findViewById(R.id.uChat).getVisibility());
        // From here only a browser handles https, so the website link opens as a plain URL.
        Apps.onlyBrowserFor("https");
        click(sheet, R.id.more_movies);
        assertEquals("https://omtech.example.com/privacy-policy", startedUrl());
    }

    @Test
    public void linksFollowTheCompanyInfoAndTheInstalledApps() throws Exception {
        TestServer.body = "{}"; // company info without other apps or websites
        View sheet = openSheet();
        // Both links the company info drives stay hidden when its reply is an empty object.
        assertEquals(View.GONE, sheet.findViewById(R.id.uChat).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.more_movies).getVisibility());

        // Facebook is not installed: its link opens the store, or the web store page without one.
        click(sheet, R.id.fb_install);
        // With no restriction the market scheme resolves, so the store app's intent is tried
        // first.
        assertEquals("market://details?id=com.facebook.katana", startedUrl());
        // Once only a browser resolves http, the market intent has no handler and the web store
        // page is opened instead.
        Apps.onlyBrowserFor("http");
        click(sheet, R.id.fb_install);
        assertEquals("http://play.google.com/store/apps/details?id=com.facebook.katana", startedUrl());
        ((ExtraBottomDialog) shown("bottom dialog")).dismiss();

        // Facebook installed hides its link; a website nothing can open gives a toast.
        TestServer.body = null;
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // The package is installed through the shadow package manager, and the sheet was dismissed
        // above, so the fresh sheet opened below sees it as present.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        shadowOf(Looper.getMainLooper()).idle();
        sheet = openSheet();
        assertEquals(View.GONE, sheet.findViewById(R.id.fb_install).getVisibility());
        click(sheet, R.id.more_movies);
        // With nothing able to open the site's URL, the sheet shows this toast instead of starting
        // an activity.
        assertEquals("You don't have any app to launch movie", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void companyInfoWithNoWebsiteShowsNoWebsiteLink() throws Exception {
        // An empty websites array must hide the link just as a reply without the key does.
        TestServer.body = "{\"websites\": []}";
        View sheet = openSheet();
        assertEquals(View.GONE, sheet.findViewById(R.id.more_movies).getVisibility());
    }

    @Test
    public void theSwitchSavesNightModeAndTheCategoryReachesTheMainScreen() throws Exception {
        View sheet = openSheet();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Each click flips NIGHT_MODE and saves it at once, so the preference can be read right
        // after.
        sheet.findViewById(R.id.strict_mode).performClick();
        assertTrue(prefs.getBoolean("NIGHT_MODE", false));
        sheet.findViewById(R.id.strict_mode).performClick();
        assertFalse(prefs.getBoolean("NIGHT_MODE", true));

        // The saved choice starts on Hollywood (set by startMain).
        // Only Bollywood shows the old movies row of the main screen.
        assertTrue(((RadioButton) sheet.findViewById(R.id.hollywood)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_old_movies).getVisibility());
        click(sheet, R.id.bollywood);
        // Picking a category dismisses the sheet, and the main screen shows the old movies row
        // with no wait in between.
        assertNull(shown("bottom dialog"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_old_movies).getVisibility());

        sheet = openSheet();
        // Reopening shows the saved choice, so the category is stored and not only passed to the
        // main screen.
        assertTrue(((RadioButton) sheet.findViewById(R.id.bollywood)).isChecked());
        click(sheet, R.id.hollywood);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_old_movies).getVisibility());
    }

    @Test
    public void rateUsWithFiveStarsOpensTheStore() throws Exception {
        click(openSheet(), R.id.rate_us);
        // Five stars opens the store through its market link and closes the dialog.
        rate(5);
        assertEquals("market://details?id=" + activity.getPackageName(), startedUrl());
        assertNull(shown("rate us"));
    }

    @Test
    public void rateUsFallsBackToTheWebListingAndThanksForFewerStars() {
        Apps.onlyBrowserFor("http");
        // The dialog is shown directly, without the sheet, under the same tag that rate uses to
        // find it.
        RateUsDialogFragment.getInstance().show(activity.getSupportFragmentManager(), "rate us");
        // Four stars still leads to the store; with only a browser for http, the web listing
        // opens.
        rate(4);
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(), startedUrl());
        assertNull(shown("rate us"));

        RateUsDialogFragment.getInstance().show(activity.getSupportFragmentManager(), "rate us");
        // Three stars starts nothing and only thanks the user, so between three and four stars the
        // dialog switches from thanks to the store.
        rate(3);
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shown("rate us"));
    }
}
