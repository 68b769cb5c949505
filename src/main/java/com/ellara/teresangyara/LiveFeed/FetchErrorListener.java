package com.ellara.teresangyara.LiveFeed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Errors are only logged: the callback is never called, so loading views stay as they are.
 */
class FetchErrorListener implements Response.ErrorListener {

    private final MessageFetcher fetcher;

    FetchErrorListener(MessageFetcher fetcher) {this.fetcher = fetcher;}

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ERROR", "error => " + error.toString());
    }
}
