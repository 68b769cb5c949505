/*
 * Builds a header of library name/version tags. It joins the records from the component set once,
 * at construction, and appends any records HeartBeatStore holds at call time. createComponent
 * declares the set dependency and hands construction to HeartBeatFactory.
 */
package app.heartbeat;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class HeartBeatInfoImpl implements HeartBeatInfo {

  private final String heartBeatTags;
  private final HeartBeatStore heartBeatStore;

  HeartBeatInfoImpl(
      Set<HeartBeatRecord> heartBeats, HeartBeatStore heartBeatStore) {
    this.heartBeatTags = joinHeartBeats(heartBeats);
    this.heartBeatStore = heartBeatStore;
  }

  // Joins the records as "name/version" entries separated by spaces
  private static String joinHeartBeats(Set<HeartBeatRecord> heartBeats) {
    StringBuilder heartBeatsStringBuilder = new StringBuilder();
    // For example, libraries x at version 1 and y at version 2 give "x/1 y/2", in the set's
    // iteration order; an empty set gives an empty string.
    for (Iterator<HeartBeatRecord> it = heartBeats.iterator(); it.hasNext(); ) {
      HeartBeatRecord heartBeat = it.next();
      heartBeatsStringBuilder.append(heartBeat.getLibraryName());
      heartBeatsStringBuilder.append('/');
      heartBeatsStringBuilder.append(heartBeat.getVersion());

      if (it.hasNext()) {
        heartBeatsStringBuilder.append(' ');
      }
    }
    return heartBeatsStringBuilder.toString();
  }

  public static Component<HeartBeatInfo> createComponent() {
    Component.Builder builder =
        Component.builder(HeartBeatInfo.class);

    builder.add(
        Dependency.setOf(HeartBeatRecord.class));

    builder.factory(HeartBeatFactory.getInstance());
    return builder.build();
  }

  @Override
  public String getHeartBeatHeader() {
    // Store records are read on every call, so the header includes records added after
    // construction; if there were no component records, the result starts with a space.
    if (heartBeatStore.getRecords().isEmpty()) {
      return this.heartBeatTags;
    }
    return this.heartBeatTags + " " + joinHeartBeats(heartBeatStore.getRecords());
  }
}
