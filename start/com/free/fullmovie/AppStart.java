/*
 * Drives SplashActivity for two simulated seconds and builds MainActivity from the intent it
 * started. It then alternates looper idling with real sleeps until the rows or the error view
 * shows, or 30 seconds pass, and the recursive print dumps both screens' visible views.
 */
package com.free.fullmovie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.fullmovie.activities.MainActivity;
import com.free.fullmovie.activities.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as Android would (PopcornApp, then the launcher SplashActivity,
 * then MainActivity), waits until the main screen has loaded from the services the *.base.url
 * properties name, and prints what the screen shows. Run by bin/start, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("SplashActivity", splash.getWindow().getDecorView(), "");
        // Advances Robolectric's clock by two seconds, so tasks the splash posts with up to that
        // delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity opened " + next.getComponent().getShortClassName()
                + (splash.isFinishing() ? " and finished" : ""));

        // The captured intent is passed on, so MainActivity gets whatever the splash put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View rows = main.findViewById(R.id.main_layout);
        View errors = main.findViewById(R.id.error_view);
        long end = System.currentTimeMillis() + 30000;
        // idleFor runs tasks already due on the main looper, while Thread.sleep lets real time
        // pass for answers coming from other threads.
        while (rows.getVisibility() != View.VISIBLE && errors.getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // One more simulated second lets callbacks posted by the last answers run before printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("MainActivity, action bar title: " + main.getSupportActionBar().getTitle());
        print("MainActivity", main.getWindow().getDecorView(), "");
    }

    /** Prints each shown view that tells something: its id, its text or its list size. */
    private static void print(String screen, View view, String indent) {
        // Only the top call has an empty indent, so the header prints once per screen.
        if (indent.isEmpty()) {
            System.out.println("== " + screen);
        }
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id get an empty name, so only their class or text is printed.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        // Text views with text come first, then RecyclerViews with their item count, then named
        // ViewGroups; the rest print nothing but their children are still visited.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id) + ": " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            System.out.println(indent + "list " + id + ": " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        } else if (!id.isEmpty() && view instanceof ViewGroup) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level down adds two spaces of indent.
                print(screen, group.getChildAt(i), indent + "  ");
            }
        }
    }
}
