package com.lc.push.bean;

import com.lc.push.message.NotificationBody;

import event.PushEvent;

/**
 * Push event contract that adds a notification body, a skip string, a timestamp and a title.
 */
public interface PushMessage
        extends PushEvent {

    NotificationBody getNotification();

    String skip();

    long time();

    String title();
}
