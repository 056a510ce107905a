/*
 * Plays the home screen's audio: a looping home track, a looping hammer track tied to download
 * keys, a looping subscription-dialog track, and short effects through a SoundPool. Players are
 * created lazily on the ThreadManager worker. Play calls first check user settings, foreground
 * state and whether the activity is the main one or registered. The home and hammer tracks are
 * shared by lists of activity names and keys, and a pause stops them only once the list is empty.
 * Effects load on first request and play from the load-complete callback, tracked by three maps
 * keyed by resource id.
 */
package com.ralbetec.jalnoren.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.managers.UserManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.bean.HomeThemeBean;
import com.ralbetec.jalnoren.main.manager.HomeThemeManager;
import com.ralbetec.jalnoren.main.subs.SubsManager;
import com.ralbetec.jalnoren.packmanager.PackManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description : 音效播放管理类
 */
public class HomeSoundManager {
    MediaPlayer homeBgmPlayer;//主音乐
    MediaPlayer hammerPlayer;//下载音效
    MediaPlayer subsBgmPlayer;//vip弹框背景音乐
    /**
     * Needed because prepareAsync returns before preparation ends; playSubsBgm will not start the
     * player until the prepared callback sets this.
     */
    private volatile boolean subsBgmPrepared;
    SoundPool soundPool;//音效管理
    /**
     * Resource id to SoundPool sound id, filled when a load is requested rather than when it
     * completes.
     */
    Map<Integer, Integer> loadedSoundIds = new HashMap<>();
    /**
     * Resource ids whose load was requested but not yet played; repeat playSound calls for them
     * are ignored, and pause removes them so a finishing load stays silent.
     */
    Map<Integer, Integer> pendingSoundIds = new HashMap<>();
    /**
     * Resource id to the stream id of its latest play, which pause uses.
     */
    Map<Integer, Integer> playingStreamIds = new HashMap<>();
    private static final String HOME_BGM_ASSET = "city_main/bgmcity.mp3";
    private static final String SUBS_BGM_ASSET = "city_main/subs_bgm.mp3";
    private static final String HAMMER_ASSET = "city_main/hammer.mp3";
    /**
     * Keys of downloads that want the hammer track; it keeps playing while any key remains.
     */
    List<String> hammerKeys = new CopyOnWriteArrayList<>();
    /**
     * Raised on every pause that gets past the key check; startHammer compares it to decide
     * whether a pause came in after its request.
     */
    private volatile int hammerPauseCount;

    private static HomeSoundManager instance = new HomeSoundManager();

