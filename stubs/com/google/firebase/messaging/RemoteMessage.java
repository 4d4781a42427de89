/*
 * Stand-in for Firebase's push message, which is not served here: it holds the notification body.
 */
package com.google.firebase.messaging;

public class RemoteMessage {

    private final Notification notification;

    public RemoteMessage(String body) {
        notification = new Notification(body);
    }

    public Notification getNotification() {
        // Never null, unlike Firebase's for data-only messages.
        return notification;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
