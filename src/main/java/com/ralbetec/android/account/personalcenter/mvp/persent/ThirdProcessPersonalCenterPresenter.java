/*
 * Presenter for the account's third-party login bindings, backed by ThirdProcessModel. It binds,
 * unbinds and lists bindings, and reports each result through an IThirdProcessCallBack. Every
 * request shows loading first, subscribes to the model observable, and forwards the observer's
 * error and after hooks to onErrorProcess and onAfterCallBack. Bind and unbind methods report only
 * when isSuccess is true and the callback is non-null. The two query methods pass the response
 * data through without checking isSuccess. A successful bind of type 3 also updates the cached
 * user held by BBAccountPersonalCenter.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.IThirdProcess;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IThirdProcessCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.ThirdProcessModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import java.util.List;
import java.util.Map;

/**
 * Des: 第三方登录绑定等操作的presenter实现
 */
public class ThirdProcessPersonalCenterPresenter extends BasePersonalCenterPresenter implements IThirdProcess {

    private ThirdProcessModel thirdProcessModel;

    public ThirdProcessPersonalCenterPresenter(FragmentActivity mActivity) {
        super(mActivity);
        thirdProcessModel = new ThirdProcessModel();
    }

    @Override
    public void bindLoginByThird(int bindType, String openCode, String openSid, long OAuthCode, String subCode, String unionID, IThirdProcessCallBack loginByThirdCallBack) {
        onShowLoadingDialogCallBack(loginByThirdCallBack);
        // unionID is not sent to the model; it is used only locally after a successful bind of
        // type 3.
        subscribe(thirdProcessModel.bindLoginByThird(bindType, openCode, openSid, OAuthCode, subCode),new AccountCenterBaseObserver<BaseResponse>() {

            @Override
            public void onAfter() {
                onAfterCallBack(loginByThirdCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity,loginByThirdCallBack);
            }

            @Override
            public void onData(BaseResponse baseResponse) {
                if(baseResponse.isSuccess() && loginByThirdCallBack != null){
                    UserBean userBean = BBAccountPersonalCenter.getDefault().getUserBean();
                    // For bind type 3 the cached user gets the unionID and takes openSid as its
                    // user code, then is saved through updateUserInfo. Because of the outer
                    // condition, this update happens only when a callback was supplied.
                    if(userBean != null && bindType == 3){
                        userBean.setUnionID(unionID);
                        userBean.setUserCode(openSid);
                        BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    }
                    // The display-name argument is empty for this bind path.
                    loginByThirdCallBack.bindLoginByThirdSuccess(bindType,"");
                }
            }
        });
    }

    @Override
    public void getBindLoginDetailInfo(IThirdProcessCallBack loginByThirdCallBack) {
        onShowLoadingDialogCallBack(loginByThirdCallBack);
        subscribe(thirdProcessModel.bindLoginDetailInfo(),new AccountCenterBaseObserver<Map<String,String>>() {

            @Override
            public void onAfter() {
                onAfterCallBack(loginByThirdCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity,loginByThirdCallBack);
            }

            @Override
            public void onData(BaseResponse<Map<String,String>> baseResponse) {
                // The data is forwarded without an isSuccess check, so the callback may receive
                // null or partial data on a failed response.
                if(loginByThirdCallBack != null){
                    loginByThirdCallBack.getBindLoginDetailInfoSuccess(baseResponse.getData());
                }
            }
        });
    }

    @Override
    public void getBindLoginInfo(IThirdProcessCallBack loginByThirdCallBack) {
        onShowLoadingDialogCallBack(loginByThirdCallBack);
        // The response data is a list of integers, handed to the callback as is without an
        // isSuccess check.
        subscribe(thirdProcessModel.bindLoginInfo(),new AccountCenterBaseObserver<List<Integer>>() {

            @Override
            public void onAfter() {
                onAfterCallBack(loginByThirdCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity,loginByThirdCallBack);
            }

            @Override
            public void onData(BaseResponse<List<Integer>> baseResponse) {
                if(loginByThirdCallBack != null){
                    loginByThirdCallBack.getBindLoginInfoSuccess(baseResponse.getData());
                }
            }
        });
    }

    @Override
    public void bindLoginByHms(String openId, String disPlayName, String accessToken, String serverAuthCode, String idToken, IThirdProcessCallBack loginByThirdCallBack) {
        onShowLoadingDialogCallBack(loginByThirdCallBack);
        subscribe(thirdProcessModel.bindOpenLoginHms(openId,disPlayName,accessToken,serverAuthCode,idToken),new AccountCenterBaseObserver<BaseResponse>() {
            @Override
            public void onAfter() {
                onAfterCallBack(loginByThirdCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity,loginByThirdCallBack);
            }

            @Override
            public void onData(BaseResponse baseResponse) {
                if(baseResponse.isSuccess()){
                    if(loginByThirdCallBack != null) {
                        // A successful bind is reported with the fixed type 7 and the display name
                        // passed in, rather than a value from the response.
                        loginByThirdCallBack.bindLoginByThirdSuccess(7, disPlayName);
                    }
                }
            }
        });
    }

    @Override
    public void removeBindLogin(int bindType, IThirdProcessCallBack callBack) {
        onShowLoadingDialogCallBack(callBack);
        subscribe(thirdProcessModel.removeBindLogin(bindType),new AccountCenterBaseObserver() {
            @Override
            public void onAfter() {
                onAfterCallBack(callBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity,callBack);
            }

            @Override
            public void onData(BaseResponse baseResponse) {
                if(baseResponse.isSuccess()){
                    if(callBack != null){
                        // The bind type passed in is echoed back so the caller knows which binding
                        // was removed.
                        callBack.removeBindLoginSuccess(bindType);
                    }
                }
            }
        });
    }

    @Override
    public void bindOpenLoginMi(String openId, String nick, String userName, String type, IThirdProcessCallBack callBack) {
        onShowLoadingDialogCallBack(callBack);
        subscribe(thirdProcessModel.bindOpenLoginMi(openId, nick, userName, type), new AccountCenterBaseObserver<BaseResponse>() {
            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity,callBack);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callBack);
            }

            @Override
            public void onData(BaseResponse baseResponse) {
                if(baseResponse.isSuccess()){
                    if(callBack != null){
                        // A successful bind is reported with the fixed type 11 and an empty
                        // display name. The nick and userName arguments are sent to the model
                        // only.
                        callBack.bindLoginByThirdSuccess(11, "");
                    }
                }
            }
        });
    }
}
