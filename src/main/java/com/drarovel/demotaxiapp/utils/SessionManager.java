/*
 * Reads the access token from the private "session" preferences, giving an empty string when none
 * is stored.
 */
package com.drarovel.demotaxiapp.utils;

import android.content.Context;

public class SessionManager {

    private Context context;

    public SessionManager(Context context) {
        this.context = context;
    }

    public String getAccessToken() {
        return context.getSharedPreferences("session", Context.MODE_PRIVATE).getString("access_token", "");
    }
}
