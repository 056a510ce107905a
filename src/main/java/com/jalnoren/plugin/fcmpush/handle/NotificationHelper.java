/*
 * Posts a status-bar notification for each push; tapping it starts FcmPushClickService with the
 * push's URL. A lazily created singleton holds the NotificationManager. The first showNotification
 * call fetches that manager and, on Android O and later, registers the single channel that every
 * notification is posted to. Any failure while building or posting is caught and printed, so the
 * push is dropped without the caller knowing.
 */
package com.jalnoren.plugin.fcmpush.handle;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jalnoren.app.App;
import com.jalnoren.plugin.fcmpush.R;
import com.jalnoren.plugin.fcmpush.service.FcmPushClickService;
import com.jalnoren.utils.BBLogUtil;

/**
 * 用于通知栏消息的发送
 */
public class NotificationHelper {

    /**
     * Used both to register the channel and to build notifications on O and later, so the two must
     * stay identical.
     */
    private String channelId = "0";
    private String channelName = "\u65b0\u6d88\u606f\u901a\u77e5";

    private NotificationManager notificationManager;

    private NotificationHelper() {
    }

    @TargetApi(Build.VERSION_CODES.O)
    private NotificationChannel createChannel() {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.enableVibration(true);
        channel.setBypassDnd(false);
        return channel;
    }

    /**
     * The holder defers creating the instance until getInstance first runs, and class
     * initialization makes that happen once.
     */
    private static class InstanceHolder {
        private static final NotificationHelper INSTANCE = new NotificationHelper();
    }

    public static NotificationHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The body runs only while notificationManager is null, so the channel is registered once per
     * process and later calls return at once.
     */
    private void ensureChannel() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) App.get().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(createChannel());
            }
        }
    }

    /**
     * push with click service to open the url
     */
    public void showNotification(String title, String msg, String openUrl) {
        try {
            ensureChannel();
            // Before O the builder takes no channel, and priority stands in for channel
            // importance.
            NotificationCompat.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new NotificationCompat.Builder(App.get(), channelId)
                    : new NotificationCompat.Builder(App.get());

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                builder.setPriority(Notification.PRIORITY_DEFAULT);
            }

            Intent intent = new Intent(App.get(), FcmPushClickService.class);
            intent.putExtra("openUrl", openUrl);
            // The current time truncated to int is both the PendingIntent request code and the
            // notification id. Each push therefore gets its own notification and its own intent
            // extras instead of replacing an earlier one. Two pushes in the same millisecond share
            // them.
            int createID = (int) System.currentTimeMillis();
            BBLogUtil.e("createID " + createID);
            PendingIntent pendingIntent = PendingIntent.getService(App.get(), createID, intent, PendingIntent.FLAG_IMMUTABLE);

            // 设置标题
            builder.setContentTitle(title)
                    // 设置内容
                    .setContentText(msg)
                    // 设置PendingIntent
                    .setContentIntent(pendingIntent)
                    // 点击自动取消
                    .setAutoCancel(true)
                    // 使用系统提供的声音，震动，或者闪光
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    // 设置时间
                    .setWhen(System.currentTimeMillis());

            builder.setSmallIcon(R.mipmap.fcm_push_icon);
            notificationManager.notify(createID, builder.build());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
