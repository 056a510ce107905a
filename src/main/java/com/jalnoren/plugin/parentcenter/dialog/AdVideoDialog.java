/*
 * Shows a video ad as a cover image with a duration label, and starts AdVideoActivity to play it.
 * onCreate logs the exposure, parses the duration, and wires the image, continue and close
 * buttons. On mobile data without a cached copy, a tap first shows a warning panel whose continue
 * button plays anyway. show() registers the dialog on EventBus and dismiss() unregisters it. While
 * registered, a completion event carrying this ad's id swaps the play button for the replay
 * layout.
 */
package com.jalnoren.plugin.parentcenter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.analysis.ParentcenterAnalysis;
import com.jalnoren.plugin.parentcenter.common.CommonUtil;
import com.jalnoren.plugin.parentcenter.common.VideoCacheHelper;
import com.jalnoren.plugin.parentcenter.event.AdVideoCompletionEvent;
import com.jalnoren.plugin.parentcenter.ui.activity.AdVideoActivity;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

import de.greenrobot.event.EventBus;

/**
 * 描述：家长中心视频广告样式
 */
public class AdVideoDialog extends Dialog{
    private Context context;
    private ImageView adImage,closeButton,playButton;
    private TextView timeText;
    private ADMediaBean adBean;
    private TextView tipText;
    private TextView continueText;
    private RelativeLayout netPlayLayout,replayLayout;
    /**
     * The ratio is applied to CommonUtil.getMaxScreenSize(); for example, 1920 gives a window
     * width of 1344.
     */
    private static final float WIDTH_RATIO = 0.7f; // 窗口宽度占屏幕尺寸的比例
    public AdVideoDialog(Context context, ADMediaBean adBean) {
        super(context, R.style.Common_Dialog);
        this.context = context;
        this.adBean = adBean;
    }

    @Override
    public void dismiss() {
        // Unregistering after super.dismiss() pairs with the registration in show(), so completion
        // events reach the dialog only between the two calls.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 统计广告曝光
        ParentcenterAnalysis.logAdOpenAndTrack(adBean);
        setContentView(R.layout.dialog_advideo);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        getWindow().getAttributes().width = (int) (CommonUtil.getMaxScreenSize() * WIDTH_RATIO);
        // 图片
        adImage = (ImageView) findViewById(R.id.iv_img);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        timeText = (TextView) findViewById(R.id.tv_time);
        playButton = (ImageView) findViewById(R.id.iv_play);
        replayLayout = (RelativeLayout) findViewById(R.id.rl_video_replay);
        netPlayLayout = (RelativeLayout) findViewById(R.id.rl_netplay);
        tipText = (TextView) findViewById(R.id.tv_tipinfo);
        continueText = (TextView) findViewById(R.id.tv_continue);

        // The duration string is parsed as a double and truncated, so "15.8" becomes 15 seconds. A
        // null or empty string stays 0, and a non-numeric string makes parseDouble throw.
        long mediaTime = 0;
        if (!TextUtils.isEmpty(adBean.getVideoTime())) {
            mediaTime = (long) Double.parseDouble(adBean.getVideoTime());
        }
        timeText.setText(CommonUtil.formatSeconds(mediaTime));
        ImageLoaderManager.getInstance().loadImage(adImage, adBean.getImage(),new ImageLoadConfig.Builder().setCropType(1).build());
        // The data-usage warning reuses the same formatted duration as the time label.
        tipText.setText("正在使用非WiFi网络，播放将产生流量费用\n"+"视频时长"+CommonUtil.formatSeconds(mediaTime));
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is refused only when the device is offline and VideoCacheHelper has no
                // copy for this update time; a cached video plays even offline.
                if (!NetUtil.isNetActive()&&!VideoCacheHelper.isCached(adBean.getUpdateTime())) {
                    ToastUtil.toastShort("网络不给力！请检查网络设置");
                } else {
                    checkNetworkAndPlay();
                }
            }
        });

        // Continue is the button on the data warning. It skips the mobile-data check, starts
        // playback, and then hides the warning panel.
        continueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtil.isNetActive()&&!VideoCacheHelper.isCached(adBean.getUpdateTime())) {
                    ToastUtil.toastShort("网络不给力！请检查网络设置");
                } else {
                    launchVideoActivity();
                    netPlayLayout.setVisibility(View.GONE);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 广告标记
        if (!BusinessAdUtil.isHaveToShowMark(adBean.getShowMark())) {
            return;
        }
        TextView adStr = (TextView) findViewById(R.id.tv_ad_str);
        adStr.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        // Registering after super.show() means events posted before the dialog is shown are not
        // delivered to it.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread for each AdVideoCompletionEvent. Events with an empty id, or with an
     * id for another ad, are ignored; a match shows the replay layout and hides the play button
     * and the data warning.
     */
    public void onEventMainThread(AdVideoCompletionEvent event) {
        if (!TextUtils.isEmpty(event.adId) && event.adId.equals(adBean.getId())) {
            replayLayout.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            netPlayLayout.setVisibility(View.GONE);
        }
    }

    /** 点击播放检查网络与广告视频是否缓存 */
    private void checkNetworkAndPlay() {
        // The warning panel appears only on mobile data when the video is not cached; in every
        // other case playback starts at once.
        if (NetUtil.isUseTraffic()&&!VideoCacheHelper.isCached(adBean.getUpdateTime())) {
            netPlayLayout.setVisibility(View.VISIBLE);
        } else {
            launchVideoActivity();
        }
    }

    /**
     * Logs the click, then passes the video URL, ad id, iqyId, video type, fixed ad_type "1" and
     * update time to AdVideoActivity. The cast below requires the dialog's context to be an
     * Activity, and overridePendingTransition(0,0) turns off the switch animation.
     */
    private void launchVideoActivity() {
        // 统计广告点击
        ParentcenterAnalysis.logAdOpenTypeEvent(adBean);
        Intent intent = new Intent(context, AdVideoActivity.class);
        intent.putExtra("url", adBean.getVideo());
        intent.putExtra("Adid", adBean.getId());
        intent.putExtra("iqyId", adBean.getIqyId());
        intent.putExtra("video_type", adBean.getVideoType());
        intent.putExtra("ad_type", "1");
        intent.putExtra("updateTime", adBean.getUpdateTime());
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(0,0);
    }
}
