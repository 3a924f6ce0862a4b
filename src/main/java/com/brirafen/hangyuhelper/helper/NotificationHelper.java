/*
 * Posts a high-priority notification with the given text that opens pendingIntent when tapped, and
 * on Android 8.0 and later first registers the channel it is posted to.
 */
package com.brirafen.hangyuhelper.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brirafen.hangyuhelper.R;

public class NotificationHelper {
    public static void createNotification(Context context, String text, PendingIntent pendingIntent) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        String channelId = "com.brirafen.hangyuhelper.notice";
        // Channels exist only from API 26, and creating one with an id that already exists does
        // not add a second, so repeating this on each call leaves a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "com.brirafen.hangyuhelper.notice",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("行宇助印推送，禁止无法收到推送消息");
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // setPriority and setDefaults apply on versions before 8.0, where the channel's importance
        // does not; auto-cancel removes the notification once it is tapped.
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("行宇助印")
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .build();

        // The fixed id 9527 means each call replaces the notification from the previous call
        // instead of adding another.
        notificationManager.notify(9527, notification);
    }
}
