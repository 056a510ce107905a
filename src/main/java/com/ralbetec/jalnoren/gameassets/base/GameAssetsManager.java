/*
 * A process-wide facade over an optional IGameAssetsManager. Each call is forwarded to the static
 * impl when one is set; otherwise it falls back to a fixed answer: a failure callback, false,
 * null, the empty string, or an exception for download. The listener passed to
 * setOnStateUpdateListener is stored on the single instance, so setImpl can hand it to an
 * implementation set later. Both of these methods lock on the class, so a listener and an impl set
 * at the same time are both passed on.
 */
package com.ralbetec.jalnoren.gameassets.base;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;
import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListListener;
import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListener;
import com.ralbetec.jalnoren.gameassets.base.template.IGameAssetsManager;
import com.ralbetec.jalnoren.gameassets.base.template.IGameAssetsTask;
import com.ralbetec.jalnoren.gameassets.base.template.OnStateUpdateListener;

import java.util.List;

/**
 * 资源包管理入口。实现由 setImpl 注入；未注入时不支持资源包下载，
 * 先设置的状态监听在注入时交给实现。
 */
public class GameAssetsManager implements IGameAssetsManager {
    /**
     * The only instance; get returns it typed as the interface.
     */
    private static final GameAssetsManager INSTANCE = new GameAssetsManager();

    /**
     * volatile so the unlocked reads in the forwarding methods see the latest setImpl.
     */
    private static volatile IGameAssetsManager impl;
    private OnStateUpdateListener stateUpdateListener;

    public static IGameAssetsManager get() {
        return INSTANCE;
    }

    /**
     * Order does not matter: a listener set earlier is passed on here, and one set later is passed
     * on by setOnStateUpdateListener. Passing null removes the impl but keeps the stored listener
     * for the next one.
     */
    public static synchronized void setImpl(IGameAssetsManager manager) {
        impl = manager;
        if (manager != null && INSTANCE.stateUpdateListener != null) {
            manager.setOnStateUpdateListener(INSTANCE.stateUpdateListener);
        }
    }

    @Override
    public void setOnStateUpdateListener(OnStateUpdateListener listener) {
        synchronized (GameAssetsManager.class) {
            stateUpdateListener = listener;
            if (impl != null) {
                impl.setOnStateUpdateListener(listener);
            }
        }
    }

    @Override
    public void checkKeyListState(List<String> keys, IGACheckListListener listener) {
        // Without an impl, a non-null listener is failed at once so the caller still gets an
        // answer; a null listener gets nothing.
        if (impl != null) {
            impl.checkKeyListState(keys, listener);
        } else if (listener != null) {
            listener.onFailed(new Throwable("GameAssets not support"));
        }
    }

    @Override
    public void checkKeyState(String key, IGACheckListener listener) {
        if (impl != null) {
            impl.checkKeyState(key, listener);
        } else if (listener != null) {
            listener.onFailed(key, new Throwable("GameAssets not support"));
        }
    }

    @Override
    public IGameAssetsTask download(String key) {
        if (impl == null) {
            // There is no task to return, so a missing impl is reported by throwing; isSupport
            // returns false in exactly this case.
            throw new IllegalStateException("GameAssets not support");
        }
        return impl.download(key);
    }

    @Override
    public void stop(String key) {
        // Without an impl, stop and stopNClear do nothing.
        if (impl != null) {
            impl.stop(key);
        }
    }

    @Override
    public void stopNClear(String key) {
        if (impl != null) {
            impl.stopNClear(key);
        }
    }

    @Override
    public DynamicDownloadInfo getDownloadInfo(String key) {
        // Without an impl, info and paths are null, the boolean queries are false, and getVersion
        // returns the empty string.
        return impl == null ? null : impl.getDownloadInfo(key);
    }

    @Override
    public String getRootPath(String key) {
        return impl == null ? null : impl.getRootPath(key);
    }

    @Override
    public boolean isInstall(String key) {
        return impl != null && impl.isInstall(key);
    }

    @Override
    public boolean isReady(String key) {
        return impl != null && impl.isReady(key);
    }

    @Override
    public void init() {
        if (impl != null) {
            impl.init();
        }
    }

    @Override
    public boolean enable() {
        return impl != null && impl.enable();
    }

    @Override
    public boolean isSupport() {
        return impl != null && impl.isSupport();
    }

    @Override
    public String getVersion() {
        return impl == null ? "" : impl.getVersion();
    }
}
