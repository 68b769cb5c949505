package com.ellara.teresangyara.TopicCategory;

import android.util.Log;

/**
 * Handles a successful message fetch by forwarding the raw body to onSuccess.
 */
class MessageResponseListener implements c.a.a.s.b_2<String> {

    final CategoryFetcher loader;

    MessageResponseListener(CategoryFetcher loader) {
        this.loader = loader;
    }

    @Override
    public void a(String response) {
        Log.i("VOLLEY Response = ", response);
        if (this.loader.listener != null) this.loader.listener.onSuccess(response);
    }
}
