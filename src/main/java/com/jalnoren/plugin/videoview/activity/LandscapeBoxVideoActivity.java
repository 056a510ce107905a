/*
 * Plays the intent's path in the bound BoxVideoView and mirrors the activity lifecycle onto it:
 * resume on onResume, pause on onPause, release on onDestroy. When the view reports completion,
 * onVideoComplete advances the launch flow and closes the activity.
 */
package com.jalnoren.plugin.videoview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalnoren.gamecore.manager.ProcessController;
import com.jalnoren.plugin.videoview.databinding.VideoviewActivityBoxVideoBinding;

/**
 * 横屏开屏视频（playBoxMovie）：放完一遍就关闭，并让启动流程从视频这一步继续（已走完时不会重复）。
 */
public class LandscapeBoxVideoActivity extends Activity {

    public static final String KEY_VIDEO_PATH = "VIDEO_PATH";

    private VideoviewActivityBoxVideoBinding binding;
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoviewActivityBoxVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.videoView.setVideoCompleteListener(this::onVideoComplete);
        Intent intent = getIntent();
        binding.videoView.play(intent == null ? null : intent.getStringExtra(KEY_VIDEO_PATH));
    }

    private void onVideoComplete() {
        if (finished) {
            return;
        }
        // finished is set before continueProcess, so a repeated completion callback cannot advance
        // the flow twice or call finish again.
        finished = true;
        ProcessController.continueProcess(ProcessController.ProcessStep.ACT_VIDEO, this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Releasing here frees the player whether the clip ended or the activity closed mid-play.
        binding.videoView.release();
        super.onDestroy();
    }
}
