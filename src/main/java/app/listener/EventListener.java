/*
 * Callback for an event at a list position, with an attached object.
 */
package app.listener;

public interface EventListener {
    void onEvent(int position, Object object);
}
