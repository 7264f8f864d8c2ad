/*
 * Sends the params as an encoded query string in the body of a background AsyncTask POST and
 * reports back through an APIFETCHER. The caller first gets running state 0, and state 1 once the
 * task is done. After that it gets either the raw body, when the JSON reply's result is "1", or a
 * failure message, which is the reply's message or the exception text.
 */
package com.drarovel.demotaxiapp.utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

public class ApiManagerNew {

    private APIFETCHER apifetcher;

    public ApiManagerNew(APIFETCHER apifetcher, Context context) {
        this.apifetcher = apifetcher;
    }

    public void _post(final String tag, final String url, final HashMap<String, String> params, final SessionManager sessionManager) {
        apifetcher.onAPIRunningState(0, tag);
        new AsyncTask<Void, Void, String>() {
            // Written in doInBackground and read in onPostExecute; AsyncTask runs these in that
            // order.
            String message;

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Uri.Builder form = new Uri.Builder();
                    for (String key : params.keySet()) {
                        form.appendQueryParameter(key, params.get(key));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // The session token is sent unchanged as the Authorization header, and an
                    // empty string when none is stored.
                    connection.setRequestProperty("Authorization", sessionManager.getAccessToken());
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(form.build().getEncodedQuery().getBytes());
                    // The \A delimiter makes next() return the whole stream as one token; an empty
                    // body throws and is reported as a failure.
                    String response = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                    JSONObject json = new JSONObject(response);
                    message = json.optString("message");
                    // Only result exactly "1" succeeds; optString gives "" for a missing key, so a
                    // reply without result is reported through onFetchResultZero with its message.
                    return json.optString("result").equals("1") ? response : null;
                } catch (Exception e) {
                    // Error statuses land here too, because getInputStream throws for them, as do
                    // malformed JSON and connection errors.
                    message = e.toString();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String response) {
                apifetcher.onAPIRunningState(1, tag);
                if (response != null) {
                    apifetcher.onFetchComplete(tag, response);
                } else {
                    apifetcher.onFetchResultZero(tag, message);
                }
            }
        }.execute();
    }

    /**
     * The tag given to _post comes back in every callback, so one fetcher can tell concurrent
     * requests apart.
     */
    public interface APIFETCHER {
        void onAPIRunningState(int runningState, String tag);

        void onFetchComplete(Object TAG, String response);

        void onFetchResultZero(String TAGERROR, String error);
    }
}
