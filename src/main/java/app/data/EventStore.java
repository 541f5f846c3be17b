/*
 * Closeable store of event records keyed by EventKey, offering lookup, listing, counting,
 * timestamp tracking and bulk deletion.
 */
package app.data;

import java.io.Closeable;
import events.EventKey;
import events.EventType;

public interface EventStore extends Closeable {
    void deleteAll(Iterable events);

    void updateTimestamp(EventKey key, long timestamp);

    EventRecord getEvent(EventKey key, EventType type);

    Iterable listAll();

    int count();

    void delete(Iterable events);

    long getLastTimestamp(EventKey key);

    boolean hasEvents(EventKey key);

    Iterable listByState(EventKey key);

}
