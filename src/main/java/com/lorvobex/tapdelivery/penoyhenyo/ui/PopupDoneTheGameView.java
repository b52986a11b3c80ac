/*
 * Popup shown after a win. Its title shows the current time read from the ScreenController
 * singleton, and it offers two buttons: play again closes the popup and opens the category screen,
 * while close dismisses it and resumes the shared Clock.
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
import com.lorvobex.tapdelivery.penoyhenyo.utils.Clock;
import com.lorvobex.tapdelivery.penoyhenyo.utils.FontLoader;

public class PopupDoneTheGameView extends LinearLayout {

  public PopupDoneTheGameView(Context context) {
    // PopupManager.showDoneQuests builds the popup through this constructor, which passes null
    // attributes.
    this(context, null, null);
  }

  private TextView title;

  /**
   * Popup shown after a correct guess, with the time that was left on the clock.
   */
  public PopupDoneTheGameView(Context context, AttributeSet attrs, String currentTime) {
    super(context, attrs);
    setOrientation(LinearLayout.VERTICAL);
    // fully transparent white
    setBackgroundColor(0x00FFFFFF);

    LayoutInflater.from(getContext()).inflate(R.layout.popup_gone_the_game_view,
        this, true);

    ImageView playagain = findViewById(R.id.playagain);
    title = findViewById(R.id.title);
    FontLoader.setTypeface(context, new TextView[]{
        title
    }, FontLoader.Font.GROBOLD);
    // The time is read once, while the popup is built, so it does not change while the popup is
    // open. The two line breaks leave a blank line between the label and the time.
    title.setText("Correct! \n\nTime: " + ScreenController.getInstance().getcurrentTime());
    playagain.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        PopupManager.closePopup();
        ScreenController.getInstance().openScreen(ScreenController.Screen.CATEGORY);
      }
    });

    ImageView close = findViewById(R.id.close);
    close.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        PopupManager.closePopup();
        // Only close resumes the clock; play again leaves the clock as it is.
        Clock.getInstance().resume();
      }
    });
  }

}
