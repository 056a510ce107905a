/*
 * Manages the account's baby profile list: it fetches the list, adds an entry and modifies one,
 * each through a BabyInfoModel request subscribed with an AccountCenterBaseObserver. A successful
 * response also updates the shared list held by BBAccountPersonalCenter.getDefault(): a fetch
 * replaces it, an add appends to it and a modify swaps one entry for the copy in the response. Add
 * and modify validate their arguments first, and on failure they report error code 3001 through
 * onErrorProcess without showing loading or sending a request. The shorter add and modify
 * overloads pass an empty avatar URL to the full versions.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter;
import com.ralbetec.android.account.personalcenter.bean.BabyInfoList;
import com.ralbetec.android.account.personalcenter.bean.BabyInfoModify;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.IBabyInfo;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IBabyInfoCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.BabyInfoModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝管理Presenter
 */
public class BabyInfoPersonalCenterPresenter extends BasePersonalCenterPresenter implements IBabyInfo {

    /**
     * Built in the constructor; every request in this presenter is created through it.
     */
    private BabyInfoModel babyInfoModel;

    public BabyInfoPersonalCenterPresenter(FragmentActivity activity) {
        super(activity);
        babyInfoModel = new BabyInfoModel();
    }

    @Override
    public void getBabyInfoList(final IBabyInfoCallBack iBabyInfoCallBack) { //获取宝宝资料列表
        onShowLoadingDialogCallBack(iBabyInfoCallBack);
        subscribe(babyInfoModel.getBabyInfoList(), new AccountCenterBaseObserver<BabyInfoList>() {
            @Override
            public void onError(ErrorEntity errorEntity) {
                // A failed fetch clears the shared baby list before the error is reported, so
                // later readers of BBAccountPersonalCenter get null instead of the previous list.
                BBAccountPersonalCenter.getDefault().updateBabyInfo(null);
                onErrorProcess(errorEntity, iBabyInfoCallBack);
            }

            @Override
            public void onData(BaseResponse<BabyInfoList> response) {
                // For a response whose isSuccess is false, neither the shared list nor the list
                // callback is touched.
                if (response.isSuccess()) {
                    // Stays null when the response carries no data; the callback then receives
                    // null and the shared list is left as it was.
                    List<BabyInfo> babyInfoList = null;
                    if (response.data != null) {
                        //更新宝宝资料列表
                        babyInfoList = response.data.getBabyList();
                        BBAccountPersonalCenter.getDefault().updateBabyInfo(babyInfoList);
                    }
                    if (iBabyInfoCallBack != null) {
                        iBabyInfoCallBack.getBabyInfoList(babyInfoList);
                    }
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(iBabyInfoCallBack);
            }
        });
    }

    @Override
    public void addBabyInfo(long birthday, String babyName, int babyGender, IBabyInfoCallBack iBabyInfoCallBack) {
        // Delegates with an empty avatar URL, which the full overload's check treats as not
        // supplied.
        addBabyInfo(birthday, babyName, babyGender, "", iBabyInfoCallBack);
    }

    @Override
    public void addBabyInfo(long birthday, String babyName, int babyGender, String avatarURL, final IBabyInfoCallBack iBabyInfoCallBack) {
        //宝宝信息至少需要包含一个参数
        if (TextUtils.isEmpty(babyName) && (birthday <= 0) && (babyGender <= 0) && (TextUtils.isEmpty(avatarURL))) {
            // Rejects only when every field is absent: empty name, birthday <= 0, gender <= 0 and
            // empty avatar URL. For example, birthday 0, name "", gender 0 and URL "" fails with
            // code 3001, while the same call with gender 1 is sent.
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), iBabyInfoCallBack);
            return;
        }

        // Loading is shown only after validation passes, so a rejected call never requests it.
        onShowLoadingDialogCallBack(iBabyInfoCallBack); //显示Loading

        //添加宝宝信息网络请求
        subscribe(babyInfoModel.addBabyInfo(birthday, babyName, babyGender, avatarURL), new AccountCenterBaseObserver<BabyInfoModify>() {
            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, iBabyInfoCallBack);
            }

