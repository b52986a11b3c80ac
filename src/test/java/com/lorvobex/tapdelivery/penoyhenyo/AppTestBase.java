/*
 * Serves as the shared base for the Robolectric tests. Before each test it resets static app state
 * and host shadows, launches MainActivity fully and drains the main looper. Subclasses then act
 * through tap, back and idle, which advance the main looper's clock, and inspect the result
 * through screen, popup and text. The SharedPreference field lets tests store or check settings
 * around these actions.
 */
package com.lorvobex.tapdelivery.penoyhenyo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvobex.tapdelivery.penoyhenyo.utils.Clock;
import com.lorvobex.tapdelivery.penoyhenyo.utils.SharedPreference;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.TimeZone;

/**
 * Starts MainActivity as a user would and drives it by taps, back presses and the clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected MainActivity activity;
    protected SharedPreference preferences;

    @Before
    public void startApp() {
        // The host's part: MediaPlayer.create answers null until the host knows the media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Frames wait for the test's clock, so the word's endless marquee moves no time on.
        ShadowChoreographer.setPaused(true);
        // The shared clock outlives an activity that a test leaves running.
        Clock.getInstance().cancel();
        // A zone with a half-hour offset, where a time of day's minutes are not the time left's.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // setup takes the activity through create, start and resume, as a real launch would.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        preferences = new SharedPreference(activity);
        // Runs whatever the launch left queued, such as a fragment commit that has not run yet, so
        // screen() sees the first screen.
        idle(0);
    }

    /** Moves the clock on in steps of a frame, so that animations and the round both go on. */
    protected void idle(long millis) {
        // Runs the tasks due now, even when millis is 0 and the loop below never runs.
        shadowOf(Looper.getMainLooper()).idle();
        // Example: idle(40) advances 16, 16 and then 8 ms, so the clock never moves past the time
        // asked for.
        for (long step = 0; step < millis; step += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - step)));
        }
    }

    /** Taps the view, in the popup if one holds it, else on the screen; a popup closes in 300 ms. */
    protected void tap(int id) {
        // The popup is searched first, so an id found both in a popup and on the screen taps the
        // popup's view.
        View view = activity.findViewById(R.id.popup_container).findViewById(id);
        if (view == null) {
            view = activity.findViewById(R.id.screen_container).findViewById(id);
        }
        // If neither container holds the id, view is null here and the test fails.
        view.performClick();
        // Also lets a fragment commit or popup that the click posted appear before the test
        // inspects it.
        idle(400);
    }

    protected void back() {
        // Goes through the activity's own back handling rather than ScreenController, so an open
        // popup is handled first.
        activity.onBackPressed();
        idle(400);
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.screen_container);
    }

    /** The popup shown, or null. */
    protected View popup() {
        ViewGroup container = activity.findViewById(R.id.popup_container);
        // The popup container's first child is always present; a shown popup is the second.
        return container.getChildCount() > 1 ? container.getChildAt(1) : null;
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
