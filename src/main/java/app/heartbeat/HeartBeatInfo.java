/*
 * Supplies the heart-beat header, a space-separated list of name/version entries.
 */
package app.heartbeat;

public interface HeartBeatInfo {
    String getHeartBeatHeader();
}
