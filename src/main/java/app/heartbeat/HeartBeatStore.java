package app.heartbeat;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide records outside the component container; getRecords returns a copy.
 */
public class HeartBeatStore {
    private static final HeartBeatStore INSTANCE = new HeartBeatStore();
    private final Set<HeartBeatRecord> records = new HashSet<HeartBeatRecord>();

    public static HeartBeatStore getInstance() {
        return INSTANCE;
    }

    /**
     * Callers get their own copy, so changing it leaves the store's set untouched.
     */
    public synchronized Set<HeartBeatRecord> getRecords() {
        return new HashSet<HeartBeatRecord>(records);
    }
}
