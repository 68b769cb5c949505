package com.ellara.teresangyara.TopicCategory;

import android.util.Log;

import com.android.volley.Response;

/**
 * Handles a successful icon fetch. It passes false so the fragment's onCategoryResponse skips category
 * parsing.
 */
class IconsResponseListener implements Response.Listener<String> {
    final CategoryFetcher loader;

    IconsResponseListener(CategoryFetcher loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response) {
        Log.e("VOLLEY Response = ", "Icons" + response);
        if (this.loader.listener != null) {
            this.loader.listener.onCategoryResponse(response, false);
        }
    }
}
