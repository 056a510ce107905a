/*
 * Shows one video full screen in one of two modes set by intent extras. In list mode it asks
 * VideoUrlLoader for an address using the app key and category. Otherwise it plays a given path,
 * turning an "assets/" prefix into an android_asset URI. Player state callbacks show or hide a
 * loading overlay, and a failure shows an error overlay. Playback end, either button tap and the
 * back key all end in finishWithResult, which sends one status code to the game and then closes.
 * initData must run before initView, because initButtons reads the button paths that initData
 * stores.
 */
package com.jalnoren.plugin.videool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.R;
import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.managers.GameCallbackManager;
import com.jalnoren.plugin.videool.manager.VideoUrlLoader;
import com.jalnoren.utils.BitmapUtil;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.videoplayer.core.ExoPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback;

/**
 * Full-screen player screen that sends a single status code to the game: "0" for completion, "1"
 * to "3" for left, right or back in normal use, and "-1" to "-3" for the same actions while the
 * error overlay is visible.
 */
public class FullScreenVideoActivity extends BaseAppActivity {

    /**
     * 小于2秒不回调app等于异常处理
     */
    private long startTime;
    /**
     * intent:是否需要获取播放列表
     */
    private boolean isRequestList;
    /**
     * intent:AppKey
     */
    private String appKey;
    /**
     * intent:标签名
     */
    private String category;
    /**
     * intent:视频路径
     */
    private String videoPath;
    /**
     * intent:左侧按钮路径
     */
    private String leftBtnPath;
    /**
     * intent:右侧按钮路径
     */
    private String rightBtnPath;
    /**
     * 是否已回调过给游戏
     */
    private boolean hasReported = false;
    /**
     * 播放器
     */
    private PlayerView playerView;
    /**
     * 左侧按钮
     */
    private ImageView leftButton;
    /**
     * 右侧按钮
     */
    private ImageView rightButton;
    /**
     * 加载框
     */
    private RelativeLayout loadingLayout;
    /**
     * 加载图标
     */
    private ImageView loadingIcon;
    /**
     * 错误布局
     */
    private RelativeLayout errorLayout;
    /**
     * 视频播放器
     */
    private IPlayControl playControl;
    /**
     * 视频列表管理类
     */
    private VideoUrlLoader playListManager;

    /**
     * The layout is inflated with no parent, and the base activity uses the returned view as the
     * content.
     */
    @Override
    protected View initContentView() {
        return View.inflate(this, com.jalnoren.plugin.videool.R.layout.activity_normal_video, null);
    }

    @Override
    protected void initData() {
        // 获取Intent
        Intent intent = getIntent();
        // The extras are written by startVideoList or startLocalVideo. videoPath stays null in
        // list mode, and appKey and category stay null in local mode.
        if (intent != null) {
            isRequestList = intent.getExtras().getBoolean(KEY_IS_REQUEST_LIST);
            appKey = intent.getExtras().getString(KEY_APP_KEY);
            category = intent.getExtras().getString(KEY_CATEGORY);
            videoPath = intent.getExtras().getString(KEY_VIDEO_PATH);
            leftBtnPath = intent.getExtras().getString(KEY_LEFT_BTN_PATH);
            rightBtnPath = intent.getExtras().getString(KEY_RIGHT_BTN_PATH);
        }

        // The loader is created only in list mode, and load only touches it under the same flag.
        if (isRequestList) {
            playListManager = new VideoUrlLoader();
        }
    }

