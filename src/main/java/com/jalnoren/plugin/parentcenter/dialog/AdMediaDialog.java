/*
 * Shows a centered image ad for one ADMediaBean and runs the action its open type selects when the
 * image is tapped. onCreate logs the exposure, sizes the window, loads the image, and wires the
 * image and close buttons. A tap logs the click, stops for no-action types, and otherwise goes
 * through handleAdClick. The download branch does one of three things: it launches an installed
 * app, hands an already downloaded package to MarketUtil, or, when online, opens the recommended
 * app through MarketUtil. That last route asks for parent verification first when on mobile data
 * and the ad requires it, and its listener logs analytics at each download and install stage.
 */
package com.jalnoren.plugin.parentcenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.interfaces.IOpenRecommendAppListener;
import com.jalnoren.managers.SubscribeManager;
import com.jalnoren.managers.WeMediaManager;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.analysis.ParentcenterAnalysis;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.MarketUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;
import com.ralbetec.jalnoren.verify.base.listener.OnActivityResultListener;

/**
 * 描述：家长中心图片广告样式
 */
public class AdMediaDialog extends Dialog{
    private Context context;

    private ImageView adImage,closeButton;
    /**
     * The ad this dialog shows. It is read by every click path and, as AdMediaDialog.this.bean, by
     * the listener callbacks, where the parameter named bean would otherwise shadow it.
     */
    private ADMediaBean bean;

    /**
     * The ratio is multiplied by the phone height from App.getPhoneConf(), not the width. For
     * example, a height of 1080 gives a window width of (int) 756.0, so 756.
     */
    private static final float WIDTH_RATIO = 0.7f; // 窗口宽度占屏幕高度的比例
    public AdMediaDialog(Context context, ADMediaBean adBean) {
        super(context, R.style.Common_Dialog);
        this.context = context;
        this.bean = adBean;
    }

