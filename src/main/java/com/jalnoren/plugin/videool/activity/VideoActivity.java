/*
 * MV page: it reads appKey and category from its intent, builds a VideoQueueManager as controller
 * and registers itself as the controller's VideoListView. load shows the loading overlay and asks
 * the controller for the next video. The controller reports the index through showErrorCode, the
 * list through showVideoList and the address through onVideoUrlResult, which prepares
 * ExoPlayControl. Player state drives the loading overlay and the control bar. When a video ends
 * the controller is told, and a list tap or an error-overlay tap asks it to play a given index.
 */
package com.jalnoren.plugin.videool.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.adapter.VideoAdapter;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.plugin.videool.interfaces.VideoListView;
import com.jalnoren.plugin.videool.interfaces.VideoPlayerController;
import com.jalnoren.plugin.videool.manager.VideoQueueManager;
import com.jalnoren.plugin.videool.util.VideoSoundPlayer;
import com.jalnoren.plugin.videool.widget.ControlBarLayout;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.videoplayer.core.ExoPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback;

import java.util.List;

/**
 * MV 播放页：左边播放器和控制条，右边视频列表。列表按 appKey（可再按 category 筛选）取自
 * VideoQueueManager，选中哪一条就播放它交回的地址，播完接着播下一条。
 */
public class VideoActivity extends BaseAppActivity implements VideoListView {

    /**
     * Intent extra names shared by start and initData.
     */
    private static final String KEY_APP_KEY = "APP_KEY";
    private static final String KEY_CATEGORY = "CATEGORY";

    private String appKey;
    private String category;
    private VideoPlayerController controller;
    private IPlayControl playControl;
    private VideoAdapter adapter;
    private ControlBarLayout controlBar;
    private View loadingLayout;
    private ImageView loadingIcon;
    private View errorLayout;
    /**
     * Index of the item playing now, as last reported through showErrorCode; used for retries, the
     * end-of-video step and list selection.
     */
    private int currentIndex;

    /**
     * @param appKey   视频列表的 app_key
     * @param category 只播这一分类；为空时播整个列表
     */
    public static void start(Context context, String appKey, String category) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(KEY_APP_KEY, appKey);
        intent.putExtra(KEY_CATEGORY, category);
        // A context that is not an activity needs a new task to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        appKey = intent.getStringExtra(KEY_APP_KEY);
        category = intent.getStringExtra(KEY_CATEGORY);
        // Views call into this controller, and it calls back through VideoListView.
        controller = new VideoQueueManager(appKey, category);
        controller.setListView(this);
    }

    @Override
    protected View initContentView() {
        // International builds use a different layout; both must contain every id looked up below.
        return View.inflate(this, ApkUtil.isInternationalApp() ? R.layout.gp_activity_video : R.layout.act_iqiyi_video, null);
    }

    @Override
    protected void initView() {
        TextView title = findViewById(R.id.tv_title);
        // No category means an empty title.
        title.setText(category == null ? "" : category);
        controlBar = findViewById(R.id.layout_control_bar);
        loadingLayout = findViewById(R.id.lay_loading);
        loadingIcon = findViewById(R.id.iv_loding);
        errorLayout = findViewById(R.id.lay_error);

        RecyclerView recyclerView = findViewById(R.id.rv_video_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoAdapter();
        adapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        playControl = new ExoPlayControl(this, new IVideoPlayCallback() {
            @Override
            public void onPlayFailed(int errorType, VideoException exception) {
                // A failed play shows the retry overlay, which also pauses, and plays an error
                // sound.
                showNetworkError();
                VideoSoundPlayer.getInstance().playErrorSound(VideoActivity.this);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
            }

            @Override
            public void onPlayStateChanged(boolean playWhenReady, int playbackState) {
                // Ready hides loading; the progress bar runs only when playback is meant to start.
                if (playbackState == Player.STATE_READY) {
                    hideLoading();
                    if (playWhenReady) {
                        controlBar.startProgress(playControl.getDuration(), playControl.getCurrentPosition());
                    }
                } else if (playbackState == Player.STATE_ENDED) {
                    controlBar.showPausedState();
                    controller.onVideoChanged(currentIndex);
                }
            }

            @Override
            public void onConnectStateChanged() {
            }
        });
        // The player is bound to the layout's PlayerView before any video is prepared.
        playControl.initPlayer((PlayerView) findViewById(R.id.player_view));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // A list tap plays the tapped position through the controller, which reports the new index
        // back.
        adapter.setItemClickListner(position -> controller.playAt(position));
        // A tap on the error overlay replays the same index.
        errorLayout.setOnClickListener(v -> controller.playAt(currentIndex));
        controlBar.setCallback(new ControlBarLayout.ProgressCallback() {
            @Override
            public long getCurrentPosition() {
                return playControl.getCurrentPosition();
            }

            @Override
            public void onSeek(int progress, boolean isFromUser) {
                // Only drags by the user seek; progress changes made in code are ignored here.
                if (isFromUser) {
                    playControl.seekTo(progress);
                }
            }
        });
        controlBar.setPlayClickListener(v -> {
            // Toggles pause and play; after onStart the progress starts only if the player really
            // is playing.
            if (playControl.isPlaying()) {
                playControl.pause();
                controlBar.showPausedState();
            } else {
                playControl.onStart();
                if (playControl.isPlaying()) {
                    controlBar.startProgress(playControl.getDuration(), playControl.getCurrentPosition());
                }
            }
        });
    }

    @Override
    protected void load() {
        // Loading stays up until the player reports ready or an error overlay replaces it.
        showLoading();
        controller.playNext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player pauses and resumes with the page; on pause the bar also shows paused.
        playControl.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playControl.onPause();
        controlBar.showPausedState();
    }

    @Override
    protected void onDestroy() {
        // The bar and the sound are stopped and the player released before super.onDestroy.
        controlBar.resetProgress();
        controlBar.showPausedState();
        playControl.release();
        VideoSoundPlayer.getInstance().stop();
        super.onDestroy();
    }

    // ---------------------------------------------------------------- VideoListView

    @Override
    public void showLoading() {
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // The spinner animates only when its image is an AnimationDrawable.
        if (loadingIcon.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) loadingIcon.getDrawable()).start();
        }
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        if (loadingIcon.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) loadingIcon.getDrawable()).stop();
        }
    }

    @Override
    public void showVideoList(List<VideoItemBean> videos) {
        // Marks the current index as selected in the new list.
        adapter.setDataWithSelection(videos, currentIndex);
    }

    @Override
    public void onVideoUrlResult(boolean success, String url) {
        // Progress is reset before the new address is prepared, so the bar does not carry over the
        // previous video's time.
        controlBar.resetProgress();
        playControl.playPrepare(url);
    }

    /**
     * The controllers report the index of the item about to play here.
     */
    @Override
    public void showErrorCode(int code) {
        currentIndex = code;
        // The list is rebuilt only when the selection actually changes.
        if (adapter.getSelectedPosition() != code) {
            adapter.setDataWithSelection(controller.getVideoList(), code);
        }
    }

    @Override
    public void showNetworkError() {
        // The error overlay pauses playback; an empty list shows the same overlay.
        hideLoading();
        playControl.pause();
        controlBar.showPausedState();
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        showNetworkError();
    }

    @Override
    public void showContent() {
        hideLoading();
        // Content clears both the loading and the error overlays.
        errorLayout.setVisibility(View.GONE);
    }
}
