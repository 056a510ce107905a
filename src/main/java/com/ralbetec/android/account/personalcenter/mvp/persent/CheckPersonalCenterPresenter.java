/*
 * Checks a parent password with the server and signals the callback only when the response reports
 * success. An empty or null password is rejected locally with error code 3001 through
 * onErrorProcess, with no loading shown and no request sent. Otherwise loading is requested, the
 * model's check request is subscribed, errors go to onErrorProcess, and the observer's onAfter
 * hook hands the callback to onAfterCallBack.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.ICheck;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ICheckCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.CheckModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

public class CheckPersonalCenterPresenter extends BasePersonalCenterPresenter implements ICheck {

    /**
     * Created once in the constructor and used for every password check.
     */
    private CheckModel mCheckModel;

    public CheckPersonalCenterPresenter(FragmentActivity activity){
        super(activity);
        mCheckModel = new CheckModel();
    }

    /**
     * 检测家长密码
     * @param parentPassword 家长密码
     * @param iCheckCallBack CallBack接口对象
     */
    @Override
    public void checkKeyWordRight(String parentPassword, final ICheckCallBack iCheckCallBack) {
        //参数不为空
        if (!TextUtils.isEmpty(parentPassword)){
            onShowLoadingDialogCallBack(iCheckCallBack);

            // The observer is raw-typed because only the response's success flag is read, never
            // its data.
            subscribe(mCheckModel.checkKeyWordRight(parentPassword), new AccountCenterBaseObserver() {
                @Override
                public void onError(ErrorEntity errorEntity) {
                    onErrorProcess(errorEntity, iCheckCallBack);
                }

                @Override
                public void onData(BaseResponse response) {
                    // A response that arrives but is not successful produces no checkSuccess call,
                    // and a null callback is skipped.
                    if (response.isSuccess()) {
                        if (iCheckCallBack != null) {
                            iCheckCallBack.checkSuccess();
                        }
                    }
                }

                @Override
                public void onAfter() {
                    onAfterCallBack(iCheckCallBack);
                }
            });
        } else {
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), iCheckCallBack);
        }
    }

}
