/*
 * Plays short sound effects through SoundUtil by turning a SoundType constant into a raw resource
 * id from soundArray, using one instance created when the class loads. The main-page variant marks
 * the Once flag "common_play_sound_on_main" after starting playback and clears it on completion or
 * error. worldMainActivityOnPause releases effects only while that flag is marked. The
 * activity-restricted variant plays only when the current activity's local class name matches, and
 * it clears the same flag when it ends. Tab sounds cycle through a separate list of twelve
 * resources.
 */
package com.jalnoren.gamecore;

import android.app.Activity;

import com.jalnoren.app.App;
import com.jalnoren.baseservice.R;
import com.jalnoren.interfaces.IPlaySoundStateChangeListener;
import com.jalnoren.utils.SoundUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jonathanfinerty.once.Once;

/**
 * 描述:    音效管理
 */
public class WorldSoundManager {

    /**
     * 声明静态音效资源
     */
    int[] soundArray = {
            R.raw.download_start,
            R.raw.download_downloading,
            R.raw.download_success,
            R.raw.no_play_sound,
            R.raw.world_enter_subs_detail,
            R.raw.click_sound_effect,
            R.raw.download_storage_full,
            R.raw.reward_play_verify,
    };

    /**
     * Tab切换音效列表
     */
    private int[] worldTabSounds = {
            R.raw.world_tab1, R.raw.world_tab2, R.raw.world_tab3,
            R.raw.world_tab4, R.raw.world_tab5, R.raw.world_tab6,
            R.raw.world_tab7, R.raw.world_tab8, R.raw.world_tab9,
            R.raw.world_tab10, R.raw.world_tab11, R.raw.world_tab12
    };

    /**
     * Set to the matching activity name when a restricted effect starts, and reset to null on
     * completion or error.
     */
    String limitActivityName;

    /**
     * Created eagerly, so getInstance returns this same object on every call.
     */
    static WorldSoundManager instance = new WorldSoundManager();

    public static WorldSoundManager getInstance() {
        return instance;
    }


