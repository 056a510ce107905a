package com.jalnoren.plugin.parentcenter.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.jalnoren.plugin.parentcenter.event.AdVideoCompletionEvent;

import de.greenrobot.event.EventBus;

/**
 * Plays the parent center's video ad (AdVideoDialog starts it with the extras "url" and "Adid"):
 * the video fills the screen; when it has played to its end the completion is posted for the ad's
 * id and the page closes. Back leaves it at any time.
 */
public class AdVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String adId = getIntent().getStringExtra("Adid");
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setContentView(root);
        videoView.setOnCompletionListener(mp -> {
            EventBus.getDefault().post(new AdVideoCompletionEvent(adId));
            finish();
        });
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        videoView.start();
    }
}
