/*
 * Retries a failed category fetch by calling loadCategory again with the same page. Failures are
 * counted in the fetcher's serverMode, which every error listener built with that same fetcher
 * increments, and each one is logged.
 */
package com.ellara.teresangyara.TopicCategory;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoryErrorListener implements Response.ErrorListener {
    final CategoryFetcher loader;
    final int page;

    CategoryErrorListener(CategoryFetcher loader, int currentPage) {
        this.loader = loader;
        this.page = currentPage;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.loader.serverMode++;
        // retry as long as the fetcher has failed at most twice
        if (this.loader.serverMode <= 2) {
            this.loader.loadCategory(this.page);
        }
        Log.e("VOLLEY", error.toString());
    }
}
