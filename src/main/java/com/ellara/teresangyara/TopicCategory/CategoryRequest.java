/*
 * A Volley string request for categories that changes only the headers: getHeaders builds a new
 * map on each call holding just a JSON Content-Type, and Volley sends that map in place of the
 * default one.
 */
package com.ellara.teresangyara.TopicCategory;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CategoryRequest extends StringRequest {
    final CategoryFetcher loader;

    CategoryRequest(CategoryFetcher loader, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.loader = loader;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap();
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
