/*
 * Forwards a tag and message to Android's error-level log.
 */
package com.drarovel.demotaxiapp.utils;

import android.util.Log;

public class DrarovelLog {

    public static void logE(String tag, String message) {
        Log.e(tag, message);
    }
}
