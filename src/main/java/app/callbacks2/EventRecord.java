/*
 * Value type for one loaded event, holding its timestamp, payload and context status; AutoValue
 * generates the implementation.
 */
package app.callbacks2;

import com.google.auto.value.AutoValue;

import events.EventContext;
import events.EventPayload;

@AutoValue
public abstract class EventRecord {
    public abstract long getTimestamp();

    public abstract EventPayload getPayload();

    public abstract EventContext getStatus();
}
