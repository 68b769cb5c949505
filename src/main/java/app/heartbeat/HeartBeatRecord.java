/*
 * Immutable name and version pair with value equality, built only through create, so a set keeps
 * one record per distinct pair whatever object holds it.
 */
package app.heartbeat;

/**
 * A library name and version. Records go into sets, so equal name and version are one record.
 */
public final class HeartBeatRecord {
    private final String libraryName;
    private final String version;

    private HeartBeatRecord(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    public static HeartBeatRecord create(String libraryName, String version) {
        return new HeartBeatRecord(libraryName, version);
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false before any cast.
        if (!(o instanceof HeartBeatRecord)) return false;
        HeartBeatRecord other = (HeartBeatRecord) o;
        return libraryName.equals(other.libraryName) && version.equals(other.version);
    }

    @Override
    public int hashCode() {
        // Mixes both hashes so records that are equal under equals hash alike, as HashSet lookups
        // need.
        return libraryName.hashCode() * 31 + version.hashCode();
    }
}
