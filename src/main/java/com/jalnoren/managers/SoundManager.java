/*
 * Plays short sound effects through SoundUtil, deciding per request whether the sound setting, the
 * foreground state and the current screen allow it. Callers get a Config from builder(), set a
 * sound type or raw resource, a page rule and a listener, then call play(). play() hands the work
 * to ThreadManager, which ends in the private play(Config). That method checks the Config against
 * the current activity twice, the second time under a shared lock, then starts playback and
 * records the Config as currentConfig until it completes or fails. onActivityStateChange and
 * onAppBackground take the same lock and release playback when currentConfig no longer permits it.
 */
package com.jalnoren.managers;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.interfaces.ISoundStateChangeListener;
import com.jalnoren.plugin.base.PluginBase;
import com.jalnoren.utils.SoundUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Describe: 播放音频管理
 */

public class SoundManager {

    /**
     * Created lazily by get(); volatile so the double-checked creation publishes a fully built
     * instance to other threads.
     */
    private static volatile SoundManager instance;

    /**
     * 音频类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SoundType {
        //开始下载
        int StartDownload = 0;
        //下载中
        int Downloading = 1;
        //下载完成
        int DownloadSuccess = 2;
        //无法播放
        int NoPlay = 3;
        //点击了收费弹窗内容
        int EnterPayDetail = 4;
        //点击音效
        int ClickSound = 5;
        //存储空间不足
        int StorageFull = 6;
        //教育分龄验证
        int RewardPlayVerify = 7;
        //小时代下载按钮点击
        int ShoppingGuide = 8;
        //无网
        int NoNetwork = 9;
        //休息引导
        int RestGuide = 10;
    }

    /**
     * 设置播放条件
     */
    public enum PlayCondition {
        //所有界面都能播放
        AllPage,
        //只有特定页面才可以播放
        TargetPage,
        //所有非特定页面都可以播放
        NotTargetPage,
        //默认方式播放
        DefaultPage,
    }

    /**
     * Non-static inner class, so it can read soundArray and defaultPlayActivityNames and call the
     * enclosing manager's private play; each builder() call makes a fresh one that starts with the
     * DefaultPage rule.
     */
    public class Config {
        //条件
        private PlayCondition condition = PlayCondition.DefaultPage;
        //Activity名字
        private String targetActivityName;
        //App退到后台后，是否需要适用的场景
        private boolean isAppBackgroundPlaying = false;
        //音效Type
        private int soundType;
        //音效的ResId
        private int soundResId;
        //音效状态回调（开始播放，播放完毕，播放错误）
        private ISoundStateChangeListener listener;

        public Config setSoundType(@SoundManager.SoundType int soundType) {
            this.soundType = soundType;
            return this;
        }

        public Config setSoundResId(int soundResId) {
            this.soundResId = soundResId;
            return this;
        }

        /**
         * An explicit resource id wins over the type. With id 0 the type indexes soundArray, so
         * ClickSound (5) gives R.raw.click_sound_effect, and a Config from builder() with no
         * setter uses index 0, the download-start sound. A type outside 0 to 10 throws, and
         * play(Config) catches and prints it.
         */
        private int getSoundResourceId() {
            if (soundResId != 0) {
                return soundResId;
            } else {
                return soundArray[soundType];
            }
        }

        /**
         * Starts from true and lets each gate only clear it: first the sound switch, then the
         * foreground state unless background playing is allowed, then the page rule. Every refusal
         * is also reported to the listener as onComplete, including refusals from the checks in
         * onActivityStateChange.
         */
        public boolean isAvailableActivity(String name) {
            boolean isCanPlay = true;

            if (!UserManager.isSoundOn()) {
                isCanPlay = false;
            }

            if (!PluginBase.isForeground && !isAppBackgroundPlaying) {
                isCanPlay = false;
            }

            switch (condition) {
                case AllPage:
                    break;
                // TargetPage needs a non-empty target name equal to name, so with no target set
                // nothing plays.
                case TargetPage:
                    //只有目标Activity才可以播放
                    isCanPlay = isCanPlay && !TextUtils.isEmpty(targetActivityName) && targetActivityName.equals(name);
                    break;
                // NotTargetPage plays everywhere when no target name is set.
                case NotTargetPage:
                    //非目标Activity才可以播放
                    isCanPlay = isCanPlay && (TextUtils.isEmpty(targetActivityName) || !targetActivityName.equals(name));
                    break;
                case DefaultPage:
                    // DefaultPage allows the main activity or any name in
                    // defaultPlayActivityNames; the loop compares every entry without stopping
                    // early, so "com.jalnoren.plugin.course.ui.CourseMainActivity" matches the
                    // third.
                    boolean isMainActivity = App.isMainActivity(name);
                    boolean isPlayActivity = false;
                    for (String activity : defaultPlayActivityNames) {
                        isPlayActivity = isPlayActivity || activity.equals(name);
                    }
                    isCanPlay = isCanPlay && (isPlayActivity || isMainActivity);
                    break;
            }

            if (!isCanPlay && listener != null) {
                listener.onComplete();
            }
            return isCanPlay;
        }

        /**
         * A null activity counts as not available and, unlike the String overload, does not reach
         * the listener.
         */
        public boolean isAvailableActivity(Activity activity) {
            return activity != null && isAvailableActivity(activity.getLocalClassName());
        }

        public boolean whenAppOnBackgroundCanPlay() {
            return isAppBackgroundPlaying;
        }

        public Config setAllPagePlay() {
            this.condition = PlayCondition.AllPage;
            return this;
        }

