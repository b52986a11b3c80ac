/*
 * Shows the same three-button end-of-round popup as the plain play-again view, plus a titled
 * summary text. The summary is read once from the ScreenController singleton while the view is
 * built, so later changes there are not shown unless a new popup is created. Each button closes
 * the popup first and then opens GAME, HOME or CATEGORY through ScreenController.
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
import com.lorvobex.tapdelivery.penoyhenyo.utils.FontLoader;

public class PopupPlayAgainWithSummaryView extends LinearLayout {

    private TextView mSoundText;

    public PopupPlayAgainWithSummaryView(Context context) {
        this(context, null);
    }

    public PopupPlayAgainWithSummaryView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        // fully transparent white
        setBackgroundColor(0x00FFFFFF);

        // The resource name, double underscore included, must match the layout file exactly.
        LayoutInflater.from(getContext()).inflate(R.layout.popup_play_again__withsummary_view,
                this, true);

        TextView summarytitle = findViewById(R.id.summarytitle);
        final TextView summary = findViewById(R.id.summary);
        summary.setText(ScreenController.getInstance().getSummary());
        final ImageView playagain = findViewById(R.id.playagain);
        final ImageView backtomain = findViewById(R.id.backtomain);

        // The title and the summary both get the GROBOLD face; the buttons are images, so they
        // take no font.
        FontLoader.setTypeface(context, new TextView[]{summary,summarytitle}, FontLoader.Font.GROBOLD);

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

        // The corner close button still navigates, to CATEGORY, rather than leaving the current
        // screen in place.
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
