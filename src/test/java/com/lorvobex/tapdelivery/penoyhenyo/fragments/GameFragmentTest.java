/*
 * Plays rounds of each category type through the real UI. Each test opens the game from a category
 * tile and runs out the splash count-in. It then advances the shared clock to check the time bar,
 * the word's category in the copied database, sounds, vibration and the popups that pause or end a
 * round. GameFragment fields such as marquee, vibrator, summary and the MediaPlayers are read
 * directly. The tests rely on AppTestBase having cancelled the shared Clock and set a time zone
 * with a half-hour offset.
 */
package com.lorvobex.tapdelivery.penoyhenyo.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorvobex.tapdelivery.penoyhenyo.AppTestBase;
import com.lorvobex.tapdelivery.penoyhenyo.R;
import com.lorvobex.tapdelivery.penoyhenyo.database.DatabaseHelper;
import com.lorvobex.tapdelivery.penoyhenyo.ui.PopupDoneTheGameView;
import com.lorvobex.tapdelivery.penoyhenyo.ui.PopupExitTheGameView;
import com.lorvobex.tapdelivery.penoyhenyo.ui.PopupPlayAgainView;
import com.lorvobex.tapdelivery.penoyhenyo.ui.PopupPlayAgainWithSummaryView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class GameFragmentTest extends AppTestBase {

    /**
     * The fragment of the round opened last; a test reassigns it when it starts a new round.
     */
    private GameFragment game;

    /** Opens the category screen and taps a tile; the round's fragment shows on the next idle. */
    private void open(int tile) {
        tap(R.id.start);
        tap(tile);
        // The cast fails the test if the tile opened a popup rather than a round, as theme_custom
        // does.
        game = (GameFragment) screen();
    }

    /** Runs the splash out, and returns what it counted; the clock then counts down. */
    private List<String> skipSplash() {
        List<String> counted = new ArrayList<>();
        View splash = activity.findViewById(R.id.splashcontainer);
        // Polls in 50 ms steps and fails once 4 s have passed, so a splash that never hides ends
        // the test instead of looping forever.
        for (int waited = 0; splash.getVisibility() == View.VISIBLE; waited += 50) {
            assertTrue(waited < 4000);
            String count = text(R.id.splashcounter);
            // Records each distinct non-empty count once, in the order it first appears.
            if (!count.isEmpty() && !counted.contains(count)) {
                counted.add(count);
            }
            idle(50);
        }
        return counted;
    }

    private String word() {
        return text(R.id.toquest);
    }

    private String category(String word) {
        Cursor cursor = new DatabaseHelper(activity).getReadableDatabase()
                .rawQuery("SELECT category FROM word WHERE word = ?", new String[]{word});
        // Passing the word as the message names a shown word that is missing from the table.
        assertTrue(word, cursor.moveToFirst());
        return cursor.getString(0);
    }

    private boolean playing(android.media.MediaPlayer player) {
        // STARTED means the player was started and has not since been paused, stopped or released.
        return ((ShadowMediaPlayer) shadowOf(player)).getState() == ShadowMediaPlayer.State.STARTED;
    }

    @Test
    public void quickRoundCountsInShowsAWordAndEndsOnPlayAgain() {
        open(R.id.theme_quick);
        // Only the first three counts are checked, so any text the splash shows after them does
        // not matter.
        assertEquals(Arrays.asList("3", "2", "1"), skipSplash().subList(0, 3));
        assertNotEquals("EXTREME", category(word()));
        // assertSame checks that the word view runs the fragment's own marquee animation.
        assertSame(game.marquee, activity.findViewById(R.id.toquest).getAnimation());
        idle(500);
        // Half a second into a 30 s round, the bar reads 00:29: followed by milliseconds; on
        // failure the message shows the actual text.
        assertTrue(text(R.id.time_bar_text), text(R.id.time_bar_text).startsWith("00:29:"));
        // Another 30 s takes the round past its end, and the bar is left at zero.
        idle(30000);
        assertEquals("00:00:000", text(R.id.time_bar_text));
        assertTrue(popup() instanceof PopupPlayAgainView);
        idle(1000);
        // The time-up path also tries an interstitial ad, which is never loaded here and is only
        // logged.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(log -> log.msg.equals("The interstitial wasn't loaded yet.")));
        tap(R.id.playagain);
        assertNull(popup());
        // Play again builds a new GameFragment instead of reusing the old one.
        assertNotSame(game, screen());
        assertTrue(screen() instanceof GameFragment);
    }

    @Test
    public void tenSecondsLeftTurnsTheTimeRedVibratesAndSounds() {
        HashMap<String, String> vibrate = new HashMap<>();
        // Vibration stays off unless the setting is stored as "1".
        vibrate.put("Vibrate", "1");
        preferences.createSettingsVibrate(vibrate);
        open(R.id.theme_quick);
        skipSplash();
        // The time is white 18.5 s after the splash and red one second later, so the warning point
        // falls in between; at that point the vibrator gets the fragment's pattern and timesound
        // starts.
        idle(18500);
        TextView time = activity.findViewById(R.id.time_bar_text);
        assertEquals(Color.WHITE, time.getCurrentTextColor());
        idle(1000);
        assertEquals(Color.parseColor("#FFE72323"), time.getCurrentTextColor());
        assertArrayEquals(game.pattern, shadowOf(game.vibrator).getPattern());
        assertTrue(playing(game.timesound));
    }

    @Test
    public void extremeRoundShowsAnExtremeWordAndEndsOnPlayAgain() {
        open(R.id.theme_extreme);
        skipSplash();
        // The extreme tile draws only from the EXTREME category.
        assertEquals("EXTREME", category(word()));
        idle(30000);
        assertTrue(popup() instanceof PopupPlayAgainView);
    }

    @Test
    public void customRoundShowsTheTypedWordOrAWordOfTheChosenCategory() {
        tap(R.id.start);
        tap(R.id.theme_custom);
        ((TextView) popup().findViewById(R.id.word)).setText("Kalabaw");
        tap(R.id.play);
        skipSplash();
        assertEquals("Kalabaw", word());
        idle(30000);
        assertTrue(popup() instanceof PopupPlayAgainView);
        // Closing the time-up popup lands on the category screen, where theme_custom is tapped
        // again.
        tap(R.id.close);
        tap(R.id.theme_custom);
        tap(R.id.bycategory);
        android.widget.Spinner spinner = popup().findViewById(R.id.category);
        int food = 0;
        // Found by scanning, so the test does not depend on the spinner's order.
        while (!spinner.getItemAtPosition(food).equals("FOOD")) {
            food++;
        }
        spinner.setSelection(food);
        // Lets the spinner deliver its selection before play reads it.
        idle(0);
        tap(R.id.play);
        skipSplash();
        assertEquals("FOOD", category(word()));
        idle(30000);
        assertTrue(popup() instanceof PopupPlayAgainView);
    }

    @Test
    public void allYouCanCountsCorrectWordsAndEndsOnTheirSummary() {
        HashMap<String, String> sounds = new HashMap<>();
        sounds.put("Sounds", "1");
        preferences.createSettingsSounds(sounds);
        open(R.id.theme_allyoucan);
        // The done button is hidden in this mode, which uses correct and pass instead.
        assertEquals(View.GONE, activity.findViewById(R.id.doneandcorrect).getVisibility());
        skipSplash();
        idle(500);
        String first = word();
        tap(R.id.correct);
        // Each correct answer adds a map holding the word and the time bar's text at that moment.
        String time = game.summary.get(0).get("time");
        assertEquals(first, game.summary.get(0).get("word"));
        assertTrue(time, time.startsWith("00:29:"));
        assertEquals("1", text(R.id.correctcounter));
        // Sounds are stored as "1" above, so a correct answer plays ring.
        assertTrue(playing(game.ring));
        assertNotEquals("EXTREME", category(word()));
        // Pass moves to a new word but neither counts nor records it, and plays wrong.
        tap(R.id.pass);
        assertEquals("1", text(R.id.correctcounter));
        assertEquals(1, game.summary.size());
        assertTrue(playing(game.wrong));
        idle(30000);
        assertTrue(popup() instanceof PopupPlayAgainWithSummaryView);
        // Each summary entry renders as the word, the time in parentheses, a space and a newline.
        assertEquals(first + " (" + time + ") \n", text(R.id.summary));
        tap(R.id.playagain);
        skipSplash();
        idle(30000);
        // A round with no correct answers shows this text instead of an empty list, which also
        // shows the summary starts empty for each new round.
        assertEquals("No Correct Answer.", text(R.id.summary));
    }

    @Test
    public void doneAndBackPauseTheClockUntilTheirPopupCloses() {
        open(R.id.theme_quick);
        skipSplash();
        idle(2000);
        tap(R.id.doneandcorrect);
        String shown = text(R.id.time_bar_text);
        assertTrue(popup() instanceof PopupDoneTheGameView);
        assertEquals("Correct! \n\nTime: " + shown, text(R.id.title));
        // Done pauses the Clock, so the bar is unchanged 5 s later.
        idle(5000);
        assertEquals(shown, text(R.id.time_bar_text));
        tap(R.id.close);
        assertNull(popup());
        // Close resumes from the time kept, so the bar moves again.
        assertNotEquals(shown, text(R.id.time_bar_text));

        // Back during a round opens the exit popup instead of leaving, and pauses the clock the
        // same way.
        back();
        shown = text(R.id.time_bar_text);
        assertTrue(popup() instanceof PopupExitTheGameView);
        idle(5000);
        assertEquals(shown, text(R.id.time_bar_text));
        tap(R.id.close);
        assertNotEquals(shown, text(R.id.time_bar_text));

        back();
        // Play again on the exit popup leads to the category screen, not a new round.
        tap(R.id.playagain);
        assertNull(popup());
        assertTrue(screen() instanceof CategoryFragment);

        tap(R.id.theme_quick);
        skipSplash();
        tap(R.id.doneandcorrect);
        // Play again on the done popup also returns to the categories.
        tap(R.id.playagain);
        assertTrue(screen() instanceof CategoryFragment);

        tap(R.id.theme_quick);
        game = (GameFragment) screen();
        // Done is tapped while the splash is still showing; one back then ends on the category
        // screen with no popup.
        tap(R.id.doneandcorrect);
        back();
        assertNull(popup());
        assertTrue(screen() instanceof CategoryFragment);
        idle(4000);
        // The old fragment's splash is still visible after 4 s, longer than skipSplash lets a
        // count-in run, so its count-in stopped once the screen was left.
        assertEquals(View.VISIBLE, game.splashcontainer.getVisibility());
    }

    @Test
    public void timeUpPopupLeadsHomeOrToTheCategories() {
        open(R.id.theme_quick);
        skipSplash();
        idle(30000);
        tap(R.id.backtomain);
        // Back to main goes home and releases all three players; END is the state after release.
        assertTrue(screen() instanceof HomeFragment);
        for (android.media.MediaPlayer player : new android.media.MediaPlayer[]{game.ring, game.wrong, game.timesound}) {
            assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(player)).getState());
        }
        open(R.id.theme_quick);
        skipSplash();
        idle(30000);
        tap(R.id.close);
        // Close on the time-up popup leads to the categories, and one back from there reaches
        // home, so GAME is no longer in the history.
        assertTrue(screen() instanceof CategoryFragment);
        back();
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void customTimeCountsInSecondsOrMinutes() {
        HashMap<String, String> custom = new HashMap<>();
        // TIMEDEFAULT 5 selects the custom time. Format 1 reads it as minutes (2 gives 120 s) and
        // format 0 as seconds (2 gives 2 s).
        custom.put("TIMEDEFAULT", "5");
        preferences.createSettingsTime(custom);
        preferences.setCustomTime("2");
        preferences.setCustomTimeFormat("1");
        open(R.id.theme_quick);
        assertEquals(120, game.getTime());
        preferences.setCustomTimeFormat("0");
        assertEquals(2, game.getTime());
        // TIMEDEFAULT 4 gives 180 s whatever the custom values are.
        custom.put("TIMEDEFAULT", "4");
        preferences.createSettingsTime(custom);
        assertEquals(180, game.getTime());
        custom.put("TIMEDEFAULT", "5");
        preferences.createSettingsTime(custom);
        // Changed after the round opened but before the splash ends, and still used, so the length
        // is read when the countdown starts.
        preferences.setCustomTime("90");
        preferences.setCustomTimeFormat("1");
        skipSplash();
        idle(500);
        // 90 minutes shows as 89:59: after half a second, so the first field counts minutes past
        // 59 instead of rolling over into hours.
        assertTrue(text(R.id.time_bar_text), text(R.id.time_bar_text).startsWith("89:59:"));
    }
}
