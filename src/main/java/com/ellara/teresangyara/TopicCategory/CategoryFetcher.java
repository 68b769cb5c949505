/*
 * Builds GET requests to a category API for three things, and queues them all on one process-wide
 * Volley queue: a page of topic icons, a page of categories, and the messages after a last id.
 * Each load method picks its host from serverMode, which the constructor sets to the primary
 * value. Each then creates the queue lazily, if needed, and gives the request a response listener
 * and an error listener. Both listeners hold this fetcher, and the error listeners also receive
 * the call's arguments. The work is asynchronous, so results never come back from the load methods
 * themselves.
 */
package com.ellara.teresangyara.TopicCategory;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class CategoryFetcher {
    /**
     * Callbacks for the owner of the fetcher; both pass the raw response body as a string, and any
     * parsing is left to the implementer.
     */
    public interface CategoryFetcherListener
    {
        public void onCategoryResponse(String response,boolean isCategoryList);
        public void onSuccess(String response);
    }
    /**
     * Values for serverMode; any other value falls through the if-chains and keeps the default
     * host assigned before them.
     */
    private final int PRIMARY_HOST = 0;
    private final int SECONDARY_HOST = 1;
    private final int TERTIARY_HOST = 2;
    Activity activity;
    CategoryFetcherListener listener;
    /**
     * Read by every load method when it builds its URL, so a change affects only requests made
     * after it.
     */
    int serverMode = 0;
    /** One request queue for every fetcher, started on the first request. */
    private static RequestQueue queue;
    /**
     * The activity is kept only to reach its application context for the queue, and the listener
     * is kept for the response listeners, which receive this fetcher.
     */
    public CategoryFetcher(Activity activity, CategoryFetcherListener listener)
    {

        this.activity = activity;
        this.listener = listener;
        serverMode = PRIMARY_HOST;
    }
    /**
     * Requests one page of the topics' icons; any exception while building or queueing is only
     * printed, so the listener gets no call.
     */
    public void loadCategoryIcon(int page)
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


            // Creating the queue from the application context keeps the static queue from holding
            // on to an activity that has been closed.
            if (queue == null)
                queue = Volley.newRequestQueue(activity.getApplicationContext());
            // For example, page 2 appends category/api/v1/getcategoryicon/2 to the chosen host.
            String url = host + "category/api/v1/getcategoryicon/" + page;
            IconsRequest stringRequest = new IconsRequest(
                    this, Request.Method.GET,
                    url,
                    new IconsResponseListener(this),
                    new IconsErrorListener(this,page)
            );

            // The request runs later on Volley's threads, so its outcome arrives only through the
            // two listeners above.
            queue.add(stringRequest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Path order is lastId, then category, then count; for example lastId 0, category 3, count 1
     * gives getcategorymessage/0/3/1.
     */
    public void loadCategoryMessages(int count,int category,long lastId)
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



            // The check-then-create is not synchronized, which is fine while every load is called
            // from the main thread.
            if (queue == null)
                queue = Volley.newRequestQueue(activity.getApplicationContext());
            String url = host + "category/api/v1/getcategorymessage/"+lastId+"/"+category+"/"+count;
            MessageRequest stringRequest = new MessageRequest(
                    this, Request.Method.GET,
                    url,
                    new MessageResponseListener(this),
                    new MessageErrorListener(this,count,category,lastId)
            );

            // Add the request to the RequestQueue.
            queue.add(stringRequest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Requests one page of categories; like the other loads, an exception while building or
     * queueing is printed and no callback follows.
     */
    public void loadCategory(int page)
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
            // Page 1 gives category/api/v1/getcategory/1 after the host.
            String url = host + "category/api/v1/getcategory/" + page;
            CategoryRequest stringRequest = new CategoryRequest(
                    this, Request.Method.GET,
                    url,
                    new CategoryResponseListener(this),
                    new CategoryErrorListener(this,page)
            );

            // Add the request to the RequestQueue.
            queue.add(stringRequest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
