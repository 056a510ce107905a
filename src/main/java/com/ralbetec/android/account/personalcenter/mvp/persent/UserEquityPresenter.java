/*
 * Presenter that fetches the user's in-app goods through UserEquityModel and hands the goods list
 * to an IGetInAppGoodsCallback. It shows loading, subscribes, and forwards the observer's error
 * and after hooks to the base presenter's onErrorProcess and onAfterCallBack.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.bean.InAppGoodsListBean;
import com.ralbetec.android.account.base.interfaces.callback.IGetInAppGoodsCallback;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.IUserEquity;
import com.ralbetec.android.account.personalcenter.mvp.model.UserEquityModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

public class UserEquityPresenter extends BasePersonalCenterPresenter implements IUserEquity {

    private UserEquityModel mUserEquityModel;
    public UserEquityPresenter(FragmentActivity mActivity) {
        super(mActivity);
        // The model is created once per presenter and is used only by getInAppGoods.
        mUserEquityModel = new UserEquityModel();
    }

    @Override
    public void getInAppGoods(IGetInAppGoodsCallback callback) {
        onShowLoadingDialogCallBack(callback);
        subscribe(mUserEquityModel.getInAppUserEquity(),new AccountCenterBaseObserver<InAppGoodsListBean>() {

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity,callback);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callback);
            }

            @Override
            public void onData(BaseResponse<InAppGoodsListBean> baseResponse) {
                // The list is delivered only when the response succeeds and carries non-null data.
                // The callback is used without a null check, so it must be non-null; otherwise
                // onData produces no callback.
                if(baseResponse.isSuccess() && baseResponse.getData() != null){
                    callback.onGetInAppGoodsSuccess(baseResponse.getData().getInAppGoodsInfoList());
                }
            }
        });
    }
}
