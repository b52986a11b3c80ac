/*
 * A fragment that runs one timed word round. When its view is created it picks a word according to
 * the category in ScreenController, shows a three-second splash countdown, and then starts the
 * shared Clock for the number of seconds read from preferences. Each tick rewrites the time label.
 * Ten seconds before the end the label turns red, the device vibrates and a warning sound plays.
 * When time runs out, a play-again popup appears, followed by a delayed interstitial ad. Category
 * 4 adds correct and pass buttons and collects every correct word with its time in summary, which
 * the final popup shows.
 */
package com.lorvobex.tapdelivery.penoyhenyo.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.lorvobex.tapdelivery.penoyhenyo.R;
import com.lorvobex.tapdelivery.penoyhenyo.database.DatabaseHelper;
import com.lorvobex.tapdelivery.penoyhenyo.engine.ScreenController;
import com.lorvobex.tapdelivery.penoyhenyo.ui.PopupManager;
import com.lorvobex.tapdelivery.penoyhenyo.utils.ArrayData;
import com.lorvobex.tapdelivery.penoyhenyo.utils.Clock;
import com.lorvobex.tapdelivery.penoyhenyo.utils.FontLoader;
import com.lorvobex.tapdelivery.penoyhenyo.utils.SharedPreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

public class GameFragment extends Fragment {

    private static final String TAG = "GameFragment";
    private SimpleDateFormat timeFormat;
    private  TextView mTime,toguest;
    private InterstitialAd mInterstitialAd;
    Vibrator vibrator;
    ArrayData datatime;
    /**
     * Set in onDestroy so that a Clock onFinish arriving after destruction skips all UI work.
     */
    boolean isDistroy = false;
    Gson gson = new Gson();
    DatabaseHelper db;
    /**
     * The splash shows this value and then decrements it. It is never reset, so each fragment
     * instance counts down only once.
     */
    int counter = 3;
    SharedPreference sharedPreference;
    /**
     * Passed to vibrate with repeat -1: a 400 ms wait, then alternating 500 ms on and off
     * stretches, played once and lasting about ten seconds, the same as the warning period.
     */
    long[] pattern = {400, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500 ,500};
    ImageView doneandcorrect;
    TextView splashcounter,correctcounter;
    RelativeLayout splashcontainer;
    /**
     * Used only in category 4. Each entry holds a "word" and the "time" label shown when it was
     * marked correct. It is cleared after every round ends.
     */
    ArrayList<HashMap<String,String>> summary = new ArrayList<>();
    /**
     * Keeps the ten-second warning from firing again on later ticks.
     */
    private boolean mIsVibrating = false;
    MediaPlayer ring,wrong,timesound;
    Animation marquee;
    Clock clock;
    CountDownTimer splashtimer;

