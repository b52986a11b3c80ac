/*
 * Drives the settings, custom-game and mechanics popups by taps. It checks what each stores in
 * SharedPreference, the toasts that refuse incomplete input, and that a reopened popup shows the
 * values stored earlier.
 */
package com.lorvobex.tapdelivery.penoyhenyo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.RadioButton;

import com.lorvobex.tapdelivery.penoyhenyo.AppTestBase;
import com.lorvobex.tapdelivery.penoyhenyo.R;
import com.lorvobex.tapdelivery.penoyhenyo.database.DatabaseHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class PopupsTest extends AppTestBase {

    @Test
    public void settingsSaveAsTheyChangeRefuseAnEmptyCustomTimeAndShowWhatWasSaved() {
        tap(R.id.settings);
        PopupSettingsView settings = (PopupSettingsView) popup();
        // There are six time choices; picking the last, index 5, stores "5" at once and shows the
        // custom time field.
        assertEquals(6, settings.time.getCount());
        assertEquals(View.GONE, settings.customtimefield.getVisibility());
        settings.time.setSelection(5);
        idle(100);
        assertEquals("5", preferences.getTimeDefault());
        assertEquals(View.VISIBLE, settings.customtimefield.getVisibility());
        // Save first refuses an empty custom time and then a missing format, and the popup stays
        // open through both.
        tap(R.id.save);
        assertEquals("Please enter custom time.", ShadowToast.getTextOfLatestToast());
        settings.customtime.setText("2");
        tap(R.id.save);
        assertEquals("Please select time format.", ShadowToast.getTextOfLatestToast());
        assertSame(settings, popup());
        // Choosing minutes stores format "1", which GameFragmentTest reads as minutes.
        tap(R.id.minutes);
        tap(R.id.save);
        assertNull(popup());
        assertEquals("2", preferences.getCustomTime());
        assertEquals("1", preferences.getCustomTimeFormat());

        tap(R.id.settings);
        settings = (PopupSettingsView) popup();
        // A newly opened popup reads the stored values back into its fields.
        assertEquals(5, settings.time.getSelectedItemPosition());
        assertEquals("2", settings.customtime.getText().toString());
        assertTrue(((RadioButton) settings.findViewById(R.id.minutes)).isChecked());
        assertFalse(settings.sounds.isChecked());
        // Switching sounds on stores "1" and plays a sample through the popup's own ring player.
        tap(R.id.sounds);
        assertEquals("1", preferences.getSound());
        assertEquals(ShadowMediaPlayer.State.STARTED, ((ShadowMediaPlayer) shadowOf(settings.ring)).getState());
        tap(R.id.vibrate);
        assertEquals("1", preferences.getVibrate());
        tap(R.id.close);
        assertNull(popup());

        tap(R.id.settings);
        settings = (PopupSettingsView) popup();
        assertTrue(settings.sounds.isChecked());
        assertTrue(settings.vibrate.isChecked());
        // Vibrate toggles back to "0"; choosing index 1 hides the custom field, and save stores
        // "1".
        tap(R.id.vibrate);
        assertEquals("0", preferences.getVibrate());
        settings.time.setSelection(1);
        idle(100);
        assertEquals(View.GONE, settings.customtimefield.getVisibility());
        tap(R.id.save);
        assertNull(popup());
        assertEquals("1", preferences.getTimeDefault());
    }

    @Test
    public void customGameRefusesAnEmptyWordAndListsTheCategories() {
        tap(R.id.start);
        tap(R.id.theme_custom);
        PopupCustomPlayView custom = (PopupCustomPlayView) popup();
        tap(R.id.play);
        // The expected toast text is matched exactly as the popup shows it.
        assertEquals("Please enter a word to guest.", ShadowToast.getTextOfLatestToast());
        assertSame(custom, popup());
        assertEquals(View.GONE, custom.spinner.getVisibility());
        tap(R.id.bycategory);
        assertEquals(View.VISIBLE, custom.spinner.getVisibility());
        Set<String> categories = new HashSet<>();
        // The spinner must hold exactly the distinct categories of the word table, in any order.
        Cursor cursor = new DatabaseHelper(activity).getReadableDatabase()
                .rawQuery("SELECT DISTINCT category FROM word", null);
        while (cursor.moveToNext()) {
            categories.add(cursor.getString(0));
        }
        assertEquals(categories.size(), custom.spinner.getCount());
        for (int i = 0; i < custom.spinner.getCount(); i++) {
            assertTrue(categories.contains(custom.spinner.getItemAtPosition(i)));
        }
        tap(R.id.close);
        assertNull(popup());
    }

    @Test
    public void mechanicsTellHowToPlayAndClose() {
        tap(R.id.mechanics);
        assertTrue(popup() instanceof PopupMechanicsView);
        assertEquals("Mechanics", text(R.id.title));
        tap(R.id.close);
        assertNull(popup());
        tap(R.id.settings);
        // Clicked without idle, so the settings popup is still closing when mechanics is tapped,
        // and the mechanics popup must show anyway.
        popup().findViewById(R.id.close).performClick();
        tap(R.id.mechanics);
        assertTrue(popup() instanceof PopupMechanicsView);
    }
}
