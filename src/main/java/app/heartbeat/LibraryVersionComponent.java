/*
 * Wraps a library name and version as a HeartBeatRecord contributed into the set that
 * HeartBeatFactory collects for HeartBeatInfoImpl.
 */
package app.heartbeat;

import com.google.firebase.components.Component;

public class LibraryVersionComponent {

    public static Component<?> createLibraryComponent(
            String libraryName, String version) {
        return Component.intoSet(
                HeartBeatRecord.create(libraryName, version), HeartBeatRecord.class);
    }

}
