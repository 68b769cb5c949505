package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Consent expiry times (epoch millis) kept in SharedPreferences: one per SDK and one global.
 * Consent is active while its stored expiry lies after the given time.
 */
public class ConsentStorage {
    private static ConsentStorage instance;
    private final SharedPreferences prefs;

    private ConsentStorage(Context context) {
        prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static synchronized ConsentStorage getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentStorage(context);
        }
        return instance;
    }

    public boolean isSdkActive(String sdk, long nowMillis) {
        // A missing key reads as 0, so an SDK with no stored expiry is inactive for any positive
        // time. An expiry equal to nowMillis counts as expired.
        return prefs.getLong("expiry_" + sdk, 0) > nowMillis;
    }

    public boolean isGlobalActive(long nowMillis) {
        return prefs.getLong("expiry_global", 0) > nowMillis;
    }
}
