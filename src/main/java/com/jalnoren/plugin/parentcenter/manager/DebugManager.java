/*
 * Adds a debug-only widget group with one button that shows an AdRecommendDialog. The dialog is
 * built from locally altered ad data, so the dialog's layout can be checked on demand.
 */
package com.jalnoren.plugin.parentcenter.manager;

import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.managers.WeMediaManager;
import com.jalnoren.plugin.parentcenter.dialog.AdRecommendDialog;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.debug.base.DebugSystemManager;
import com.ralbetec.jalnoren.debug.base.widget.WidgetButton;

/**
 * Description :  调试页面的管理类
 */
public class DebugManager {

    /**
     * Does nothing outside debug builds, so the widget group is never registered in release.
     */
    public static void addDebugWidgets() {
        if (!BBHelper.isDebug()) {
            return;
        }
        DebugSystemManager.getDebugPageControl().createDebugWidgetGroup("家长中心")
                .addWidget(new WidgetButton("展示推荐广告", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Takes the ad data stored under key "32" and overrides its image
                            // shape and image before showing the dialog on the current activity.
                            // Any exception along the way, including one from a null result, is
                            // only printed.
                            ADMediaBean adMediaBean = WeMediaManager.get().getData("32");
                            adMediaBean.setImageShape(2);
                            String image = "http://pic.example/storage/image/1/ecbc51cc/161070213419086317.png";
                            adMediaBean.setImage(image);
                            AdRecommendDialog adRecommendDialog = new AdRecommendDialog(App.get().getCurAct(), adMediaBean);
                            adRecommendDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }
}
