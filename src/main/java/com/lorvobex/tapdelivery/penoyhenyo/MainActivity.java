/*
 * Sets up the app's single activity. It keeps the screen on and stores itself in the static Shared
 * holder. On first run it copies the bundled word database and saves a default time setting. It
 * then opens HOME and logs a launch event. Screen changes go through the ScreenController
 * singleton, and back presses are routed by whether a PopupManager popup is showing and whether
 * the last screen was GAME.
 */
package com.lorvobex.tapdelivery.penoyhenyo;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorvobex.tapdelivery.penoyhenyo.database.DatabaseHelper;
import com.lorvobex.tapdelivery.penoyhenyo.engine.ScreenController;
import com.lorvobex.tapdelivery.penoyhenyo.engine.Shared;
import com.lorvobex.tapdelivery.penoyhenyo.ui.PopupManager;
import com.lorvobex.tapdelivery.penoyhenyo.utils.Clock;
import com.lorvobex.tapdelivery.penoyhenyo.utils.Constants;
import com.lorvobex.tapdelivery.penoyhenyo.utils.SharedPreference;

import java.io.IOException;
import java.util.HashMap;

public class MainActivity extends FragmentActivity implements FragmentManager.OnBackStackChangedListener {

    private static final String TAG = "MainActivity";

    private final int SPLASH_DISPLAY_LENGTH = 2000;
    Gson gson = new Gson();

    ImageView mBackgroundImage;
    DatabaseHelper db;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBackgroundImage = findViewById(R.id.background_image);
        // These are stored before any screen opens, so code reading Shared.context or
        // Shared.activity finds this activity.
        Shared.context = getApplicationContext();
        Shared.activity = MainActivity.this;
        db = new DatabaseHelper(MainActivity.this);
        try {
            // This runs before HOME opens, so the database file is in place before any screen
            // queries it. Only IOException is caught here; a failed asset copy comes out of
            // createDataBase as an Error instead.
            db.createDataBase();
        } catch (IOException e) {
            Log.e(TAG, "onCreate: ", e);
        }
        // No time chosen yet: the first entry, as the settings spinner stores when it first shows.
        SharedPreference sharedPreference = new SharedPreference(this);
        // An empty value means no time has been saved yet; an existing value is left as it is.
        if (sharedPreference.getTimeDefault().isEmpty()) {
            HashMap<String, String> data = new HashMap<>();
            data.put(Constants.TIMEDEFAULT, "0");
            sharedPreference.createSettingsTime(data);
        }
        ScreenController.getInstance().openScreen(ScreenController.Screen.HOME);
        setBackgroundImage();
        FragmentManager fm = getFragmentManager();
        fm.addOnBackStackChangedListener(this);

        // Analytics
        Bundle bundle = new Bundle();
        // Logs one "AppLunch" event per onCreate, with its parameter set to the text "1".
        bundle.putString("AppLunch", 1 + "");
        mFirebaseAnalytics.logEvent("AppLunch", bundle);
    }

    private void setBackgroundImage() {
        Glide.with(this).load(R.drawable.background).into(mBackgroundImage);
    }

    @Override
    public void onBackPressed() {

        Log.i(TAG, "onBackPressed: " + ScreenController.getLastScreen());

        // Three cases are checked in order. A showing popup is closed first. With no popup,
        // leaving GAME asks for confirmation instead of going back. Otherwise ScreenController
        // handles the step, and default back handling runs only when its onBack() returns true.
        if (PopupManager.isShown()) {
            Log.i(TAG, "onBackPressed: - - ");
            // Backing out of a popup raised during a game also leaves the game, landing on
            // CATEGORY before the popup closes.
            if (ScreenController.getLastScreen() == ScreenController.Screen.GAME) {
                ScreenController.getInstance().openScreen(ScreenController.Screen.CATEGORY);
            }
            PopupManager.closePopup();
        } else if (ScreenController.getLastScreen() == ScreenController.Screen.GAME) {
            PopupManager.showExitTheGame();
            // The game clock stays paused while the exit prompt is up.
            Clock.getInstance().pause();
        } else if(ScreenController.getInstance().onBack()){
            super.onBackPressed();
        }
    }

    @Override
    public void onBackStackChanged() {
        Log.i(TAG, "onBackStackChanged: ");
    }
}
