/*
 * Presenter that reads and saves rest settings through RestSettingModel and reports the outcome to
 * an IRestSettingsCallback. Both requests follow the same order: ask the base presenter to show
 * loading for the callback, then subscribe to the model's observable with an
 * AccountCenterBaseObserver. That observer forwards its error and after hooks to the base
 * presenter's onErrorProcess and onAfterCallBack. In onData, only a response whose isSuccess is
 * true is passed to callback.onSuccess; any other response produces no callback from onData.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.personalcenter.bean.RestSettingReq;
import com.ralbetec.android.account.personalcenter.bean.RestSettingResult;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.IRestSetting;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IRestSettingsCallback;
import com.ralbetec.android.account.personalcenter.mvp.model.RestSettingModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

public class RestSettingPresenter extends BasePersonalCenterPresenter implements IRestSetting<RestSettingResult> {

    /**
     * A single model is created in the constructor and shared by the get and set requests.
     */
    private RestSettingModel restSettingModel;
    public RestSettingPresenter(FragmentActivity mActivity) {
        super(mActivity);
        restSettingModel = new RestSettingModel();
    }

    @Override
    public void getRestSettings(IRestSettingsCallback<RestSettingResult> callback) {
        onShowLoadingDialogCallBack(callback);
        subscribe(restSettingModel.getRestSettings(),new AccountCenterBaseObserver<RestSettingResult>() {

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity,callback);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callback);
            }

            @Override
            public void onData(BaseResponse<RestSettingResult> response) {
                if (response.isSuccess()){
                    // The callback is called with no null check, so callers must pass a non-null
                    // callback or a successful response will throw.
                    callback.onSuccess(response.getData());
                }
            }
        });
    }

    @Override
    public void setRestSettings(RestSettingReq req, IRestSettingsCallback callback) {
        onShowLoadingDialogCallBack(callback);
        // The observer is untyped here, so getData is forwarded as a plain object instead of a
        // RestSettingResult.
        subscribe(restSettingModel.setRestSettings(req),new AccountCenterBaseObserver() {

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity,callback);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callback);
            }

            @Override
            public void onData(BaseResponse response) {
                if (response.isSuccess()){
                    callback.onSuccess(response.getData());
                }
            }
        });
    }

}
