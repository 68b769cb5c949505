package com.ellara.teresangyara.TopicCategory;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley string request for categories. It only adds a JSON content type header to the request.
 */
class CategoryRequest extends c.a.a.a.o {
    final CategoryFetcher loader;

    CategoryRequest(CategoryFetcher loader, int method, String url, c.a.a.s.b_2<String> listener, c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.loader = loader;
    }

    @Override
    public Map<String, String> k() {
        Map<String, String> headers = new HashMap();
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
