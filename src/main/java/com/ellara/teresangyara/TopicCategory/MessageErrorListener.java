/*
 * Retries a failed message fetch with the same page, request type and last id it was built with,
 * so the repeat asks for the same slice of messages. Failures are counted in the fetcher's
 * serverMode, which the other error listeners on that fetcher also increment.
 */
package com.ellara.teresangyara.TopicCategory;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MessageErrorListener implements Response.ErrorListener {
    final CategoryFetcher loader;
    final int page;
    final int type;
    final long id;

    MessageErrorListener(CategoryFetcher loader, int currentPage, int requestType, long lastId) {
        this.loader = loader;
        this.page = currentPage;
        this.type = requestType;
        this.id = lastId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.loader.serverMode++;
        // retry as long as the fetcher has failed at most twice
        if (this.loader.serverMode <= 2) {
            this.loader.loadCategoryMessages(this.page, this.type, this.id);
        }
        Log.e("VOLLEY", error.toString());
    }
}
