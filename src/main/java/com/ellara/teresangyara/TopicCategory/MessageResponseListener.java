/*
 * Logs the body of a successful message fetch and passes it to the fetcher's listener through
 * onSuccess, dropping it when no listener is set.
 */
package com.ellara.teresangyara.TopicCategory;

import android.util.Log;

import com.android.volley.Response;

class MessageResponseListener implements Response.Listener<String> {

    final CategoryFetcher loader;

    MessageResponseListener(CategoryFetcher loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response) {
        Log.i("VOLLEY Response = ", response);
        if (this.loader.listener != null) this.loader.listener.onSuccess(response);
    }
}
