/*
 * Shows a recommended-ad dialog whose layout depends on the ad's image shape, and turns an
 * accepted tap into a web page or mini-program launch. initViews records a show event, styles the
 * window for shape 1 or clears margins for other shapes, then loads the ad image and close-button
 * image. A tap passes through several guards: the open type must be set and not a no-action type,
 * the device must be online, and 500 ms must have passed since the last accepted tap. An accepted
 * tap sets actionTaken, records a close event, and stores a per-ad flag in AppSPUtil, and
 * isActionTaken exposes actionTaken to callers. Tapping the close button records the same close
 * event with a different label and dismisses the dialog.
 */
package com.jalnoren.plugin.parentcenter.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.interfaces.IOpenRecommendAppListener;
import com.jalnoren.managers.AppKeyManager;
import com.jalnoren.managers.WeMediaManager;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.analysis.ParentcenterAnalysis;
import com.jalnoren.plugin.parentcenter.base.BaseDialog;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.MarketUtil;
import com.jalnoren.utils.MiniProgramUtils;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;
import com.superdo.magina.autolayout.AutoLayout;

import jonathanfinerty.once.Once;

public class AdRecommendDialog extends BaseDialog {
    /**
     * Analytics event ids passed to AiolosAnalysisManager. The show id is recorded once per
     * initViews call, and the close id is recorded with the label "关闭" from the close button or
     * "弹窗" from an accepted ad tap.
     */
    private static final String SHOW_EVENT_ID = "R48567813_B0AB_2816_F252_180657F20263";
    private static final String CLOSE_EVENT_ID = "J3A664209_C7B7_423F_3D11_F3D15153BE75";

    private Context context;
    private ImageView adImage, closeButton;
    private ADMediaBean adBean;
    /**
     * Set to true only when a tap gets past every guard in handleAdClick, and reset to false at
     * the start of initViews.
     */
    private boolean actionTaken = false;

    public boolean isActionTaken() {
        return actionTaken;
    }

    private View maskView, bottomView, rootView;

    private static final float WIDTH_RATIO = 0.7f; // 窗口宽度占屏幕高度的比例

    public AdRecommendDialog(Context context, ADMediaBean adBean) {
        super(context);
        this.context = context;
        this.adBean = adBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ad_recommend;
    }


    @Override
    public void initViews() {
        // The show event is recorded before any view is looked up, so it counts even if later
        // setup fails.
        AiolosAnalysisManager.getInstance().recordEvent(SHOW_EVENT_ID, adBean.id);
        actionTaken = false;

        setContentView(R.layout.dialog_ad_recommend);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        // 图片

        adImage = (ImageView) findViewById(R.id.iv_img);
        maskView = findViewById(R.id.maskView);
        bottomView = findViewById(R.id.view_bottom);
        rootView = findViewById(R.id.root);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        // Setting the decor view not clickable stops the window background itself from consuming
        // clicks.
        getWindow().getDecorView().setClickable(false);

        // Shape 1 keeps the framed look: the window width is 0.7 times the phone height, and a
        // default picture is shown until the real image loads. Every other shape clears the root
        // view's four margins instead.
        if (adBean.getImageShape() == 1) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            getWindow().getAttributes().width = (int) (App.getPhoneConf().getHeight() * WIDTH_RATIO);
            // 默认图片
            adImage.setImageResource(R.mipmap.iv_speial_default);

        } else {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            relativeParams.leftMargin = 0;
            relativeParams.rightMargin = 0;
            relativeParams.bottomMargin = 0;
            relativeParams.topMargin = 0;
        }


        // The close button is made visible for every shape, whatever the layout's default
        // visibility is.
        closeButton.setVisibility(View.VISIBLE);

