/*
 * Inflates a control bar with a play button, seek bar and time label, and keeps them in step with
 * playback. startProgress stores the duration and position and starts a Handler-based updater that
 * polls ProgressCallback every 200 ms, then moves the seek bar and shows "elapsed / total".
 * showPausedState stops that polling and swaps the button image. User drags on the seek bar go to
 * the same callback's onSeek. Attaching to or detaching from the window clears queued ticks, and
 * attaching restarts polling if it was running.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.utils.TimeUtil;

import java.text.SimpleDateFormat;

public class ControlBarLayout extends RelativeLayout {
    private BBSeekBar seekBar;
    private TextView timeText;
    private long currentPosition;
    private long duration;
    private ProgressUpdater progressUpdater;
    private ImageView playButton;
    private ProgressCallback callback;

    public ControlBarLayout(Context context) {
        super(context);
        initViews();
    }

    public ControlBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ControlBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_control_bar, this, true);
        playButton = findViewById(R.id.iv_play);
        seekBar = findViewById(R.id.bbsb);
        timeText = findViewById(R.id.tv_time);

        seekBar.setOnSeekBarChangeListener(new BBSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                if (callback != null) {
                    callback.onSeek(progress, fromUser);
                }
            }
        });
    }

    public void clickPlay() {
        // Fires whatever listener setPlayClickListener installed, so callers can trigger play or
        // pause without a real tap.
        playButton.performClick();
    }

    public void resetProgress() {
        // The updater is created lazily by startProgress, so before the first start this does
        // nothing and the label keeps its layout text.
        if (progressUpdater != null) {
            progressUpdater.reset();
        }
    }

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    public void setPlayClickListener(View.OnClickListener listener) {
        playButton.setOnClickListener(listener);
    }

    /**
     * Times are in milliseconds, since formatTime divides by 1000. The position given here is
     * shown only until the first tick replaces it with the callback's value.
     */
    public void startProgress(long duration, long currentPosition) {
        this.duration = duration;
        this.currentPosition = currentPosition;
        if (progressUpdater == null) {
            progressUpdater = new ProgressUpdater();
        }
        progressUpdater.start();

        // While progress runs, the button shows the stop image; showPausedState switches it back
        // to the play image.
        playButton.setBackgroundResource(R.mipmap.iv_mv_stop);
    }

    public void showPausedState() {
        if (progressUpdater != null) {
            progressUpdater.stopUpdates();
        }
        playButton.setBackgroundResource(R.mipmap.iv_mv_play);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching only removes queued messages and leaves running true, so a bar that was
        // playing when detached resumes ticking when reattached.
        if (progressUpdater != null && progressUpdater.running) {
            progressUpdater.removeCallbacksAndMessages(null);
            progressUpdater.post(progressUpdater);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (progressUpdater != null) {
            progressUpdater.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    public interface ProgressCallback {
        long getCurrentPosition();

        void onSeek(int progress, boolean isFromUser);
    }

    private class ProgressUpdater extends Handler implements Runnable {
        private String totalTimeText;
        boolean running;
        SimpleDateFormat positionFormat;
        SimpleDateFormat durationFormat;

        public ProgressUpdater() {
            reset();
        }

        void start() {
            // Clearing any queued tick first keeps a second start from leaving two loops posting
            // in parallel.
            stopUpdates();
            running = true;
            // The total is formatted once per start, because the duration only changes through
            // startProgress.
            totalTimeText = formatTime(duration);
            seekBar.setMaxProgress(duration);
            post(this);
        }

        void reset() {
            stopUpdates();
            seekBar.setProgress(0L);
            timeText.setText(formatTime(0) + " / " + formatTime(0));
        }

        void stopUpdates() {
            running = false;
            removeCallbacksAndMessages(null);
        }

        @Override
        public void run() {
            // The next tick is queued before updating; the loop ends through stopUpdates() or detach.
            postDelayed(this, 200);
            if (callback != null) {
                // Without a callback the position never advances, and the stored startProgress
                // value is redrawn on each tick.
                currentPosition = callback.getCurrentPosition();
            }
            seekBar.setProgress(currentPosition);
            timeText.setText(formatTime(currentPosition) + " / " + totalTimeText);
        }

        private String formatTime(long time) {
            // Milliseconds become whole seconds by integer division, e.g. 125999 ms gives 125 s
            // before TimeUtil formats it.
            return TimeUtil.getMinutes(time / 1000);
        }
    }
}