    /**
     * Copies the ad's id, app key, name, open URL and direct-download flag into a new OpenAppBean.
     * It also sets type "2" and adType "ad", and this is the request that openRecommendApp hands
     * to MarketUtil.
     */
    private OpenAppBean getOpenAppBean(ADMediaBean adBean) {
        OpenAppBean openAppBean = new OpenAppBean();
        openAppBean.type = "2";
        openAppBean.appId = adBean.getId();
        openAppBean.appKey = adBean.getAppKey();
        openAppBean.appName = adBean.getAppName();
        openAppBean.url = adBean.getOpenUrl();
        openAppBean.adType = "ad";
        openAppBean.isDirectDownload = adBean.isDownloadDirectly();
        return openAppBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 统计广告曝光
        ParentcenterAnalysis.logAdOpenAndTrack(bean);
        // The content must be set before the window is adjusted and before any findViewById call,
        // since the views below do not exist until the layout is inflated.
        setContentView(R.layout.dialog_admedia);
        getWindow().setGravity(Gravity.CENTER);
        // A touch outside the dialog does not close it, but the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Only the width field of the live window attributes is changed; the height stays as the
        // style and layout define it.
        getWindow().getAttributes().width = (int) (App.getPhoneConf().getHeight() * WIDTH_RATIO);

        // 图片
        adImage = (ImageView) findViewById(R.id.iv_img);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        ImageLoaderManager.getInstance().loadImage(adImage, bean.getImage(),new ImageLoadConfig.Builder().setCropType(1).build());

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before the no-action check, so taps on ads whose open type
                // does nothing are still counted.
                ParentcenterAnalysis.logAdOpenTypeEvent(bean);
                if (BusinessAdUtil.isNoAction(bean.getOpenType())) {
                    return;
                }
                handleAdClick(bean);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog; no close event is logged on this path.
                dismiss();
            }
        });

        // 广告标记
        if (BusinessAdUtil.isHaveToShowMark(bean.getShowMark())) {
            // The ad label stays as the layout defines it unless isHaveToShowMark accepts the ad's
            // showMark value.
            TextView adStr = (TextView) findViewById(R.id.tv_ad_str);
            adStr.setVisibility(View.VISIBLE);
        }
    }

    /** 统一处理广告点击打开内容 */
    private void handleAdClick(ADMediaBean adBean) {
        // The open type is tested against each action in order and the first match runs. A type
        // that matches none does nothing, and the dialog stays open after every branch.
        if (BusinessAdUtil.isDownloadAction(adBean.getOpenType())) {
            openOrInstallApp(adBean);
        } else if (BusinessAdUtil.isOpenUrlAction(adBean.getOpenType())) {
            WeMediaManager.get().openAdWebView(adBean, "童趣乐园");
        } else if (BusinessAdUtil.isOpenUrlForJointMembers(adBean.getOpenType())) {
            WeMediaManager.get().openAdWebView(adBean, "联合会员");
        } else if (BusinessAdUtil.isIntoMembersAct(adBean.getOpenType())) {
            // The subscribe screen is opened from the app's current activity rather than from this
            // dialog's context, with the source label "退屏" and a null last argument.
            SubscribeManager.gotoSubscribeDetail(App.get().getCurAct(), "退屏",null);
        }
    }

    /**
     * 下载/启动应用
     */
    private void openOrInstallApp(final ADMediaBean adBean) {
        // Checks run in order: an installed app is launched, a downloaded but not installed
        // package is passed to MarketUtil with only its app key, and anything else goes through
        // the network check.
        if (ApkUtil.isInstalled(adBean.getAppKey())) {
            ApkUtil.launchApp(adBean.getAppKey(), false);
            // 统计跳转至其他产品
            ParentcenterAnalysis.startSelfProductTrack(adBean, "打开");
        } else if (ApkUtil.isDownloaded(adBean.getAppKey())) {
            OpenAppBean openAppBean = new OpenAppBean();
            openAppBean.appKey = adBean.getAppKey();
            MarketUtil.openRecommendApp(openAppBean);
            // 统计跳转至其他产品
            ParentcenterAnalysis.startSelfProductTrack(adBean, "安装");
        } else {
            openRecommendAppWithNet(adBean);
        }
    }

    private void openRecommendAppWithNet (final ADMediaBean adBean) {
        // When offline, only a short network-error toast is shown and nothing is opened.
        if (NetUtil.isNetActive()) {
            // Verification is asked for only when the device is on mobile data and the ad's
            // parentVerify flag requires it; on Wi-Fi the app opens directly.
            if (NetUtil.isUseTraffic() && BusinessAdUtil.isHaveToParentVerify(adBean.isParentVerify())) {
                VerifyPao.showVerify(6, 8120,
                        "3", new OnActivityResultListener() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                // The app opens only when the result carries the same request code
                                // 8120 passed to showVerify and a result code of 1; any other
                                // result leaves it closed.
                                if (requestCode == 8120 && resultCode == 1) {
                                    openRecommendApp();
                                }
                            }
                        });
            } else {
                openRecommendApp();
            }
        } else {
            ToastUtil.showToastShort(UIUtil.getString(R.string.bb_network_error));
        }
    }

    /** 打开推荐应用接口 */
    private void openRecommendApp() {
        // MarketUtil reports each stage through this listener; the five stages with bodies each
        // log one or two ParentcenterAnalysis events for the shown ad.
        MarketUtil.openRecommendApp(getOpenAppBean(bean), new IOpenRecommendAppListener() {
            @Override
            public void download(OpenAppBean bean) {
                // 统计跳转至其他产品
                ParentcenterAnalysis.startSelfProductTrack(AdMediaDialog.this.bean, "下载");
                // 统计关闭广告
                ParentcenterAnalysis.logAdClose(AdMediaDialog.this.bean);
            }

            @Override
            public void downloadComplete(OpenAppBean bean) {
                // 统计跳过广告
                ParentcenterAnalysis.logAdSkip(AdMediaDialog.this.bean);
            }

            @Override
            public void install(OpenAppBean bean) {
                // 统计广告点击
                ParentcenterAnalysis.logAdEvent(AdMediaDialog.this.bean);
            }

            @Override
            public void installComplete(OpenAppBean bean) {
                // 统计广告跳转
                ParentcenterAnalysis.logAdTap(AdMediaDialog.this.bean);
            }

            @Override
            public void openMarket(OpenAppBean bean) {
                // 统计跳转至其他产品
                ParentcenterAnalysis.startSelfProductTrack(AdMediaDialog.this.bean, "跳转渠道");
                // 统计广告曝光
                ParentcenterAnalysis.logAdExposure(AdMediaDialog.this.bean);
            }

            @Override
            public void openGoogleMarket(OpenAppBean bean) {

            }

            @Override
            public void isNoNetActive(OpenAppBean bean) {

            }

            @Override
            public void isUseTraffic(OpenAppBean bean) {

            }

            @Override
            public void launchApp(OpenAppBean bean) {

            }

            @Override
            public void installLocalApp(OpenAppBean bean) {

            }

            @Override
            public void isStartToDownloadApkOrOpenMarket(OpenAppBean bean) {

            }
        });
    }

    /** 关闭对话框 */
    private void closeDialog () {
        dismiss();
    }
}
