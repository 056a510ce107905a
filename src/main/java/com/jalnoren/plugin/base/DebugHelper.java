/*
 * Registers developer debug controls with DebugSystemManager: a page with a memory-limit switch, a
 * page with two process speed-up switches, and radio-button controllers that choose the network
 * domain environment, once globally and once per domain. Each switch reads its value back from its
 * owning helper on every getValue call and writes straight through on change, so the debug widgets
 * hold no state of their own. Environment keys RELEASE, PRE, DEBUG and DEV are stored as strings
 * and turned into radio positions 0 to 3 by getDomainStateIndex, which must stay in step with the
 * insertion order of each radio map.
 */
package com.jalnoren.plugin.base;

import android.text.TextUtils;

import com.jalnoren.gamecore.manager.ProcessController;
import com.jalnoren.gamecore.manager.ViVoProcessManager;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadioButton;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetSwitch;
import com.jalnoren.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.List;

public class DebugHelper {

    /**
     * Called by PluginBase.afterSDKInit only in the main process; it creates new page and
     * controller objects on every call.
     */
    public static void init() {
        initCommonDebugSwitch();
        initNetDebug();
        initAppLaunchDebugSwitch();
    }


    /**
     * 公共开关
     */
    private static void initCommonDebugSwitch() {
        PageWidgetGroup switchFactor = new PageWidgetGroup("公共开关") {
            @Override
            public void init() {
                addWidget(new WidgetSwitch("开启低性能机子判断") {
                    @Override
                    public boolean getValue() {
                        // Reads the live flag from UIUtil on each query, so the switch shows
                        // changes made elsewhere.
                        return UIUtil.enableLimitMemoryUsage();
                    }

                    @Override
                    public void changeSwitch(boolean state) {
                        // Writes through to UIUtil; the widget keeps no copy of the state.
                        UIUtil.enableLimitMemoryUsage(state);
                    }
                });
            }
        };
        DebugSystemManager.getInstance().addPage(switchFactor);
    }


    /**
     * VIVO后台自动杀死
     */
    private static void initAppLaunchDebugSwitch() {
        PageWidgetGroup accelerateFactor = new PageWidgetGroup("VIVO后台自动杀死") {
            @Override
            public void init() {

                addWidget(new WidgetSwitch("10倍加速") {
                    @Override
                    public boolean getValue() {
                        // Backed by a public static field on ProcessController, so toggling it
                        // changes the value for all code that reads that field.
                        return ProcessController.DebugSwitch;
                    }

                    @Override
                    public void changeSwitch(boolean state) {
                        ProcessController.DebugSwitch = state;
                    }
                });

                addWidget(new WidgetSwitch("60倍加速") {
                    @Override
                    public boolean getValue() {
                        // Independent of the switch above: this one uses the debug flag of the
                        // process manager singleton, not the static field.
                        return ViVoProcessManager.get().isDebug();
                    }

                    @Override
                    public void changeSwitch(boolean state) {
                        ViVoProcessManager.get().setDebug(state);
                    }
                });
            }
        };


        DebugSystemManager.getInstance().addPage(accelerateFactor);
    }


