/*
 * Builds the mechanics popup from popup_mechanics_view and gives its title a font through
 * FontLoader's shared cache. The close tap goes to PopupManager, which shows and removes popups,
 * so this view never detaches itself.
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
import com.lorvobex.tapdelivery.penoyhenyo.utils.FontLoader;

/**
 * Tells how the game is played. Close dismisses the popup.
 */
public class PopupMechanicsView extends LinearLayout {

  public PopupMechanicsView(Context context) {
    // Passes null attributes so that both constructors build the same view.
    this(context, null);
  }

  public PopupMechanicsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(LinearLayout.VERTICAL);
    // fully transparent white
    setBackgroundColor(0x00FFFFFF);

    // attachToRoot is true, so the layout's views become children of this LinearLayout and the
    // findViewById calls below can reach them.
    LayoutInflater.from(getContext()).inflate(R.layout.popup_mechanics_view,
        this, true);

    TextView title = findViewById(R.id.title);
    FontLoader.setTypeface(context, new TextView[]{
        title
    }, FontLoader.Font.GROBOLD);

    ImageView close = findViewById(R.id.close);
    close.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        PopupManager.closePopup();
      }
    });
  }

}