            @Override
            public void onData(BaseResponse<BabyInfoModify> response) {
                if (response.isSuccess() && response.getData() != null) {
                    //更新宝宝资料列表
                    List<BabyInfo> babyInfoList = BBAccountPersonalCenter.getDefault().getBabyInfoList();
                    // Whatever list getBabyInfoList returns gets the new baby appended and is then
                    // passed to updateBabyInfo; when there is no list yet, a new one holds just
                    // this baby.
                    if (babyInfoList == null) {
                        babyInfoList = new ArrayList<>();
                    }
                    // The entry stored is the BabyInfo from the response, not one built from the
                    // arguments that were sent.
                    babyInfoList.add(response.getData().getBabyInfo());
                    BBAccountPersonalCenter.getDefault().updateBabyInfo(babyInfoList);

                    iBabyInfoCallBack.onAddBabyInfoSuccess(); //添加宝宝信息成功
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(iBabyInfoCallBack);
            }
        });
    }

    @Override
    public void modifyBabyInfo(long babyID, long birthday, String babyName, int babyGender, IBabyInfoCallBack iBabyInfoCallBack) {
        // Delegates with an empty avatar URL, so only the other fields can satisfy the full
        // overload's check.
        modifyBabyInfo(babyID, birthday, babyName, babyGender, "", iBabyInfoCallBack);
    }

    @Override
    public void modifyBabyInfo(long babyID, long birthday, String babyName, int babyGender, String avatarURL, final IBabyInfoCallBack iBabyInfoCallBack) {
        //宝宝信息需要包含宝宝ID和一个参数
        if (babyID <= 0 || TextUtils.isEmpty(babyName) && (birthday <= 0) && (babyGender <= 0) && (TextUtils.isEmpty(avatarURL))) {
            // Because && binds tighter than ||, this rejects a non-positive babyID on its own, or
            // a valid ID whose four fields are all absent. For example, babyID 0 with a name
            // fails, while babyID 12 with only gender 2 is sent.
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), iBabyInfoCallBack);
            return;
        }

        onShowLoadingDialogCallBack(iBabyInfoCallBack); //显示Loading

        subscribe(babyInfoModel.modifyBabyInfo(babyID, birthday, babyName, babyGender, avatarURL), new AccountCenterBaseObserver<BabyInfoModify>() {
            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, iBabyInfoCallBack);
            }

            @Override
            public void onData(BaseResponse<BabyInfoModify> response) {
                if (response.isSuccess() && response.getData() != null) {
                    //更新宝宝资料列表
                    List<BabyInfo> babyInfoList = BBAccountPersonalCenter.getDefault().getBabyInfoList();
                    BabyInfo babyInfo = response.getData().getBabyInfo();

                    if (babyInfoList != null) {
                        BabyInfo modifyBabyInfo = null;

                        // The loop stops at the first entry with a matching ID, so only that one
                        // entry is removed.
                        for (BabyInfo item : babyInfoList) {
                            if (item.getBabyID() == babyID) { //找到修改的宝宝
                                modifyBabyInfo = item;
                                break;
                            }
                        }

                        if (modifyBabyInfo != null) { //找到已存在的宝宝信息
                            babyInfoList.remove(modifyBabyInfo);
                        }
                    } else {
                        babyInfoList = new ArrayList<>();
                    }

                    // The updated baby is appended, so it moves to the end: with IDs [5, 7] and
                    // babyID 5, the list becomes [7, 5]. If no entry matched, the list simply
                    // grows by one.
                    babyInfoList.add(babyInfo);

                    // The same list is written back through updateBabyInfo before the caller is
                    // told the change succeeded.
                    BBAccountPersonalCenter.getDefault().updateBabyInfo(babyInfoList);
                    //修改宝宝信息成功
                    iBabyInfoCallBack.onModifyBabyInfoSuccess();
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(iBabyInfoCallBack);
            }
        });
    }

}
