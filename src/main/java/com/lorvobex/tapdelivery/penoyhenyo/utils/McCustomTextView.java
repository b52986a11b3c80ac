/*
 * A TextView that loads RobotoCondensed.ttf from the app's assets in every constructor and sets it
 * as its typeface. Because this happens after the superclass constructor has applied any XML
 * attributes, the asset font replaces any typeface set there.
 */
package com.lorvobex.tapdelivery.penoyhenyo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class McCustomTextView extends TextView {
    public McCustomTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }
    public McCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }
    public McCustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getTypeface().getStyle();
        // defStyle is compared with the Typeface.BOLD constant, but both branches load the same
        // asset file.
        if (defStyle == Typeface.BOLD) {
            applyCustomFontB(context);
        } else {
            applyCustomFont(context);
        }
    }
    /**
     * Each call creates a new Typeface from the asset, so every instance loads the file again. The
     * asset must exist under exactly this name.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "RobotoCondensed.ttf");
        setTypeface(customFont);
    }
    private void applyCustomFontB(Context context) {
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "RobotoCondensed.ttf");
        setTypeface(customFont);
    }
}
