/*
 * Coordinates the subscription dialogs on the city screen. Free-access, buy-all and
 * single-building dialogs are built up front on the given context. Success and failure dialogs are
 * rebuilt on the current activity for each purchase result. Single-building and success dismissals
 * are forwarded through DialogCallback. release drops the callback and the three up-front dialogs,
 * after which the show methods that check them return early. The buy-all guide is the exception:
 * it is rebuilt on demand.
 */
package com.ralbetec.jalnoren.main.subs.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.data.CityConfigManager;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.jalnoren.plugins.pao.ParentCenterPao;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.subs.FreeAccessDialog;
import com.ralbetec.jalnoren.main.subs.SubsAllDialog;
import com.ralbetec.jalnoren.main.subs.SubsSingleBuildingDialog;
import com.ralbetec.jalnoren.main.subs.SubscribeFailedDialog;
import com.ralbetec.jalnoren.main.subs.SubscribeSuccessDialog;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.List;

import jonathanfinerty.once.Once;

import org.apache.commons.lang3.ArrayUtils;

public class SubsDialogHelper {

    private final Context context;
    private DialogCallback callback;
    FreeAccessDialog freeAccessDialog;
    SubscribeSuccessDialog successDialog;
    SubscribeFailedDialog failedDialog;
    SubsAllDialog subsAllDialog;
    SubsSingleBuildingDialog singleBuildingDialog;

