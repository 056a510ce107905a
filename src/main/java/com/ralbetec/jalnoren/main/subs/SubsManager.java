/*
 * Singleton that runs the in-app purchase popup. A bound flag, set by bind and cleared by unBind,
 * gates every public entry point. bind creates a UI helper, a dialog helper and one RxBus billing
 * subscription; unBind releases all three. A successful billing result is decoded into a city,
 * pack or combination key, logged for analytics, added to a list of newly purchased pack keys, and
 * pushed to the dialogs. When a dialog closes while the subs page is hidden, that list is posted
 * as an unlock-animation check and then cleared. PackUpData holds the codes and prices of a pack
 * and its city, cached between hasPackUpData and getPackUpData.
 */
package com.ralbetec.jalnoren.main.subs;

import android.text.TextUtils;

import com.jalnoren.bean.GpBillingRxBean;
import com.jalnoren.bean.PurchaseInfo;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.ActivityCityMainBinding;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.jalnoren.plugin.packmanager.helper.AnalysisHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.home.HomeSoundManager;
import com.ralbetec.jalnoren.main.subs.helper.SubsDialogHelper;
import com.ralbetec.jalnoren.main.subs.helper.SubsUiHelper;
import com.ralbetec.jalnoren.main.subs.helper.SubsUiListener;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 内购弹窗管理器
 * */
public class SubsManager {

    /**
     * Created eagerly, so every caller shares the same state and the same bind/unBind lifecycle.
     */
    private final static SubsManager instance = new SubsManager();
    public final static String from_shop = "";

    public static SubsManager getInstance(){
        return instance;
    }

    /**
     * Read through enable(). Every public method returns early with its default (false, a
     * placeholder string or nothing) while this is false.
     */
    private boolean bound = false;
    private SubsUiHelper uiHelper;
    private SubsDialogHelper dialogHelper;
    /**
     * Kept so bind subscribes only once and unBind can unsubscribe.
     */
    Subscription billingSubscription;
    /**
     * Pack keys unlocked by purchases since the last unlock check. recordNewPurchasedPacks fills
     * it, and postUnlockCheck copies it and clears it. The getter returns this live list itself.
     */
    List<String> newPurchasedPacks = new ArrayList<>();
    /**
     * Set to the city type whenever a whole-city or combination purchase replaces the pack list.
     */
    String newCityType;
    public void clearNewPurchasedPackList(){
        newPurchasedPacks.clear();
    }
    public List<String> getNewPurchasedPackList(){
        return newPurchasedPacks;
    }

    /**
     * Cache filled by hasPackUpData and read back by getPackUpData for the same key.
     */
    private PackUpData pendingPackUpData;
    /**
     * Builds a fresh PackUpData on every call. If it is complete for this key, it is cached and
     * true is returned; otherwise the cache is dropped. For example, a pack whose city has no
     * purchase info leaves its codes null, so this returns false.
     */
    public boolean hasPackUpData(String packKey){
        PackUpData data = new PackUpData(packKey);
         if(data.matchesPack(packKey)){
             pendingPackUpData = data;
             return true;
         }
         pendingPackUpData = null;
         return false;
    }
    /**
     * Returns the cache only for a matching key. A mismatch also discards the cache, so call
     * hasPackUpData with the same key first.
     */
    public PackUpData getPackUpData(String packKey){
        if(pendingPackUpData != null && pendingPackUpData.matchesPack(packKey)){
            return pendingPackUpData;
        }
        clearPackUpData();
        return null;
    }
    /**
     * Blanks the cached object's fields before dropping it. Any caller still holding that object
     * then sees matchesPack return false.
     */
    public void clearPackUpData(){
        if(pendingPackUpData != null){
            pendingPackUpData.clearFields();
            pendingPackUpData = null;
        }
    }

    /**
     * 是否激活内购弹窗功能*/
    public boolean enable(){
        return bound;
    }

    /**
     * Does nothing when unbound or when bind has not created the UI helper.
     */
    public void showSubs(String from,String type){
        if(!enable()){
            return;
        }
        if(uiHelper != null){
            uiHelper.showSubs(from,type);
        }
    }

    public boolean isSubsShowed(){
        if(!enable()){
            return false;
        }
        if(uiHelper != null){
            return uiHelper.isSubsShowed();
        }
        return false;
    }

    /**
     * Refreshes only while the subs page is actually showing.
     */
    public void refreshUI(){
        if(!enable() || uiHelper == null || !isSubsShowed()){
            return;
        }
        uiHelper.refresh();
    }
    /**
     * Forwards a scroll offset for the title list, with the same guard as refreshUI.
     */
    public void refreshTitle(int disRotate,float disTranX){
        if(!enable() || uiHelper == null || !isSubsShowed()){
            return;
        }
        uiHelper.refreshTitleListScroll(disRotate, disTranX);
    }

