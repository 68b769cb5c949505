/*
 * Volley success callback that routes a MessageLoader's JSON reply to the parser for its
 * requestType: 2 and 4 go to the two image parsers, 3 goes to the search parser, and anything else
 * goes to parseMessages.
 */
package app.remote;

import com.android.volley.Response;

import org.json.JSONObject;

class ResponseListener implements Response.Listener<JSONObject> {
    final MessageLoader owner;

    ResponseListener(MessageLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        if (owner.requestType == 2) {
            owner.parseImagesById(jsonObject);
        } else if (owner.requestType == 4) {
            owner.parseImages(jsonObject);
        } else if (owner.requestType == 3) {
            owner.parseSearchResults(jsonObject);
        } else {
            owner.parseMessages(jsonObject);
        }
    }
}
