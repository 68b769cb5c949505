/*
 * Loads messages or images from a server with Volley and reports them through MessageCallback.
 * sendRequest picks a base URL from serverIndex and requestType, builds a POST JSON body and path
 * for that type, and queues it on one static RequestQueue shared by all loaders. ResponseListener
 * reads requestType to pick a parser, and ErrorListener raises serverIndex and calls sendRequest
 * again, so both fields are package-private. Each parser replaces the results field and calls the
 * listener only after a successful parse, except the search parser, which also reports an error
 * reply.
 */
package app.remote;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.status.app.media.Image;
import app.model.ChatMessage;

import com.ellara.statussms.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageLoader {
    private static String baseUrl = "https://statusserver.example:8443/";
    private static String altBaseUrl = "https://mediaserver.example:8443/";
    /**
     * Created from the application context on the first send and then reused by every instance.
     */
    private static RequestQueue queue;
    private final int serverDefault = 0;
    private final int serverSecondary = 1;
    private final int serverFallback = 2;
    private long lastId;
    private String errorMessage;
    private Activity activity;
    private MessageCallback listener;
    private int subId = 0;
    private String keyword;
    /**
     * Selects both the body and path built in sendRequest and the parser chosen in
     * ResponseListener. Values 1 to 4 each have their own branch, and any other value falls to the
     * last one.
     */
    int requestType = 0;
    /**
     * Current retry slot, from 0 to 2; ErrorListener increments it after each failed attempt.
     */
    int serverIndex = 0;
    private ArrayList<Object> results = null;

    public MessageLoader(Activity activity, long lastId, int subId, int requestType, String keyword) {
        this.activity = activity;
        this.lastId = lastId;
        this.subId = subId;
        this.requestType = requestType;
        this.keyword = keyword;
        serverIndex = 0;
    }

    private void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns null when the text is not valid Base64, since that exception is caught, or when
     * BitmapFactory cannot decode the bytes as an image.
     */
    public Bitmap decodeImage(String encodedImage) {
        Bitmap bitmap = null;
        try {
            byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception e) {
            e.getMessage();
        }
        return bitmap;
    }

    /**
     * Always returns null; results arrive asynchronously through the listener.
     */
    public String sendRequest() {
        // Pick the server for the current retry attempt
        String url = baseUrl;
        // For example, a type 2 request at index 0 goes to altBaseUrl, and a type 1 request at
        // index 2 goes to the last fallback address. An index outside 0 to 2 keeps baseUrl.
        if (serverIndex == serverDefault) {
            if (requestType == 2) {
                url = altBaseUrl;
            }
        } else if (serverIndex == serverSecondary) {
            if (requestType == 2) {
                url = "https://mediaserver.example:8443/";
            } else {
                url = "https://statusserver.example:8443/";
            }
        } else if (serverIndex == serverFallback) {
            if (requestType == 2) {
                url = "https://203.0.113.10:8443/";
            } else {
                url = "https://203.0.113.20:8443/";
            }
        }

        JSONObject jObj = new JSONObject();
        try {

            if (requestType == 1) {
                // lastId is sent as a string here, in types 2 and 3 and in the default branch, but
                // as a number in type 4.
                jObj.put("did", "" + lastId);
                jObj.put("l", "hi");
                jObj.put("sub_id", subId);
                url = url + activity.getResources().getString(R.string.subCatSMS);
            } else if (requestType == 2) {
                jObj.put("id", "" + lastId);
                jObj.put("lan", "h");
                url = url + activity.getResources().getString(R.string.getPictureList);
            } else if (requestType == 3) {
                jObj.put("id", "" + lastId);
                jObj.put("keyword", keyword);
                url = url + activity.getResources().getString(R.string.getSearchListData);
            } else if (requestType == 4) {
                jObj.put("categoryId", subId);
                jObj.put("language", "hi");
                jObj.put("messageId", lastId);
                url = url + activity.getResources().getString(R.string.getImageByCategory);
            } else {
                jObj.put("did", "" + lastId);
                jObj.put("l", "hi");
                jObj.put("id", 17);
                jObj.put("tid", subId);
                jObj.put("appkey", "YOUR_APP_KEY");
                url = url + activity.getResources().getString(R.string.getMessageList);
            }
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jObj,
                    new ResponseListener(this),
                    new ErrorListener(this));

            // Volley.newRequestQueue starts its own worker threads, so the queue is built once and
            // kept in the static field.
            if (queue == null)
                queue = Volley.newRequestQueue(activity.getApplicationContext());
            queue.add(jsObjRequest);
        } catch (Exception e) {
            // On failure nothing is queued, so neither listener class runs and the callback is
            // never invoked.
            setErrorMessage(e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    public void setListener(MessageCallback listener) {
        this.listener = listener;
    }

    /**
     * Used for type 1 and for every type without its own parser. For example,
     * {"error":0,"data":[{"did":9,"cid":1,"text_msg":" hi "}]} with requestType 1 and subId 7
     * gives one ChatMessage with id 9, text "hi" and category 107. Other types read "tid",
     * "postby" and "uid" instead.
     */
    void parseMessages(JSONObject jsonContent) {
        try {

            JSONObject jObj = jsonContent;
            int error = jObj.getInt("error");
            if (error == 0) {
                JSONArray dataArray = jObj.getJSONArray("data");
                JSONObject jData;
                ChatMessage c;
                // results is replaced only when error is 0. A nonzero error leaves the previous
                // value in place and calls no listener.
                results = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    jData = dataArray.getJSONObject(i);
                    c = new ChatMessage();
                    c.setId(jData.getLong("did"));
                    c.setType(jData.getInt("cid"));
                    // Only text messages are added to the results
                    if (c.getType() == 1) {
                        c.setText(jData.getString("text_msg").trim());
                        if (requestType == 1) {
                            c.setCategoryId(subId + 100);
                        } else {
                            c.setCategoryId(jData.getInt("tid"));
                            c.setPostedBy(jData.getString("postby"));
                            c.setUserId(jData.getString("uid"));
                        }
                        results.add(c);
                    } else {
                        c.setImageName(jData.getString("image_msg"));
                        c.setImage(decodeImage(jData.getString("base")));
                    }
                }
                // results is non-null at this point. A JSON exception in any entry skips the
                // callback entirely.
                if (listener != null && results != null)
                    listener.onMessagesLoaded(results);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles type 4 replies and reads the id from "messageId". For example,
     * {"error":0,"data":[{"url":"u","messageId":3}]} gives one Image with id 3.
     */
    void parseImages(JSONObject jsonContent) {
        try {

            JSONObject jObj = jsonContent;
            int error = jObj.getInt("error");
            if (error == 0) {
                JSONArray dataArray = jObj.getJSONArray("data");
                JSONObject jData;
                Image c;
                results = new ArrayList<Object>();
                for (int i = 0; i < dataArray.length(); i++) {
                    jData = dataArray.getJSONObject(i);
                    c = new Image();
                    c.setUrl(jData.getString("url"));
                    c.setId(jData.getLong("messageId"));
                    results.add(c);
                }
                if (listener != null && results != null)
                    listener.onMessagesLoaded(results);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles type 2 replies; it matches parseImages except that the id comes from "id".
     */
    void parseImagesById(JSONObject jsonContent) {
        try {

            JSONObject jObj = jsonContent;
            int error = jObj.getInt("error");
            if (error == 0) {
                JSONArray dataArray = jObj.getJSONArray("data");
                JSONObject jData;
                Image c;
                results = new ArrayList<Object>();
                for (int i = 0; i < dataArray.length(); i++) {
                    jData = dataArray.getJSONObject(i);
                    c = new Image();
                    c.setUrl(jData.getString("url"));
                    c.setId(jData.getLong("id"));
                    results.add(c);
                }
                if (listener != null && results != null)
                    listener.onMessagesLoaded(results);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles type 3 replies. Each entry's "msg" and "id" become a text ChatMessage with category
     * subId + 1000, so subId 5 gives 1005.
     */
    void parseSearchResults(JSONObject jsonContent) {
        try {
            JSONObject jObj = jsonContent;
            int error = jObj.getInt("error");
            if (error == 0) {
                JSONArray dataArray = jObj.getJSONArray("data");
                JSONObject jData;
                ChatMessage c;
                results = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    jData = dataArray.getJSONObject(i);
                    c = new ChatMessage();
                    c.setText(jData.getString("msg").trim());
                    c.setId(jData.getLong("id"));
                    c.setCategoryId(subId + 1000);
                    c.setType(1);
                    results.add(c);
                }
                if (listener != null && results != null)
                    listener.onMessagesLoaded(results);
            } else {
                // Unlike the other parsers, an error reply still reaches the listener. It carries
                // whatever results already holds, which is null on a loader that has not parsed a
                // reply before.
                if (listener == null) {
                    return;
                }
                listener.onMessagesLoaded(results);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives ChatMessage or Image objects depending on requestType, delivered through Volley's
     * response callback. The list can be null on the search error path.
     */
    public interface MessageCallback {
        public void onMessagesLoaded(ArrayList<Object> messages);
    }
}
