package com.lorvobex.tapdelivery.penoyhenyo.engine;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

/**
 * Both fields are set in MainActivity.onCreate and stay null before it runs.
 */
public class Shared {
    // using for access context from anywhere
    public static Context context;
    public static FragmentActivity activity;

}
