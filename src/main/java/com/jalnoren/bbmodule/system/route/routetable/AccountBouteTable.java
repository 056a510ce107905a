/*
 * Handles the "account" classify by mapping interface names to login, logout, agreement and
 * user-state handlers. UI handlers act on App.get().getCurAct() through AccountManager or
 * WebAgreementManager. State queries pass the AccountManager or AccountPao value straight to
 * setResult.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.app.Activity;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.plugins.pao.AccountPao;
import com.ralbetec.jalnoren.account.base.AccountManager;

public class AccountBouteTable extends BBRouteTable {

    public AccountBouteTable(String classify) {
        super(classify);
    }

    @Override
    public void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        switch (request.interfaceName) {
            // 打开登录页
            case "showLogin":
                showLogin();
                break;
            // 打开退出登录弹框
            case "showLogout":
                showLogout();
                break;
            // 打开用户隐私协议页
            case "showPrivacyAgreement":
                showPrivacyAgreement();
                break;
            // 打开用户服务协议页
            case "showUserAgreement":
                showUserAgreement();
                break;
            // 获取用户信息
            case "getUserInfo":
                getUserInfo();
                break;
            // 用户是否是会员
            case "isMembers":
                isMembers();
                break;
            // 用户是否已登录
            case "isLogin":
                isLogin();
                break;
            // 用户退出登录
            case "loginOut":
                loginOut();
                break;
        }
    }

    private void showLogout() {
        // showLogout answers with the same unfind response as an unknown route and opens nothing.
        setResult(BBRouteConstant.getRequestUnfind());
    }

    private void showLogin() {
        AccountManager.getAccountOverseasUI().login().start(App.get().getCurAct());
        // Success is set as soon as start returns.
        setResult(BBRouteConstant.getRequestSuccess());
    }


    private void getUserInfo() {
        // Passes the user info JSON from AccountManager to setResult.
        setResult(AccountManager.getUserData().getUserInfoJson());
    }

    private void showPrivacyAgreement() {
        // isVertical defaults to false, which opens the dialog form; true opens the titled page
        // form. The manager's return value becomes the result.
        boolean isVertical = getBooleanParame("isVertical",false);
        Activity activity = App.get().getCurAct();
        if(isVertical){
            setResult(WebAgreementManager.INSTANCE.toPrivacyAgreementTitle(activity));
        }else{
            setResult(WebAgreementManager.INSTANCE.toPrivacyAgreementDialog(activity));
        }
    }

    private void showUserAgreement() {
        boolean isVertical = getBooleanParame("isVertical",false);
        Activity activity = App.get().getCurAct();
        if(isVertical){
            setResult(WebAgreementManager.INSTANCE.toUserAgreementTitle(activity));
        }else{
            setResult(WebAgreementManager.INSTANCE.toUserAgreementDialog(activity));
        }
    }

    // 用户是否是会员
    private void isMembers(){
        // On platform "1" the answer is always true without asking AccountPao; "1".equals also
        // copes with a null platform.
        if("1".equals(getPlatform())) {
            setResult(true);
        }else{
            setResult(AccountPao.isMembers());
        }
    }

    // 是否已登录
    private void isLogin() {
        setResult(AccountManager.getUserData().isLogin());
    }

    // 用户退出登录
    private void loginOut() {
        // The second argument 0 is passed as is, and success is set once the dialog call returns.
        AccountManager.getAccountOverseasUI().showLogoutDialog(App.get().getCurAct(),0);
        setResult(BBRouteConstant.getRequestSuccess());
    }
}
