/*
 * Presents a settings popup whose controls read from and write to SharedPreference: sound and
 * vibrate switches, a spinner of time choices, and, when the sixth choice is picked, a custom time
 * field with a format radio group. Saved values are restored as the view is built, some through
 * posted runnables. The switches and spinner persist each change at once, while custom time and
 * format are written only when Save passes validation. A MediaPlayer created with the view plays a
 * sound when sound is turned on and is released when the view leaves the window.
 */
package com.lorvobex.tapdelivery.penoyhenyo.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvobex.tapdelivery.penoyhenyo.R;
import com.lorvobex.tapdelivery.penoyhenyo.utils.ArrayData;
import com.lorvobex.tapdelivery.penoyhenyo.utils.Constants;
import com.lorvobex.tapdelivery.penoyhenyo.utils.FontLoader;
import com.lorvobex.tapdelivery.penoyhenyo.utils.SharedPreference;

import java.util.HashMap;

public class PopupSettingsView extends LinearLayout {

    private static final String TAG = "PopupSettingsView";

    Switch sounds,vibrate;
    private TextView mSoundText;
    LinearLayout customtimefield;
    EditText  customtime;
    RadioGroup timemode;
    SharedPreference sharedPreference;
    MediaPlayer ring;
    ImageView save;
    /**
     * Holds the tag of the checked format radio button; it stays empty until one is checked, which
     * Save treats as no format chosen.
     */
    String timeformat = "";
    Spinner time;
    ArrayData mArrayData;

    public PopupSettingsView(Context context) {
        this(context, null);
    }

    public PopupSettingsView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        // fully transparent white
        setBackgroundColor(0x00FFFFFF);

        LayoutInflater.from(getContext()).inflate(R.layout.popup_settings_view,
                this, true);

        sharedPreference = new SharedPreference(context);
        mArrayData = new ArrayData(context);

        sounds = this.findViewById(R.id.sounds);
        vibrate = this.findViewById(R.id.vibrate);

        mSoundText = findViewById(R.id.sound_off_text);
        FontLoader.setTypeface(context, new TextView[]{mSoundText}, FontLoader.Font.GROBOLD);

        customtimefield = this.findViewById(R.id.customtimefield);
        customtime = this.findViewById(R.id.customtime);
        timemode = this.findViewById(R.id.timemode);
        // One player per popup, replayed each time sound is switched on and released when the
        // popup is removed.
        ring = MediaPlayer.create(context, R.raw.correct);

        // Registered before the saved format is restored below, so checking that button also fills
        // timeformat.
        timemode.setOnCheckedChangeListener (new RadioGroup.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                final View radioButton = radioGroup.findViewById(i);
                timeformat = radioButton.getTag().toString();
            }
        });

        save = this.findViewById(R.id.save);
        time = this.findViewById(R.id.timechooser);

        time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The spinner position is stored as a string, for example position 5 becomes "5",
                // and is read back with Integer.parseInt on restore.
                HashMap<String, String> data = new HashMap<>();
                data.put(Constants.TIMEDEFAULT,position+"");
                sharedPreference.createSettingsTime(data);

                // Index 5 is the entry that opens the custom time field; any other index hides it.
                // Both branches run the scale animation.
                if(position==5) {
                    customtimefield.setVisibility(LinearLayout.VISIBLE);
                    animateShow(customtimefield);
                } else {
                    customtimefield.setVisibility(LinearLayout.GONE);
                    animateShow(customtimefield);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        if(!sharedPreference.getTimeDefault().isEmpty()) {

            // Posted because the adapter is only set by loadTimeList at the end of this
            // constructor; the resulting selection goes through onItemSelected, which reopens the
            // custom field when the saved index is 5.
            time.post(new Runnable() {
                @Override
                public void run() {
                    time.setSelection(Integer.parseInt(sharedPreference.getTimeDefault()));
                }
            });
        }
        if(!sharedPreference.getSound().isEmpty()) {

            // Deferred to the view's message queue, so it runs after the sounds listener below is
            // attached, and any change made here passes through that listener.
            sounds.post(new Runnable() {
                @Override
                public void run() {
                    // Any stored value other than "1" counts as off.
                    if(sharedPreference.getSound().equals("1")) {
                        sounds.setChecked(true);
                    } else {
                        sounds.setChecked(false);
                    }
                }
            });

        }
        if(!sharedPreference.getVibrate().isEmpty()) {
            vibrate.post(new Runnable() {
                @Override
                public void run() {
                    if(sharedPreference.getVibrate().equals("1")) {
                        vibrate.setChecked(true);
                    } else {
                        vibrate.setChecked(false);
                    }
                }
            });

        }

        if(!sharedPreference.getCustomTime().isEmpty()) {
            customtime.setText(sharedPreference.getCustomTime());
        }

        if(!sharedPreference.getCustomTimeFormat().isEmpty()) {
            // The stored format string is parsed as a child index, so each radio button's tag must
            // equal its position in the group, for example tag "1" for the second button; checking
            // it triggers the listener above.
            RadioButton btn = (RadioButton) timemode.getChildAt(Integer.parseInt(sharedPreference.getCustomTimeFormat()));
            btn.setChecked(true);
        }


        sounds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                HashMap<String, String> data = new HashMap<>();
                data.put(Constants.SOUNDS,(isChecked)? "1" : "0");
                sharedPreference.createSettingsSounds(data);
                // Replays the shared player only when sound is switched on; switching off just
                // stores "0".
                if(isChecked) {
                    ring.start();
                }

            }
        });

        vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                HashMap<String, String> data = new HashMap<>();
                data.put(Constants.VIBRATE,(isChecked)? "1" : "0");
                sharedPreference.createSettingsVibrate(data);

            }
        });

        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupManager.closePopup();
            }
        });

        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Custom time and format are validated and stored only when the custom field is
                // shown; otherwise Save simply closes, since the spinner choice is already
                // persisted.
                if(customtimefield.getVisibility()==VISIBLE) {
                    // Empty text is checked before the format, so when both are missing only the
                    // time message appears.
                    if(customtime.getText().toString().isEmpty()){
                        Toast.makeText(context,"Please enter custom time.", Toast.LENGTH_SHORT).show();
                        customtime.requestFocus();
                    } else if(timeformat.equals("")){
                        Toast.makeText(context,"Please select time format.", Toast.LENGTH_SHORT).show();
                    } else {
                        sharedPreference.setCustomTime(customtime.getText().toString());
                        sharedPreference.setCustomTimeFormat(timeformat);
                        PopupManager.closePopup();
                    }
                } else {
                    PopupManager.closePopup();
                }

            }
        });

        loadTimeList(context,time);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the player created in the constructor; a released MediaPlayer cannot be started
        // again.
        ring.release();
    }

    /**
     * Grows the view from half size to full on both axes over 300 ms, decelerating with factor 2,
     * on a hardware layer.
     */
    private void animateShow(View view) {
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view,
                "scaleX",
                0.5f, 1f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view,
                "scaleY",
                0.5f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(animatorScaleX, animatorScaleY);
        set.setInterpolator(new DecelerateInterpolator(2f));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        set.start();
    }

    public void loadTimeList(Context context, Spinner spinner ) {

        // Items come from ArrayData's time list; their order must line up with the stored position
        // and with index 5 meaning custom.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, mArrayData.getTimelist());
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

    }
}
