/*
 * Builds a debug page with two buttons and registers it with DebugSystemManager; PluginSharjah
 * calls this from its home page hook. Each button opens an in-app route whose query is a fixed
 * JSON sample, passing "4" as the second argument to RouteUtil.openProtocol.
 */
package com.jalnoren.plugin.sharjah;

import com.jalnoren.bbmodule.system.jni.RouteUtil;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

/**
 * 沙加调试页面
 *
 */
public class SharjahDebugPage {

    public static void createDebugSystemPage() {
        PageWidgetGroup page = new PageWidgetGroup("沙加", "调试功能") {
            @Override
            public void init() {
                // Sends a sample analytics event with fixed codes, a create time, a play time of
                // 1000 and three custom key-value pairs.
                addWidget(new WidgetButton("测试数据上报", "点击上报数据") {
                    @Override
                    public void onClick() {
                        //jalnoren://analysis/sharjahRecordEvent 埋点事件
                        RouteUtil.openProtocol("babybus://analysis/sharjahRecordEvent?{\"areaCode\":\"areaCode\",\"createTime\":1647488144458,\"customMap\":{\"key1\":\"value1\",\"key2\":\"value2\",\"key3\":\"value3\"},\"eventName\":\"testid\",\"pageCode\":\"pageCode\",\"playTime\":1000,\"sectionCode\":\"sectionCode\"}",
                                "4");
                    }
                });

                // Opens the member centre route with sample source values and extras.
                addWidget(new WidgetButton("会员中心-沙加", "点击测试数据") {
                    @Override
                    public void onClick() {
                        //jalnoren://account/toMemberCenter 跳转到会员中心
                        RouteUtil.openProtocol("babybus://account/toMemberCenter?{\"source\":\"测试来源\",\"from\":[\"测试来源1\",\"测试来源2\"],\"extra\":{\"key1\":\"value1\",\"key2\":\"value2\",\"key3\":\"value3\"}}",
                                "4");
                    }
                });
            }
        };
        // Building the page alone adds it nowhere; it is reachable only after this registration.
        DebugSystemManager.getInstance().addPage(page);
    }

}
