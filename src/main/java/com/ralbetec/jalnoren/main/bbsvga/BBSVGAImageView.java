/*
 * Extends the library's SVGAImageView to load animations through BBSVGAHelper and to play a queue
 * of SVGAData frame ranges, each repeated a set number of times. The view registers itself as the
 * library callback, and its onStep watches each rendered frame: it reports step starts, seeks back
 * to a step's startFrame to repeat it, and moves on to the next queued step when the step's
 * repeats run out. Load results are ignored once the requested path has changed, and stop or
 * detaching from the window drops the pending listener and the loaded entity.
 */
package com.ralbetec.jalnoren.main.bbsvga;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

import java.util.List;

/**
 * @释义：SvgaImageView
 */
public class BBSVGAImageView extends SVGAImageView implements SVGACallback {

    /**
     * Hooks for step-level events raised from onStep. Only onRepeat must be implemented. It and
     * onFinished are also forwarded from the library's own callback.
     */
    public abstract static class Callback {
        public void onStepStart(SVGAData data, boolean isFirstStep) {
        }
        public void onStepRepeat(SVGAData data) {
        }
        public void onStepFinished(SVGAData data) {
        }

        public abstract void onRepeat();

        public void onFinished() {
        }
    }

    private Callback callback;
    SVGAData currentData;
    /**
     * Whether playback should begin once the entity finishes loading. play, pause and stop change
     * it.
     */
    boolean shouldPlay = false;
    /**
     * Used only when no step is active: it reports the first pass over frame 0 as the first step.
     */
    private boolean firstStep = true;
    /**
     * This list is consumed in place: advanceToNextData removes entries from the caller's list as
     * each step begins.
     */
    private List<SVGAData> dataList;
    String resourcePath;
    SVGAVideoEntity videoData;
    /**
     * Kept so that stop can detach it from the helper's pending load.
     */
    SVGAParser.ParseCompletion parseCompletion;
    boolean autoClear = false;
    /**
     * While a load is in flight, every setResourcePath call is ignored, even one for a different
     * path, until the load completes, fails, or stop resets this flag.
     */
    boolean loading = false;

    public BBSVGAImageView(Context context) {
        this(context, null);
    }

