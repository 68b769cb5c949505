package com.ellara.teresangyara.TopicCategory;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Builds GET requests against one of three hosts picked by serverMode and hands results to the
 * listener.
 */
public class CategoryFetcher {
    public interface CategoryFetcherListener
    {
        public void onError(String message,boolean status);
        public void onSuccess(String response);
    }
    private final int PRIMARY_HOST = 0;
    private final int SECONDARY_HOST = 1;
    private final int TERTIARY_HOST = 2;
    Activity activity;
    CategoryFetcherListener listener;
    /**
     * Starts at PRIMARY_HOST; a value outside 0 to 2 falls back to the default host string set
     * before the checks.
     */
    int serverMode = 0;
    /** One request queue for every fetcher, started on the first request. */
    private static RequestQueue queue;
    public CategoryFetcher(Activity activity, CategoryFetcherListener listener)
    {

        this.activity = activity;
        this.listener = listener;
        serverMode = PRIMARY_HOST;
    }
    /**
     * Requests the icon for one category; any exception while building or queueing is only
     * printed, so the listener gets no call.
     */
    public void loadCategoryIcon(int category)
    {
        try {
            String host = "https://api.example:8443/";
            if (serverMode == PRIMARY_HOST) {
                host = "https://api.example:8443/";
            } else if (serverMode == SECONDARY_HOST) {
                host = "https://api.example:8443/";
            } else if (serverMode == TERTIARY_HOST) {
                host = "https://203.0.113.10:8443/";
            }


            if (queue == null)
                queue = Volley.newRequestQueue(activity.getApplicationContext());
            String url = host + "category/api/v1/getcategoryicon/" + category;
            IconsRequest stringRequest = new IconsRequest(
                    this, Request.Method.GET,
                    url,
                    new IconsResponseListener(this),
                    new IconsErrorListener(this,category)
            );

            queue.add(stringRequest);
        }
        catch (Exception eq)
        {
            eq.printStackTrace();
        }

    }
    /**
     * Path order is index, then category, then count; for example index 0, category 3, count 1
     * gives getcategorymessage/0/3/1.
     */
    public void loadCategoryMessages(int count,int category,long index)
    {
        try {
            String host = "https://api.example:8443/";
            if (serverMode == PRIMARY_HOST) {
                host = "https://api.example:8443/";
            } else if (serverMode == SECONDARY_HOST) {
                host = "https://api.example:8443/";
            } else if (serverMode == TERTIARY_HOST) {
                host = "https://203.0.113.10:8443/";
            }



            if (queue == null)
                queue = Volley.newRequestQueue(activity.getApplicationContext());
            String url = host + "category/api/v1/getcategorymessage/"+index+"/"+category+"/"+count;
            MessageRequest stringRequest = new MessageRequest(
                    this, Request.Method.GET,
                    url,
                    new MessageResponseListener(this),
                    new MessageErrorListener(this,count,category,index)
            );

            // Add the request to the RequestQueue.
            queue.add(stringRequest);
        }
        catch (Exception eq)
        {
            eq.printStackTrace();
        }

    }
    /**
     * Requests the category data; failures thrown here are printed and not reported through the
     * listener.
     */
    public void loadCategory(int category)
    {
        try {
            String host = "https://api.example:8443/";
            if (serverMode == PRIMARY_HOST) {
                host = "https://api.example:8443/";
            } else if (serverMode == SECONDARY_HOST) {
                host = "https://api.example:8443/";
            } else if (serverMode == TERTIARY_HOST) {
                host = "https://203.0.113.10:8443/";
            }


            if (queue == null)
                queue = Volley.newRequestQueue(activity.getApplicationContext());
            String url = host + "category/api/v1/getcategory/" + category;
            CategoryRequest stringRequest = new CategoryRequest(
                    this, Request.Method.GET,
                    url,
                    new CategoryResponseListener(this),
                    new CategoryErrorListener(this,category)
            );

            // Add the request to the RequestQueue.
            queue.add(stringRequest);
        }
        catch (Exception eq)
        {
            eq.printStackTrace();
        }

    }
}