    public SubsDialogHelper(Context context, DialogCallback callback) {
        this.callback = callback;
        this.context = context;
        freeAccessDialog = new FreeAccessDialog(context);
        subsAllDialog = new SubsAllDialog(context);
        singleBuildingDialog = new SubsSingleBuildingDialog(context);
        // Reads the callback field at dismiss time rather than capturing it, so a dismissal after
        // release reaches no callback.
        singleBuildingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogCallback callback = SubsDialogHelper.this.callback;
                if (callback != null) {
                    callback.onPackPurchaseDetailDismiss();
                }
            }
        });
    }

    /**
     * The success and failure dialogs are left as they are; only the callback and the three
     * up-front dialogs are cleared.
     */
    public void release() {
        callback = null;
        freeAccessDialog = null;
        singleBuildingDialog = null;
        subsAllDialog = null;
    }

    /**
     * 城市界面刷新购买弹窗ui
     */
    public void refreshPackPurchaseDetailUI() {
        // Refreshes only while the single-building dialog is visible, passing true to its refresh.
        if (singleBuildingDialog != null && singleBuildingDialog.isShowing()) {
            singleBuildingDialog.refreshPurchasedUI(true);
        }
    }

    public interface DialogCallback {
        void onPackPurchaseDetailDismiss();//单个购买弹窗消失

        void onSuccessDialogDismiss();
    }

    /**
     * 根据购买结果刷新弹窗
     *
     * @param isSuccess   是否购买成功
     * @param cityItem    购买城市
     * @param clickSource 点击来源
     */
    public void refreshByPurchaseStateChange(boolean isSuccess, CityItem cityItem, String clickSource) {
        // Nothing is shown while the free-access-done or buy-all screens are active or while in
        // the parent center.
        if (CityHelper.isShowFreeAccessDoneActivity() || CityHelper.isShowPurchaseAllActivity() || ParentCenterPao.isInPC()) {//免费通关弹窗不弹出
            return;
        }
        if (isSuccess) {
            // Any visible success dialog closes before a new one is built, so two are never
            // stacked. The new one may be null when there is no current activity.
            if (successDialog != null && successDialog.isShowing()) {
                successDialog.dismiss();
            }
            successDialog = createSuccessDialog();
            // The max-count tips appear once purchases reach the cap: with a cap of 3, a purchased
            // count of 3 qualifies and 2 falls through to the normal tips. Unlike the normal tips,
            // this branch shows without checking foreground state.
            if (cityItem != null && cityItem.getPurchasedPackCount() >= cityItem.getMaxPurchasedCount()) {
                if (successDialog != null) {
                    successDialog.showPurchasedMaxCountTips(cityItem.getMaxPurchasedCount(), clickSource);
                }
                final List<String> purchasedPackKeyList = cityItem.getPurchasedPackKeyList();
                if (purchasedPackKeyList != null && purchasedPackKeyList.size() > 0) {
                    // The purchased key list is sent as JSON only when it is non-empty.
                    AnalysisManager.recordEvent("A9C4B5E4C_6FC5_4792_B30E_91A965F9147B", JsonUtil.toJson(purchasedPackKeyList));
                }
            } else {
                if (CityHelper.isProcessOnForeground && successDialog != null) {
                    successDialog.showNormalTips(clickSource);
                }
            }
        } else {
            // The old failure dialog is dismissed whether or not it is showing, then replaced; the
            // new one is shown only while the process is in the foreground.
            if (failedDialog != null) {
                failedDialog.dismiss();
            }
            failedDialog = createFailedDialog();
            if (CityHelper.isProcessOnForeground && failedDialog != null) {
                failedDialog.show();
            }
        }
    }

    private SubscribeSuccessDialog createSuccessDialog() {
        final Activity curAct = App.get().getCurAct();
        if (curAct == null) {
            return null;
        }
        SubscribeSuccessDialog successDialog = new SubscribeSuccessDialog(curAct);
        // Forwards this dialog's dismissal to the callback read at dismiss time, if one is still
        // set.
        successDialog.setOnDismissListener(dialog -> {
            if (callback != null) {
                callback.onSuccessDialogDismiss();
            }
        });
        return successDialog;
    }

    private SubscribeFailedDialog createFailedDialog() {
        final Activity curAct = App.get().getCurAct();
        if (curAct == null) {
            return null;
        }
        return new SubscribeFailedDialog(curAct);
    }

    /**
     * 是否有单个弹窗弹出
     */
    public boolean isPackPurchaseDetailShowing() {
        return singleBuildingDialog != null && singleBuildingDialog.isShowing();
    }

    /**
     * 尝试显示单个包购买弹窗
     */
    public void tryToShowPackPurchaseDetail(PackBuildingItem packItem, String[] clickSource) {
        // Nothing happens without a network connection, a pack, or the dialog (after release).
        if (packItem == null || !NetUtil.isNetActive()) {
            return;
        }
        if (singleBuildingDialog == null) {
            return;
        }
        // Missing purchase info means billing data is not loaded. The user gets a connection-error
        // toast, and billing refreshes off the main thread; the user must tap again.
        if (packItem.getPurchaseInfo() == null) {
            ToastUtil.showToastShort(R.string.gp_connect_error);
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    BillingManager.getInstance().refreshBilling();
                }
            });
            return;
        }
        // Taps that come from the store skip purchase verification. Other sources show the dialog
        // only from the verification callback. ArrayUtils.contains returns false for a null array,
        // so a null source also goes through verification.
        if (ArrayUtils.contains(clickSource, "商城进入")) {
            showSingleBuildingDialog(packItem, clickSource);
        } else {
            BillingManager.getInstance().showPurchaseVerify(1, () -> showSingleBuildingDialog(packItem, clickSource));
        }
    }

    /**
     * 尝试显示单个包购买弹窗
     */
    public void tryToShowPackPurchaseDetail(CityItem cityItem, String[] clickSource) {
        if (cityItem == null || !NetUtil.isNetActive()) {
            return;
        }
        if (singleBuildingDialog == null) {
            return;
        }
        // Every path that opens a purchase dialog first posts this state event to the world
        // activity tag.
        RxBus.get().post("rxbus_tag_world_activity", new WorldRxBean("PackActionLOCKED_UNLOCK_STATE"));
        singleBuildingDialog.tryToShow(cityItem, clickSource);
    }

    private void showSingleBuildingDialog(PackBuildingItem packItem, String[] clickSource) {
        RxBus.get().post("rxbus_tag_world_activity", new WorldRxBean("PackActionLOCKED_UNLOCK_STATE"));
        singleBuildingDialog.tryToShow(packItem, clickSource);
    }

    public boolean isFreeAccessDialogShowing() {
        return this.freeAccessDialog != null && freeAccessDialog.isShowing();
    }

    /**
     * 尝试显示免费通关弹窗
     */
    public void tryToShowFreeAccessDialog(PackBuildingItem packItem, FreeAccessDialog.Listener listener) {
        // Ignored while the free-access dialog is already showing or after release.
        if (this.freeAccessDialog != null && !this.freeAccessDialog.isShowing()) {
            RxBus.get().post("rxbus_tag_world_activity", new WorldRxBean("PackActionLOCKED_UNLOCK_STATE"));
            this.freeAccessDialog.tryToShow(packItem, listener);
        }
    }

    public void dismissCityPurchaseGuide() {
        if (subsAllDialog != null && subsAllDialog.isShowing()) {
            subsAllDialog.dismiss();
        }
    }

    /**
     * 尝试显示新城市购买引导弹窗
     */
    public boolean tryToShowCityPurchaseGuide(String city) {
        // Returns true only when the guide was actually shown. Every earlier exit leaves the
        // per-city Once flag unset, so the city can qualify later.
        if (TextUtils.isEmpty(city)) {
            return false;
        }
        if (!NetUtil.isNetActive()) {
            return false;
        }
        if (subsAllDialog == null) {
            subsAllDialog = new SubsAllDialog(context);
        }
        CityItem cityItem = CityDataManager.getInstance().getCityItem(city);
        if (cityItem == null) {
            return false;
        }
        // Free cities, fully bought cities and cities with any purchased pack never get the guide.
        if (cityItem.isFree()
                || cityItem.isCityPurchased()
                || cityItem.getPurchasedPackCount() > 0) {
            return false;
        }
        // The Once key is per city, so each city's guide shows at most once.
        if (Once.beenDone("newCityPurchasedGuide:" + city)) {
            return false;
        }
        if (!cityItem.isPurchasedInfoExist()) {
            return false;
        }
        // 服务器配置的引导类型：3表示不显示，2表示只在配置个数内的城市显示
        int newCityGuideType = CityConfigManager.getInstance().getCityNetConfig().getNewCityGuideType();
        int newCityGuideCount = CityConfigManager.getInstance().getCityNetConfig().getNewCityGuideCount();
        if (newCityGuideType == 3) {
            return false;
        } else if (newCityGuideType == 2) {
            // With a configured count of 5, a city whose reverse index is 5 or more is skipped,
            // while index 4 still shows.
            if (newCityGuideCount <= cityItem.getReverseIndex()) {
                return false;
            }
        }
        if (!AppSPUtil.isNewInstallUser()) {//判断是否老用户
            // Users who are not new installs see the guide only for the one city CityHelper
            // selects.
            if (!TextUtils.equals(city, CityHelper.getNeedShowGuideCityType())) {
                return false;
            }
        }
        //注：此行代码要放在最后面，避免未达到显示条件就标志Once完成
        Once.clearAndMarkDone("newCityPurchasedGuide:" + city);
        subsAllDialog.show(cityItem);
        return true;
    }
}
