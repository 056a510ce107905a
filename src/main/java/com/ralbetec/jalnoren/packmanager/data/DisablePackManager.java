/*
 * Applies hide rules pushed from the server to packs, but only when the config module is present.
 * It reads every entry stored under a fixed config key and parses each one as a DisablePackBean.
 * Depending on the bean's type, it registers the pack's key with PackHelper either as hidden or as
 * barred from updates. A rule with a positive versionCode applies only to a pack that is installed
 * locally at that version or lower. refresh swallows every error, while a bad entry is logged and
 * skipped without stopping the rest.
 */
package com.ralbetec.jalnoren.packmanager.data;

import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.config.library.BBConfig;
import com.ralbetec.android.config.library.bean.ServerCommonBean;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.packmanager.PackHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DisablePackManager {
    //服务端隐藏的配置key
    private static final String PACK_HIDE_CONFIG = "matrix_PackManager_Hide";
    private static final String MODULE_NAME = "BusinessBBConfig";
    /**
     * These constants are public and not final. A bean whose type matches neither of them is
     * ignored.
     */
    public static int TYPE_HIDE = 0; //类型，0 隐藏这个包
    public static int TYPE_DISABLE_UPDATE = 1; //类型，1 禁止更新这个包
    static DisablePackManager INSTANCE = new DisablePackManager();

    public static DisablePackManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        try {
            // The config is read only when the module named MODULE_NAME is found; otherwise
            // refresh does nothing.
            if (null != BBModuleManager.checkModule(MODULE_NAME)) {
                initConfig();
            }
        } catch (Throwable throwable) {

        }
    }

    private void initConfig() {
        List<ServerCommonBean> list = getFullConfigList(PACK_HIDE_CONFIG);
        if (list != null && list.size() != 0) {
            for (ServerCommonBean serverCommonBean : list) {
                if (serverCommonBean == null || TextUtils.isEmpty(serverCommonBean.getData())) {
                    continue;
                }
                try {
                    DisablePackBean bean = JsonUtil.fromJson(serverCommonBean.getData(), DisablePackBean.class);
                    if (bean == null) {
                        continue;
                    }
                    // For example, a rule with versionCode 5 applies to a local pack at version 5
                    // or 3 but not 6. A rule with 0 applies even when the pack is not installed.
                    if (bean.versionCode > 0) { //版本小于等于0表示不限制
                        LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(bean.packageIdent);
                        //本地没有这个包，或本地versionCode大于disable的versionCode，则不处理这个禁止
                        if (localPackInfo == null || localPackInfo.getVersionCode() > bean.versionCode) {
                            continue;
                        }
                    }
                    if (bean.type == TYPE_HIDE) {
                        PackHelper.addDisableKey(bean.packageIdent);
                    } else if (bean.type == TYPE_DISABLE_UPDATE) {
                        PackHelper.addDisableUpdateKey(bean.packageIdent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private List<ServerCommonBean> getFullConfigList(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // The config map holds lists under many keys. Only the list for the given key is returned,
        // or null when that key is absent.
        Map<String, CopyOnWriteArrayList<ServerCommonBean>> serverBeanData =
                BBConfig.getInstance().getConfig();
        if (serverBeanData == null) {
            return null;
        }
        return serverBeanData.get(key);
    }
}
