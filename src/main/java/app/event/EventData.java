/*
 * Holds one event's name, value, extra text and source as public mutable fields, each of which may
 * be null; the nested marker type supplies a shared EMPTY instance.
 */
package app.event;

import app.event.model.EventSource;

import org.jetbrains.annotations.Nullable;

public final class EventData {
    @Nullable
    public String name;

    @Nullable
    public String value;

    @Nullable
    public String extra;

    @Nullable
    public EventSource source;


    public EventData(@Nullable String name, @Nullable String value, @Nullable String extra, @Nullable EventSource source) {
        this.name = name;
        this.value = value;
        this.extra = extra;
        this.source = source;
    }

    public static final Marker EMPTY = new Marker();

    public static final class Marker {
    }
}
