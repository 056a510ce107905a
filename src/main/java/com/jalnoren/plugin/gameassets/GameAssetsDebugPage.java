/*
 * Adds a GameAssets page to the debug system, with a version readout and two switches. The MD5
 * switch reads and writes a persisted boolean through AppSPUtil. The second switch reads and
 * writes the gameAssetsSwitch field of AppGlobal.commonConfig directly.
 */
package com.jalnoren.plugin.gameassets;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetPair;
import com.ralbetec.jalnoren.ds.base.widget.WidgetSwitch;
import com.ralbetec.jalnoren.gameassets.base.GameAssetsManager;

/**
 * 调试系统
 *
 */
public class GameAssetsDebugPage {

    /**
     * Each call creates a new page group and hands it to addPage.
     */
    public static void registerDebugPage() {

        //页面组
        PageWidgetGroup pageWidgetGroup = new PageWidgetGroup("GameAssets") {
            @Override
            public void init() {

                //提供页面组件

                //基本信息显示
                addWidget(new WidgetPair("GameAssets\u7248\u672c", GameAssetsManager.get().getVersion()));

                WidgetSwitch widgetSwitch;
                //GameAssets:md5校验开关
                widgetSwitch = new WidgetSwitch("GameAssets MD5\u6821\u9a8c", "Bundle\u5b50\u5305MD5\u6821\u9a8c\u5f00\u5173") {
                    @Override
                    public void changeSwitch(boolean on) {
                        //点击时，修改开关状态，会持久化保存
                        AppSPUtil.getInstance().putBoolean("debugsystem.switch.gameAssets_md5", on);
                    }

                    @Override
                    public boolean getValue() {
                        // Returns false until the switch has been changed once; the same key is
                        // used for both write and read.
                        return AppSPUtil.getInstance().getBoolean("debugsystem.switch.gameAssets_md5", false);
                    }
                };
                addWidget(widgetSwitch);

                //GameAssets:gameAssetsSwitch开关
                widgetSwitch = new WidgetSwitch("GameAssets \u5f00\u5173", "GameAssets\u5f00\u5173") {
                    @Override
                    public void changeSwitch(boolean on) {
                        // Only the in-memory config field changes here; unlike the MD5 switch,
                        // nothing in this switch saves the value.
                        AppGlobal.commonConfig.gameAssetsSwitch = on;
                    }

                    @Override
                    public boolean getValue() {
                        return AppGlobal.commonConfig.gameAssetsSwitch;
                    }
                };
                addWidget(widgetSwitch);

            }
        };

        //注册页面组
        DebugSystemManager.getInstance().addPage(pageWidgetGroup);

    }

}
