/*
 * Sends an image path for upload, either as the account's own avatar or as a baby's avatar, and
 * reports the returned avatar URL and status to the caller's callback. Both methods follow the
 * same sequence: request loading through the callback, subscribe to the model's upload Observable,
 * route errors to onErrorProcess, and hand the callback to onAfterCallBack in the observer's
 * onAfter hook. They differ only in which model method builds the request.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.base.mvp.BasePresenter;
import com.ralbetec.android.account.personalcenter.bean.AvatarInfo;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.IAvatarUpload;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IAvatarUploadCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.AvatarUploadModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 头像上传Presenter
 */
public class AvatarUploadPresenter extends BasePresenter implements IAvatarUpload {

    /**
     * Created once in the constructor and reused for every upload this presenter starts.
     */
    private AvatarUploadModel model;

    public AvatarUploadPresenter(FragmentActivity activity) {
        super(activity);
        model = new AvatarUploadModel();
    }

    @Override
    public void uploadAvatar(String imagePath, final IAvatarUploadCallBack iAvatarUploadCallBack) {
        // Loading is requested before the subscription is made, so it comes ahead of every
        // observer hook for this upload.
        onShowLoadingDialogCallBack(iAvatarUploadCallBack);
        subscribe(model.uploadAvatarFile(imagePath), new AccountCenterBaseObserver<AvatarInfo>() {
            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, iAvatarUploadCallBack);
            }

            @Override
            public void onData(BaseResponse<AvatarInfo> response) {
                // Both values come from the same AvatarInfo. isSuccess is not checked here; a
                // delivery without data is not reported as a successful upload.
                AvatarInfo info = response.getData();
                if (info != null) {
                    iAvatarUploadCallBack.onUploadSuccess(info.getAvatarUrl(), info.getAvatarStatus());
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(iAvatarUploadCallBack);
            }
        });
    }

    /**
     * Same flow as uploadAvatar; only the request differs, and the result goes to the same
     * onUploadSuccess callback.
     */
    @Override
    public void uploadBabyAvatar(String imagePath, final IAvatarUploadCallBack iAvatarUploadCallBack) {
        onShowLoadingDialogCallBack(iAvatarUploadCallBack);
        subscribe(model.uploadBabyAvatar(imagePath), new AccountCenterBaseObserver<AvatarInfo>() {
            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, iAvatarUploadCallBack);
            }

            @Override
            public void onData(BaseResponse<AvatarInfo> response) {
                AvatarInfo info = response.getData();
                // As in uploadAvatar, response.isSuccess is not consulted; any non-null AvatarInfo
                // is passed on as the upload result.
                if (info != null) {
                    iAvatarUploadCallBack.onUploadSuccess(info.getAvatarUrl(), info.getAvatarStatus());
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(iAvatarUploadCallBack);
            }
        });
    }

}
