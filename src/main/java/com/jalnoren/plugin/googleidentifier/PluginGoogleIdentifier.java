/*
 * Defines an app module that, during SDK start-up, asks Google Play services for the app set ID
 * and passes it to the analytics manager. initSDK runs the parent setup and then starts the
 * lookup, which is asynchronous. The result arrives later on a success callback.
 */
package com.jalnoren.plugin.googleidentifier;

import android.content.Context;

import com.jalnoren.app.App;
import com.jalnoren.base.template.AppModule;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 国际化用户安全唯一标识符，用户数据接入
 *
 */
public class PluginGoogleIdentifier extends AppModule {

    private String mUuid;

    public PluginGoogleIdentifier(Context context) {
        super(context);
    }

    @Override
    public String desc() {
        return "国际化唯一标识";
    }

    @Override
    public String getModuleName() {
        return "GoogleIdentifier";
    }


    /**
     * Only a success listener is attached, so a failed lookup passes nothing on and leaves the
     * analytics value as it was.
     */
    private void initSetId() {
        AppSet.getClient(App.get()).getAppSetIdInfo()
                .addOnSuccessListener(
                        new OnSuccessListener<AppSetIdInfo>() {
                            @Override
                            public void onSuccess(AppSetIdInfo appSetIdInfo) {
                                int scope = appSetIdInfo.getScope();
                                LogUtil.e("GoogleIdentifier", "scope:" + scope);
                                String id = "";
                                // Only a developer-scoped ID is kept; any other scope sends an
                                // empty string to analytics in place of the ID.
                                if (scope == AppSetIdInfo.SCOPE_DEVELOPER) {
                                    id = appSetIdInfo.getId();
                                }
                                LogUtil.e("GoogleIdentifier", "SetId:" + id);
                                AiolosAnalysisManager.getInstance().setAppSetId(id);
                            }
                        });
    }

    @Override
    public void initSDK() {
        // Parent setup runs first, then the lookup starts; initSDK returns before the ID is known.
        super.initSDK();
        initSetId();
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }
}