    /**
     * 网络相关调试
     */
    private static void initNetDebug() {
        //初始化统一域名切换栏
        DebugSystemManager.getInstance().addController(new ControllerRadioButton("统一域名控制", "可控制所有域名的环境（当域名单独设置了环境则不受该开关控制）") {
            /**
             * 取app当前域名状态的值，记住当前返回的是状态的数字角标
             */
            @Override
            public int getDefaultIndex() {
                // The shared domain state is reset before it is read, so the default position is
                // derived from whatever state the reset leaves, not from the value before it.
                BBNetWorkHelper.resetDomainState();
                return getDomainStateIndex(BBNetWorkHelper.getDomainState());
            }

            /**
             * 当前选中项的数字角标
             * */
            @Override
            public int getCurrentIndex() {
                // No reset here, unlike getDefaultIndex: the position follows the state as it
                // stands, for example after onChange.
                return getDomainStateIndex(BBNetWorkHelper.getDomainState());
            }

            /**
             * 获得四种模式下的数据
             * */
            @Override
            public LinkedHashMap<String, String> getRadioDatas() {
                // LinkedHashMap keeps insertion order, so keys iterate as RELEASE, PRE, DEBUG,
                // DEV, matching indexes 0 to 3 from getDomainStateIndex; reordering these puts
                // would misalign the selected button.
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>() {{
                    put("RELEASE", "正式环境");
                    put("PRE", "预发布环境");
                    put("DEBUG", "测试环境");
                    put("DEV", "开发环境");
                }};

                return map;
            }

            /**
             * 点击时候会走这个方法
             * */
            @Override
            public void onChange(int index, String key, String value) {
                //key有四种状态[DEBUG, PRE, DEV, RELEASE]：分别对应测试、预发布、开发、正式
                BBNetWorkHelper.setDomainState(key);
                // The toast says the change applies after a restart; nothing here reapplies the
                // domains right away.
                ToastUtil.showToastShort("域名环境修改成功，重启后生效");
            }

        });

        //添加各单独域名的切换栏
        List<BBDomain> list = BBNetWorkHelper.getDomainList();
        // A null or empty list adds no per-domain controllers; the global controller above is
        // still registered.
        if (list != null && list.size() > 0) {
            // domain is final so each anonymous controller captures its own domain object.
            for (final BBDomain domain : list) {
                DebugSystemManager.getInstance().addController(new ControllerRadioButton(domain.getTitle(), domain.getUrl()) {
                    /**
                     * 取app当前域名状态的值，记住当前返回的是状态的数字角标
                     */
                    @Override
                    public int getDefaultIndex() {
                        //还原
                        BBNetWorkHelper.setDomainState("UNDEFINED");
                        // The position comes from this domain's own state rather than the global
                        // one.
                        return getDomainStateIndex(domain.getDomainState());
                    }

                    /**
                     * 当前选中项的数字角标
                     * */
                    @Override
                    public int getCurrentIndex() {
                        return getDomainStateIndex(domain.getDomainState());
                    }

                    /**
                     * 获得每种模式下的域名
                     * */
                    @Override
                    public LinkedHashMap<String, String> getRadioDatas() {
                        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>() {{
                            // Labels add each environment's URL for this domain, in the same key
                            // order as the global map so indexes 0 to 3 line up.
                            put("RELEASE", "正式环境：" + domain.getReleaseUrl());
                            put("PRE", "预发布环境：" + domain.getPreUrl());
                            put("DEBUG", "测试环境：" + domain.getDebugUrl());
                            put("DEV", "开发环境：" + domain.getDevUrl());
                        }};

                        return map;
                    }

                    /**
                     * 点击时候会走这个方法
                     * */

                    @Override
                    public void onChange(int index, String key, String value) {
                        //key有四种状态[DEBUG, PRE, DEV, RELEASE]：分别对应测试、预发布、开发、正式
                        ToastUtil.showToastShort("域名环境修改成功，重启后生效");
                        // The key is stored on this domain object only; other domains and the
                        // global state are left as they are.
                        domain.setDomainState(key);
                    }
                });
            }
        }
    }


    /**
     * Converts an environment key to its radio position, e.g. "PRE" gives 1. TextUtils.equals
     * accepts null, so null or any unknown key such as "UNDEFINED" falls to the default: 2 (DEBUG)
     * in a debug app, 0 (RELEASE) otherwise.
     */
    private static int getDomainStateIndex(String state) {
        if (TextUtils.equals(state, "RELEASE")) {
            return 0;
        } else if (TextUtils.equals(state, "PRE")) {
            return 1;
        } else if (TextUtils.equals(state, "DEBUG")) {
            return 2;
        } else if (TextUtils.equals(state, "DEV")) {
            return 3;
        } else {
            if (BBHelper.isDebugApp()) {
                return 2;
            } else {
                return 0;
            }
        }
    }


}
