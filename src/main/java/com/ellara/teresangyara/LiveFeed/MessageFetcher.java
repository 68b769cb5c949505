package com.ellara.teresangyara.LiveFeed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the batch of messages after the given message id (0: the first batch) and reports the JSON array to the callback.
 */
public class MessageFetcher {

    Context context;
    long lastId;
    int page;
    int pageSize;

    private static String BASE_URL = "https://feed.example:9443/";

    FetchCallback callback;
    /** One request queue for every fetch, started on the first. */
    private static RequestQueue queue;

    public MessageFetcher(Context context, long lastId, int page, int pageSize) {
        this.context = context;
        this.lastId = lastId;
        this.page = page;
        this.pageSize = pageSize;
    }

    public void fetchMessages() {

        if (queue == null)
            queue = Volley.newRequestQueue(context.getApplicationContext());
        // Only lastId goes into the URL; page and pageSize are stored but never sent.
        String address = BASE_URL + "application-messages/api/v1/getmessages/" + lastId;

        MessageRequest messageRequest = new MessageRequest(this, Request.Method.GET, address, new FetchResponseListener(this), new FetchErrorListener(this));
        queue.add(messageRequest);

    }

    public void setCallback(FetchCallback callback) {
        this.callback = callback;
    }

    void parseResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A nonzero error, or malformed JSON, reaches the callback as an empty batch.
            int error = jsonObject.getInt("error");

            if (error == 0) {
                JSONArray messageArray = jsonObject.getJSONArray("data");
                callback.onMessagesLoaded(messageArray);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onMessagesLoaded(new JSONArray());

    }

    public interface FetchCallback {
        void onMessagesLoaded(JSONArray messageArray);
    }
}
