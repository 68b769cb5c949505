package com.ellara.teresangyara.TopicCategory;

import android.util.Log;

/**
 * Handles a successful category fetch. It hands the body to the listener's onError with true,
 * which is the path that parses categories.
 */
class CategoryResponseListener implements c.a.a.s.b_2<String> {

    final CategoryFetcher loader;

    CategoryResponseListener(CategoryFetcher loader) {
        this.loader = loader;
    }

    @Override
    public void a(String response) {
        Log.e("VOLLEY Response = ", "Category Res" + response);
        if (loader.listener != null) loader.listener.onError(response, true);
    }
}