    @Override
    protected void initListener() {
        // Each button picks its code when tapped: if the error overlay is visible it sends the
        // negative code, otherwise the click code.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isErrorShowing()) {
                    finishWithResult(RESULT_LEFT_ERROR);
                } else {
                    finishWithResult(RESULT_LEFT_CLICK);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isErrorShowing()) {
                    finishWithResult(RESULT_RIGHT_ERROR);
                } else {
                    finishWithResult(RESULT_RIGHT_CLICK);
                }
            }
        });

        // Tapping the error overlay retries by running load again, which calls playControl.onStart
        // and repeats the request or the prepare.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullScreenVideoActivity.this.load();
            }
        });
    }

    @Override
    protected void initView() {
        // The views must be found before initButtons and initPlayControl, because both read these
        // fields.
        playerView = findViewById(com.jalnoren.plugin.videool.R.id.player_view);
        leftButton = findViewById(com.jalnoren.plugin.videool.R.id.iv_btn_left);
        rightButton = findViewById(com.jalnoren.plugin.videool.R.id.iv_btn_right);
        loadingLayout = findViewById(com.jalnoren.plugin.videool.R.id.lay_loading);
        loadingIcon = findViewById(com.jalnoren.plugin.videool.R.id.iv_loding);
        errorLayout = findViewById(com.jalnoren.plugin.videool.R.id.lay_error);

        initButtons();
        initPlayControl();

        // This is the start of the 2000 ms window during which finishWithResult ignores every
        // call.
        startTime = System.currentTimeMillis();
    }

    /**
     * 初始化播放器
     */
    private void initPlayControl() {
        playControl = new ExoPlayControl(this, new IVideoPlayCallback() {
            @Override
            public void onPlayFailed(int errorType, VideoException exception) {
                // Showing the error overlay switches the buttons and the back key to the negative
                // codes. It stays visible until load hides it.
                errorLayout.setVisibility(View.VISIBLE);
                AiolosAnalytics.get().recordEvent("S134881A0_6DDA_EC54_F78C_28A1E88075B9", exception.getMessage());
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }

            @Override
            public void onPlayStateChanged(boolean playWhenReady, int playbackState) {
                // The overlay only follows state changes while playWhenReady is true, so a paused
                // player leaves it as it was.
                if (playWhenReady) {
                    switch (playbackState) {
                        // Idle and buffering both show the spinner. The loading icon's drawable
                        // must be an AnimationDrawable, or the cast throws ClassCastException.
                        case Player.STATE_BUFFERING:
                        case Player.STATE_IDLE:
                            loadingLayout.setVisibility(View.VISIBLE);
                            ((AnimationDrawable) loadingIcon.getDrawable()).start();
                            break;
                        case Player.STATE_READY:
                            loadingLayout.setVisibility(View.GONE);
                            ((AnimationDrawable) loadingIcon.getDrawable()).stop();
                            break;
                        // If playback ends within 2000 ms of startTime, finishWithResult ignores
                        // it, and the screen stays open on the last frame.
                        case Player.STATE_ENDED:
                            onPlayCompleted();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onConnectStateChanged() {

            }
        });
        // The player is attached to the view once, and it is reused by every load and retry.
        playControl.initPlayer(playerView);
    }

    @Override
    protected void load() {
        // Playback is started before any source is set, so a retry does the same call again before
        // preparing.
        playControl.onStart();
        if (isRequestList) {
            playListManager.load(appKey, category, new VideoUrlLoader.LoadCallback() {
                @Override
                public void onLoading() {
                    loadingLayout.setVisibility(View.VISIBLE);
                    ((AnimationDrawable) loadingIcon.getDrawable()).start();
                }

                @Override
                public void onResult(String outPath) {
                    // A null or empty address from the loader means nothing can be played, so the
                    // error overlay is shown.
                    if (TextUtils.isEmpty(outPath)) {
                        //没有数据报错了
                        errorLayout.setVisibility(View.VISIBLE);
                    } else {
                        errorLayout.setVisibility(View.GONE);
                        playVideo(outPath);
                    }
                }
            });
        } else {
            // The error overlay is hidden first because a retry can come from the error overlay's
            // own click.
            errorLayout.setVisibility(View.GONE);
            //播放本地assets文件
            if (videoPath.startsWith("assets/")) {
                Uri playUri = Uri.parse("file:///android_asset/" + videoPath.replaceFirst("assets/", ""));
                playControl.playPrepare(playUri);
            } else {
                // Any other path is passed to the player unchanged as a string.
                playControl.playPrepare(videoPath);
            }
        }
    }

    /**
     * 开启视频列表
     *
     * @param context             context
     * @param appKey              appKey
     * @param category            category
     * @param leftButtonImgPath   左按钮地址
     * @param rightButtonImgPath  右按钮地址
     */
    public static void startVideoList(Activity context, String appKey, String category, String leftButtonImgPath, String rightButtonImgPath) {
        // The intent is built with the application context, but it is started from the given
        // Activity so that overridePendingTransition can apply the fade animations.
        Intent intent = new Intent(App.get(), FullScreenVideoActivity.class);
        intent.putExtra(KEY_IS_REQUEST_LIST, true);
        intent.putExtra(KEY_APP_KEY, appKey);
        intent.putExtra(KEY_CATEGORY, category);
        intent.putExtra(KEY_LEFT_BTN_PATH, leftButtonImgPath);
        intent.putExtra(KEY_RIGHT_BTN_PATH, rightButtonImgPath);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 开启本地视频
     *
     * @param context            context
     * @param videoPath          videoPath
     * @param leftBtnPath        左按钮地址
     * @param rightBtnPath       右按钮地址
     */
    public static void startLocalVideo(Activity context, String videoPath, String leftBtnPath, String rightBtnPath) {
        Intent intent = new Intent(App.get(), FullScreenVideoActivity.class);
        // Setting the list flag to false makes load use KEY_VIDEO_PATH, so videoPath must not be
        // null here, or startsWith throws.
        intent.putExtra(KEY_IS_REQUEST_LIST, false);
        intent.putExtra(KEY_VIDEO_PATH, videoPath);
        intent.putExtra(KEY_LEFT_BTN_PATH, leftBtnPath);
        intent.putExtra(KEY_RIGHT_BTN_PATH, rightBtnPath);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    /**
     * 初始化按钮
     */
    private void initButtons() {
        // A button is shown only when it has a non-empty path, and it uses the same "assets/" rule
        // as the video.
        if (!TextUtils.isEmpty(leftBtnPath)) {
            leftButton.setImageBitmap(loadButtonBitmap(leftBtnPath));
            leftButton.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(rightBtnPath)) {
            rightButton.setImageBitmap(loadButtonBitmap(rightBtnPath));
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 播放结束
     */
    private void onPlayCompleted() {
        // This gives the same result as reaching the end of playback.
        finishWithResult(RESULT_COMPLETE);
    }

    /**
     * 播放地址
     *
     * @param path path
     */
    private void playVideo(String path) {
        playControl.playPrepare(path);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lifecycle events are passed on to the player, so it pauses and resumes along with the
        // screen.
        playControl.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playControl.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        playControl.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playControl.onStop();
    }

    @Override
    public void onBackPressed() {
        // The back key never closes the screen directly; it always goes through finishWithResult,
        // so it also obeys the 2000 ms and single-report rules.
        if (isErrorShowing()) {
            finishWithResult(RESULT_BACK_ERROR);
        } else {
            finishWithResult(RESULT_BACK);
        }
    }

    /**
     * 结束activity
     */
    private void finishWithResult(String result) {
        //防止重复回调
        if (hasReported) {
            // Only the first accepted call reports, so a tap that races with the completion event
            // cannot send a second code.
            return;
        }
        // A call inside the window returns without reporting or finishing. For example, a back
        // press at 1500 ms is ignored, and one at 2100 ms reports "3" and closes.
        if (System.currentTimeMillis() - startTime < 2000) {
            return;
        }

        hasReported = true;
        // The result is sent under a fixed event name and key, and the status is one of the result
        // codes.
        GameCallbackManager.gameCallback("PLAY_LOCAL_VIDEO_RESULT", "PLAY_LOCAL_VIDEO_RESULT_STATUS", result);
        LogUtil.i("PLAY_LOCAL_VIDEO_RESULT" + ":" + "PLAY_LOCAL_VIDEO_RESULT_STATUS" + "(" + result + ")");
        // The screen finishes only after the report, and only once.
        finish();
    }

    private Bitmap loadButtonBitmap(String path) {
        // For example, "assets/btn/left.png" is read from assets as "btn/left.png". Any other
        // string is treated as a file path.
        if (path.startsWith("assets/")) {
            return BitmapUtil.getBitmapFromAssets(this, path.replaceFirst("assets/", ""));
        } else {
            return BitmapUtil.getBitmapFromPath(path);
        }
    }

    /**
     * 是否正在显示错误信息
     */
    public boolean isErrorShowing() {
        // The null check lets this be called before initView, and it returns false in that case.
        return errorLayout != null && errorLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 视频路径
     */
    private static final String KEY_VIDEO_PATH = "VIDEO_PATH";
    /**
     * Category
     */
    private static final String KEY_CATEGORY = "CATEGORY";
    /**
     * AppKey
     */
    private static final String KEY_APP_KEY = "APP_KEY";
    /**
     * 是否请求播放列表
     */
    private static final String KEY_IS_REQUEST_LIST = "IS_REQUEST_LIST";
    /**
     * 左键牌路径
     */
    private static final String KEY_LEFT_BTN_PATH = "LEFT_BTN_PATH";
    /**
     * 右键牌路径
     */
    private static final String KEY_RIGHT_BTN_PATH = "RIGHT_BTN_PATH";


    /**
     * 播放完毕
     */
    private static final String RESULT_COMPLETE = "0";

    /**
     * 点击左侧
     */
    private static final String RESULT_LEFT_CLICK = "1";
    /**
     * 点击右侧
     */
    private static final String RESULT_RIGHT_CLICK = "2";
    /**
     * 返回按键
     */
    private static final String RESULT_BACK = "3";
    /**
     * 错误时点击左侧
     */
    private static final String RESULT_LEFT_ERROR = "-1";
    /**
     * 错误时点击右侧
     */
    private static final String RESULT_RIGHT_ERROR = "-2";
    /**
     * 错误时点击返回键
     */
    private static final String RESULT_BACK_ERROR = "-3";

}
