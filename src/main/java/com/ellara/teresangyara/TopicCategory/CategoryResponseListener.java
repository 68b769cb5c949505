package com.ellara.teresangyara.TopicCategory;

import android.util.Log;

import com.android.volley.Response;

/**
 * Handles a successful category fetch. It hands the body to the listener's onCategoryResponse with true,
 * which is the path that parses categories.
 */
class CategoryResponseListener implements Response.Listener<String> {

    final CategoryFetcher loader;

    CategoryResponseListener(CategoryFetcher loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response) {
        Log.e("VOLLEY Response = ", "Category Res" + response);
        if (loader.listener != null) loader.listener.onCategoryResponse(response, true);
    }
}