        // Image layout and close-button loading come after the window and root setup above, and
        // both rely on the views found earlier in this method.
        applyImageShape();
        loadCloseButtonImage();

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAdClick(adBean);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AiolosAnalysisManager.getInstance().recordEvent(CLOSE_EVENT_ID, adBean.id, "关闭");
                dismiss();
            }
        });

        // 广告标记
        if (BusinessAdUtil.isHaveToShowMark(adBean.getShowMark())) {
            TextView adStr = (TextView) findViewById(R.id.tv_ad_str);
            adStr.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据图片形态设置图片布局与缩放方式
     */
    private void applyImageShape() {
        // For any shape other than 1, the image is fixed at 962 by 862 AutoLayout units and
        // stretched with FIT_XY, and the mask and bottom views are hidden. For example, a unit
        // size of 1.5 gives 1443 by 1293 pixels.
        if (adBean.getImageShape() != 1) {
            int w = (int) (AutoLayout.getUnitSize() * 962.0F);
            int h = (int) (AutoLayout.getUnitSize() * 862.0F);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) adImage.getLayoutParams();
            params.width = w;
            params.height = h;
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            params.bottomMargin = 0;
            adImage.setLayoutParams(params);
            adImage.setScaleType(ImageView.ScaleType.FIT_XY);
            maskView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }
        // Shape 2 loads with no error image. Every other shape, including 1, falls back to the
        // default picture if loading fails.
        if (adBean.getImageShape() == 2) {
            ImageLoaderManager.getInstance().loadImage(adImage, adBean.getImage(),
                    new ImageLoadConfig.Builder()
                            .setCropType(1)
                            .build());
        } else {
            ImageLoaderManager.getInstance().loadImage(adImage, adBean.getImage(),
                    new ImageLoadConfig.Builder()
                            .setCropType(1)
                            .setErrorResId(R.mipmap.iv_speial_default)
                            .build());
        }
    }

    private void loadCloseButtonImage() {
        // A non-empty button image URL is loaded with the green close drawable as its error image.
        // A null or empty URL uses that drawable directly, so the button never appears without an
        // icon.
        if (!TextUtils.isEmpty(adBean.getButtonImage())) {
            ImageLoaderManager.getInstance().loadImage(closeButton, adBean.getButtonImage(),
                    new ImageLoadConfig.Builder()
                            .setCropType(1)
                            .setErrorResId(R.drawable.world_icon_close_green)
                            .build());
        } else {
            closeButton.setImageResource(R.drawable.world_icon_close_green);
        }
    }

    /**
     * 统一处理广告点击并打开内容
     */
    private void handleAdClick(final ADMediaBean adBean) {
        // The guards run in this order: a null, empty or no-action type returns silently, and
        // being offline shows a long toast and returns. Neither of these sets actionTaken.
        if (TextUtils.isEmpty(adBean.getOpenType())
                || BusinessAdUtil.isNoAction(adBean.getOpenType())) {
            return;
        }
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong("网络异常，请检查您的网络设置~");
            return;
        }
        // The debounce is keyed by the class name, so it is shared by every instance. A tap within
        // 500 ms of the last accepted one is dropped, and clearAndMarkDone restarts the window
        // from this tap.
        if (Once.beenDone(500L, AdRecommendDialog.class.getCanonicalName())) {
            return;
        }
        Once.clearAndMarkDone(AdRecommendDialog.class.getCanonicalName());
        // These three steps happen before any branch-specific checks, so they still hold even when
        // the mini-program branch later returns for a missing id or app.
        actionTaken = true;
        AiolosAnalysisManager.getInstance().recordEvent(CLOSE_EVENT_ID, this.adBean.id, "弹窗");
        // 标记该推荐已被点击
        AppSPUtil.getInstance().putBoolean("pc_rec_" + adBean.ident, true);
        // The mini-program branch needs a non-empty wxAppId and ApkUtil.isInstalledWeiXin() to be
        // true; otherwise it returns, showing a toast only in the not-installed case.
        if (BusinessAdUtil.isOpenWxApp(adBean.getOpenType())) {
            if (TextUtils.isEmpty(adBean.getWxAppId())) return;
            if (!ApkUtil.isInstalledWeiXin()) {
                ToastUtil.showToastLong("未安装微信");
                return;
            }

            //进入微信程序
            String id = AppKeyManager.get().mWxAppid;
            // The key is read from metadata by AppKeyManager, using the stored mWxAppid and the
            // lookup name "A31".
            final String appKey = AppKeyManager.getValueWithMetadate(id, "A31");
            // Starts the package's launch intent first, and any exception from that call is
            // printed. The delayed mini-program step below is scheduled either way.
            try {
                Intent intent = this.context.getPackageManager().
                        getLaunchIntentForPackage("com.tencent.mm");
                this.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After 500 ms the mini program is opened with the dialog's context. It passes 2 as
            // the second argument when App.get().debug is true and 0 otherwise, and it is captured
            // with the final appKey and adBean.
            UIUtil.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    MiniProgramUtils.openMiniProgram(
                            getContext(),
                            App.get().debug ? 2 : 0,
                            appKey, adBean.getWxAppId(), adBean.getOpenUrl());
                }
            }, 500);
            // The return keeps mini-program types out of the URL branch below.
            return;
        }
        // Only URL-open types reach the web view; any other type that got past the guards ends
        // here with only the bookkeeping done, and the dialog is not dismissed.
        if (BusinessAdUtil.isOpenUrlAction(adBean.getOpenType())) {
            // 打开网页
            WeMediaManager.get().openAdWebView(adBean, "童趣乐园");
        }
    }

    /**
     * 下载/启动应用
     */
    private void launchOrInstallApp(final ADMediaBean adBean) {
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
        } else if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(UIUtil.getString(R.string.bb_network_error));
        }
    }

    /**
     * 打开推荐应用接口
     */
    private void openRecommendApp() {
        MarketUtil.openRecommendApp(buildOpenAppBean(adBean), new IOpenRecommendAppListener() {
            @Override
            public void download(OpenAppBean bean) {
                // 统计跳转至其他产品
                ParentcenterAnalysis.startSelfProductTrack(AdRecommendDialog.this.adBean, "下载");
                // 统计关闭广告
                ParentcenterAnalysis.logAdClose(AdRecommendDialog.this.adBean);
            }

            @Override
            public void downloadComplete(OpenAppBean bean) {
                // 统计跳过广告
                ParentcenterAnalysis.logAdSkip(AdRecommendDialog.this.adBean);
            }

            @Override
            public void install(OpenAppBean bean) {
                // 统计广告点击
                ParentcenterAnalysis.logAdEvent(AdRecommendDialog.this.adBean);
            }

            @Override
            public void installComplete(OpenAppBean bean) {
                // 统计广告跳转
                ParentcenterAnalysis.logAdTap(AdRecommendDialog.this.adBean);
            }

            @Override
            public void openMarket(OpenAppBean bean) {
                // 统计跳转至其他产品
                ParentcenterAnalysis.startSelfProductTrack(AdRecommendDialog.this.adBean, "跳转渠道");
                // 统计广告曝光
                ParentcenterAnalysis.logAdExposure(AdRecommendDialog.this.adBean);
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

    private OpenAppBean buildOpenAppBean(ADMediaBean adBean) {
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

}