    boolean isGame = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DatabaseHelper(getActivity());
        // The remaining milliseconds are formatted as a time of day in UTC, so no zone offset moves
        // them: 90000 ms shows "01:30:000". The clock's ticks put the whole minutes in front.
        timeFormat = new SimpleDateFormat("mm:ss:SSS");
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        datatime = new ArrayData(getActivity());
        sharedPreference = new SharedPreference(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        clock = Clock.getInstance();
        // Clock is a singleton that the done button pauses while its popup is open, so returning
        // to the fragment resumes the same countdown.
        if(clock.isIsPause()) {
            clock.resume();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        toguest = view.findViewById(R.id.toquest);
        toguest.setText("");
        marquee = AnimationUtils.loadAnimation(getActivity(),R.anim.marquees);
        splashcontainer = view.findViewById(R.id.splashcontainer);
        splashcounter = view.findViewById(R.id.splashcounter);
        splashcounter.setSelected(false);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        ring = MediaPlayer.create(getActivity(), R.raw.correct);
        wrong = MediaPlayer.create(getActivity(), R.raw.wrong);
        timesound = MediaPlayer.create(getActivity(), R.raw.time);
        // CountDownTimer delivers its callbacks through a Handler, so the splash's onFinish runs
        // after this method has assigned correctcounter and mTime.
        initSplashScreen();
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        // Create ad request.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        correctcounter = view.findViewById(R.id.correctcounter);
        correctcounter.setSelected(false);
        mTime = view.findViewById(R.id.time_bar_text);
        FontLoader.setTypeface(getActivity(),new TextView[]{toguest,mTime,correctcounter},FontLoader.Font.GROBOLD);
        // Category 1 and any unknown value play a random word, 2 plays a custom category or fixed
        // word, 3 plays the extreme list, and 4 plays the multi-word mode.
        switch (ScreenController.getInstance().getCategory()){
            case 1:
                quick(toguest);
                break;
            case 2:
                custom(toguest);
                break;
            case 3:
                extreme(toguest);
                break;
            case 4:guestAllYouCan(view,toguest);
                break;
            default:quick(toguest);
                break;
        }
        initMarque(toguest);
        doneandcorrect = view.findViewById(R.id.doneandcorrect);
        doneandcorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the label text exactly as displayed before the popup opens, then freezes
                // the countdown until onResume.
                ScreenController.getInstance().setcurrentTime(mTime.getText().toString());
                PopupManager.showDoneQuests();
                Clock.getInstance().pause();
            }
        });
        return view;
    }

    /**
     * Shows the interstitial requested in onCreateView one second later. If it has not loaded by
     * then, only a log line is written and no ad appears.
     */
    public  void openAds(){
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        }, 1000);    }

    public void initMarque(TextView toguest){
        toguest.startAnimation(marquee);
    }

    public void initSplashScreen(){
        // Ticks arrive at about 3400, 2400 and 1400 ms remaining and display 3, 2 and 1. With 1400
        // ms left, less than one interval remains, so the next call is onFinish at 0, about 400 ms
        // after "1".
        splashtimer = new CountDownTimer(3400, 1000) {

            public void onTick(long millisUntilFinished) {
                splashcounter.setText(""+counter);
                counter--;
            }

            // Hides the splash, pops in the correct counter and only then starts the round clock,
            // so the countdown does not run under the splash.
            public void onFinish() {
                splashcontainer.setVisibility(View.GONE);
                animateShow2(correctcounter);
                startClock(getTime());
            }
        }.start();
    }

    public void quick(TextView toguest){
        toguest.setText(db.getRamdomWord().getWord());
        animateShow(toguest);
    }

    public void custom(TextView toguest){
        // String concatenation turns a null category into "nulls". This branch is therefore taken
        // when no category is set, and a single fixed word from ScreenController is used instead.
        if((ScreenController.getInstance().getmCat()+"s").equals("nulls")){
            toguest.setText(ScreenController.getInstance().getWord());
        }else{
            toguest.setText(db.getRamdomWordByCategory(ScreenController.getInstance().getmCat()).getWord());
        }
        animateShow(toguest);
    }

    public void extreme(TextView toguest){
        toguest.setText(db.getRamdomWordExtreme().getWord());
        animateShow(toguest);
    }

    public void guestAllYouCan(View view, final TextView toguest){
        toguest.setText(db.getRamdomWord().getWord());
        animateShow(toguest);
        ImageView correct = view.findViewById(R.id.correct);
        correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the current word and time before the word is replaced. The summary
                // therefore pairs each solved word with the moment it was solved.
                HashMap<String,String> data = new HashMap<>();
                data.put("time",mTime.getText().toString());
                data.put("word",toguest.getText().toString());
                summary.add(data);
                toguest.setText(db.getRamdomWord().getWord());
                // The score exists only as the counter's text. It must stay a plain integer
                // string, or parseInt throws here.
                int countercorrect_get = Integer.parseInt(correctcounter.getText().toString());
                countercorrect_get++;
                correctcounter.setText(""+countercorrect_get);
                animateShow(toguest);
                animateShow(correctcounter);
                // Sounds play only when the sound preference is "1", both here and for pass.
                if(sharedPreference.getSound().equals("1")){
                    ring.start();
                }
                initMarque(toguest);
            }
        });
        ImageView pass = view.findViewById(R.id.pass);
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toguest.setText(db.getRamdomWord().getWord());
                animateShow(toguest);
                if(sharedPreference.getSound().equals("1")){
                    wrong.start();
                }
                initMarque(toguest);
            }
        });
        // In this mode the done button is hidden, so the round can end only when the clock runs
        // out.
        correct.setVisibility(View.VISIBLE);
        pass.setVisibility(View.VISIBLE);
        correctcounter.setVisibility(View.VISIBLE);
        ImageView done = view.findViewById(R.id.doneandcorrect);
        done.setVisibility(View.GONE);
    }

    /**
     * Returns the round length in seconds. A default of "5" selects the custom time, read as
     * seconds when its format is "0" and as minutes otherwise. Any other default is an index into
     * the time list, whose entry is split on a space. "30 seconds" gives 30, and any other unit
     * word counts as minutes, so "2 minutes" gives 120.
     */
    public int getTime(){
        int time;
        if(sharedPreference.getTimeDefault().equals("5")){
            if(sharedPreference.getCustomTimeFormat().equals("0")){
                time = Integer.parseInt(sharedPreference.getCustomTime());
            }else{
                time = Integer.parseInt(sharedPreference.getCustomTime())*60;
            }
        }else{
            String splited[] = datatime.getTimelist().get(Integer.parseInt(sharedPreference.getTimeDefault())).split(" ");
            if(splited[1].equals("seconds")){
                time = Integer.parseInt(splited[0]);
            }else{
                time = Integer.parseInt(splited[0]) * 60;
            }

        }
        return time;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Set first, so a clock finish that still fires is ignored even if a later cancel
            // fails.
            isDistroy = true;
            // Any exception here, such as a null field or a player already released, is logged and
            // the remaining steps are skipped.
            splashtimer.cancel();
            vibrator.cancel();
            clock.cancel();
            ring.release();
            wrong.release();
            timesound.release();
            if(sharedPreference.getVibrate().equals("1")){
                vibrator.cancel();
                clock.cancel();
                if (mIsVibrating) {
                    vibrator.cancel();
                }
            }
        }catch (Exception e){
            Log.i(TAG, "onDestroy: ");
        }

    }

    /**
     * Scales the view from half size to full over 300 ms with a decelerating curve. It is used for
     * each new word and score change.
     */
    private void animateShow(View v){
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.5f, 1f);
        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.setDuration(300);
        scaleUp.playTogether(scaleX, scaleY);
        scaleUp.setInterpolator(new DecelerateInterpolator(2));
        v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        scaleUp.start();
    }

    /**
     * Grows the view from zero size and full transparency, so the counter appears only once the
     * splash is gone.
     */
    private void animateShow2(View v){

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v,"alpha",0,1f);
        AnimatorSet growUp = new AnimatorSet();
        growUp.playTogether(scaleX, scaleY, alpha);
        growUp.setDuration(300);
        growUp.setInterpolator(new DecelerateInterpolator(2));
        growUp.start();


    }

    private void startClock(int sec){
        clock = Clock.getInstance();
        // The duration is converted to milliseconds, and onTick fires every 100 ms, so the label
        // changes ten times a second.
        clock.startTimer(sec*1000, 100, new Clock.OnTimerCount() {
            @Override public void onTick(long millisUntilFinished) {
                // Minutes are computed separately because the "mm" pattern wraps at 60.
                // substring(2) drops the formatter's minutes and keeps ":ss:SSS". For example,
                // 3700000 ms gives "61" + ":40:000", which is "61:40:000".
                mTime.setText(String.format("%02d", millisUntilFinished / 60000) + timeFormat.format(millisUntilFinished).substring(2));
                // Integer division makes this true for every tick from 10999 down to 10000 ms, so
                // the flag lets the block run once in that second.
                if(millisUntilFinished / 1000 == 10 && !mIsVibrating){
                    // Turns the time text red at the start of the ten-second warning.
                    mTime.setTextColor(Color.parseColor("#FFE72323"));
                    startVibrate(mTime);
                    timesound.start();
                    mIsVibrating = true;
                }
            }

            @Override public void onFinish() {
                // Skips the popups and ads when the fragment has been destroyed, because its views
                // and players may already be released.
                if(!isDistroy) {
                    // Shows "00:00:000", because the final tick may have left a small remainder on
                    // the label.
                    mTime.setText(timeFormat.format(0));
                    String summarywords = "";
                    timesound.stop();
                    if(ScreenController.getInstance().getCategory() == 4){
                        for(int i= 0;i<summary.size();i++){
                            // Each solved word becomes one line, such as "apple (00:42:100) ". The
                            // time is the label text captured on the tap.
                            summarywords+=summary.get(i).get("word")+" ("+summary.get(i).get("time")+") \n";
                        }
                        if(summary.size() == 0){
                            // Replaces the empty string so the summary popup never shows blank
                            // text.
                            summarywords = "No Correct Answer.";
                        }
                        ScreenController.getInstance().setSummary(summarywords);
                        PopupManager.showPlayAgainwithSummary();
                        showAds();
                    }else{
                        PopupManager.showPlayAgain();
                        showAds();
                    }
                    // The vibration is cancelled only when vibration is enabled, since only then
                    // was it started.
                    if(sharedPreference.getVibrate().equals("1")){
                        vibrator.cancel();
                        mIsVibrating = false;
                    }
                    // Empties the list so that a following round starts its summary from nothing.
                    summary.clear();
                }else{
                    Log.i("destroy", "onFinish: ");
                }
            }
        });
    }

    public void showAds(){
        openAds();
    }

    /**
     * Vibrates only when the vibrate preference is "1". Repeat index -1 plays the pattern once.
     */
    public void startVibrate(View v) {
        if (sharedPreference.getVibrate().equals("1")) {
            vibrator.vibrate(pattern, -1);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try{
            Log.i(TAG, "haha: ");
            // Stops vibration and the shared clock when the fragment leaves its activity.
            // Exceptions, for example from a field that was never set, are silently ignored.
            vibrator.cancel();
            clock.cancel();
        }catch (Exception e){

        }

    }
}
