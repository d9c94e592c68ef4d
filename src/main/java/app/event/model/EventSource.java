package app.event.model;

/**
 * Where an event came from; the events so far name none.
 */
public enum EventSource {
}
