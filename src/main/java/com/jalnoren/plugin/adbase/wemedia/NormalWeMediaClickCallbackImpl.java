/*
 * Handles the action codes of a we-media ad click by running either the caller's next or cancel
 * runnable, with network and traffic checks before a download. actionState stores both runnables
 * first, so the helper methods and the verification dialog listeners act on the runnables from the
 * latest call.
 */
package com.jalnoren.plugin.adbase.wemedia;

import com.jalnoren.bean.WeMediaData;
import com.jalnoren.interfaces.IWeMediaClickCallback;
import com.jalnoren.managers.UserManager;
import com.jalnoren.managers.WeMediaFlowVerifyLogic;
import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugins.pao.VerifyPao;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;

import java.util.Map;

public class NormalWeMediaClickCallbackImpl implements IWeMediaClickCallback {

    private WeMediaData mWeMediaData;

    public NormalWeMediaClickCallbackImpl(WeMediaData weMediaData) {
        mWeMediaData = weMediaData;
    }

    /**
     * Replaced on each actionState call; doWeMediaNext and doWeMediaCancel do nothing while they
     * are null.
     */
    private Runnable mNextRunnable,mCancelRunnable;

    @Override
    public boolean filterCallback() {
        return false;
    }

    @Override
    public void actionState(final int actionAction, final Map<String, String> params, Runnable nextRunnable, Runnable cancelRunnable) {
        mNextRunnable = nextRunnable;
        mCancelRunnable = cancelRunnable;
        // Codes 2 and 3 continue at once, code 5 only shows a toast, and any code outside 1 to 5
        // runs neither runnable.
        switch (actionAction) {
            //1:跳转市场
            case 1:
                LogUtil.e("WeMediaClickCallbackImpl", "跳转市场");
                turnToMarket(params);
                break;
            //安装app
            case 2:
                LogUtil.e("WeMediaClickCallbackImpl", "安装app");
                doWeMediaNext();
                break;
            //打开app
            case 3:
                LogUtil.e("WeMediaClickCallbackImpl", "打开app");
                doWeMediaNext();
                break;
            //4:下载
            case 4:
                LogUtil.e("WeMediaClickCallbackImpl", "下载");
                downloadApp();
                break;
            //下载中
            case 5:
                LogUtil.e("WeMediaClickCallbackImpl", "下载中");
                downloadIng();
                break;
        }
    }

    /**
     * 跳转市场
     */
    private void turnToMarket(Map<String, String> params) {
        // Every branch runs the next runnable, whatever the isSupportSilentDownload value.
        if (params == null || params.isEmpty()) {
            doWeMediaNext();
        } else {
            if ("1".equals(params.get("isSupportSilentDownload"))) {
                doWeMediaNext();
            } else {
                doWeMediaNext();
            }
        }
    }

    /**
     * 下载
     */
    private void downloadApp() {
        // Without a network only a toast is shown and neither runnable runs.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.no_network);
        } else if (String.valueOf(16).equals(mWeMediaData.getPlaces())) {
            doWeMediaNext();
        } else if (NetUtil.isUseTraffic() && UserManager.getSwitchTrafficVerify()) {
            VerifyPao.verify().setKind(6).setPlace("1")
                    .addSuccessListener(close -> {
                        //标记一下当前流量权限
                        WeMediaFlowVerifyLogic.INSTANCE.flowVerifySucceed();
                        doWeMediaNext();
                        return null;
                    })
                    .addFailListener(close -> {
                        doWeMediaCancel();
                        return null;
                    })
                    .show();
        } else  {
            doWeMediaNext();
        }
    }

    /**
     * 正在下载
     */
    private void downloadIng() {
        // Shows a toast only; neither runnable runs.
        ToastUtil.showToastShort(com.jalnoren.R.string.bb_downloading);
    }

    public void  doWeMediaNext(){
        if(mNextRunnable!=null){
            mNextRunnable.run();
        }
    }

    public void  doWeMediaCancel(){
        if(mCancelRunnable!=null){
            mCancelRunnable.run();
        }
    }
}
