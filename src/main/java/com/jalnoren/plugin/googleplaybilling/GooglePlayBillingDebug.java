/*
 * Adds a page with one switch to the in-app debug system, bound to the static billing test flag in
 * PluginGooglePlayBilling. The page appears only after register is called, which
 * PluginGooglePlayBilling does after SDK init.
 */
package com.jalnoren.plugin.googleplaybilling;

import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetSwitch;

public class GooglePlayBillingDebug {

    public static void register(){
        PageWidgetGroup pageGroup = new PageWidgetGroup("谷歌支付") {
            @Override
            public void init() {
                addWidget(new WidgetSwitch("谷歌支付测试开关", "开启后订单不会自动确认") {
                    @Override
                    public void changeSwitch(boolean checked) {
                        PluginGooglePlayBilling.DEBUG = checked;
                    }

                    @Override
                    public boolean getValue() {
                        // Reads the same static flag that changeSwitch writes, so the switch
                        // always shows the current value.
                        return PluginGooglePlayBilling.DEBUG;
                    }
                });
            }
        };
        DebugSystemManager.getInstance().addPage(pageGroup);
    }
}
