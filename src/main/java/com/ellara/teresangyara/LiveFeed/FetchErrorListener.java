package com.ellara.teresangyara.LiveFeed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;

/**
 * Errors are logged and reported to the callback as an empty batch, so loading views are reset.
 */
class FetchErrorListener implements Response.ErrorListener {

    private final MessageFetcher fetcher;

    FetchErrorListener(MessageFetcher fetcher) {this.fetcher = fetcher;}

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ERROR", "error => " + error.toString());
        fetcher.callback.onMessagesLoaded(new JSONArray());
    }
}
