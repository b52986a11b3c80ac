/*
 * Wraps one private SharedPreferences file named by Constants.APPNAME, with its keys taken from
 * Constants. The constructor opens the file and creates a single Editor that every setter reuses.
 * Each setter puts one string and then calls commit(), which writes synchronously before it
 * returns, so a later getter sees the new value. Getters return an empty string when the key was
 * never written.
 */
package com.lorvobex.tapdelivery.penoyhenyo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPreference {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;

    private static final int PRIVATE_MODE = Context.MODE_PRIVATE;

    public SharedPreference(Context context){
        this.context = context;
        sharedPreferences = context.getSharedPreferences(Constants.APPNAME,PRIVATE_MODE );
        // There is one Editor per instance. Since every setter commits immediately after putting
        // its value, no change is left pending between calls.
        editor = sharedPreferences.edit();
    }
    /**
     * Only the TIMEDEFAULT entry of the map is stored, and any other entries are ignored. If the
     * map lacks that key, get returns null, and putString with null removes the stored entry.
     * After that, getTimeDefault returns an empty string.
     */
    public void createSettingsTime(HashMap<String,String> settingsTimeDefaultData){
        editor.putString(Constants.TIMEDEFAULT,settingsTimeDefaultData.get(Constants.TIMEDEFAULT));
        editor.commit();
    }
    public void createSettingsSounds(HashMap<String,String> settingsSound){
        editor.putString(Constants.SOUNDS,settingsSound.get(Constants.SOUNDS));
        editor.commit();
    }
    public void createSettingsVibrate(HashMap<String,String> settingsVibrate){
        editor.putString(Constants.VIBRATE,settingsVibrate.get(Constants.VIBRATE));
        editor.commit();
    }
    public void setCustomTime(String time){
        editor.putString(Constants.CUSTOMTIME,time);
        editor.commit();
    }
    public void setCustomWord(String Customwrod){
        editor.putString(Constants.CUSTOMWORD,Customwrod);
        editor.commit();
    }
    /**
     * The default is an empty string, so callers cannot tell an unset word from one that was saved
     * as empty.
     */
    public String getCustomWord(){
        return sharedPreferences.getString(Constants.CUSTOMWORD,"");
    }
    public void setCustomTimeFormat(String time){
        editor.putString(Constants.CUSTOMTIMEFORMAT,time);
        editor.commit();
    }
    public String getCustomTime(){
        return sharedPreferences.getString(Constants.CUSTOMTIME,"");
    }
    public String getCustomTimeFormat(){
        return sharedPreferences.getString(Constants.CUSTOMTIMEFORMAT,"");
    }
    public void setCustomGameByCategory(String textfromstr){
        editor.putString(Constants.CUSTOMFORMATTEXTBYRAMDDOM,textfromstr);
        editor.commit();
    }
    public String getCustomGameByCategory(){
        return  sharedPreferences.getString(Constants.CUSTOMFORMATTEXTBYRAMDDOM,"");
    }
    /**
     * Follows the same pattern as createSettingsTime. Only the GUEST_ALL_YOU_CAN_DATA value is
     * taken from the map, and a missing key removes the stored entry.
     */
    public void createGuestAllYouCAn(HashMap<String,String> settingsGuestAllYouCanData) {
        editor.putString(Constants.GUEST_ALL_YOU_CAN_DATA,settingsGuestAllYouCanData.get(Constants.GUEST_ALL_YOU_CAN_DATA));
        editor.commit();
    }
    public String getTimeDefault(){
        return sharedPreferences.getString(Constants.TIMEDEFAULT,"");
    }
    public String getSound(){
        return sharedPreferences.getString(Constants.SOUNDS,"");
    }
    public String getVibrate(){
        return sharedPreferences.getString(Constants.VIBRATE,"");
    }
}
