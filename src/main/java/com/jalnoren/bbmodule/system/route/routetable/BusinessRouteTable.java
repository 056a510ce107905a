/*
 * Serves the business-module route. startMatchInteface calls the base implementation first, then
 * switches on the request's interfaceName and runs one private handler. Each handler reads its
 * parameters through the inherited getters, calls a plugin, manager or utility, and reports back
 * through setResult. Some handlers answer with data such as user age, app age, language group or
 * active-day count. Others open UI such as the rest, verification, parent-centre, agreement or
 * rating screens and answer with the success code. Verification is two-step: the route call
 * returns at once, and the outcome reaches the game later through GameCallbackManager.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.gamecore.bean.WorldActionRxBean;
import com.jalnoren.managers.GameCallbackManager;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.plugins.pao.ParentCenterPao;
import com.jalnoren.plugins.pao.RatePao;
import com.jalnoren.plugins.pao.RestPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.StringUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.UserUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.Map;

import org.json.JSONObject;

/**
 * Description：业务模块路由表
 */
public class BusinessRouteTable extends BBRouteTable {

    public BusinessRouteTable(String moduleName) {
        super(moduleName);
    }

    @Override
    public void startMatchInteface(BBRouteRequest bbRouteRequest) {
        super.startMatchInteface(bbRouteRequest);
        // Switching on a String throws NullPointerException when interfaceName is null. Names with
        // no matching case reach default, and this table sets no result for them.
        switch (bbRouteRequest.interfaceName) {
            case "goBack": //返回事件
                goBack();
                break;
            case "showRest": //显示休息界面
                showRest();
                break;
            case "showVerify": //显示验证界面
                showVerify();
                break;
            case "showParentCenter": //显示家长中心
                showParentCenter();
                break;
            case "getAge4Umeng": //获取用户年龄
                getAge4Umeng();
                break;
            case "getAppAge": //从Manifest中读取APP_AGE配置值,游戏获取
                getAppAge();
                break;
            case "isInspireOpen": //激励视频按钮是否开启
                isInspireOpen();
                break;
            case "getSoundPath": //根据音效名称获取音效文件路径
                getSoundPath();
                break;
            case "getLangGroup": //获取语言缩写
                getLangGroup();
                break;
            case "showWebPrivacyAgreement": //跳转隐私协议页
                showWebPrivacyAgreement();
                break;
            case "showWebUserAgreement": //跳转用户协议页
                showWebUserAgreement();
                break;
            case "openWebNavigator": //打开Web跳转
                openWebNavigator();
                break;
            case "setGameBusinessConfig": //配置用户年龄与是短款
                setGameBusinessConfig();
                break;
            case "gameBgMusicEnable": //背景音乐是否可用
                gameBgMusicEnable();
                break;
            case "isPlayInspireVideo": //是否可以播放激励视频
                isPlayInspireVideo();
                break;
            case "showInspireVideo": //播放激励视频
                showInspireVideo();
                break;
            case "openRateDialog": //显示评价界面
                openRateDialog();
                break;
            case "postFeedback": //提交反馈
                postFeedback();
                break;
            case "googleRateInApp": //google评分
                googleRateInApp();
                break;
            case "getActiveDays": //获取连续活跃的天数
                getActiveDays();
                break;
            default:
                break;
        }
    }

