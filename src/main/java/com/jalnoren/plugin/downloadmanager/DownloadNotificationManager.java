/*
 * Shows download progress in the status bar, one notification per download id. sendNotification
 * records the id, lazily gets the NotificationManager, and either builds a new
 * Notification.Builder or updates a cached one, then publish posts it. A Glide load of the
 * download's icon can later republish the same builder with that icon. Builders are cached only
 * through weak references, so a collected builder is rebuilt from scratch on the next update.
 */
package com.jalnoren.plugin.downloadmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnoren.app.App;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.core.image.module.GlideApp;
import com.ralbetec.jalnoren.download.core.DownloadInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe：下载通知栏管理
 */
public class DownloadNotificationManager {
    private static DownloadNotificationManager instance;

    /**
     * Fetched on the first sendNotification with a non-null context; until then cancelNotification
     * does nothing.
     */
    NotificationManager notificationManager;

    private final String ChannelNamne = "宝宝巴士下载管理";
    private static final String NotificationChannelID = "Download";

    NotificationChannel channel;

    /**
     * Maps a download id to its builder. The weak values let a builder be collected, after which
     * the entry holds an empty reference and sendNotification builds a new one.
     */
    Map<Integer, WeakReference<Notification.Builder>> builderMap = new HashMap<>();

    /**
     * Every id ever passed to sendNotification, without duplicates, so that cancelAllNotification
     * can cancel them; it is cleared only there.
     */
    List<Integer> notificationIdList = new ArrayList<>();

    public static DownloadNotificationManager getInstance() {
        if(instance==null){
            instance = new DownloadNotificationManager();
        }
        return instance;
    }

    /**
     * Posts or updates the notification for notificationId from downloadInfo's title, progress and
     * icon path. Any exception inside is printed and swallowed, so a failed update leaves the
     * previously posted notification as it was.
     */
    public void sendNotification(Context context, int notificationId, DownloadInfo downloadInfo) {
        if (context == null) {
            return;
        }
        try {
            if (!notificationIdList.contains(notificationId)) {
                notificationIdList.add(notificationId);
            }
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            WeakReference<Notification.Builder> builderWeakReference = builderMap.get(notificationId);
            Notification.Builder builder;

            if (builderWeakReference != null) {
                builder = builderWeakReference.get();
            } else {
                builder = null;
            }
            if (builder == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (channel == null) {
                        // The channel id is the package name plus "_Download", matching the id
                        // given to the builder below. Sound is cleared on the channel because on
                        // Android 8.0 and later the channel, not the builder, decides sound.
                        channel = new NotificationChannel(context.getPackageName() + "_" + NotificationChannelID, ChannelNamne, NotificationManager.IMPORTANCE_DEFAULT);
                        channel.setSound(null, null);
                    }
                    notificationManager.createNotificationChannel(channel);
                    builder = new Notification.Builder(context, context.getPackageName() + "_" + NotificationChannelID);
                } else {
                    builder = new Notification.Builder(context);
                }
                builder.setSound(null);//Builder构建不设置声音
                builder.setOnlyAlertOnce(true);//只有第一次会有提示音，后面不会有
                builder.setWhen(System.currentTimeMillis());
                // A new builder starts with the bar and the text at the current percent;
                // later calls update both.
                builder.setContentTitle("正在下载" + downloadInfo.getTitle());
                builder.setContentText(downloadInfo.getProgress() + "%");
                builder.setProgress(100, downloadInfo.getProgress(), false);
                builder.setSmallIcon(android.R.drawable.stat_sys_download);
                builder.setLargeIcon(getIconBitmap());

                String iconPath = downloadInfo.getIconPath();
                LogUtil.e("BaseDownloadManager","DownloadNotificationManager iconPath = " + iconPath);
                if (iconPath != null) {
                    // The load is asynchronous, so this builder is first published with the
                    // launcher icon at the end of this call and republished when the bitmap
                    // arrives.
                    GlideApp.with(App.get()).asBitmap().load(iconPath).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            LogUtil.e("BaseDownloadManager","DownloadNotificationManager onResourceReady ");
                            // Looks the builder up again instead of using the one just built, so
                            // nothing is posted if that builder was collected or removed by
                            // cancelNotification in the meantime.
                            WeakReference<Notification.Builder> builderWeakReference = builderMap.get(notificationId);

                            Notification.Builder builder;
                            if (builderWeakReference != null) {
                                builder = builderWeakReference.get();
                                if (builder != null) {
                                    builder.setLargeIcon(resource);
                                    publish(builder, notificationId);

                                }
                            }


                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                                LogUtil.e("BaseDownloadManager","DownloadNotificationManager onLoadFailed ");
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            LogUtil.e("BaseDownloadManager","DownloadNotificationManager onStart ");
                        }
                    });
                }
                // Stored weakly, so the cache does not keep the builder alive; once it is
                // collected, the next update rebuilds it with the current title and time.
                builderMap.put(notificationId, new WeakReference<>(builder));
            } else {
                LogUtil.e("BaseDownloadManager","DownloadNotificationManager Use Cache Progress = " + downloadInfo.getProgress());
                // Only the text and bar change on a cached builder; title, time and icons keep the
                // values set when it was built. With progress 40 the text becomes "40%" and the
                // bar is 40 of 100.
                builder.setContentText(downloadInfo.getProgress() + "%");
                builder.setProgress(100, downloadInfo.getProgress(), false);
            }
            publish(builder, notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh Notification from the builder and posts it under notificationId plus 256;
     * cancelNotification applies the same offset, so the two must change together. Auto-cancel
     * lets a tap dismiss it, and only-alert-once keeps updates silent.
     */
    private void publish(Notification.Builder builder, int notificationId) {
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        notificationManager.notify(notificationId + 256, notification);
    }

    /**
     * Returns the app's launcher icon as a bitmap. An icon that is not a BitmapDrawable, such as
     * an adaptive or vector icon, is drawn onto a new bitmap.
     */
    public synchronized static Bitmap getIconBitmap() {
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = null;
        try {
            packageManager = App.get().getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(App.get().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {

        }

        Drawable drawable = packageManager.getApplicationIcon(applicationInfo);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic sizes are -1 for drawables that have none, so each side is clamped to at least
        // 1 pixel; such a drawable becomes a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Cancels the posted notification and drops its cached builder, but the id stays in
     * notificationIdList.
     */
    public void cancelNotification(int notificationId) {
        if (notificationManager == null) {
            return;
        }
        notificationManager.cancel(notificationId + 256);
        builderMap.remove(notificationId);
    }

    //关闭所有的Notification
    public void cancelAllNotification() {
        try {

            if (notificationIdList != null && notificationIdList.size() != 0) {
                // cancelNotification only touches builderMap, so iterating notificationIdList here
                // is not disturbed; the list is emptied afterwards.
                for (Integer notificationId : notificationIdList) {
                    cancelNotification(notificationId);
                }
                notificationIdList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
