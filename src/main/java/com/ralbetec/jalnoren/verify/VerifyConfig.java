/*
 * Holds the verification settings and the lock and skip state for the whole process in one lazily
 * created instance reached through get(). Getters and setters marked with IPCAnnotation name get
 * as their instance accessor, and ipcLock is a static entry point. lock() stamps lockTime.
 * isLock() then clears the flag once lockMaxTime has passed. avoidVerify() is true only while it
 * is enabled and lastUnLockTime falls within avoidVerifyTime. Only the verify type is persisted,
 * through SpUtil under FILE_NAME_KEY; every other field lives in memory and is read and written
 * without synchronization.
 */
package com.ralbetec.jalnoren.verify;

import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.verify.base.callback.VerifyConfigCallback;

/**
 * 配置文件
 */
public class VerifyConfig {

    /**
     * Used as the SpUtil store name, not as a key inside it.
     */
    public static final String FILE_NAME_KEY = "SP_VERIFY_FILE_NAME";
    public static final String VERIFY_TYPE_KEY = "SP_VERIFY_TYPE";

    /**
     * 15 * 60 * 1000 = 900000 ms, which avoidVerify() measures against lastUnLockTime.
     */
    public long avoidVerifyTime = 15 * 60 * 1000;//正确验证完成之后，将在一段时间内跳过间隔验证
    public int maxErrorTime = 3; //最大错误异常 3次
    /**
     * 60000 ms; isLock() compares the time since lockTime against this.
     */
    public long lockMaxTime = 1 * 60 * 1000;//锁定最大时间 1分钟
    /**
     * The same 3 is the fallback when no type has been saved.
     */
    public int verifyType = 3;//验证类型
    /**
     * Both post times default to -1 and are only stored and returned in this class.
     */
    public int postResultTime = -1;//回传 的时间
    public int tempPostTime = -1;   //临时回传其他的 时间


    public boolean avoidVerify; //在间隔时间内不进行验证
    public int voiceId;
    public CharSequence title; //父家长验证，显示在文字
    public boolean vertical; //是否竖屏
    public boolean google;
    public VerifyConfigCallback callback;

    public boolean locked; //是否锁定
    /**
     * Written by every isOnce() call; starts at 0, so the first call returns true.
     */
    public long lastOnceTime;
    public long lockTime;//锁定开始时间
    public long lastUnLockTime; //上次解锁时间

    /**
     * volatile makes the double-checked locking in get() publish a fully constructed instance to
     * other threads.
     */
    public volatile static VerifyConfig instance;

    public static VerifyConfig get() {
        if (instance == null) {
            synchronized (VerifyConfig.class) {
                if (instance == null) {
                    instance = new VerifyConfig();
                }
            }
        }
        return instance;
    }

    public SpUtil getSp() {
        return SpUtil.getInstance(FILE_NAME_KEY);
    }


    /**
     * 距上次调用是否已超过800毫秒
     */
    @IPCAnnotation(instance = "get")
    public boolean isOnce() {
        // Math.abs keeps the gap positive if the clock moves backward. lastOnceTime is updated
        // even when false is returned, so calls at 1000 and 1500 ms give false, and a further call
        // at 2400 ms gives true (900 >= 800).
        long time = System.currentTimeMillis();
        long diff = Math.abs(time - lastOnceTime);
        lastOnceTime = time;
        return diff >= 800;
    }

    @IPCAnnotation(instance = "get")
    public long getLockMaxTime() throws Throwable {
        return lockMaxTime;
    }
    
    /**
     * 错误最大次数
     *
     * @return max error time
     */
    @IPCAnnotation(instance = "get")
    public int getMaxErrorTime() {
        return maxErrorTime;
    }

    @IPCAnnotation(instance = "get")
    public int getPostResultTime() {
        return postResultTime;
    }

    @IPCAnnotation(instance = "get")
    public int getTempPostTime() {
        return tempPostTime;
    }

    @IPCAnnotation(instance = "get")
    public CharSequence getTitle() {
        return title;
    }

    @IPCAnnotation(instance = "get")
    public int getVerifyType() {
        return verifyType;
    }

    @IPCAnnotation(instance = "get")
    public boolean isVertical() {
        return vertical;
    }

    @IPCAnnotation(instance = "get")
    public int getVoiceId() {
        return voiceId;
    }

    /**
     * 设置回传时间
     */
    public void setPostResultOnFinish(int time) {
        this.postResultTime = time;
    }

    public void setTempPostTime(int time) {
        this.tempPostTime = time;
    }

    /**
     * 设置验证类型，小于等于0时使用已保存的类型
     */
    public void setVerifyType(int verifyType) {
        // A value of zero or less is replaced by the saved type, defaulting to 3. The result is
        // then written back, so setVerifyType(0) with nothing saved stores 3.
        if (verifyType <= 0) {
            verifyType = getSp().get(VERIFY_TYPE_KEY, 3);
        }
        this.verifyType = verifyType;
        getSp().set(VERIFY_TYPE_KEY, verifyType);
    }


    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    @IPCAnnotation(instance = "get")
    public boolean isGoogle() throws Throwable {
        return google;
    }

    @IPCAnnotation(instance = "get")
    public void setGoogle(boolean google) throws Throwable {
        this.google = google;
    }

    @IPCAnnotation(instance = "get")
    public void setMaxErrorTime(int errorTime) {
        this.maxErrorTime = errorTime;
    }

    @IPCAnnotation(instance = "get")
    public void setLockMaxTime(long lockTime) {
        this.lockMaxTime = lockTime;
    }

    public void setCallback(VerifyConfigCallback callback) {
        this.callback = callback;
    }

    /**
     * 是否限流量
     */
    @IPCAnnotation(instance = "get")
    public boolean isLimitTraffic() {
        // With no callback installed, traffic is never reported as limited.
        return callback == null ? false : callback.limitTraffic();
    }

    @IPCAnnotation
    public static void ipcLock() {
        get().lock();
    }

    /**
     * 锁定验证
     */
    @IPCAnnotation(instance = "get")
    public void lock() {
        locked = true;
        lockTime = System.currentTimeMillis();
    }

    @IPCAnnotation(instance = "get")
    public boolean isLock() {
        if (locked) {
            long cur = System.currentTimeMillis();
            // Example: lockMaxTime 60000 and lockTime 10000. A check at 50000 stays locked; at
            // 71000 the gap is 61000 and the flag clears. It stays cleared until lock() runs
            // again.
            if (Math.abs(cur - lockTime) < lockMaxTime) {
                locked = true;
            } else {
                locked = false;
            }
        }
        return locked;
    }

    @IPCAnnotation(instance = "get")
    public boolean avoidVerify() {
        if (!this.avoidVerify) {
            return false;
        }

        long cur = System.currentTimeMillis();
        // The comparison is strict, so a gap of exactly avoidVerifyTime still skips verification.
        // lastUnLockTime starts at 0, so skipping needs setLastUnLockTime first.
        if (Math.abs(cur - lastUnLockTime) > avoidVerifyTime) {
            return false;
        }

        return true;
    }

    @IPCAnnotation(instance = "get")
    public void setAvoidVerify(boolean avoidVerify) {
        this.avoidVerify = avoidVerify;
    }

    @IPCAnnotation(instance = "get")
    public void setAvoidVerifyTime(long time) {
        this.avoidVerifyTime = time;
    }

    @IPCAnnotation(instance = "get")
    public void setLastUnLockTime(long time) {
        this.lastUnLockTime = time;
    }
}
