/*
 * Starts the analytics module and passes it keys and IDs read from app metadata. autoRegister
 * decides whether the module registers at all. initSDK picks the metadata key set by app variant,
 * fills a config bean, sets the project and product IDs and initialises the module. It then
 * installs a fetcher that hands device and session values from AiolosAnalysisManager to
 * EventAssistHelper. Failures in that block are printed and SharjahInitHelper.init still runs.
 */
package com.jalnoren.plugin.sharjah;

import android.content.Context;
import android.os.Build;

import com.jalnoren.base.template.AppModule;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.ChannelUtil;
import com.jalnoren.utils.deviceutils.DeviceUtil;
import com.ralbetec.android.analysis.BBAnalysis;
import com.ralbetec.android.analysis.bean.AnalysisModuleInfo;
import com.ralbetec.android.analysis.helper.EventAssistHelper;
import com.ralbetec.android.analysis.interfaces.IAiolosParamFetcher;
import com.ralbetec.android.analysis.sharjah.bean.SharjahAnalysisModuleConfigBuildBean;
import com.ralbetec.android.analysis.sharjah.util.SharjahProjectHelper;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.sharjah.SharjahInitHelper;
import com.ralbetec.jalnoren.base.BBHelper;

/**
 * 中台统计组件
 *
 */
public class PluginSharjah extends AppModule<Object> {

    public static final String TAG = "sharjah";

    public PluginSharjah(Context context) {
        super(context);
    }

    @Override
    public String desc() {
        return "中台统计组件";
    }

    @Override
    public String getModuleName() {
        return "Sharjah";
    }

    @Override
    protected boolean autoRegister() {
        // Registers only in the main process, and only when the device check below returns false.
        return !isOppo6Device() && BBHelper.isMainProcess();
    }

    public boolean isOppo6Device() {
        // True only when the SDK level is exactly 23 (VERSION_CODES.M) and the DeviceUtil check
        // also holds; every other SDK level gives false.
        return (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) && DeviceUtil.isOppo();
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // The empty key and zero ID are only starting values; one of the two branches below always
        // overwrites both.
        String masterKey = "";
        int productId = 0;
        // International builds, including international builds on a domestic channel, read the
        // google-prefixed metadata keys; all other builds read the plain keys.
        if (ApkUtil.isInternationalApp() || ApkUtil.isDomesticChannelInternationalApp()) {
            masterKey = BBHelper.getMetaData("and_aiolos_google_appkey", "");
            productId = BBHelper.getMetaData("and_aiolos_google_productid", 0);
        } else {
            masterKey = BBHelper.getMetaData("and_aiolos_appkey", "");
            productId = BBHelper.getMetaData("and_aiolos_productid", 0);
        }
        AnalysisModuleInfo info = new AnalysisModuleInfo();
        info.setModuleName("analysis_sharjah");
        SharjahAnalysisModuleConfigBuildBean sharjahAnalysisModuleConfigBuildBean = new SharjahAnalysisModuleConfigBuildBean();
        sharjahAnalysisModuleConfigBuildBean.setAppKey(masterKey);
        sharjahAnalysisModuleConfigBuildBean.setChannel(ChannelUtil.getModificationChannel());
        sharjahAnalysisModuleConfigBuildBean.setDebug(BBHelper.isDebugApp());
        sharjahAnalysisModuleConfigBuildBean.setPageViewsMonitor(true);
        info.setConfigBuildBean(sharjahAnalysisModuleConfigBuildBean);
        // The project and product IDs are set before initModule runs; any exception from this
        // block is only printed.
        try {
            SharjahProjectHelper.setProjectID(BBHelper.getMetaData("and_aiolos_projectid", 0));
            SharjahProjectHelper.setProductID(productId);
            BBAnalysis.getInstance().initModule(info);
            // Each method asks AiolosAnalysisManager at call time, so values are read fresh on
            // every request rather than captured here.
            EventAssistHelper.setAiolosParamFetcher(new IAiolosParamFetcher() {
                @Override
                public String getDeviceInitInfo() {
                    return AiolosAnalysisManager.getInstance().getDeviceInitInfo();
                }

                @Override
                public String getCurrentSessionId() {
                    return AiolosAnalysisManager.getInstance().getCurrentSessionId();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the try block failed, because the exception is caught above.
        SharjahInitHelper.init();
    }

    @Override
    public void onHomePageCreate() {
        super.onHomePageCreate();
        // Registers the debug page from SharjahDebugPage once the home page exists.
        SharjahDebugPage.createDebugSystemPage();
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

}
