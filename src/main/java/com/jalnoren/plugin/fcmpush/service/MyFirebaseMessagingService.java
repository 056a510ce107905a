/*
 * Handles Firebase Cloud Messaging callbacks. Each received message becomes a local notification
 * through NotificationHelper, a new token is recorded with AiolosAnalytics under the key fcm, and
 * deleted-message notices are only logged.
 */
package com.jalnoren.plugin.fcmpush.service;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.plugin.fcmpush.handle.NotificationHelper;
import com.jalnoren.utils.BBLogUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        BBLogUtil.e("onDeletedMessages ");
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        RemoteMessage.Notification notification = message.getNotification();
        // Title and body stay null when the message carries only a data payload, and they are
        // passed on as null.
        String title = notification != null ? notification.getTitle() : null;
        String body = notification != null ? notification.getBody() : null;
        String open_url = "";
        // 获取自定义数据
        Map<String, String> map = message.getData();
        // 获取里面的某个字段
        if (map != null && !map.isEmpty()) {
            // open_url becomes null if the data map lacks that key, and stays empty when the map
            // is empty.
            open_url = map.get("open_url");
            Gson gson = new Gson();
            BBLogUtil.e("onMessageReceived map " + gson.toJson(map));
        }
        BBLogUtil.e("title:" + title + " body:" + body + " openUrl:" + open_url);
        NotificationHelper.getInstance().showNotification(title, body, open_url);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // Empty or null tokens are not recorded.
        if (!TextUtils.isEmpty(token)) {
            AiolosAnalytics.get().setTofKey("fcm", token);
        }
        Log.e("PluginFcmPush", "onNewToken");
    }
}
