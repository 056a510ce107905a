/*
 * An SVGA animation view that loads its animation by path and keeps track of whether it should be
 * playing while the file is still being parsed. It can also play a queue of frame-range steps.
 * setResourcePath parses through BBSVGAHelper, and when the result still matches the latest path
 * it stores the entity and resumes play if play was requested meanwhile. With a queue, each
 * SVGAData step is taken from the front and played from its start frame. onStep then watches
 * frames to repeat the step or move on. The view is its own SVGACallback and forwards events to an
 * optional Callback.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jalnoren.utils.SoundUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.main.BBSVGAHelper;

import java.util.List;

public class BBSVGAImageView extends SVGAImageView implements SVGACallback {
    /**
     * 用来保存当前是否应处于播放状态
     */
    private boolean playing = false;
    /**
     * 是否已设置 VideoItem
     */
    private boolean videoItemLoaded = false;


    /**
     * Path of the latest requested resource; parse results for any other path are dropped.
     */
    private String resourcePath;

    /**
     * Consumed from the front: playNextStep removes each step as it starts, so the list passed to
     * playList shrinks.
     */
    private List<SVGAData> playQueue;
    private SVGAData currentStep;

    private Callback callback;
    private SVGAVideoEntity videoEntity;

    public BBSVGAImageView(Context context) {
        this(context, null);
    }

    public BBSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resolves to the SVGAImageView setter, since this view is an SVGACallback and not a
        // Callback, so frame events arrive at onStep and the overrides below.
        setCallback(this);
    }


    public void pause() {
        playing = false;
        super.pauseAnimation();
    }


    public void stop() {
        playing = false;

        super.stopAnimation();
        videoEntity = null;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clears the entity and path, so the next setResourcePath parses again even for the same
        // path.
        videoEntity = null;
        resourcePath = null;
        videoItemLoaded = false;
    }

    public void play() {
        play(null);
    }

    /**
     * Does nothing until parsing has produced an entity. The parse callback calls play again if
     * playing is still set.
     */
    private void startPlayback() {
        if (videoEntity == null) {
            return;
        }

        if (!videoItemLoaded) {
            videoItemLoaded = true;
            setVideoItem(videoEntity);
        }
        super.startAnimation();
    }

    /**
     * With a current step, restarts it from its start frame and plays its sound only the first
     * time. Otherwise it plays the whole animation.
     */
    public void play(String resourcePath) {
        playing = true;
        if (!TextUtils.isEmpty(resourcePath)) {
            setResourcePath(resourcePath);
        }

        if (currentStep != null) {
            currentStep.playSoundOnce();
            stepAniToFrame(currentStep.startFrame, true);
        } else {
            startPlayback();
        }
    }

    public void playList(List<SVGAData> queue) {
        playList(null, queue);
    }

    public void playList(String resourcePath, List<SVGAData> queue) {
        if (!TextUtils.isEmpty(resourcePath)) {
            setResourcePath(resourcePath);
        }

        // Passing the same list object again resumes the current step instead of restarting the
        // queue.
        if (playQueue == queue) {
            play();
            return;
        }

        currentStep = null;

        playQueue = queue;

        playNextStep();
    }


    /**
     * 设置 SVGA 资源文件路径
     */
    public void setResourcePath(final String resourcePath) {
        if (TextUtils.isEmpty(resourcePath)) {
            return;
        }

        // Skips the parse when this path is already loaded. If an earlier parse for it has not
        // finished, videoEntity is still null and the parse runs again.
        if (videoEntity != null && TextUtils.equals(this.resourcePath, resourcePath)) {
            return;
        }

        this.resourcePath = resourcePath;
        // Cleared so the new entity is passed to setVideoItem on the next play.
        videoItemLoaded = false;

        BBSVGAHelper.getInstance().parse(resourcePath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaViewVideoEntity) {
                // A slower parse of an older path is ignored, so it cannot replace the entity of
                // the newest path.
                if (!TextUtils.equals(resourcePath, BBSVGAImageView.this.resourcePath)) {
                    return;
                }

                videoEntity = svgaViewVideoEntity;

                videoEntity.setAntiAlias(true);
                videoItemLoaded = false;    // 重置状态, 下次播放时重新设置 VideoItem

                if (playing) {
                    play();
                }
            }

            @Override
            public void onError() {
                if (!TextUtils.equals(resourcePath, BBSVGAImageView.this.resourcePath)) {
                    return;
                }
                videoEntity = null;
            }
        });
    }

    public void setCurrentStep(String name) {
        if (currentStep != null) {
            if (currentStep.repeatTimes != 0) {
                currentStep.repeatTimes = 1;
            }
        }
    }

    public void finishCurrentStep() {
        if (currentStep != null) {
            // Cuts a counted or endless step to its last pass. At its next end frame, onStep drops
            // 1 to 0 and advances. A step already at 0 is left as it is.
            if (currentStep.repeatTimes != 0) {
                currentStep.repeatTimes = 1;
            }
        }
    }

    public void stepAniToFrame(int frame, boolean andPlay) {
        if (videoEntity == null) {
            return;
        }

        if (!videoItemLoaded) {
            videoItemLoaded = true;
            setVideoItem(videoEntity);
        }
        // needsPlaySound is true only on a step's first start, because the flag is cleared right
        // after this call.
        if (callback != null) {
            callback.onStepStart(currentStep, currentStep.needsStepStart);
        }
        currentStep.needsStepStart = false;
        super.stepToFrame(frame, andPlay);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    public void onRepeat() {
        if (callback != null) {
            callback.onRepeat();
        }
    }

    @Override
    public void onStep(int frame, double percentage) {
        SVGAData currentStep = this.currentStep;
        // An endFrame of -1 means there is no end frame to watch, so such a step is never repeated
        // or advanced here.
        if (currentStep != null && frame >= currentStep.endFrame && currentStep.endFrame != -1) {
            if (currentStep.repeatTimes == -1) {
                if (callback != null) {
                    callback.onStepRepeat(currentStep);
                }
                play();
            } else {
                // For example, with repeatTimes 2 the first end frame drops it to 1 and replays
                // the step. The second drops it to 0, reports onStepFinished and moves to the next
                // step.
                currentStep.repeatTimes--;
                if (currentStep.repeatTimes <= 0) {
                    if (callback != null) {
                        callback.onStepFinished(currentStep);
                    }

                    if (!playNextStep()) {
                        // When no step is left, the view stops and reports onFinished, the same
                        // hook used when the base animation finishes.
                        stop();

                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onStepRepeat(currentStep);
                    }
                    play();
                }
            }
        }
    }


    private boolean playNextStep() {
        // A step with passes left still holds the view, so the queue advances only when there is
        // no current step or the current step has counted down to 0.
        if (currentStep != null && currentStep.repeatTimes != 0) return false;

        if (playQueue == null || playQueue.size() == 0) {
            currentStep = null;
            return false;
        }

        // Takes the head of the queue and removes it from the list.
        currentStep = playQueue.remove(0);
        play();

        return true;
    }

    public static abstract class Callback {
        /**
         * Description 动画播放完成
         */
        public void onFinished() {
        }

        /**
         * Description 动画重复播放
         */
        public abstract void onRepeat();

        public void onStepStart(SVGAData data, boolean needsPlaySound) {
        }

        public void onStepFinished(SVGAData data) {
        }

        public void onStepRepeat(SVGAData data) {
        }
    }

    public static class SVGAData {
        public String name;
        public  int startFrame;
        public  int endFrame;
        public int soundId;

        /**
         * 1 plays once and -1 repeats without end; a step at 0 lets playNextStep move past it.
         */
        public  int repeatTimes = 1;
        /**
         * Keeps playSoundOnce from playing the effect again on replays of the same step object.
         */
        boolean soundPlayed = false;
        boolean needsStepStart = true;

        public SVGAData(String name, int startFrame, int endFrame, int repeatTimes, int soundId) {
            this.name = name;
            this.startFrame = startFrame;
            this.endFrame = endFrame;
            this.repeatTimes = repeatTimes;
            this.soundId = soundId;
        }

        public SVGAData(String name, int startFrame, int endFrame, int repeatTimes) {
            this.name = name;
            this.startFrame = startFrame;
            this.endFrame = endFrame;
            this.repeatTimes = repeatTimes;
        }

        public void  setSoundId(int soundId){
            this.soundId = soundId;
        }

        /**
         * A soundId of 0 means no sound. Otherwise the effect is handed to ThreadManager.run once
         * per step object.
         */
        private void playSoundOnce() {
            if (soundPlayed || soundId == 0) return;

            soundPlayed = true;
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    SoundUtil.get().playEffect(soundId);
                }
            });
        }

    }
}