    /**
     * 音效类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SoundType {
        /**
         * Each constant is an index into soundArray, so the two must stay in the same order. For
         * example, ClickSound = 5 selects R.raw.click_sound_effect, the sixth entry. A new sound
         * needs both a new constant and an entry appended at the matching position.
         */
        int StartDownload = 0;
        int Downloading = 1;
        int DownloadSuccess = 2;
        int NoPlay = 3;
        int EnterPayDetail = 4;
        int ClickSound = 5;
        int StorageFull = 6;
        int RewardPlayVerify = 7;
    }


    /**
     * 播放音效
     *
     * @param type 音效类型
     */
    public void playSound(@SoundType int type) {
        // Passes a null listener, which the wrapper below tolerates.
        playSound(type, null);
    }


    /**
     * 播放音效
     *
     * @param type 音效类型
     */
    public void playSound(@SoundType int type, final IPlaySoundStateChangeListener iPlaySoundStateChangeListener) {
        // A type outside 0..7 throws ArrayIndexOutOfBoundsException at soundArray[type]. The catch
        // prints it, so no sound plays and no listener callback fires.
        try {
            LogUtil.printBorder().d("WorldSoundManager", "播放音效：" + type);
            // Wraps the caller's listener so that a null one is allowed; each callback forwards
            // only when it is not null.
            SoundUtil.get().playEffect(soundArray[type], new IPlaySoundStateChangeListener() {
                @Override
                public void playComplete() {
                    if (iPlaySoundStateChangeListener != null)
                        iPlaySoundStateChangeListener.playComplete();
                }

                @Override
                public void playStart() {
                    if (iPlaySoundStateChangeListener != null)
                        iPlaySoundStateChangeListener.playStart();
                }

                @Override
                public void playError() {
                    if (iPlaySoundStateChangeListener != null)
                        iPlaySoundStateChangeListener.playError();
                }

                @Override
                public void playInterrupt() {
                    if (iPlaySoundStateChangeListener != null)
                        iPlaySoundStateChangeListener.playInterrupt();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放全部资源
     */
    public void release() {
        try {
            SoundUtil.get().releaseEffect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放音效,播放指定音效，只在Plugin_World_MainActivity播放音效中使用
     *
     * @param type 音效类型
     */
    public void playEffectOnlyWorldMainActivity(@SoundType int type) {
        playEffectOnlyWorldMainActivity(type, null);
    }

    /**
     * 播放音效
     *
     * @param type 音效类型
     */
    public void playEffectOnlyWorldMainActivity(@SoundType int type, final IPlaySoundStateChangeListener iPlaySoundStateChangeListener) {
        try {
            // Uses SoundUtil's main-activity play call instead of playEffect; the flag handling
            // around it works with worldMainActivityOnPause.
            SoundUtil.get().playEffectOnlyWorldMainActivity(soundArray[type], new IPlaySoundStateChangeListener() {
                @Override
                public void playComplete() {
                    // Clearing the flag on completion stops worldMainActivityOnPause from
                    // releasing effects once this sound has finished.
                    Once.clearDone("common_play_sound_on_main");
                    if (iPlaySoundStateChangeListener != null)
                        iPlaySoundStateChangeListener.playComplete();
                }

                @Override
                public void playStart() {
                    if (iPlaySoundStateChangeListener != null)
                        iPlaySoundStateChangeListener.playStart();
                }

                @Override
                public void playError() {
                    // On error the flag is cleared as well, so a failed sound does not trigger a
                    // release on pause.
                    Once.clearDone("common_play_sound_on_main");
                    if (iPlaySoundStateChangeListener != null)
                        iPlaySoundStateChangeListener.playError();
                }

                @Override
                public void playInterrupt() {
                    if (iPlaySoundStateChangeListener != null)
                        iPlaySoundStateChangeListener.playInterrupt();
                }
            });
            // The flag is marked only after the play call returns without throwing. If that call
            // throws, the flag is left unchanged.
            Once.clearAndMarkDone("common_play_sound_on_main");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 播放音效，只在当前页面为指定页面时播放
     *
     * @param type 音效类型
     */
    public void playEffectOnlySpeciallyActivity(@SoundType int type, String activityName, final IPlaySoundStateChangeListener iPlaySoundStateChangeListener) {
        try {
            // getLocalClassName gives the class name relative to the package, so activityName must
            // use that form. If there is no current activity or the name does not match, nothing
            // plays and no listener callback fires.
            if (App.get().getCurAct() != null && App.get().getCurAct().getLocalClassName().equals(activityName)) {
                limitActivityName = activityName;
                SoundUtil.get().playEffect(soundArray[type], new IPlaySoundStateChangeListener() {
                    @Override
                    public void playComplete() {
                        // Reset on completion (and on error below), so the field is non-null only
                        // while a restricted effect is playing.
                        limitActivityName = null;
                        // Clears the main-page flag even though this method never marks it.
                        Once.clearDone("common_play_sound_on_main");
                        if (iPlaySoundStateChangeListener != null)
                            iPlaySoundStateChangeListener.playComplete();
                    }

                    @Override
                    public void playStart() {
                        if (iPlaySoundStateChangeListener != null)
                            iPlaySoundStateChangeListener.playStart();
                    }

                    @Override
                    public void playError() {
                        limitActivityName = null;
                        Once.clearDone("common_play_sound_on_main");
                        if (iPlaySoundStateChangeListener != null)
                            iPlaySoundStateChangeListener.playError();
                    }

                    @Override
                    public void playInterrupt() {
                        if (iPlaySoundStateChangeListener != null)
                            iPlaySoundStateChangeListener.playInterrupt();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Empty body: pausing an activity has no effect on sounds here.
     */
    public void onActivityPause(Activity activity) {
    }

    /**
     * Plugin_World_MainActivity 主页暂停时，若主页音效仍在播放则释放音效资源
     */
    public void worldMainActivityOnPause() {
        // Releases only while the main-page flag is marked, that is, between the start of
        // playEffectOnlyWorldMainActivity and its completion or error callback.
        if (soundArray != null && soundArray.length != 0 && Once.beenDone("common_play_sound_on_main")) {
            SoundUtil.get().releaseEffect();
        }
    }

    /**
     * 播放Tab切换音效
     */
    public void playTabSound(int position) {
        // The position wraps modulo 12; for example, position 13 gives index 1, R.raw.world_tab2.
        // A negative position gives a negative remainder and throws.
        int soundId = worldTabSounds[position % worldTabSounds.length];
        // There is no try block here, so exceptions reach the caller, unlike in playSound. The
        // first argument differs per position even when the resource is shared: positions 1 and 13
        // both use world_tab2 but pass different first values.
        SoundUtil.get().playEffect(soundId + position, soundId);
    }


}
