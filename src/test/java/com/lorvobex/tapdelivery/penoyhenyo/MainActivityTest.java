/*
 * Checks launch and navigation: what the home screen shows and stores on a first start, how back
 * walks the ScreenController history and closes popups before leaving, and the analytics line that
 * each category tile logs.
 */
package com.lorvobex.tapdelivery.penoyhenyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvobex.tapdelivery.penoyhenyo.fragments.CategoryFragment;
import com.lorvobex.tapdelivery.penoyhenyo.fragments.HomeFragment;
import com.lorvobex.tapdelivery.penoyhenyo.ui.PopupManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsHomeCopiesTheWordsAndLogsTheLaunch() {
        assertTrue(screen() instanceof HomeFragment);
        assertEquals("Play", text(R.id.start));
        assertEquals("Settings", text(R.id.settings));
        assertEquals("Mechanics", text(R.id.mechanics));
        // A non-empty file at that path shows that the word database was put in place at launch.
        assertTrue(activity.getDatabasePath("pinoyhenyodb").length() > 0);
        // On a fresh install the stored time default reads back as the string "0".
        assertEquals("0", preferences.getTimeDefault());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.equals("AppLunch AppLunch=1")));
    }

    @Test
    public void backWalksCategoryToHomeThenLeaves() {
        tap(R.id.start);
        assertTrue(screen() instanceof CategoryFragment);
        back();
        assertTrue(screen() instanceof HomeFragment);
        assertFalse(activity.isFinishing());
        // With only HOME left, onBack returns true and the activity finishes.
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAPopupAndStays() {
        // Shown directly rather than by a tap, so back comes before any idle has run.
        PopupManager.showSettings();
        back();
        assertNull(popup());
        assertTrue(screen() instanceof HomeFragment);
        tap(R.id.start);
        // A popup can show over the category screen as well, and back closes it without leaving
        // that screen.
        PopupManager.showMechanis();
        back();
        assertNull(popup());
        assertTrue(screen() instanceof CategoryFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachCategoryTileLogsItsType() {
        tap(R.id.start);
        for (int tile : new int[]{R.id.theme_quick, R.id.theme_custom, R.id.theme_extreme, R.id.theme_allyoucan}) {
            // Clicked without idle, because only the log lines are checked here, not the screen or
            // popup that each tile opens.
            activity.findViewById(tile).performClick();
        }
        assertEquals(Arrays.asList("Category type=Quick", "Category type=Custom",
                        "Category type=Extreme", "Category type=Quest all you can"),
                ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                        .map(log -> log.msg).filter(msg -> msg.startsWith("Category"))
                        .collect(Collectors.toList()));
    }
}
