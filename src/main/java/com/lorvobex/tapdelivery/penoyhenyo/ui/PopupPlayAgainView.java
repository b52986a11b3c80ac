/*
 * Builds an end-of-round popup with three image buttons, each of which closes the current popup
 * through PopupManager and then asks the shared ScreenController to open a screen: play again
 * leads to GAME, back to main to HOME, and close to CATEGORY. The view keeps no state of its own,
 * and all navigation goes through those two static entry points, popup first, then screen.
 */
package com.lorvobex.tapdelivery.penoyhenyo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvobex.tapdelivery.penoyhenyo.R;
import com.lorvobex.tapdelivery.penoyhenyo.engine.ScreenController;

public class PopupPlayAgainView extends LinearLayout {

    private TextView summary;

    public PopupPlayAgainView(Context context) {
        this(context, null);
    }

    public PopupPlayAgainView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        // fully transparent white
        setBackgroundColor(0x00FFFFFF);

        // Attaching with true makes this LinearLayout the parent, so the layout's views become its
        // children and the findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.popup_play_again_view,
                this, true);

        final ImageView playagain = findViewById(R.id.playagain);
        final ImageView backtomain = findViewById(R.id.backtomain);

        playagain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupManager.closePopup();
                ScreenController.getInstance().openScreen(ScreenController.Screen.GAME);
            }
        });

        backtomain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupManager.closePopup();
                ScreenController.getInstance().openScreen(ScreenController.Screen.HOME);
            }
        });

        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupManager.closePopup();
                ScreenController.getInstance().openScreen(ScreenController.Screen.CATEGORY);
            }
        });

    }
}
