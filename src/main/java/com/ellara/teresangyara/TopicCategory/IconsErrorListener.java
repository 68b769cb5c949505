/*
 * Retries a failed icon fetch by calling loadCategoryIcon again with the same page. Failures are
 * counted in the fetcher's serverMode, the counter shared with the other error listeners on that
 * fetcher, and each one is logged.
 */
package com.ellara.teresangyara.TopicCategory;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IconsErrorListener implements Response.ErrorListener {
    final CategoryFetcher loader;
    final int page;

    IconsErrorListener(CategoryFetcher loader, int currentPage) {
        this.loader = loader;
        this.page = currentPage;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.loader.serverMode++;
        // retry as long as the fetcher has failed at most twice
        if (this.loader.serverMode <= 2) {
            this.loader.loadCategoryIcon(this.page);
        }
        Log.e("VOLLEY", error.toString());
    }
}
