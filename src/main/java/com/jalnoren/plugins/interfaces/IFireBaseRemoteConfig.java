/*
 * Remote configuration contract: callers register callbacks to learn whether a fetch succeeded and
 * read typed values by key name. The boxed return types allow null results.
 */
package com.jalnoren.plugins.interfaces;

public interface IFireBaseRemoteConfig {
    void addRemoteConfigCallback(FirebaseRemoteConfigCallback firebaseRemoteConfigCallback);

    void removeRemoteConfigCallback(FirebaseRemoteConfigCallback firebaseRemoteConfigCallback);

    Boolean getBooleanConfig(String keyName);

    Double getDoubleConfig(String keyName);

    Long getLongConfig(String keyName);

    String getStringConfig(String keyName);

    interface FirebaseRemoteConfigCallback {
        /**
         * 远程配置获取结果回调
         */
        void onCallback(boolean isSuccess);
    }
}
