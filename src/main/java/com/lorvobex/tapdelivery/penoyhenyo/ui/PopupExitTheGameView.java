/*
 * Quit-game popup built the same way as the win popup, except that its title keeps whatever text
 * the layout gives it. Play again closes the popup and opens the category screen, while close
 * dismisses it and resumes the shared Clock.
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

public class PopupExitTheGameView extends LinearLayout {

  public PopupExitTheGameView(Context context) {
    // PopupManager.showExitTheGame builds the popup through this constructor, which passes no
    // attributes.
    this(context, null);
  }

  private TextView title;

  /**
   * Quit Game Popup
   */
  public PopupExitTheGameView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(LinearLayout.VERTICAL);
    // fully transparent white
    setBackgroundColor(0x00FFFFFF);

    LayoutInflater.from(getContext()).inflate(R.layout.popup_exitthegame_view,
        this, true);

    ImageView playagain = findViewById(R.id.playagain);
    title = findViewById(R.id.title);
    FontLoader.setTypeface(context, new TextView[]{
        title
    }, FontLoader.Font.GROBOLD);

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
        // Only this button resumes the clock; play again does not touch it.
        Clock.getInstance().resume();
      }
    });
  }

}
