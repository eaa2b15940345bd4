package app.listener;

public interface EventListener {
    void onEvent(int eventId, Object object);
}