    private HomeSoundManager() {
        // Up to five simultaneous streams on the music stream type.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int playId, int status) {
                // The callback only gives the sound id, so the worker searches loadedSoundIds for
                // the matching resource and plays it once if that resource is still pending.
                ThreadManager.run(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Iterator<Map.Entry<Integer, Integer>> it = loadedSoundIds.entrySet().iterator();
                            if (it != null) {
                                for (; it.hasNext(); ) {
                                    Map.Entry<Integer, Integer> next = it.next();
                                    if (next == null) {
                                        return;
                                    }
                                    int soundId = next.getValue();
                                    int resId = next.getKey();
                                    // A sound paused while loading is no longer pending, so it is
                                    // not played here.
                                    if (soundId == playId && pendingSoundIds.containsKey(resId)) {
                                        pendingSoundIds.remove(resId);
                                        playingStreamIds.put(resId, soundPool.play(soundId,
                                                1,       //左耳道音量【0~1】
                                                1,       //右耳道音量【0~1】
                                                0,       //播放优先级【0表示最低优先级】
                                                0,       //循环模式【0表示循环一次，-1表示一直循环，其他表示数字+1表示当前数字对应的循环次数】
                                                1        //播放速度【1是正常，范围从0~2】
                                        ));
                                        return;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });

    }

    /**
     * 下载可用时可调用
     */
    private void startHammer() {
        // Captured on the caller's thread; if a pause runs before the worker does, the values
        // differ and the start is skipped.
        final int pauseCount = hammerPauseCount;
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // Same class lock as prepareSubsBgm's creation block, so the hammer player is
                // created and started under one lock.
                synchronized (HomeSoundManager.class) {
                    if (hammerPlayer == null) {
                        prepareHammer();
                    }
                    // Starts only in the foreground, with no pause since the request, when the
                    // player exists and is idle, and while the main activity is current.
                    if (CityHelper.isProcessOnForeground && pauseCount == hammerPauseCount) {
                        if (hammerPlayer != null && !hammerPlayer.isPlaying()) {
                            if (App.isMainActivity(App.get().getCurAct())) {
                                hammerPlayer.start();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Prepares synchronously on the worker thread; the asset descriptor is closed once
     * setDataSource has taken it.
     */
    private void prepareHammer() {
        try {
            hammerPlayer = new MediaPlayer();
            Context context = BBHelper.getAppContext();
            AssetFileDescriptor fileDescriptor = context.getAssets().openFd(HAMMER_ASSET);
            hammerPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            hammerPlayer.setLooping(true);//循环播放
            hammerPlayer.prepare();
            hammerPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                }
            });
        } catch (Exception e) {
            System.out.println("===================");
            System.out.println("长声音播放异常！");
            System.out.println("===================");
            e.printStackTrace();
        }
    }

    /**
     * The field is created at class load, so the locked branch runs only if it is ever null.
     */
    public static HomeSoundManager getInstance() {
        if (instance == null) {
            synchronized (HomeSoundManager.class) {
                if (instance == null) {
                    instance = new HomeSoundManager();
                }
            }
        }
        return instance;
    }

    private void prepareHomeBgm() {
        try {
            homeBgmPlayer = new MediaPlayer();
            // A non-empty theme bgMusic is passed straight to setDataSource; otherwise the bundled
            // asset is used.
            HomeThemeBean data = HomeThemeManager.getInstance().getData();
            if (TextUtils.isEmpty(data.bgMusic)) {
                Context context = BBHelper.getAppContext();
                AssetFileDescriptor fileDescriptor = context.getAssets().openFd(HOME_BGM_ASSET);
                homeBgmPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                fileDescriptor.close();
            } else {
                homeBgmPlayer.setDataSource(data.bgMusic);
            }
            homeBgmPlayer.setLooping(true);//循环播放
            homeBgmPlayer.prepare();
        } catch (Exception e) {
            System.out.println("===================");
            System.out.println("长声音播放异常！");
            System.out.println("===================");
            e.printStackTrace();
            if (homeBgmPlayer != null) {
                homeBgmPlayer.release();
                homeBgmPlayer = null;
            }
        }
    }

    private void prepareSubsBgm() {
        // Unlocked check first, then rechecked under the class lock so only one player is created.
        if (subsBgmPlayer == null) {
            try {
                synchronized (HomeSoundManager.class) {
                    if (subsBgmPlayer != null) {
                        return;
                    }
                    subsBgmPlayer = new MediaPlayer();
                    Context context = BBHelper.getAppContext();
                    AssetFileDescriptor fileDescriptor = context.getAssets().openFd(SUBS_BGM_ASSET);
                    subsBgmPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                            fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    fileDescriptor.close();
                    subsBgmPlayer.setLooping(true);//循环播放
                    // Returns at once; the listener set next marks the player prepared and calls
                    // playSubsBgm(null) 500 ms later, when the current activity is resolved.
                    subsBgmPlayer.prepareAsync();
                    subsBgmPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            subsBgmPrepared = true;
                            //准备完成后短暂延时再播放
                            ThreadManager.delay(new Runnable() {
                                @Override
                                public void run() {
                                    playSubsBgm(null);
                                }
                            }, 500);
                        }
                    });
                }
            } catch (Exception e) {
                System.out.println("===================");
                System.out.println("长声音播放异常！");
                System.out.println("===================");
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断当前下载工具，是否处于播放中
     * 规则：
     * 1. key为空，只判断是否在播放；
     * 2. key不为空，还需判断key是否在播放列表中
     */
    public boolean isHammerPlaying(String key) {
        if (hammerPlayer != null) {
            if (TextUtils.isEmpty(key)) {
                return hammerPlayer.isPlaying();
            }
            //需要判断当前是否在播放中，并且播放列表里是否包含key
            if (hammerPlayer.isPlaying()) {
                return hammerKeys.contains(key);
            }
        }
        return false;
    }

    /**
     * Removing the pending entry first stops a finishing load from playing; an already started
     * sound is paused through its last stream id.
     */
    public void pause(int soundResId) {
        pendingSoundIds.remove(soundResId);
        if (playingStreamIds.containsKey(soundResId)) {
            soundPool.pause(playingStreamIds.get(soundResId));
        }
    }

    /**
     * With keys A and B, pausing A leaves B and the track continues, while pausing B empties the
     * list and pauses it. An empty key skips removal and always pauses.
     */
    public void pauseHammer(final String key) {
        try {
            if (!TextUtils.isEmpty(key)) {
                //移除key值
                hammerKeys.remove(key);
                //如果列表中包含其他任务的key，则不暂停音乐
                if (hammerKeys.size() > 0) {
                    return;
                }
            }
            // Raised even when nothing is playing, so a start still queued on the worker is
            // cancelled.
            hammerPauseCount++;
            if (hammerPlayer != null && hammerPlayer.isPlaying()) {
                hammerPlayer.pause();//暂停播放
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null activity passes a null name, which the String overload resolves to the current
     * activity.
     */
    public void pauseHomeBgm(Activity activity) {
        String activityName = null;
        if (activity == null) {

        } else {
            Class clazz = activity.getClass();
            String name = clazz.getName();
            activityName = name;
        }
        pauseHomeBgm(activityName);
    }

    public void pauseSubsBgm() {
        if (subsBgmPlayer != null && subsBgmPlayer.isPlaying()) {
            subsBgmPlayer.pause();//暂停本地长音播放
        }
    }

    /**
     * 播放下载工具
     */
    public void playHammer(String key) {
        try {
            if (!UserManager.isBgmOn()) {
                //如果bgm音乐未开启
                return;
            }
            if (PackManager.getInstance().isAvailable(key) && !PackManager.getInstance().isDownloading(key)) {
                //如果资源可用，而非下载中
                return;
            }
            if (SubsManager.getInstance().isSubsShowed()) {
                //如果订阅页面还在显示
                return;
            }
            // An empty key still starts the track but registers nothing, so the next keyed pause
            // that empties the list stops it.
            if (!TextUtils.isEmpty(key)) {
                if (!hammerKeys.contains(key)) {
                    hammerKeys.add(key);
                }
            }

            startHammer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 允许播放背景音乐的界面
     */
    List<String> availableActivities = new ArrayList<>();

    /**
     * The list this fills is appended to only and compared against full class names in
     * isActivityAllowed.
     */
    public void addAvailableActivity(String activityName) {
        if (!TextUtils.isEmpty(activityName)) {
            if (!availableActivities.contains(activityName)) {
                availableActivities.add(activityName);
            }
        }
    }

    /**
     * Activities currently holding the home track; a name is added once, so one pause per name
     * releases it.
     */
    List<String> homeBgmActivities = new CopyOnWriteArrayList<>();

    public void playHomeBgm(Activity activity) {
        String activityName = null;
        if (activity == null) {

        } else {
            Class clazz = activity.getClass();
            String name = clazz.getName();
            activityName = name;
        }
        playHomeBgm(activityName);
    }

    /**
     * The argument is a raw resource id, not a SoundPool id. The first call only loads it, the
     * load callback then plays it, and later calls play the cached sound directly.
     */
    public void playSound(final int soundId) {
        if (!UserManager.isSoundOn()) {
            return;
        }
        if (!CityHelper.isProcessOnForeground) {
            //进程不在前台
            return;
        }
        //判断当前界面是否在前台
        Activity curAct = App.get().getCurAct();
        if (!App.isMainActivity(curAct)) {
            return;
        }
        if (pendingSoundIds.containsKey(soundId)) {
            //音效正在加载中，则不再重新播放
            return;
        }
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadedSoundIds.containsKey(soundId)) {
                        playingStreamIds.put(soundId, soundPool.play(loadedSoundIds.get(soundId),
                                1,       //左耳道音量【0~1】
                                1,       //右耳道音量【0~1】
                                0,       //播放优先级【0表示最低优先级】
                                0,       //循环模式【0表示循环一次，-1表示一直循环，其他表示数字+1表示当前数字对应的循环次数】
                                1        //播放速度【1是正常，范围从0~2】
                        ));
                    } else {
                        // SoundPool.load returns a sound id, despite the variable name, and the
                        // same value goes into both maps.
                        int streamId = soundPool.load(BBHelper.getAppContext(), soundId, 1);
                        pendingSoundIds.put(soundId, streamId);
                        loadedSoundIds.put(soundId, streamId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null or empty name falls back to the current activity's class name; with no current
     * activity nothing happens.
     */
    public void playSubsBgm(String activityName) {
        if (!UserManager.isBgmOn()) {
            return;
        }
        if (TextUtils.isEmpty(activityName)) {
            Activity curAct = App.get().getCurAct();
            if (curAct == null) {
                return;
            }
            activityName = curAct.getClass().getName();
        }
        final String targetActivity = activityName;
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // Starts only if the player already exists, has finished preparing and is paused,
                // and the activity is allowed. It then releases the home music held by the current
                // activity.
                if (CityHelper.isProcessOnForeground) {
                    if (subsBgmPlayer != null && subsBgmPrepared && !subsBgmPlayer.isPlaying()) {
                        if (HomeSoundManager.this.isActivityAllowed(targetActivity)) {
                            subsBgmPlayer.start();
                            //暂停首页背景播放
                            HomeSoundManager.this.pauseHomeBgm((String) null);
                        }
                    }
                }
            }
        });
    }

    /**
     * The first call only prepares, and playback then comes from the prepared callback. While a
     * created player is still preparing, playSubsBgm returns because the prepared flag is false.
     */
    public void safeToPlaySubsBgm() {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                if (subsBgmPlayer == null) {
                    HomeSoundManager.this.prepareSubsBgm();
                } else {
                    HomeSoundManager.this.playSubsBgm(null);
                }
            }
        });
    }

    /**
     * A null name resolves to the current activity; if it stays empty, the whole list is cleared,
     * forcing a pause.
     */
    public void pauseHomeBgm(String activityName) {
        if (activityName == null) {
            Activity curAct = App.get().getCurAct();
            if (curAct != null) {
                activityName = curAct.getClass().getName();
            }
        }
        if (TextUtils.isEmpty(activityName)) {
            homeBgmActivities.clear();
        } else {
            homeBgmActivities.remove(activityName);
        }

        // If the main activity and X both hold the track, pausing X leaves the main activity and
        // the music continues.
        if (homeBgmActivities.size() == 0) {
            if (homeBgmPlayer != null && homeBgmPlayer.isPlaying()) {
                homeBgmPlayer.pause();//暂停本地长音播放
            }
        }
    }

    /**
     * The checks run on the caller's thread, and the name is recorded before the worker prepares
     * the player, so the hold remains even if preparation fails.
     */
    public void playHomeBgm(String activityName) {
        if (!UserManager.isBgmOn()) {
            return;
        }
        if (!CityHelper.isProcessOnForeground) {
            //进程不在前台
            return;
        }
        if (activityName == null) {
            Activity curAct = App.get().getCurAct();
            if (curAct != null) {
                activityName = curAct.getClass().getName();
            }
            if (activityName == null) {
                return;
            }
        }
        if (!isActivityAllowed(activityName)) {
            return;
        }
        if (!TextUtils.isEmpty(activityName)) {
            if (!homeBgmActivities.contains(activityName)) {
                homeBgmActivities.add(activityName);
            }
        }
        ThreadManager.run(() -> {
                if (homeBgmPlayer == null) {
                    // Prepared on the worker thread. A failed prepare releases the player and
                    // leaves it null, so the next call prepares again.
                    HomeSoundManager.this.prepareHomeBgm();
                }
                if (homeBgmPlayer != null && !homeBgmPlayer.isPlaying()) {
                    homeBgmPlayer.start();
                }
        });
    }

    /**
     * The main activity is always allowed; any other must match a name registered through
     * addAvailableActivity exactly.
     */
    private boolean isActivityAllowed(String name) {
        if (App.isMainActivity(name)) {
            return true;
        }
        for (int i = 0, len = availableActivities.size(); i < len; i++) {
            if (TextUtils.equals(name, availableActivities.get(i))) {
                return true;
            }
        }
        return false;
    }
}
