/*
 * Volley string request for the feed that attaches two fixed headers, a User-Agent value and a
 * JSON content type, to every send; responses and errors go to the listeners passed in.
 */
package com.ellara.teresangyara.LiveFeed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class MessageRequest extends StringRequest {

    private final MessageFetcher fetcher;

    MessageRequest(MessageFetcher fetcher, int method, String address, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, address, responseListener, errorListener);
        this.fetcher = fetcher;
    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> headers = new HashMap();

        String auth = "user/<API_KEY>";
        headers.put("User-Agent", auth);
        headers.put("Content-Type", "Application/Json");

        return headers;
    }
}
