/*
 * Launches MainActivity, drains the looper and prints the content view tree, one line per visible
 * view with an app id, as its entry name followed by its text. It asserts nothing and only serves
 * to look at the screen.
 */
package com.lorvobex.tapdelivery.penoyhenyo;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on Robolectric, the Android host here, and prints the screen it shows: each shown
 * view with an id, by its id name and its text. Kept out of the test suite; run it with
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID) {
            try {
                Resources resources = view.getResources();
                // Framework ids are skipped, so only ids from the app's own resources are printed.
                if (!"android".equals(resources.getResourcePackageName(view.getId()))) {
                    // Views other than TextView fall back to their content description; when that
                    // is null, only the name prints.
                    CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                            : view.getContentDescription();
                    System.out.println(resources.getResourceEntryName(view.getId())
                            + (text == null ? "" : ": " + text));
                }
            } catch (Resources.NotFoundException e) {
                // an id made at run time has no name
            }
        }
        // Walks depth first in child order, so the output follows the order of the layout.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
