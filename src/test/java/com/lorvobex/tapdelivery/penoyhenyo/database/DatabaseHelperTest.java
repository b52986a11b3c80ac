/*
 * Runs each DatabaseHelper query against the word database put in place at launch. It checks both
 * the answers and that every cursor the helper opens has been closed.
 */
package com.lorvobex.tapdelivery.penoyhenyo.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvobex.tapdelivery.penoyhenyo.AppTestBase;
import com.lorvobex.tapdelivery.penoyhenyo.model.Word;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DatabaseHelperTest extends AppTestBase {

    @Test
    public void eachQueryAnswersFromTheCopiedWords() {
        DatabaseHelper db = new DatabaseHelper(activity);
        List<Cursor> cursors = new ArrayList<>();
        // The cursor factory records each cursor the helper creates, so the test can count them
        // and check each one was closed.
        db.setOpenParams(new SQLiteDatabase.OpenParams.Builder().setCursorFactory((database, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        }).build());
        // Ten rounds make it likely that a random pick breaking a category rule shows up.
        for (int i = 0; i < 10; i++) {
            assertNotEquals("EXTREME", db.getRamdomWord().getCategory());
            assertEquals("EXTREME", db.getRamdomWordExtreme().getCategory());
            Word food = db.getRamdomWordByCategory("FOOD");
            assertEquals("FOOD", food.getCategory());
            assertEquals("0", food.getUsedflag());
        }
        List<Word> categories = db.getAllCategory();
        Set<String> names = new HashSet<>();
        for (Word word : categories) {
            names.add(word.getCategory());
        }
        // Equal sizes mean no category is listed twice.
        assertEquals(categories.size(), names.size());
        assertTrue(names.contains("EXTREME") && names.contains("FOOD") && names.size() > 2);
        assertEquals(6, db.getWords().size());
        // The count pins how many cursors the calls above open; a change in any query's cursor use
        // changes it.
        assertEquals(32, cursors.size());
        assertTrue(cursors.stream().allMatch(Cursor::isClosed));
    }
}
