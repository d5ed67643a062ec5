/*
 * Sets up the app's notification channels, one per LCChannelType, each time an instance is built.
 * The constructor first clears every posted notification. On Android O and later it then looks up
 * each type's channel: it creates missing channels and deletes and rebuilds any channel whose
 * sound no longer matches the type. createChannel and getSoundUri are called from that loop and
 * rely on the app reference held in the constructor.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import app.util.Logger
import com.lc.push.notification.LCChannelType

class NotificationChannels(val app: Application) {

        val notificationManager =
            app.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager

        init {
            // This runs on every construction, before any channel work, so all of this app's
            // visible notifications vanish even if no channel changes.
            notificationManager.cancelAll()

            for (type in LCChannelType.values()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Logger.debug(
                        "LCNotificationManager",
                        "id:${type.channelId},name:${type.channelName}, soundUri:${type.soundId}"
                    )

                    // This is null when no channel with this id has been registered yet.
                    var channel: NotificationChannel? =
                        notificationManager.getNotificationChannel(type.channelId)

                    if (channel == null)
                        channel = createChannel(type)
                    else {
                        // Recreate the channel when its sound no longer matches the type's sound resource
                        val soundUri = getSoundUri(type)
                        val sound = channel.sound
                        // Only URI paths are compared. For example, with soundId 5 the expected
                        // path is "/5". A channel with no sound at all also counts as stale.
                        if (sound == null || soundUri.path != sound.path) {
                            // Android does not let an app change a channel's sound once the
                            // channel exists, so the old channel must be deleted before it is
                            // rebuilt.
                            notificationManager.deleteNotificationChannel(channel.id)
                            channel = createChannel(type)
                        }
                    }

                    // Unchanged channels reach this call too, and registering an existing id again
                    // is accepted.
                    notificationManager.createNotificationChannel(channel)
                }
            }
        }

        @SuppressLint("ResourceType")
        @RequiresApi(Build.VERSION_CODES.O)
        fun createChannel(type: LCChannelType): NotificationChannel {
            val channel =
                NotificationChannel(type.channelId, app.getString(type.channelName), NotificationManager.IMPORTANCE_HIGH)

            channel.enableLights(true)
            channel.enableVibration(true)
            channel.setShowBadge(true)
            channel.vibrationPattern = longArrayOf(100, 250, 100, 500)

            // A soundId of 0 or below leaves the channel with no custom sound set.
            if (type.soundId > 0) {
                val soundUri = getSoundUri(type)
                channel.setSound(
                    soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT
                )
            }

            return channel
        }

        fun getSoundUri(type: LCChannelType): Uri {
            return Uri.parse(
                "android.resource://" +
                        app.packageName + "/" + type.soundId
            )
        }
    }
