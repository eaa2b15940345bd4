// Stands in for Firebase Cloud Messaging, which no registry serves. No message arrives from
// outside: a message is delivered by calling onMessageReceived on the service.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

/** A push message: its sender, its data and, when it has one, its notification. */
public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = Collections.unmodifiableMap(data);
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a message. */
    public static class Notification {
        /**
         * Only the title and body are kept; the real Notification also has an icon, a channel id,
         * a link and more.
         */
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
