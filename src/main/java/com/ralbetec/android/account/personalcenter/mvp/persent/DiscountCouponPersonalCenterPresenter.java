/*
 * Issues coupon and voucher requests built by DiscountCouponModel and reports their results to the
 * caller. Six methods hand their model Observable to fetchData, which shares one observer: errors
 * go to onErrorProcess, a successful response's DiscountCouponBean goes to onSuccess, and onAfter
 * hands the callback to onAfterCallBack. Only exchangeVoucher checks its argument first, rejecting
 * an empty invite code with error code 3001. getVouchers stands apart: it uses a different
 * callback type, sends errors straight to it, passes the response message rather than its data,
 * and leaves onAfter empty.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.bean.DiscountCouponBean;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.IDiscountCoupon;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IDiscountCouponCallBack;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IVouchersCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.DiscountCouponModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.Observable;

/**
 * 优惠券领取Presenter
 */
public class DiscountCouponPersonalCenterPresenter
        extends BasePersonalCenterPresenter
        implements IDiscountCoupon {

    /**
     * Created in the constructor; every request in this presenter comes from it.
     */
    private DiscountCouponModel discountCouponModel;

    public DiscountCouponPersonalCenterPresenter(FragmentActivity activity) {
        super(activity);
        discountCouponModel = new DiscountCouponModel();
    }

    @Override
    public void exchangeVoucher(String inviteCode, IDiscountCouponCallBack iDiscountCouponCallBack) {
        // TextUtils.isEmpty covers both null and "", so either one is rejected without sending a
        // request.
        if (!TextUtils.isEmpty(inviteCode)) {
            fetchData(discountCouponModel.exchangeVoucher(inviteCode), iDiscountCouponCallBack);
        } else {
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), iDiscountCouponCallBack);
        }
    }

    @Override
    public void getVoucher(long packId, IDiscountCouponCallBack iDiscountCouponCallBack) {
        // Unlike exchangeVoucher, no argument check is made here; packId goes to the model as
        // given.
        fetchData(discountCouponModel.getVoucher(packId), iDiscountCouponCallBack);
    }


    @Override
    public void vipVoucherList(long skuID, int pageType, IDiscountCouponCallBack iDiscountCouponCallBack) {
        fetchData(discountCouponModel.vipVoucherList(skuID, pageType), iDiscountCouponCallBack);
    }

    @Override
    public void getVoucherResultList(IDiscountCouponCallBack iDiscountCouponCallBack) {
        fetchData(discountCouponModel.getVoucherResultList(), iDiscountCouponCallBack);
    }

    @Override
    public void getSuperVIPVoucherList(IDiscountCouponCallBack iDiscountCouponCallBack) {
        fetchData(discountCouponModel.getSuperVIPVoucherList(), iDiscountCouponCallBack);
    }

    @Override
    public void getSuperVIPGoodsVoucherList(IDiscountCouponCallBack iDiscountCouponCallBack) {
        fetchData(discountCouponModel.getSuperVIPGoodsVoucherList(), iDiscountCouponCallBack);
    }

    @Override
    public void getVouchers(String voucherGroupID, final IVouchersCallBack iVouchersCallBack) {
        // Errors go directly to iVouchersCallBack.onError rather than through onErrorProcess.
        subscribe(discountCouponModel.getVouchers(voucherGroupID), new AccountCenterBaseObserver() {
            @Override
            public void onError(ErrorEntity errorEntity) {
                iVouchersCallBack.onError(errorEntity);
            }

            @Override
            public void onData(BaseResponse response) {
                // The response's message string is passed on, not its data, and isSuccess is not
                // checked, so any delivered response reaches success.
                iVouchersCallBack.success(response.message);
            }

            // Nothing runs after this request finishes, so onAfterCallBack is never called for
            // getVouchers.
            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Takes a raw Observable, so its element type is not checked against DiscountCouponBean at
     * compile time; each caller must pass a model request whose response data is that bean.
     */
    private void fetchData(Observable observable, final IDiscountCouponCallBack iDiscountCouponCallBack) {
        subscribe(observable, new AccountCenterBaseObserver<DiscountCouponBean>() {
            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, iDiscountCouponCallBack);
            }

            @Override
            public void onData(BaseResponse<DiscountCouponBean> response) {
                // An unsuccessful response or a null callback leads to no onSuccess call; when
                // isSuccess is true, the data passed on may still be null.
                if (response.isSuccess()) {
                    if (iDiscountCouponCallBack != null) {
                        iDiscountCouponCallBack.onSuccess(response.getData());
                    }
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(iDiscountCouponCallBack);
            }
        });
    }
}
