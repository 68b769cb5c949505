/*
 * Volley error callback for MessageLoader that logs the failure and resends the same request on
 * the next server slot.
 */
package app.remote;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener {
    final MessageLoader owner;

    ErrorListener(MessageLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("e", "Error " + volleyError.toString());
        // Retry with the next server
        owner.serverIndex++;
        // Attempts run at indices 0, 1 and 2; after the third failure the index reaches 3 and
        // nothing more is sent.
        if (owner.serverIndex <= 2) {
            owner.sendRequest();
        }
    }
}
