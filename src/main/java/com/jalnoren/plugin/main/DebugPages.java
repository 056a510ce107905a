/*
 * Builds two pages of debug controls and adds them to the shared DebugSystemManager: one for city
 * guides and free-city mode, one for home-page data and sub-pack download caching. Each page fills
 * itself with widgets in init. Each widget works on a singleton manager, a helper or a Once tag
 * when it is tapped or toggled.
 */
package com.jalnoren.plugin.main;

import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.data.HomePackManager;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;
import com.ralbetec.jalnoren.ds.base.widget.WidgetSwitch;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadHelper;

import jonathanfinerty.once.Once;

/**
 * 首页调试页面类
 */
public class DebugPages {

    public static void registerDebugPages() {
        //城市功能页面
        PageWidgetGroup debugCityPage = new PageWidgetGroup("城市购买功能") {
            @Override
            public void init() {
                addWidget(new WidgetButton("清除新城市引导") {
                    @Override
                    public void onClick() {
                        // The tag is the guide prefix plus the current guide city type, so only
                        // that type's done mark is cleared and its guide can be treated as not yet
                        // shown.
                        Once.clearDone("newCityGuide:" + CityHelper.getNeedShowGuideCityType());
                    }
                });
                addWidget(new WidgetButton("清除新城市购买引导") {
                    @Override
                    public void onClick() {
                        // Same tag scheme as above, under the purchased-guide prefix.
                        Once.clearDone("newCityPurchasedGuide:" + CityHelper.getNeedShowGuideCityType());
                    }
                });
                // The switch shows whatever CityPurchaseManager reports and writes each toggle
                // straight back to it; its subtitle notes that it has no effect in the release
                // package.
                addWidget(new WidgetSwitch("所有城市免费", "正式包不生效") {
                    @Override
                    public boolean getValue() {
                        return CityPurchaseManager.getInstance().isDebug();
                    }

                    @Override
                    public void changeSwitch(boolean onOff) {
                        CityPurchaseManager.getInstance().setDebug(onOff);
                    }
                });


            }
        };
        DebugSystemManager.getInstance().addPage(debugCityPage);

        //主工程项目Debug
        PageWidgetGroup debugModulePage = new PageWidgetGroup("首页模块", "PluginMain 插件功能") {
            @Override
            public void init() {
                addWidget(new WidgetButton("请求首页数据") {
                    @Override
                    public void onClick() {
                        // Starts a fresh fetch of the home pack data.
                        HomePackManager.getInstance().updateNetData();
                    }
                });
                addWidget(new WidgetSwitch("子包下载启动缓存链接") {
                    @Override
                    public boolean getValue() {
                        // Reads and writes the same cache-URL flag through the two
                        // PackDownloadHelper overloads.
                        return PackDownloadHelper.enableCacheUrl();
                    }

                    @Override
                    public void changeSwitch(boolean onOff) {
                        PackDownloadHelper.enableCacheUrl(onOff);
                    }
                });
            }
        };
        DebugSystemManager.getInstance().addPage(debugModulePage);
    }

}
