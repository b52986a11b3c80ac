/*
 * Caches one Typeface per Font in a static EnumMap. The first request loads it from assets, and
 * every later call reuses it for whatever views are passed in.
 */
package com.lorvobex.tapdelivery.penoyhenyo.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.EnumMap;

/**
 * Loads each font from assets once and sets it on the given views.
 */
public class FontLoader {

    public enum Font {
        GROBOLD("GROBOLD.ttf");

        private final String fileName;

        Font(String fileName) {
            this.fileName = fileName;
        }
    }

    private static final EnumMap<Font, Typeface> fonts = new EnumMap<>(Font.class);

    public static void setTypeface(Context context, TextView[] textViews, Font font) {
        // On a miss, the file named by the enum is loaded; later calls reuse that Typeface
        // whatever Context they pass.
        Typeface typeface = fonts.get(font);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), font.fileName);
            fonts.put(font, typeface);
        }
        // An empty array only fills the cache.
        for (TextView textView : textViews) {
            textView.setTypeface(typeface);
        }
    }
}
