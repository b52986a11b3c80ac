/*
 * Keeps one shared instance that swaps a fresh fragment into R.id.screen_container and records a
 * back history of Screen values in a static list. openScreen either appends a new screen or trims
 * the list back to an earlier copy of it, so each Screen appears at most once. onBack pops the top
 * and reopens the one beneath. The remaining fields are set by one screen before openScreen and
 * read later by the fragment it creates, which works because the commit runs after the caller
 * returns.
 */
package com.lorvobex.tapdelivery.penoyhenyo.engine;

import android.support.v4.app.Fragment;

import com.lorvobex.tapdelivery.penoyhenyo.R;
import com.lorvobex.tapdelivery.penoyhenyo.fragments.CategoryFragment;
import com.lorvobex.tapdelivery.penoyhenyo.fragments.GameFragment;
import com.lorvobex.tapdelivery.penoyhenyo.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches the screen shown in activity_main's screen_container on Shared.activity, keeps the
 * history that back walks, and holds the values that one screen hands on to the next.
 */
public class ScreenController {

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static ScreenController mInstance;
    /**
     * Static, so every caller sees one history; the current screen is always the last element.
     */
    private static final List<Screen> openedScreens = new ArrayList<>();

    private int category;
    private String mCat;
    private String word;
    private String currentTime;
    private String summary;

    public enum Screen {
        HOME,
        CATEGORY,
        GAME
    }

    public static ScreenController getInstance() {
        if (mInstance == null) {
            mInstance = new ScreenController();
        }
        return mInstance;
    }

    public static Screen getLastScreen() {
        // Null before any screen has been opened.
        return openedScreens.isEmpty() ? null : openedScreens.get(openedScreens.size() - 1);
    }

    /**
     * A screen already in the history drops the screens opened after it. The commit is not run at
     * once, so the new fragment reads what callers set just after this returns.
     */
    public void openScreen(Screen screen) {
        int index = openedScreens.indexOf(screen);
        // Example: with history HOME, CATEGORY, GAME, openScreen(CATEGORY) finds index 1 and
        // clears from index 2, leaving HOME, CATEGORY.
        if (index >= 0) {
            openedScreens.subList(index + 1, openedScreens.size()).clear();
        } else {
            openedScreens.add(screen);
        }
        // getFragment always builds a new instance, so a screen keeps none of its view state
        // across visits.
        Shared.activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.screen_container, getFragment(screen)).commit();
    }

    /**
     * Opens the screen before the current one and returns false; returns true when there is none.
     */
    public boolean onBack() {
        if (openedScreens.size() > 1) {
            // Example: with HOME, CATEGORY the top is removed, and openScreen(HOME) finds HOME at
            // index 0 with nothing after it to clear.
            openedScreens.remove(openedScreens.size() - 1);
            openScreen(openedScreens.get(openedScreens.size() - 1));
            return false;
        }
        // With one screen or none there is nowhere to go back to; in MainActivityTest the activity
        // then finishes.
        return true;
    }

    private Fragment getFragment(Screen screen) {
        switch (screen) {
            case CATEGORY:
                return new CategoryFragment();
            case GAME:
                return new GameFragment();
            default:
                // HOME ends up here, as would any Screen not listed above.
                return new HomeFragment();
        }
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getmCat() {
        return mCat;
    }

    public void setmCat(String mCat) {
        this.mCat = mCat;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getcurrentTime() {
        return currentTime;
    }

    public void setcurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