    public BBSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Frames are kept after stop and detach unless setAutoClear turns clearing on.
        setClearsAfterDetached(false);
        setClearsAfterStop(false);
        // this is a SVGACallback but not a Callback, so this call resolves to the library's
        // setCallback, not the overload declared below.
        setCallback(this);
    }

    /**
     * Also decides caching: with autoClear set, setResourcePath asks the helper not to keep the
     * entity, leaving only its weak cache entry.
     */
    public void setAutoClear(boolean autoClear) {
        this.autoClear = autoClear;
        setClearsAfterDetached(autoClear);
        setClearsAfterStop(autoClear);
    }

    public void setResourcePath(String resourcePath) {
        if (TextUtils.isEmpty(resourcePath) || loading) return;
        // The same path with an entity already loaded is not reloaded; the call only resumes
        // playback if playback is wanted.
        if (videoData != null && TextUtils.equals(this.resourcePath, resourcePath)) {
            if (shouldPlay) {
                play();
            }
            return;
        }
        this.videoData = null;
        this.resourcePath = resourcePath;
        this.firstStep = true;
        loading = true;
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                parseCompletion = new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        loading = false;
                        // The captured resourcePath is the requested one. If the view has since
                        // switched paths, or already has an entity, the late result is dropped.
                        if (videoData != null || !TextUtils.equals(resourcePath, BBSVGAImageView.this.resourcePath)) return;
                        svgaVideoEntity.setAntiAlias(true);
                        setVideoItem(svgaVideoEntity);
                        videoData = svgaVideoEntity;
                        if (shouldPlay) {
                            if (currentData != null) {
                                // With an active step, playback starts at that step's startFrame
                                // instead of frame 0.
                                stepToFrame(currentData.startFrame, true);
                            } else {
                                stepToFrame(0, true);
                            }
                        } else {
                            // When not playing, the view shows frame 0 as a still image.
                            stepToFrame(0, false);
                        }
                    }

                    @Override
                    public void onError() {
                        loading = false;
                        // An error for an outdated path leaves the state of the current load
                        // untouched.
                        if (!TextUtils.equals(resourcePath, BBSVGAImageView.this.resourcePath)) return;
                        videoData = null;
                    }
                };
                // 使用 SVGAHelper 加载
                BBSVGAHelper.getInstance().parseAndKeep(resourcePath, parseCompletion, !autoClear);
            }
        });
    }

    public void setVideoData(SVGAVideoEntity videoData) {
        this.videoData = videoData;
        setVideoItem(videoData);
    }

    /**
     * The name argument is not used. Both methods set a non-zero repeat count to 1, so the step
     * ends the next time it reaches endFrame. This includes an endless count of -1.
     */
    public void setCurrentStep(String name) {
        if (currentData != null && currentData.repeatTimes != 0) {
            currentData.repeatTimes = 1;
        }
    }
    public void finishCurrentStep() {
        if (currentData != null && currentData.repeatTimes != 0) {
            currentData.repeatTimes = 1;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void playList(List<SVGAData> dataList) {
        playList(this.resourcePath, dataList);
    }
    /**
     * Steps are reset only when a different list object is passed. Passing the same list again
     * keeps the current step.
     */
    public void playList(String resourcePath, List<SVGAData> sequences) {
        if (TextUtils.isEmpty(resourcePath)) return;
        if (this.dataList != sequences) {
            currentData = null;
            this.dataList = sequences;
            advanceToNextData();
        }
        // If the entity is not loaded yet, the play() call made in advanceToNextData did nothing;
        // the load completion then seeks to the step's startFrame.
        setResourcePath(resourcePath, true);
    }
    private boolean advanceToNextData() {
        // Refuses to advance while the current step still has a non-zero repeat count.
        if (currentData != null && currentData.repeatTimes != 0) return false;
        if (dataList == null || dataList.size() == 0) {
            currentData = null;
            return false;
        }
        currentData = dataList.remove(0);
        play();
        return true;
    }
    public void setResourcePath(String resourcePath, boolean shouldPlay) {
        this.shouldPlay = shouldPlay;
        setResourcePath(resourcePath);
    }
    /**
     * Clearing the path means the next setResourcePath always reloads, even for the path that was
     * playing before.
     */
    public void stop() {
        BBSVGAHelper.getInstance().remove(resourcePath, parseCompletion);
        loading = false;
        shouldPlay = false;
        super.stopAnimation();
        videoData = null;
        resourcePath = null;
    }
    public void play(String resourcePath) {
        setResourcePath(resourcePath, true);
    }
    /**
     * Does nothing until an entity is loaded. With an active step it seeks to that step's
     * startFrame and plays; otherwise it starts the whole animation.
     */
    public void play() {
        if (videoData == null) return;
        shouldPlay = true;
        if (currentData != null) {
            stepToFrame(currentData.startFrame, true);
        } else {
            startPlayback();
        }
    }
    public void pause() {
        shouldPlay = false;
        super.pauseAnimation();
    }
    /**
     * Unlike play, this seeks to frame 0 when no step is active, so playback restarts from the
     * beginning.
     */
    public void rePlay() {
        if (videoData == null) return;
        shouldPlay = true;
        if (currentData != null) {
            stepToFrame(currentData.startFrame, true);
        } else {
            stepToFrame(0, true);
        }
    }
    private void startPlayback() {
        if (videoData == null) return;
        super.startAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching clears the path and the entity, so the view must be given its resource again
        // after it is reattached.
        stop();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        if (this.callback != null) {
            this.callback.onFinished();
        }
    }

    @Override
    public void onRepeat() {
        if (this.callback != null) {
            this.callback.onRepeat();
        }
    }

    @Override
    public void onStep(int frame, double v) {
        if (currentData != null) {
            if (frame == currentData.startFrame) {
                if (this.callback != null) {
                    this.callback.onStepStart(currentData, currentData.isFirstStep);
                }
                // The flag is per SVGAData, so only the first pass over a step reports isFirstStep
                // as true, and its repeats report false.
                currentData.isFirstStep = false;
            }
        } else if (frame == 0) {
            if (this.callback != null) {
                this.callback.onStepStart(null, firstStep);
            }
            firstStep = false;
        }
        SVGAData data = currentData;
        if (data == null) return;
        int endFrame = data.endFrame;
        // An endFrame of -1 turns off range handling, leaving the library's own looping in charge.
        if (frame >= endFrame && endFrame != -1) {
            // A repeat count of -1 loops the step forever by seeking back to startFrame.
            if (currentData.repeatTimes == -1) {
                if (this.callback != null) {
                    this.callback.onStepRepeat(currentData);
                }
                this.play();
                return;
            }
            // Example with repeatTimes 2: the first time endFrame is reached the count drops to 1,
            // onStepRepeat fires and playback seeks back. The second time it drops to 0,
            // onStepFinished fires and the next step starts.
            currentData.repeatTimes--;
            if (currentData.repeatTimes <= 0) {
                if (this.callback != null) {
                    this.callback.onStepFinished(currentData);
                }
                // With no step left to start, the view stops and reports onFinished.
                if (!advanceToNextData()) {
                    stop();
                    if (this.callback != null) {
                        this.callback.onFinished();
                    }
                }
                return;
            }
            if (this.callback != null) {
                this.callback.onStepRepeat(currentData);
            }
            this.play();
        }
    }
}