    /**
     * 返回按钮
     */
    public void goBack() {
        WorldActionRxBean activityActionBean = new WorldActionRxBean();
        activityActionBean.action = 1;
        // Subscribers registered on RxBus under WorldActionRxBean.TAG receive this bean with
        // action 1. The result is set to success without waiting for any subscriber to act.
        RxBus.get().post(WorldActionRxBean.TAG, activityActionBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 显示休息页面
     */
    private void showRest() {
        RestPao.openRestPage();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 显示验证界面
     */
    private void showVerify() {
        // -1 is both the fallback and the missing marker for kind. A request with kind -1 or an
        // empty place gets the format-error code, and no dialog is shown.
        int kind = getIntegerParame("kind", -1);
        String place = getStringParame("place");
        if (kind == -1 || TextUtils.isEmpty(place)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            // The verification outcome goes back as a string. Success sends "1". Failure sends
            // "-1" when the listener's flag is true and "0" when it is false.
            VerifyPao.verify()
                    .setKind(kind)
                    .setPlace(place)
                    .addSuccessListener(data -> {
                        callVerifyResult("1");
                        return null;
                    })
                    .addFailListener(aBoolean -> {
                        if (aBoolean) {
                            callVerifyResult("-1");
                        } else {
                            callVerifyResult("0");
                        }
                        // Returning null only satisfies the listener's return type; the value
                        // carries no meaning.
                        return null;
                    })
                    .show();
            // Success here means only that the dialog was requested. The real verdict arrives
            // later through callVerifyResult, when a listener fires.
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    private void callVerifyResult(String state) {
        // Tags every verification state with VERIFY_CALLBACK and GLOBAL_VERIFY_CALLBACK, so the
        // game side must listen for that same pair.
        GameCallbackManager.gameCallback("VERIFY_CALLBACK", "GLOBAL_VERIFY_CALLBACK", state);
    }

    /**
     * 显示家长中心
     */
    private void showParentCenter() {
        ParentCenterPao.showParentCenter("1");
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取用户年龄
     */
    private void getAge4Umeng() {
        setResult(UserUtil.getUserAge());
    }

    /**
     * 从Manifest中读取APP_AGE配置值,游戏获取
     */
    private void getAppAge() {
        // Appending "" turns the int into a string. Because 0 is the fallback, an absent APP_AGE
        // entry answers "0".
        setResult(App.get().METADATA.getInt("APP_AGE", 0) + "");
    }

    /**
     * 获取语言简称
     */
    private void getLangGroup() {
        setResult(UIUtil.getLangGroup());
    }

    /**
     * 激励视频按钮是否开启  用来判断激励视频按钮是否显示，false：隐藏   true:显示
     */
    private void isInspireOpen() {
        // The answer is the constant false, so by the rule in the comment above the game hides the
        // rewarded-video button.
        setResult(false);
    }

    /**
     * 播放激励视频
     */
    private void showInspireVideo() {
    }

    /**
     * 根据音效名称获取音效文件路径
     */
    private void getSoundPath() {
        // Answers an empty string for every request; no sound name parameter is read.
        setResult("");
    }

    /**
     * 跳转隐私协议页
     */
    private void showWebPrivacyAgreement() {
        // isVertical defaults to false, so a request without it opens the dialog variant, and true
        // opens the titled variant. The activity passed is whichever one App reports as current at
        // call time.
        boolean isVertical = getBooleanParame("isVertical", false);
        Activity activity = App.get().getCurAct();
        if (isVertical) {
            WebAgreementManager.INSTANCE.toPrivacyAgreementTitle(activity);
        } else {
            WebAgreementManager.INSTANCE.toPrivacyAgreementDialog(activity);
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 跳转用户协议页
     */
    private void showWebUserAgreement() {
        // Uses the same selection as the privacy agreement: isVertical true opens the titled page,
        // and false or absent opens the dialog.
        boolean isVertical = getBooleanParame("isVertical", false);
        Activity activity = App.get().getCurAct();
        if (isVertical) {
            WebAgreementManager.INSTANCE.toUserAgreementTitle(activity);
        } else {
            WebAgreementManager.INSTANCE.toUserAgreementDialog(activity);
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开Web跳转
     */
    private void openWebNavigator() {
    }

    /**
     * 配置用户年龄与是短款
     */
    private void setGameBusinessConfig() {
        // Reports success without reading any parameter or storing any configuration.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 背景音乐是否可用
     */
    private void gameBgMusicEnable() {
        // Always answers true, boxed as a Boolean.
        setResult(Boolean.valueOf(true));
    }

    /**
     * 是否可以播放激励视频
     */
    private void isPlayInspireVideo() {
    }

    /**
     * 打开评分界面
     */
    private void openRateDialog() {
        // The values reach RatePao in the order from, callbackType, callbackName. The local names
        // place and agent only hold them.
        String from = getStringParame("from");
        String place = getStringParame("callbackType");
        String agent = getStringParame("callbackName");
        RatePao.showRateDialog(from, place, agent);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 提交反馈
     */
    private void postFeedback() {
        String text = getStringParame("feedbackContent");
        String place = getStringParame("callbackName");
        String agent = getStringParame("callbackType");
        // Only an empty feedbackContent is rejected, and it gets the param-error code rather than
        // the format-error code used elsewhere. Empty callback fields pass through unchecked.
        if (TextUtils.isEmpty(text)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // callbackType (agent) is passed before callbackName (place), which is the reverse of
        // openRateDialog's order.
        RatePao.postFeedback(text, agent, place);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * Google评分
     */
    private void googleRateInApp() {
        String place = getStringParame("callbackName");
        String agent = getStringParame("callbackType");
        // Success is set before RatePao.googleRateInApp runs, so the result does not depend on how
        // that call ends.
        setResult(BBRouteConstant.getRequestSuccess());
        RatePao.googleRateInApp(agent,place);
    }

    /**
     * 获取连续活跃的天数
     * 该方法不需要参数
     */
    private void getActiveDays() {
        // Starts at 0 so that missing data or any thrown exception still answers 0 through the
        // finally block.
        int activeDays = 0;
        try {
            Map<String, String> map = AiolosAnalysisManager.getInstance().getAiolosHeader();
            String lastDay = "";
            // The analytics header map is preferred. Only when it is null is the device-init JSON
            // string parsed, and a malformed string throws a JSONException into the catch below.
            if (null != map) {
                LogUtil.d("【全线升级——谷歌】", JsonUtil.toJson(map));
                lastDay = map.get("visitLastDay");
            } else {
                String aiolosInfo = AiolosAnalysisManager.getInstance().getDeviceInitInfo();
                LogUtil.d("【全线升级——谷歌】", aiolosInfo);
                JSONObject jsonObject = new JSONObject(aiolosInfo);
                lastDay = jsonObject.optString("visitLastDay", "");
            }
            // A null or empty visitLastDay leaves activeDays at 0. Otherwise the answer is the
            // count StringUtil.getCharCount returns for "1" in that string.
            if (!TextUtils.isEmpty(lastDay)) {
                activeDays = StringUtil.getCharCount(lastDay, "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Calling setResult in finally means the caller always gets an integer answer, even
            // after an exception.
            setResult(activeDays);
        }
    }
}
