/*
 * Volley success listener: hands the raw response body to the fetcher's parseResponse, which
 * reports the parsed batch.
 */
package com.ellara.teresangyara.LiveFeed;

import com.android.volley.Response;

class FetchResponseListener implements Response.Listener<String> {

    private final MessageFetcher fetcher;

    FetchResponseListener(MessageFetcher fetcher) {this.fetcher = fetcher;}

    @Override
    public void onResponse(String response) {
        fetcher.parseResponse(response);
    }
}
