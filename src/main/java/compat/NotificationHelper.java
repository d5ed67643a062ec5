/*
 * Static pass-throughs to android.app.Notification builder and MessagingStyle methods. Each
 * forwards its arguments to one framework call and returns that call's result where there is one,
 * so callers must pass framework objects.
 */
package compat;

import android.app.Notification;
import android.net.Uri;
import android.widget.RemoteViews;

public final class NotificationHelper {
    /**
     * Returns a new style labelled with userDisplayName; messages are added to it later through
     * addMessage.
     */
    public static Notification.MessagingStyle createMessagingStyle(CharSequence userDisplayName) {
        return new Notification.MessagingStyle(userDisplayName);
    }

    public static void noOp() {
    }

    public static void setGeneratedRepliesAllowed(Notification.Action.Builder builder, boolean allowed) {
        // Passes allowed through as the flag that allows generated replies on this action.
        builder.setAllowGeneratedReplies(allowed);
    }

    public static void setCustomHeadsUpView(Notification.Builder builder, RemoteViews remoteViews) {
        builder.setCustomHeadsUpContentView(remoteViews);
    }

    public static void setRemoteInputHistory(Notification.Builder builder, CharSequence[] history) {
        builder.setRemoteInputHistory(history);
    }

    /**
     * mimeType and uri are handed to Message.setData together, attaching that content to the
     * message.
     */
    public static void setMessageData(Notification.MessagingStyle.Message message, String mimeType, Uri uri) {
        message.setData(mimeType, uri);
    }

    public static void addMessage(Notification.MessagingStyle messagingStyle, Notification.MessagingStyle.Message message) {
        messagingStyle.addMessage(message);
    }

    public static void setConversationTitle(Notification.MessagingStyle messagingStyle, CharSequence conversationTitle) {
        messagingStyle.setConversationTitle(conversationTitle);
    }
}
