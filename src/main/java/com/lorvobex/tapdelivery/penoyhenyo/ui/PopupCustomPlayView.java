/*
 * Popup for a custom game that starts either with a typed word or with a category picked from the
 * database. The constructor inflates the layout and sets the font. It then wires a checkbox that
 * shows or hides the category spinner, and a play button that reads the same checkbox to choose
 * its branch. Each branch that starts a game closes the popup, sets category mode 2 on the
 * ScreenController singleton and opens the game screen.
 */
package com.lorvobex.tapdelivery.penoyhenyo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvobex.tapdelivery.penoyhenyo.R;
import com.lorvobex.tapdelivery.penoyhenyo.database.DatabaseHelper;
import com.lorvobex.tapdelivery.penoyhenyo.engine.ScreenController;
import com.lorvobex.tapdelivery.penoyhenyo.utils.FontLoader;
import com.lorvobex.tapdelivery.penoyhenyo.utils.SharedPreference;

import java.util.ArrayList;
import java.util.List;

public class PopupCustomPlayView extends LinearLayout {

  /**
   * Names that back the spinner adapter; loadCategory replaces this list rather than clearing it.
   */
  List<String> categories;
  SharedPreference sharedPreference;
  /**
   * Set only by the spinner listener, so it stays null until that listener has fired at least
   * once.
   */
  String selectedCategory;
  DatabaseHelper db;
  EditText word;
  Spinner spinner;
  /**
   * When checked, play uses the spinner's category instead of the typed word.
   */
  CheckBox bycategory;


  public PopupCustomPlayView(Context context) {
    this(context, null);
  }

  private TextView mSoundText;
  public PopupCustomPlayView(final Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    // fully transparent white
    setBackgroundColor(0x00FFFFFF);

    // With attachToRoot true the layout's views become children of this LinearLayout, which is why
    // the findViewById calls below find them.
    LayoutInflater.from(getContext()).inflate(R.layout.popup_customplay_view, this, true);

    mSoundText=findViewById(R.id.sound_off_text);
    FontLoader.setTypeface(context,new TextView[]{
        mSoundText
    }, FontLoader.Font.GROBOLD);

    sharedPreference = new SharedPreference(context);
    db = new DatabaseHelper(context);
    word = findViewById(R.id.word);
    ImageView play = findViewById(R.id.play);
    ImageView close = findViewById(R.id.close);
    spinner = findViewById(R.id.category);
    bycategory = findViewById(R.id.bycategory);
    bycategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // GONE also gives up the spinner's space in the layout, not just its drawing.
        if (isChecked) {
          spinner.setVisibility(View.VISIBLE);
        } else {
          spinner.setVisibility(View.GONE);
        }
      }
    });

    play.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (bycategory.isChecked()) {
          PopupManager.closePopup();
          // The category name is handed over only after openScreen returns, and the word in the
          // other branch is handed over the same way.
          ScreenController.getInstance().setCategory(2);
          ScreenController.getInstance().openScreen(ScreenController.Screen.GAME);
          ScreenController.getInstance().setmCat(selectedCategory);
        } else {
          // The four-letter string "null", not a null reference, marks a word game in place of a
          // category.
          ScreenController.getInstance().setmCat("null");
          // Only a zero-length word is rejected, so a word made of spaces passes. On rejection the
          // popup stays open.
          if (word.getText().toString().isEmpty()) {
            Toast.makeText(context, "Please enter a word to guest.", Toast.LENGTH_SHORT).show();
          } else {
            PopupManager.closePopup();
            ScreenController.getInstance().setCategory(2);
            ScreenController.getInstance().openScreen(ScreenController.Screen.GAME);
            ScreenController.getInstance().setWord(word.getText().toString());
          }
        }
      }
    });

    close.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        PopupManager.closePopup();
      }
    });

    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes whatever list loadCategory last gave the adapter, so the list and
        // the adapter must be replaced together.
        selectedCategory = categories.get(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });


    loadCategory(context, spinner);
  }

  /**
   * Rebuilds the list in the order the database returns, keeping duplicates. The list and adapter
   * are replaced together so positions stay aligned.
   */
  public void loadCategory(Context context, Spinner spinner) {
    categories = new ArrayList<>();


    // Only each item's category string is kept. With no rows the spinner gets an empty adapter,
    // and selectedCategory is never set.
    for (int i = 0; i < db.getAllCategory().size(); i++) {

      categories.add(db.getAllCategory().get(i).getCategory());
    }

    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
        android.R.layout.simple_spinner_item, categories);

    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);

  }


}
