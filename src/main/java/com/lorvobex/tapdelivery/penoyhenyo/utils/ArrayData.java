/*
 * Builds a list of six duration labels that ends with a "Custom" entry. getTimelist does not use
 * the stored context.
 */
package com.lorvobex.tapdelivery.penoyhenyo.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ArrayData {
    public Context context;
    public ArrayData(Context context){
        this.context = context;
    }
    /**
     * A new ArrayList is built on each call, so callers may change the returned list without
     * affecting later calls. Entries run from shortest to longest, with "Custom" last.
     */
    public List<String> getTimelist(){
        List<String> timelist = new ArrayList<String>();
        timelist.add("30 seconds");
        timelist.add("45 seconds");
        timelist.add("1 minutes");
        timelist.add("2 minutes");
        timelist.add("3 minutes");
        timelist.add("Custom");
        return timelist;
    }

}