    /**
     * Falls back to the fixed placeholder text when unbound or without a UI helper.
     */
    public String getEnterFrom(){
        if(!enable()){
            return "未定义";
        }
        if(uiHelper != null){
            return uiHelper.getEnterFrom();
        }
        return "未定义";
    }

    public boolean isAnimating(){
        if(!enable()){
            return false;
        }
        if(uiHelper != null){
            return uiHelper.isAnimating();
        }
        return false;
    }




    /**
     * 付费结果回调, 通知弹窗刷新*/
    private void notifyPurchaseStateChange(boolean success, CityItem item,String purchaseKey){
        if(!enable()){
            return;
        }
        if(dialogHelper != null){
            dialogHelper.refreshByPurchaseStateChange(success,item,purchaseKey);
        }
    }

    /**
     * Sets bound first, then creates each helper and the subscription only if it is absent.
     * Repeated calls therefore keep the first viewBing and listener until unBind.
     */
    public void bind(ActivityCityMainBinding viewBing, SubsUiListener subsUiListener) {
        bound = true;


        if(uiHelper == null){
            // Building-dialog requests from the page open the pack purchase detail for the current
            // city.
            uiHelper = new SubsUiHelper(viewBing, subsUiListener, new SubsUiHelper.UiCallback() {
                @Override
                public void onShowBuildingDialog(String[] packKeys) {
                    tryToShowPackPurchaseDetail(CityHelper.getCurCityData(), packKeys);
                }
            });
        }

        if(dialogHelper == null){
            dialogHelper = new SubsDialogHelper(viewBing.getRoot().getContext(), new SubsDialogHelper.DialogCallback() {

                // If the subs page is showing, its refresh is posted to run later through
                // HandlerUtil. Otherwise the unlock check is sent right away.
                @Override
                public void onPackPurchaseDetailDismiss() {
                    if(uiHelper == null){
                        return;
                    }
                    if(uiHelper.isSubsShowed()){
                        HandlerUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                uiHelper.refresh();
                            }
                        });
                        return;
                    }
                    //检测是否有解锁动画要播放
                    postUnlockCheck();
                }

                // Same as the detail-dismiss path, but it also skips the unlock check while the
                // detail or free-access dialog is still open. This keeps the animation from
                // starting under another purchase dialog.
                @Override
                public void onSuccessDialogDismiss() {
                    if(uiHelper == null){
                        return;
                    }
                    if(uiHelper.isSubsShowed()){
                        HandlerUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                uiHelper.refresh();
                            }
                        });
                        return;
                    }
                    if(dialogHelper.isPackPurchaseDetailShowing() || dialogHelper.isFreeAccessDialogShowing()){
                        return;
                    }
                    //检测是否有解锁动画要播放
                    postUnlockCheck();
                }
            });
        }

        // Each billing bean goes to handleBillingResult. onError and onCompleted are left empty.
        if(billingSubscription == null){
            billingSubscription = RxBus.get().autoUnRegister(GpBillingRxBean.TAG, GpBillingRxBean.class)
                    .subscribe(new Subscriber<GpBillingRxBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(GpBillingRxBean gpBillingRxBean) {
                            handleBillingResult(gpBillingRxBean);
                        }
                    });
        }

    }

    /**
     * Clears the flag before releasing, so callbacks arriving in between return early. A later
     * bind rebuilds all three. newPurchasedPacks and pendingPackUpData are kept.
     */
    public void unBind() {
        bound = false;
        if(dialogHelper != null){
            dialogHelper.release();
            dialogHelper = null;
        }
        if(uiHelper != null){
            uiHelper.release();
            uiHelper = null;
        }
        if(billingSubscription != null){
            billingSubscription.unsubscribe();
            billingSubscription = null;
        }
    }


    /**
     * State 101 is success. State 102 is failure and is handled only while the process is in the
     * foreground. States 201 and 202, and any other state, are ignored.
     */
    private void handleBillingResult(GpBillingRxBean bean) {
        if(!enable() || bean == null){
            return;
        }
        if (bean.getState() == 201 || bean.getState() == 202) {
            return;
        }

        CityItem item = null;
        if (bean.getState() == 101) {
            // Only the first SKU is used for decoding, analytics and pack tracking.
            List<String> skus = bean.getSkus();
            if(skus == null || skus.isEmpty()){
                return;
            }

            AnalysisHelper.recordSubSuccessEvent(skus.get(0),null);

            // Tries the city name first, then the pack name, mapping a pack to its city. Only a
            // city purchase dismisses the city purchase guide. If both decodes are empty (e.g. a
            // combination SKU), item stays null.
            String decodeStr = CityPurchaseManager.decodeCityName(skus.get(0));
            if(TextUtils.isEmpty(decodeStr)){
                decodeStr = CityPurchaseManager.decodePackName(skus.get(0));
                if(!TextUtils.isEmpty(decodeStr)){
                    PackBuildingItem pack = CityDataManager.getInstance().getPackBuildingItem(decodeStr);
                    item = CityDataManager.getInstance().getCityItem(pack.getCityType());
                }
            }else{
                item = CityDataManager.getInstance().getCityItem(decodeStr);
                if (dialogHelper != null) {
                    dialogHelper.dismissCityPurchaseGuide();
                }
            }
            // Logs the decoded city or pack name. Otherwise the raw SKU is logged with the guide
            // label, and only when it is a combination name.
            if(!TextUtils.isEmpty(decodeStr)){
                //打点统计 城市付费成功(单个城市每成功购买一次, 统计一次)
                AnalysisManager.recordEvent("M2A0A2734_A64C_7096_8F9A_5B75822FBEE2", decodeStr, "");
            }else{
                if(CityPurchaseManager.isCombinationName(skus.get(0))){
                    //打点统计 全包付费成功(每成功购买一次, 统计一次)
                    AnalysisManager.recordEvent("M2A0A2734_A64C_7096_8F9A_5B75822FBEE2",
                            skus.get(0), "全包内购引导");
                }
            }

            // The pack list is updated before the dialogs are notified and refreshed. The world
            // activity is asked to refresh its items only while the subs page is showing.
            recordNewPurchasedPacks(skus.get(0));
            notifyPurchaseStateChange(true,item,skus.get(0));
            if(dialogHelper != null){
                dialogHelper.refreshPackPurchaseDetailUI();
            }
            if(uiHelper != null && uiHelper.isSubsShowed()){
                RxBus.get().post("rxbus_tag_world_activity", new WorldRxBean("PackActionREFRESH_ITEM"));
            }

        } else if (bean.getState() == 102 && CityHelper.isProcessOnForeground) {
            //支付失败
            notifyPurchaseStateChange(false,null,null);

            // The failure event carries the billing message.
            AnalysisManager.recordEvent("G831F9F0A_635D_4B15_8BC0_28A902589A1F", bean.getMsg());

        }
    }

    /**
     * Returns false when unbound, when auto page jumps are not allowed, or when there is no dialog
     * helper. Otherwise it returns the helper's own result.
     */
    public boolean tryToShowCityPurchaseGuide(String cityType){
        if(!enable()){
            return false;
        }
        if(!CityHelper.canAutoJumpPage()){
            return false;
        }

        if(dialogHelper == null){
            return false;
        }

        return dialogHelper.tryToShowCityPurchaseGuide(cityType);
    }

    /**
     * Overload keyed by city. It shares the guards of the pack-keyed overload below.
     */
    public void tryToShowPackPurchaseDetail(CityItem cityItem,String... packKeys){
        if(!enable()){
            return;
        }
        if(dialogHelper == null){
            return;
        }
        dialogHelper.tryToShowPackPurchaseDetail(cityItem, packKeys);
    }

    public void tryToShowPackPurchaseDetail(PackBuildingItem packItem,String... packKeys){
        if(!enable()){
            return;
        }
        if(dialogHelper == null){
            return;
        }
        dialogHelper.tryToShowPackPurchaseDetail(packItem, packKeys);
    }

    /**
     * Forwards to the dialog helper with the caller's listener.
     */
    public void tryToShowFreeAccessDialog(PackBuildingItem item,FreeAccessDialog.Listener listener){
        if(!enable()){
            return;
        }
        if(dialogHelper == null){
            return;
        }
        dialogHelper.tryToShowFreeAccessDialog(item,listener);
    }

    /**
     * 发送解锁动效检测请求
     * */
    private void postUnlockCheck(){
        //检查是否有新解锁的建筑, 有则播放解锁音效并一并发送
        List<String> newPurchasedPacks = SubsManager.getInstance().getNewPurchasedPackList();
        // The check event is always posted, even when the list is empty. packList is set, and the
        // unlock sound played, only when there are new packs. The list is copied before the live
        // one is cleared.
        WorldRxBean rxBean = new WorldRxBean("PackActionCHECK_UNLOCK_ANI");
        if(newPurchasedPacks != null && newPurchasedPacks.size() > 0){
            rxBean.packList = new ArrayList<>(newPurchasedPacks);
            SubsManager.getInstance().clearNewPurchasedPackList();
            HomeSoundManager.getInstance().playSound(R.raw.unlock);
        }
        RxBus.get().post("rxbus_tag_world_activity", rxBean);
    }

    /**
     * Snapshot of a pack's and its city's purchase code and price, taken once at construction.
     */
    static class PackUpData{

        String packKey;
        String cityCode;
        String packCode;

        String cityPrice;
        String packPrice;

        /**
         * Stays 0 unless both purchase infos are found.
         */
        int discount = 0;

        /**
         * Any exception during the lookups is printed and the fields are cleared, so matchesPack
         * returns false. packKey stays set in that case.
         */
        PackUpData(String packKey){
            try{
                clearFields();
                this.packKey = packKey;
                PackBuildingItem item = CityDataManager.getInstance().getPackBuildingItem(packKey);
                CityItem cityItem = CityDataManager.getInstance().getCityItem(item.getCityType());
                PurchaseInfo packInfo = CityPurchaseManager.getInstance().getPackPurchaseInfo(item.getPackName());
                PurchaseInfo cityInfo = CityPurchaseManager.getInstance().getCityPurchaseInfo(cityItem.getCityType());
                // Both infos are required. If either is null, all codes and prices stay null.
                if(packInfo != null && cityInfo != null){
                    packCode = packInfo.getCode();
                    packPrice = item.getPrice(false);
                    cityCode = cityInfo.getCode();
                    cityPrice = cityItem.getPrice(false);
                    discount = cityItem.getDiscount();
                }
            }catch (Exception e){
                e.printStackTrace();
                clearFields();
            }
        }

        /**
         * Resets the codes and prices but not packKey or discount. That is enough to make
         * matchesPack fail.
         */
        void clearFields(){
            cityCode = null;
            cityPrice = null;
            packCode = null;
            packPrice = null;
        }

        /**
         * True only for the same key with all four codes and prices non-empty.
         */
        boolean matchesPack(String packKey){
            return this.packKey != null
                    && this.packKey.equals(packKey)
                    && !TextUtils.isEmpty(cityCode)
                    && !TextUtils.isEmpty(cityPrice)
                    && !TextUtils.isEmpty(packCode)
                    && !TextUtils.isEmpty(packPrice);
        }
    }

    /**
     * Checks combination first (using the current city), then city, then pack. The first key that
     * decodes decides the result.
     */
    private void recordNewPurchasedPacks(String purchaseKey){
        if(TextUtils.isEmpty(purchaseKey)){
            return;
        }
        // A combination purchase replaces the list with every pack of the current city.
        if(!TextUtils.isEmpty(CityPurchaseManager.decodeCombinationName(purchaseKey))){
            CityItem cityItem = CityDataManager.getInstance().getCurCityData();
            if(cityItem != null){
                newCityType = cityItem.getCityType();
                newPurchasedPacks.clear();
                newPurchasedPacks.addAll(cityItem.getPackBuildingKeyList());
            }
            return;
        }

        // A city purchase replaces the list with that city's pack keys.
        String cityKey = CityPurchaseManager.decodeCityName(purchaseKey);
        if(!TextUtils.isEmpty(cityKey)){
            CityItem cityItem = CityDataManager.getInstance().getCityItem(cityKey);
            if(cityItem != null){
                newCityType = cityItem.getCityType();
                newPurchasedPacks.clear();
                newPurchasedPacks.addAll(cityItem.getPackBuildingKeyList());
            }
            return;
        }

        String packKey = CityPurchaseManager.decodePackName(purchaseKey);
        if(!TextUtils.isEmpty(packKey)){
            PackBuildingItem packBuildingItem = CityDataManager.getInstance().getPackBuildingItem(packKey);
            if(packBuildingItem != null){
                CityItem cityItem = CityDataManager.getInstance().getCityItem(packBuildingItem.getCityType());
                // Once a pack's city reports as purchased, the whole city's packs replace the
                // list. Otherwise the single key is appended without duplicates; for example,
                // buying packs A then B of an unpurchased city gives [A, B].
                if(cityItem.isCityPurchased()){
                    //整个城市被购买了
                    newCityType = packBuildingItem.getCityType();
                    newPurchasedPacks.clear();
                    newPurchasedPacks.addAll(cityItem.getPackBuildingKeyList());
                    return;
                }else{
                    if(!newPurchasedPacks.contains(packKey)){
                        newPurchasedPacks.add(packKey);
                    }
                }
            }
        }
    }
}