        /**
         * 只有指定的Activity页面才可以播放
         */
        public Config setTargetPagePlay(String targetActivityName) {
            this.condition = PlayCondition.TargetPage;
            this.targetActivityName = targetActivityName;
            return this;
        }

        /**
         * 除指定的Activity页面可以播放
         */
        public Config setTargetPageNotPlay(String targetActivityName) {
            this.condition = PlayCondition.NotTargetPage;
            this.targetActivityName = targetActivityName;
            return this;
        }

        /**
         * 当App退到后台后，是否继续播放
         *
         * @param isAppBackgroundPlaying 继续播放 true, 否则 false
         */
        public Config setAppBackgroundPlaying(boolean isAppBackgroundPlaying) {
            this.isAppBackgroundPlaying = isAppBackgroundPlaying;
            return this;
        }

        /**
         * 状态监听者
         */
        public Config setListener(ISoundStateChangeListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 开始播放
         */
        public void play() {
            // Only schedules the work; the checks and the SoundUtil call happen when ThreadManager
            // runs the task.
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    SoundManager.this.play(Config.this);
                }
            });
        }
    }

    /**
     * The unsynchronized read skips the monitor once the instance exists, and the second read
     * inside the block stops two threads from both creating one.
     */
    public static SoundManager get() {
        if (instance == null) {
            synchronized (SoundManager.class) {
                if (instance == null) {
                    instance = new SoundManager();
                }
            }
        }
        return instance;
    }

    /**
     * 播放
     */
    public void play(@SoundType int soundType) {
        // Shortcut for a typed sound with DefaultPage rules, no listener and no background
        // playing.
        this.builder(soundType).play();
    }

    /**
     * 构建配置信息，最后需调用play()进行播放
     */
    public Config builder(@SoundType int type) {
        return new Config().setSoundType(type);
    }

    /**
     * 构建配置信息，最后需调用play()进行播放
     */
    public Config builder() {
        return new Config();
    }

    /**
     * 音效资源文件
     */
    final int[] soundArray = new int[]{
            //开始下载
            R.raw.download_start,
            //下载中
            R.raw.download_downloading,
            //下载完成
            R.raw.download_success,
            //无法播放
            R.raw.no_play_sound,
            //点击了收费弹窗内容
            R.raw.world_enter_subs_detail,
            //点击音效
            R.raw.click_sound_effect,
            //存储空间不足
            R.raw.download_storage_full,
            //奖励页面操作提示
            R.raw.reward_play_verify,
            //小时代下载按钮点击
            R.raw.shopping_guide,
            //无网
            R.raw.no_network,
            //休息引导
            R.raw.rest_guide,
    };

    /**
     * 指定播放音效的界面
     */
    private final String[] defaultPlayActivityNames = new String[]{
            //下载器页面
            "com.ralbetec.jalnoren.main.download.DownloadPackActivity",
            //弹窗页面
            "com.jalnoren.plugin.newgamepop.ui.NewPopActivity",
            "com.jalnoren.plugin.course.ui.CourseMainActivity"
    };

    /**
     * 当前任务正在进行着的
     */
    private Config currentConfig;

    /**
     * 播放
     */
    private void play(Config config) {
        // The first check avoids taking the lock for refused sounds. The second, under the lock,
        // reads the current activity again because it may have changed while this thread waited.
        try {
            if (config.isAvailableActivity(App.get().getCurAct())) {

                lock.lock();

                if (config.isAvailableActivity(App.get().getCurAct())) {
                    // The caller's listener is captured and wrapped, so the wrapper can clear
                    // currentConfig on completion or error before forwarding each event.
                    ISoundStateChangeListener listener = config.listener;
                    SoundUtil.get().play(config.getSoundResourceId(), new ISoundStateChangeListener() {
                        @Override
                        public void onComplete() {
                            // With currentConfig cleared, a later activity change or background
                            // event releases SoundUtil instead of testing a finished Config.
                            currentConfig = null;
                            if (listener != null) {
                                listener.onComplete();
                            }
                        }

                        @Override
                        public void onStart() {
                            if (listener != null) {
                                listener.onStart();
                            }
                        }

                        @Override
                        public void onError() {
                            currentConfig = null;
                            //处理音效异常
                            if (listener != null) {
                                listener.onError();
                            }
                        }

                        @Override
                        public void onInterrupt() {
                            if (listener != null) {
                                listener.onInterrupt();
                            }
                        }

                    });
                    // Recorded under the lock, so onActivityStateChange and onAppBackground, which
                    // take the same lock, judge later changes against this Config.
                    this.currentConfig = config;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The lock may never have been taken, when the first check refused or an exception
            // came earlier, so unlocking only when held avoids IllegalMonitorStateException.
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    private final ReentrantLock lock = new ReentrantLock();

    /**
     * 当造成Activity变化的行为发生时
     */
    public void onActivityStateChange(Activity activity) {
        try {
            lock.lock();
            // Releases playback when nothing is recorded or the recorded Config refuses the new
            // activity; such a refusal also sends onComplete to that Config's listener.
            if (currentConfig == null || !currentConfig.isAvailableActivity(activity)) {
                SoundUtil.get().release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    /**
     * 当App退到后台时会调用该方法，如果当前音效不允许后台播放，则立即将其释放掉
     */
    public void onAppBackground() {
        try {
            lock.lock();
            // Only the background flag is checked here, not the page rule or the sound switch.
            if (currentConfig == null || !currentConfig.whenAppOnBackgroundCanPlay()) {
                SoundUtil.get().release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }
}
