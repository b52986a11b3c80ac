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

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsHomeCopiesTheWordsAndLogsTheLaunch() {
        assertTrue(screen() instanceof HomeFragment);
        assertEquals("Play", text(R.id.start));
        assertEquals("Settings", text(R.id.settings));
        assertEquals("Mechanics", text(R.id.mechanics));
        assertTrue(activity.getDatabasePath("pinoyhenyodb").length() > 0);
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
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAPopupAndStays() {
        PopupManager.showSettings();
        back();
        assertNull(popup());
        assertTrue(screen() instanceof HomeFragment);
        tap(R.id.start);
        PopupManager.showMechanis();
        back();
        assertNull(popup());
        assertTrue(screen() instanceof CategoryFragment);
        assertFalse(activity.isFinishing());
    }
}
