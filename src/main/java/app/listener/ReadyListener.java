/*
 * Callback pair where one call signals readiness and the other signals cancellation.
 */
package app.listener;

public interface ReadyListener {
    void onReady();
    void cancel();
}
