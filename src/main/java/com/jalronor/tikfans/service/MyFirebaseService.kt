/*
 * Receives Firebase Cloud Messaging callbacks. For each incoming message it logs the sender and
 * any data payload, and it shows something to the user only when the message carries a
 * notification payload. That notification uses the message's title and body, opens SplashActivity
 * when tapped and is dismissed on tap. Because it is always posted under id 0, a new message
 * replaces the previous one instead of stacking. Refreshed registration tokens are only logged.
 */
package com.jalronor.tikfans.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.jalronor.tikfans.R
import com.jalronor.tikfans.view.splash.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val TAG = MyFirebaseService::class.java.simpleName

        Log.d(TAG, "From: " + remoteMessage.from)

        val map: Map<String, String> = remoteMessage.data
        if (map.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
        }

        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across messages and
        // updates it in place.
        val pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = remoteMessage.notification
        if (notification != null) {
            val TAG = MyFirebaseService::class.java.simpleName
            Log.d(TAG, "Message Notification Body: " + notification.body)
            val builder = NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
            builder.setContentTitle(notification.title)
            builder.setContentText(notification.body)
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            builder.setStyle(NotificationCompat.BigTextStyle())
            builder.setSmallIcon(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) R.drawable.icon_small_noti else R.drawable.ic_small_app)
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            builder.setContentIntent(pendingIntent)
            builder.setAutoCancel(true)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android 8.0. Creating one again with the same id leaves the
            // existing channel's settings as they are, so repeating the call for each message is
            // harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(getString(R.string.default_notification_channel_id), "Tik Fans", NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }
            notificationManager.notify(0, builder.build())
        }
    }

    override fun onNewToken(token: String) {
        val TAG = MyFirebaseService::class.java.simpleName
        Log.d(TAG, "Refreshed token: $token")
    }
}
