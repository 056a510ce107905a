/*
 * Dispatches miscellaneous requests to private handlers after the base startMatchInteface has run.
 * These cover toasts, the browser, image scaling, storage and notch queries, game logging, market
 * actions, crash tags and box movie playback. Query handlers hand a helper's return value straight
 * to setResult. Action handlers check their required string parameters, answer an empty one with
 * the parameter-error status, and otherwise report success. Image scaling catches IOException and
 * turns it into the final status.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.plugins.pao.VideoViewPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BitmapUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.NotchScreenProxy;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.UserUtil;
import com.jalnoren.utils.permissionsutils.PermissionUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.IOException;

/**
 * 描述：其他api
 */
public class UtilRouteTable extends BBRouteTable {

    public UtilRouteTable(String targetName) {
        super(targetName);
    }

    @Override
    public void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        switch (request.interfaceName) {
            case "saveImageToAlbum":
                saveImageToAlbum();
                break;
            case "openAlbum":
                openAlbum();
                break;
            case "showToast":
                showToast();
                break;
            case "openBrowser":
                openBrowser();
                break;
            case "imageScaleByPercentage":
                imageScaleByPercentage();
                break;
            case "imageScaleBySize":
                imageScaleBySize();
                break;
            case "getSDAvailableSizeByte":
                getSDAvailableSizeByte();
                break;
            case "hasNotch":
                hasNotch();
                break;
            case "getNotchSize":
                getNotchSize();
                break;
            case "isCompletePng":
                isCompletePng();
                break;
            case "supportBundle":
                supportBundle();
                break;
            case "isCurrentHaveSDCardPermission":
                isCurrentHaveSDCardPermission();
                break;
            case "getNetworkType":
                getNetworkType();
                break;
            case "addGameLog":
                addGameLog();
                break;
            case "joinQQGroup":
                joinQQGroup();
                break;
            case "giveMePraise":
                giveMePraise();
                break;
            case "openMiniProgram":
                openMiniProgram();
                break;
            case "setCrashTag":
                setCrashTag();
                break;
            case "needLimitMemoryUsage":
                needLimitMemoryUsage();
                break;
            case "playBoxMovie":
                playBoxMovie();
                break;
        }
    }

    // 打开小程序
    private void openMiniProgram() {
        // Every openMiniProgram request gets the final status, and no parameters are read.
        setResult(BBRouteConstant.getRequestFinal());
    }

    // 获取网络连接类型
    private void getNetworkType() {
        // The network type comes from NetUtil and is returned as it stands.
        setResult(NetUtil.getNetworkType());
    }

    // 加入QQ群
    private void joinQQGroup() {
        UserUtil.joinQQGroup();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 判断图片是否完整
    private void isCompletePng() {
        String imagePath = getStringParame("filePath");
        if (TextUtils.isEmpty(imagePath)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        setResult(BBFileUtil.isCompletePng(imagePath));
    }

    // 当前是否有SD卡权限
    private void isCurrentHaveSDCardPermission() {
        // The check is made against the WRITE_EXTERNAL_STORAGE permission name in particular.
        setResult(PermissionUtil.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE"));
    }

    // 输出日志
    private void addGameLog() {
        String msg = getStringParame("msg");
        if (TextUtils.isEmpty(msg)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // type is not checked. It is passed to the logger in string form, and the second argument
        // is fixed at "0".
        Integer type = getIntegerParame("type");
        LogUtil.game().log(msg, "0", type + "");
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 好评
    private void giveMePraise() {
        String key = getStringParame("appKey");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        BusinessMarketUtil.giveMePraise(key);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 播放指定路径的视频文件
    private void playBoxMovie() {
        String path = getStringParame("filePath");
        if (TextUtils.isEmpty(path)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        VideoViewPao.playBoxMovie(path);
        setResult(BBRouteConstant.getRequestSuccess());
    }


    private void saveImageToAlbum() {
        //保存图片到系统相册（暂未实现）
    }

    private void openAlbum() {
        //打开相册（暂未实现）
    }

    private void showToast() {
        String toast = getStringParame("toastStr");
        // isLongToast picks toastLong over toastShort. The flag is read before the empty-text
        // check.
        boolean longtime = getBooleanParame("isLongToast");
        if (TextUtils.isEmpty(toast)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        if (longtime) {
            ToastUtil.toastLong(toast);
        } else {
            ToastUtil.toastShort(toast);
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void openBrowser() {
        String url = getStringParame("url");
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Unlike the push table's openBrowser, which builds an ACTION_VIEW intent, this hands the
        // URL to ApkUtil.openBrowser with a second argument of 0.
        ApkUtil.openBrowser(url, 0);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void imageScaleByPercentage() {
        String fileInURL = getStringParame("pathIn");
        String fileOutURL = getStringParame("pathOut");
        // Only a scale of exactly 0 counts as missing. Any other value is narrowed to float and
        // passed on.
        double scale = getDoubleParame("scale");
        if (TextUtils.isEmpty(fileInURL) || TextUtils.isEmpty(fileOutURL)
                || 0 == scale) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        try {
            // The current activity is used as the context for scaling. An IOException maps to the
            // final status, not to the parameter error, so a failed scaling can be told apart from
            // bad input.
            BitmapUtil.scaleImage(App.get().getCurAct(),
                    fileInURL, fileOutURL, (float) scale);
            setResult(BBRouteConstant.getRequestSuccess());
        } catch (IOException e) {
            setResult(BBRouteConstant.getRequestFinal());
            e.printStackTrace();
        }
    }

    private void imageScaleBySize() {
        String fileInURL = getStringParame("pathIn");
        String fileOutURL = getStringParame("pathOut");
        double width = getDoubleParame("width");
        double height = getDoubleParame("height");
        // A width or height of exactly 0 is rejected. Other values are truncated toward zero by
        // the int casts below, so 120.9 becomes 120.
        if (TextUtils.isEmpty(fileInURL) || TextUtils.isEmpty(fileOutURL)
                || 0 == width || 0 == height) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        try {
            BitmapUtil.scaleImage(App.get().getCurAct(),
                    fileInURL, fileOutURL, (int) width, (int) height);
            setResult(BBRouteConstant.getRequestSuccess());
        } catch (IOException e) {
            setResult(BBRouteConstant.getRequestFinal());
            e.printStackTrace();
        }
    }

    private void getSDAvailableSizeByte() {
        // The argument given to SdUtil depends on whether this is the international app:
        // 200000000L for that build, 300000000L otherwise. The helper's value is returned as it
        // stands.
        if (ApkUtil.isInternationalApp()) {
            setResult(SdUtil.getGameSDAvailableSizeByte(200000000L));
        } else {
            setResult(SdUtil.getGameSDAvailableSizeByte(300000000L));
        }
    }

    private void hasNotch() {
        // Both notch queries use the application object as their context.
        setResult(NotchScreenProxy.hasNotch(App.get()));
    }

    private void getNotchSize() {
        setResult(NotchScreenProxy.getNotchSize(App.get()));
    }

    private void supportBundle() {
        // Reads the SUPPORT_BUNDLE flag from the App meta-data, which is false when the flag is
        // absent.
        setResult(App.getMetaData().getBoolean("SUPPORT_BUNDLE", false));
    }

    //设置崩溃标签信息
    private void setCrashTag() {
        String key = getStringParame("key");
        String value = getStringParame("value");
        // Both key and value must be non-empty before the pair is stored on the
        // CrashExtraInfoManager instance.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        CrashExtraInfoManager.INSTANCE.setExtraInfo(key, value);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void needLimitMemoryUsage() {
        setResult(UIUtil.needLimitMemoryUsage());
    }
}
