/*
 * Single shared Firebase component factory for HeartBeatInfoImpl: it collects every
 * HeartBeatRecord contributed to the container's set, including those from
 * LibraryVersionComponent, and pairs them with the HeartBeatStore instance.
 */
package app.heartbeat;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class HeartBeatFactory implements ComponentFactory {

    private HeartBeatFactory() {
    }

    private static final HeartBeatFactory INSTANCE = new HeartBeatFactory();

    public static ComponentFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Object create(
            ComponentContainer container) {

        return new HeartBeatInfoImpl(
                container.setOf(HeartBeatRecord.class),
                HeartBeatStore.getInstance()
        );
    }
}
