/*
 * Lazily created singleton that fetches the first insert-picture entry from the server and keeps
 * it in memory. loadPlaque runs the request on an IO thread and stores the result on the main
 * thread. Callers read it later through getPlaque, which returns null until a load has succeeded.
 */
package com.jalnoren.plugin.parentcenter.manager;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.parentcenter.api.PCManage;
import com.jalnoren.plugin.parentcenter.bean.InsertPictureBean;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.UrlUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description :  启动插屏活动位的管理器
 */
public class ActivityPlaqueManager {

    private static ActivityPlaqueManager instance;

    private ActivityPlaqueManager() {
    }

    private InsertPictureBean plaque;

    /**
     * Returns at once for the international app build, so in that build getPlaque stays null.
     * Network errors are swallowed, and a failed or empty response leaves any earlier plaque in
     * place.
     */
    public void loadPlaque() {
        if (ApkUtil.isInternationalApp()) {
            return;
        }
        String url = UrlUtil.getInsertPicture();
        // The second argument, "1", is passed to the API as is.
        PCManage.getInstance().getInsertPictures(url,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRespBean<List<InsertPictureBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseRespBean<List<InsertPictureBean>> listBaseRespBean) {
                        if (listBaseRespBean.isSuccess()) {
                            // A null or empty data list leaves the stored plaque untouched rather
                            // than clearing it.
                            if (listBaseRespBean.getData() == null || listBaseRespBean.getData().size() == 0) {
                                return;
                            }
                            // Only the first entry is kept; any others in the response are
                            // dropped.
                            plaque = listBaseRespBean.getData().get(0);
                        }
                    }
                });
    }

    /**
     * Returns whatever the last successful loadPlaque stored, or null if none has succeeded yet.
     */
    public InsertPictureBean getPlaque() {

        return plaque;
    }

    /**
     * Double-checked creation ensures that only one thread builds the instance once the lock is
     * held.
     */
    public static ActivityPlaqueManager getInstance() {
        if (instance == null) {
            synchronized (ActivityPlaqueManager.class) {
                if (instance == null) {
                    instance = new ActivityPlaqueManager();
                }
            }
        }
        return instance;
    }
}
