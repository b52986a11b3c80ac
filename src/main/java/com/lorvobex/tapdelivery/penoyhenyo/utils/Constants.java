/*
 * Holds string constants. APPNAME names the preferences file, and keys such as TIMEDEFAULT,
 * SOUNDS, VIBRATE, CUSTOMTIME, CUSTOMWORD, CUSTOMTIMEFORMAT and GUEST_ALL_YOU_CAN_DATA name the
 * entries that SharedPreference writes and reads in that file.
 */
package com.lorvobex.tapdelivery.penoyhenyo.utils;

public class Constants {
    /**
     * This value is also the SharedPreferences file name, so changing it points every reader and
     * writer at a different, initially empty file.
     */
    public static final String APPNAME = "PinoyHenyo";
    public static final String SOUNDS = "Sounds";
    public static final String VIBRATE = "Vibrate";
    /**
     * Stored entries are matched by string value, not by constant name, so any two constants
     * holding equal strings read and write the same entry.
     */
    public static final String CUSTOMTIME = "CustomTime";
    public static final String CUSTOM_WORD_TO_CATEGORY = "CustomCategory";
    public static final String CUSTOM_WORD_TO_GUEST = "Vibrate";
    public static final String CUSTOM_WORD_TIME = "CustomTime";
    public static final String CUSTOM_WORD_ISCATEGORY = "isCustomCategory";
    public static final String CUSTOMFORMATTEXTBYRAMDDOM = "textByramdomCategory";
    public static final String CUSTOMTIMEFORMAT = "CustomTimeFormat";
    public static final String GUEST_ALL_YOU_CAN_DATA = "GuestAllYouCanData";
    public static final String CUSTOMWORD = "customword";
    public static final String TIMEDEFAULT = "TIMEDEFAULT";
    public static final String AdsMainKey = "ca-app-pub-0000000000000000~0000000000";
    public static final String PopupsKey = "ca-app-pub-0000000000000000/0000000000";
    public static final String AdsafterGame = "ca-app-pub-0000000000000000/0000000000";
    public static final String AdsafterGame2 = "ca-app-pub-3940256099942544/1033173712";
}
