/*
 * Shows a purchase detail dialog for one city that slides up from the bottom. A ViewPager pages
 * through the city's pack buildings and then one extra last page for the whole-city bundle.
 * currentIndex ties the pager position, the content block (title, description, age badge, up to
 * nine images) and the purchase buttons together. Each page change runs showCurrentPack, which
 * fades the content, refreshes the buttons and records an event. Callers use a tryToShow overload,
 * which sets cityItem before showWithItem shows the dialog. show registers a bus listener that
 * dismisses the dialog on a success event, and dismiss removes it and records how long the dialog
 * stayed open.
 */
package com.ralbetec.jalnoren.main.subs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.jalnoren.app.App;
import com.jalnoren.bean.PurchaseInfo;
import com.jalnoren.plugin.main.databinding.SubsSingleBuildingDialogBinding;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.jalnoren.plugin.packmanager.helper.AnalysisHelper;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.home.HomeSoundManager;
import com.ralbetec.jalnoren.main.purchase.PurchaseAllManager;
import com.ralbetec.jalnoren.main.utils.CityAniHelper;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.RxBus;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.List;

import jonathanfinerty.once.Once;

import rx.Subscriber;
import rx.Subscription;

/**
 * cityItem must be set before any pager or button callback fires, because refreshScrollView,
 * refreshPurchasedUI, updatePurchasedUI and exitDialog index its pack list without a null check.
 */
public class SubsSingleBuildingDialog extends BaseDialog {

    /**
     * Created in onCreate; dismiss treats a null binding as views never inflated and skips the
     * view work.
     */
    SubsSingleBuildingDialogBinding binding;

    // 当前展示的单楼层
    CityItem cityItem;

    // 当前购买的子包
    String packSku;

    // 当前城市组合包
    String citySku;

    // 当前展示内容的下标
    // 下标 0-N-1 子包楼信息
    // 下标 N    城市组合包
    int currentIndex;

    // 展示数据Holder
    private static class DisplayViewHolder {
        /**
         * Pairs a display slot's container with its image so a slot can be filled or hidden in one
         * call.
         */
        public DisplayViewHolder(View view, ImageView image) {
            this.view = view;
            this.image = image;
        }

        /**
         * The image is also cleared to a transparent drawable, so a hidden slot keeps no picture
         * from the page shown before.
         */
        public void hide() {
            view.setVisibility(View.GONE);
            image.setImageDrawable(new ColorDrawable(0));
        }

        public void showImage(int resId) {
            // A resource id of 0 means the item has no image for this slot, so the slot is hidden
            // instead of showing an empty frame.
            if (resId == 0) {
                hide();
                return;
            }
            image.setImageResource(resId);
            view.setVisibility(View.VISIBLE);
        }

        View view;
        ImageView image;
    }

    /**
     * Filled in initViews; bindCityInfo and bindPackInfo ask the item for images 0 to 8 and hide
     * any slot whose id is 0.
     */
    DisplayViewHolder[] displayHolders = new DisplayViewHolder[9];

    /**
     * Gets cityItem in showWithItem; its page count is the upper bound checked in nextPage.
     */
    SubsDetailAdapter detailAdapter;

    /**
     * Kept from the latest show call; showWithItem reports the same keys with the explore event.
     */
    String[] exploreKeys;

    public SubsSingleBuildingDialog(Context context) {
        super(context, com.jalnoren.R.style.Dialog);
    }

    /**
     * At most one subscription is live, because registerSuccessListener drops any earlier one
     * first.
     */
    private Subscription successSubscription;

    /**
     * Set in show and read by recordDialogDuration when the dialog is dismissed.
     */
    long showStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);

        binding = SubsSingleBuildingDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initViews reads binding, so it must run after inflation.
        initViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // If dismiss runs before onCreate, binding is null: the sound and duration event are
        // skipped, but the listener is still removed.
        if (binding != null) {
            HomeSoundManager.getInstance().playSound(com.jalnoren.plugin.main.R.raw.subs_purchased_dialog_dismiss);
            // The root goes back to the invisible state that initViews sets, so the next show
            // starts hidden until the slide-in.
            binding.dialogRoot.setVisibility(View.INVISIBLE);
            recordDialogDuration();
        }

        unregisterSuccessListener();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same animated, debounced exit as the close button instead of
        // closing at once.
        exitDialog();
    }

    @Override
    public void show() {
        super.show();
        // The start time is taken after super.show, so the measured stay begins when the dialog is
        // on screen.
        showStartTime = System.currentTimeMillis();
        // Each show registers again, so a success event posted while the dialog is visible closes
        // it.
        registerSuccessListener();
    }

    /**
     * 展示整座城市
     */
    public void tryToShow(CityItem cityItem, String[] exploreKeys) {
        if (cityItem == null) {
            return;
        }
        this.cityItem = cityItem;
        // Index N, the pack count, is the bundle page; showWithItem sets the same value again
        // because it receives a null pack.
        currentIndex = cityItem.getPackBuildingKeyList().size();
        showWithItem(null, exploreKeys, cityItem.getCitySku());
    }

    /**
     * 展示单个子包
     */
    public void tryToShow(PackBuildingItem pack, String[] exploreKeys) {
        if (pack == null) {
            return;
        }
        // cityItem is replaced before the check, so an unknown city type clears it and the dialog
        // is not shown.
        cityItem = CityDataManager.getInstance().getCityItem(pack.getCityType());
        if (cityItem == null) {
            return;
        }
        showWithItem(pack, exploreKeys, pack.getSku());
    }

    private void initViews() {
        // The root starts invisible; slideInAnimation moves it in from below after show.
        binding.dialogRoot.setVisibility(View.INVISIBLE);
        // Taps on the root outside the content close the dialog through exitDialog.
        binding.dialogRoot.setOnClickListener(view -> {
            exitDialog();
        });

        // An empty listener consumes taps on the content so they do not reach the root's close
        // handler.
        binding.dialogContentLayout.setOnClickListener(view -> {
            // 挡掉点击内容区域的事件
        });

        binding.close.setOnClickListener(view -> {
            exitDialog();
        });
        CityAniHelper.setViewClickAni(binding.switchLeftLayout);
        CityAniHelper.setViewClickAni(binding.switchRightLayout);
        binding.switchLeftLayout.setOnClickListener(view -> {
            // Both arrows share one Once tag, so a second tap on either arrow within 100 ms is
            // ignored; clearAndMarkDone restarts that window.
            if (Once.beenDone(100L, "subsSingle.switch.Click")) {
                return;
            }
            Once.clearAndMarkDone("subsSingle.switch.Click");
            if (canGoPrevious()) {
                previousPage();
            }
        });

        binding.switchRightLayout.setOnClickListener(view -> {
            if (Once.beenDone(100L, "subsSingle.switch.Click")) {
                return;
            }
            Once.clearAndMarkDone("subsSingle.switch.Click");
            if (canGoNext()) {
                nextPage();
            }
        });

        setupClickListeners();

        detailAdapter = new SubsDetailAdapter(getContext());
        // The adapter is set again in showWithItem, after it has received the city.
        binding.subsIcon.setAdapter(detailAdapter);

        displayHolders[0] = new DisplayViewHolder(binding.display1Layout, binding.display1);
        displayHolders[1] = new DisplayViewHolder(binding.display2Layout, binding.display2);
        displayHolders[2] = new DisplayViewHolder(binding.display3Layout, binding.display3);
        displayHolders[3] = new DisplayViewHolder(binding.display4Layout, binding.display4);
        displayHolders[4] = new DisplayViewHolder(binding.display5Layout, binding.display5);
        displayHolders[5] = new DisplayViewHolder(binding.display6Layout, binding.display6);
        displayHolders[6] = new DisplayViewHolder(binding.display7Layout, binding.display7);
        displayHolders[7] = new DisplayViewHolder(binding.display8Layout, binding.display8);
        displayHolders[8] = new DisplayViewHolder(binding.display9Layout, binding.display9);

        binding.subsIcon.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 设置当前页
                currentIndex = position;

                // 加载当前页数据
                if (cityItem != null) {
                    // A city with no packs leaves the content unchanged, although currentIndex has
                    // already moved.
                    List<PackBuildingItem> packBuildingList = cityItem.getPackBuildingList();
                    if (packBuildingList == null || packBuildingList.size() == 0) {
                        return;
                    }
                    showCurrentPack();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 展示单个子包的详情
     */
    private void showWithItem(PackBuildingItem packBuilding, String[] exploreKeys, String sku) {
        // Any failure while binding is caught and printed, so the dialog stays in whatever state
        // it had reached.
        try {
            this.exploreKeys = exploreKeys;
            // show runs first, so showStartTime and the success listener are in place before the
            // content is bound.
            show();
            AnalysisHelper.recordSubsDetailExploreEvent(exploreKeys, sku);
            HomeSoundManager.getInstance().playSound(com.jalnoren.plugin.main.R.raw.subs_purchased_dialog_show);

            detailAdapter.setCityItem(cityItem);
            int packIndex = -1;
            if (packBuilding != null) {
                for (int i = 0; i < cityItem.getPackBuildingList().size(); i++) {
                    // Matching is by reference, so the pack must be the very object held in the
                    // city's list; with 3 packs, an equal copy gives index 2 and a null pack gives
                    // 3.
                    if (cityItem.getPackBuildingList().get(i) == packBuilding) {
                        packIndex = i;
                        break;
                    }
                }
            }
            // 没有找到，则默认到最后一个子包
            if (packBuilding == null) {
                // The whole-city call with a null pack lands on the city bundle page.
                currentIndex = cityItem.getPackBuildingList().size();
            } else if (packIndex == -1) {
                // A pack that is not found lands on the last pack.
                currentIndex = cityItem.getPackBuildingList().size() - 1;
            } else {
                currentIndex = packIndex;
            }
            // Setting the adapter again makes the pager read the page count for the city just
            // passed to it before jumping.
            binding.subsIcon.setAdapter(detailAdapter);
            // The jump has no scroll animation.
            binding.subsIcon.setCurrentItem(currentIndex, false);
            // The explicit call covers the case where the pager is already on currentIndex and
            // reports no page change.
            showCurrentPack();
            // Posting delays the slide until the root has been laid out.
            binding.dialogRoot.post(() -> {
                slideInAnimation();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void slideInAnimation() {
        // Moves the root from one screen height below up to its place over 500 ms.
        CityAniHelper.startTranslateYAni(binding.dialogRoot, App.getPhoneConf().getHeight(), 0, 500L);
    }

    /**
     * 记录弹窗停留时长
     */
    private void recordDialogDuration() {
        long duration = System.currentTimeMillis() - showStartTime;
        // A negative span, for example after the clock moves back, records nothing.
        if (duration < 0) {
            return;
        }
        String stayTime;
        // Each bound excludes its own value: exactly 30,000 ms falls in the 10-30 bucket, and
        // 30,001 ms in 30s-60s.
        if (duration > 240 * 1000) {
            stayTime = "240s以上";
        } else if (duration > 120 * 1000) {
            stayTime = "120s-240s";
        } else if (duration > 60 * 1000) {
            stayTime = "60s-120s";
        } else if (duration > 30 * 1000) {
            stayTime = "30s-60s";
        } else if (duration > 10 * 1000) {
            stayTime = "10-30s";
        } else {
            stayTime = "0-10s";
        }
        AnalysisManager.recordEvent("FC2170976_53DE_44B8_B661_C1E754DD0415", stayTime);
    }

    /**
     * Page N binds the city's content and any lower index binds that pack; it is called from the
     * fade callback, so the content swap happens inside the animation.
     */
    public void refreshScrollView() {
        // 设置当前页
        if (currentIndex == cityItem.getPackBuildingList().size()) {
            // 展示整合
            bindCityInfo();
        } else {
            PackBuildingItem packBuildingItem = cityItem.getPackBuildingList().get(currentIndex);
            bindPackInfo(packBuildingItem);
        }
    }

    /**
     * Uses the same index split as refreshScrollView, but for the buttons; a null pack means the
     * bundle page.
     */
    public void refreshPurchasedUI(boolean withAnim) {
        // 设置当前页
        if (currentIndex == cityItem.getPackBuildingList().size()) {
            // 展示整合
            updatePurchasedUI(null, withAnim);
        } else {
            PackBuildingItem packBuildingItem = cityItem.getPackBuildingList().get(currentIndex);
            updatePurchasedUI(packBuildingItem, withAnim);
        }
    }

    /**
     * 展示当前子包的内容
     */
    private void showCurrentPack() {
        if (cityItem == null) {
            return;
        }
        // With 3 packs, index 3 gives null for the bundle page and indices 0 to 2 give a pack.
        PackBuildingItem packBuilding = currentIndex == cityItem.getPackBuildingList().size() ? null : cityItem.getPackBuildingList().get(currentIndex);
        // A null entry at a pack index closes the dialog instead of binding it.
        if (packBuilding == null && currentIndex != cityItem.getPackBuildingList().size()) {
            exitDialog();
            return;
        }

        citySku = cityItem.getCitySku();
        if (packBuilding != null) {
            // On the bundle page packSku keeps its earlier value; the single-pack button is not
            // shown there.
            packSku = packBuilding.getSku();
        }
        updateSwitchIcons();
        // The content is rebound from the fade's change callback rather than at once, so the new
        // text is swapped in during the animation.
        CityAniHelper.startFadeOutAndFadeInAni(binding.contentLayout, new CityAniHelper.FadeOutNFadeInCallback() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationChange() {
                refreshScrollView();
            }

            @Override
            public void onAnimationEnd() {
            }
        });
        // The buttons update at once, without the scale animation.
        refreshPurchasedUI(false);
        if (packBuilding == null) {
            // 组合包点
            AnalysisManager.recordEvent("B3980E6A9_9AE7_4294_BF62_759F70E78C67", cityItem.getCityType());
        } else {
            // 子包点
            AnalysisManager.recordEvent("B3980E6A9_9AE7_4294_BF62_759F70E78C67", packBuilding.getPackName());
        }
    }

    /**
     * @param packBuilding null 展示整座城市的购买情况, 按钮购买状态
     */
    private void updatePurchasedUI(PackBuildingItem packBuilding, boolean needAnim) {
        // purchased also drives the layout at the end: true centres the box vertically, false pins
        // it to the top with a margin.
        boolean purchased = false;

        // UI展示类型
        boolean showView1 = false; // 展示小按钮1 (单个子包购买）
        boolean showView2 = false; // 展示小按钮2 （单个城市购买）
        boolean showView3 = false; // 展示大按钮 （订阅）
        boolean showView4 = false; // 展示已购买图标

        // A bought city overrides pack state, so every page shows only the purchased icon;
        // otherwise the bundle page shows subscribe plus city button, a bought pack shows the
        // icon, and any other pack shows subscribe plus the single-pack button.
        if (cityItem.isCityPurchased()) {
            // 整座城市已购买
            purchased = true;
            showView4 = true;
        } else {
            if (packBuilding == null) {
                // 展示整座城市特殊处理
                showView3 = true;
                showView2 = true;
            } else {
                if (CityPurchaseManager.getInstance().isPackPurchased(packBuilding.getPackName())) {
                    purchased = true;
                    showView4 = true;
                } else {
                    showView3 = true;
                    showView1 = true;
                }
            }
        }

        // view1
        try {
            if (showView1) {
                // packBuilding is non-null here, because showView1 is set only on the pack branch.
                PurchaseInfo purchaseInfo = CityPurchaseManager.getInstance().getPackPurchaseInfo(packBuilding.getPackName());
                if (purchaseInfo != null) {
                    binding.buttonUnlockItem.setVisibility(View.VISIBLE);
                    binding.tvUnlockItemPriceCode.setText(purchaseInfo.getCode());
                    binding.tvUnlockItemPrice.setText(purchaseInfo.getPrice(false) + "");
                } else {
                    // Without price info the single-pack button counts as not shown and falls to
                    // the hiding branch below.
                    showView1 = false;
                }
            }

            if (!showView1) {
                // 占位
                if (purchased) {
                    binding.buttonUnlockItem.setVisibility(View.INVISIBLE);
                } else {
                    binding.buttonUnlockItem.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // view3
        try {
            if (showView3) {
                // The subscribe button needs the city's purchase info, even on a pack page.
                PurchaseInfo purchaseInfo = CityPurchaseManager.getInstance().getCityPurchaseInfo(cityItem.getCityType());
                if (purchaseInfo != null) {
                    binding.buttonSubs.setVisibility(View.VISIBLE);
                } else {
                    binding.buttonSubs.setVisibility(View.GONE);
                }
            } else {
                binding.buttonSubs.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // view4
        try {
            if (showView4) {
                // With needAnim the icon scales in; otherwise the scale is reset to 1, so an icon
                // shrunk by an earlier animation shows at full size.
                if (needAnim) {
                    CityAniHelper.startViewScaleInAni(binding.purchasedIcon);
                } else {
                    binding.purchasedIcon.setScaleX(1);
                    binding.purchasedIcon.setScaleY(1);
                    binding.purchasedIcon.setVisibility(View.VISIBLE);
                }
            } else {
                binding.purchasedIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // view2
        try {
            if (showView2) {
                PurchaseInfo purchaseInfo = CityPurchaseManager.getInstance().getCityPurchaseInfo(cityItem.getCityType());
                if (purchaseInfo != null) {
                    binding.buttonUnlockCity.setVisibility(View.VISIBLE);
                    binding.tvCityPriceCode.setText(purchaseInfo.getCode());
                    // The currency code comes from the purchase info, but the price text comes
                    // from cityItem.
                    binding.tvCityPrice.setText(cityItem.getPrice(false));
                    int discount = cityItem.getDiscount();
                    // A discount of 20 shows "-20%"; zero or a negative value hides the badge.
                    if (discount > 0) {
                        binding.tvPriceDiscount.setVisibility(View.VISIBLE);
                        binding.tvPriceDiscount.setText(("-" + discount) + "%");
                    } else {
                        binding.tvPriceDiscount.setVisibility(View.GONE);
                    }
                } else {
                    binding.tvPriceDiscount.setVisibility(View.GONE);
                    binding.buttonUnlockCity.setVisibility(View.GONE);
                }
            } else {
                binding.tvPriceDiscount.setVisibility(View.GONE);
                binding.buttonUnlockCity.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.arlSubsBox.getLayoutParams();
        if (purchased) {
            layoutParams.topMargin = 0;
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            // The margin is 113 layout units, scaled by AutoLayout's unit size.
            layoutParams.topMargin = (int) (113 * AutoLayout.getUnitSize());
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        // Setting the params again applies the changed rules and margin.
        binding.arlSubsBox.setLayoutParams(layoutParams);
    }

    private void nextPage() {
        if (cityItem == null) {
            return;
        }
        int index = binding.subsIcon.getCurrentItem();
        // Stops at the adapter's last page; the scroll that follows triggers onPageSelected, which
        // updates currentIndex.
        if (index >= detailAdapter.getCount() - 1) {
            return;
        }
        binding.subsIcon.setCurrentItem(index + 1);
    }

    private void previousPage() {
        if (cityItem == null) {
            return;
        }
        int index = binding.subsIcon.getCurrentItem();
        // Page 0 has no previous page, so nothing moves.
        if (index == 0) {
            return;
        }
        binding.subsIcon.setCurrentItem(index - 1);
    }

    private boolean canGoPrevious() {
        if (cityItem == null) {
            return false;
        }
        return currentIndex != 0;
    }

    private boolean canGoNext() {
        if (cityItem == null) {
            return false;
        }
        // True only with more than one pack and before the bundle page: with 3 packs, indices 0 to
        // 2 give true and 3 gives false; with one pack it is false on every page.
        return cityItem.getPackBuildingList().size() > 1 && currentIndex < cityItem.getPackBuildingList().size();
    }

    /**
     * 更新左右按钮的UI 贴图
     */
    private void updateSwitchIcons() {
        // Each arrow shows the nodata image whenever the same check its click handler uses would
        // block a move.
        if (canGoPrevious()) {
            binding.switchLeft.setImageResource(com.jalnoren.plugin.main.R.drawable.subs_single_switch_icon);
        } else {
            binding.switchLeft.setImageResource(com.jalnoren.plugin.main.R.drawable.subs_single_switch_icon_nodata);
        }
        if (canGoNext()) {
            binding.switchRight.setImageResource(com.jalnoren.plugin.main.R.drawable.subs_single_switch_icon);
        } else {
            binding.switchRight.setImageResource(com.jalnoren.plugin.main.R.drawable.subs_single_switch_icon_nodata);
        }
    }

    private void registerSuccessListener() {
        unregisterSuccessListener();
        // Any object posted on the success dialog's tag closes this dialog.
        successSubscription = RxBus.get().autoUnRegister(SubscribeSuccessDialog.TAG, Object.class)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        dismiss();
                    }
                });
    }

    private void unregisterSuccessListener() {
        // The reference is cleared only after unsubscribing, so a subscription that has already
        // ended keeps its reference until the next register.
        if (successSubscription != null && !successSubscription.isUnsubscribed()) {
            successSubscription.unsubscribe();
            successSubscription = null;
        }
    }

    private void setupClickListeners() {
        CityAniHelper.setViewClickAni(binding.buttonUnlockItem);
        binding.buttonUnlockItem.setOnClickListener(v -> {
            if (!NetUtil.isNetActive()) {
                CityHelper.showNoNetTips();
                return;
            }
            // itemName keeps this placeholder on the bundle page or when the lookup fails, and the
            // saved event still sends it.
            String itemName = "未定义";
            try {
                if (currentIndex < cityItem.getPackBuildingList().size()) {
                    PackBuildingItem item = cityItem.getPackBuildingList().get(currentIndex);
                    itemName = item.getPackName();
                    AnalysisManager.recordEvent("W33C0C884_20EE_4971_8F7F_4F000A77C86F",
                            "购买单个子包", itemName);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            AnalysisManager.saveEvent("M2A0A2734_A64C_7096_8F9A_5B75822FBEE2", itemName, "商品详情页");
            AnalysisHelper.recordSubClickEvent(packSku, "商城详情页面");
            // An empty packSku means there is no product to bill, so an error tip shows instead.
            if (!TextUtils.isEmpty(packSku)) {
                BillingManager.getInstance().launchBillingFlowByShop(App.get().getCurAct(), packSku);
            } else {
                CityHelper.showGoogleConnectErrorTips();
            }
        });

        CityAniHelper.setViewClickAni(binding.buttonSubs);
        binding.buttonSubs.setOnClickListener(v -> {
            if (!NetUtil.isNetActive()) {
                CityHelper.showNoNetTips();
                return;
            }
            AnalysisManager.recordEvent("W33C0C884_20EE_4971_8F7F_4F000A77C86F", "订阅购买");
            // The subscription goes through the view opened here, not through BillingManager
            // directly.
            PurchaseAllManager.getInstance().showSubsView(App.get().getCurAct(), 0, "详情页入口");
        });

        CityAniHelper.setViewClickAni(binding.buttonUnlockCity);
        binding.buttonUnlockCity.setOnClickListener(v -> {
            if (!NetUtil.isNetActive()) {
                CityHelper.showNoNetTips();
                return;
            }
            // A failing analytics call is caught, so it cannot stop the billing flow below.
            try {
                AnalysisManager.saveEvent("M2A0A2734_A64C_7096_8F9A_5B75822FBEE2", cityItem.getCityType(), "商品详情页");
                AnalysisManager.recordEvent("W33C0C884_20EE_4971_8F7F_4F000A77C86F",
                        "购买组合包", cityItem.getCityType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            AnalysisHelper.recordSubClickEvent(citySku, "首页试玩弹窗");
            // An empty citySku shows the error tip instead of starting billing.
            if (!TextUtils.isEmpty(citySku)) {
                BillingManager.getInstance().launchBillingFlowByShop(App.get().getCurAct(), citySku);
            } else {
                CityHelper.showGoogleConnectErrorTips();
            }
        });
    }

    /**
     * Blocks a second exit while the slide-out runs; the animation's end callback clears it after
     * dismiss.
     */
    boolean exiting = false;

    private void exitDialog() {
        if (exiting) {
            return;
        }
        // An exit within 800 ms of the last one does nothing; otherwise the close event names the
        // city on the bundle page or the pack on a pack page.
        if (!Once.beenDone(800L, "subsSingle.Exit")) {
            if (currentIndex == cityItem.getPackBuildingList().size()) {
                AnalysisManager.recordEvent("W33C0C884_20EE_4971_8F7F_4F000A77C86F", "关闭", cityItem.getCityType());
            } else {
                PackBuildingItem packBuildingItem = cityItem.getPackBuildingList().get(currentIndex);
                AnalysisManager.recordEvent("W33C0C884_20EE_4971_8F7F_4F000A77C86F", "关闭", packBuildingItem.getPackName());
            }
            Once.clearAndMarkDone("subsSingle.Exit");
            exiting = true;
            // Slides the root down one screen height over 500 ms and dismisses when the animation
            // ends.
            CityAniHelper.startTranslateYAni(binding.dialogRoot, 0, App.getPhoneConf().getHeight(),
                    500L, () -> {
                        dismiss();
                        exiting = false;
                    });
        }
    }

    /**
     * 绑定整座城市的展示内容
     */
    private void bindCityInfo() {
        binding.subsTitle.setText(cityItem.getSubsTitle());
        binding.subsDesc.setText(cityItem.getSubsDesc());
        binding.recommendAge.setBackgroundResource(CityHelper.getRecommendAgeResId(cityItem.getAge()));
        for (int i = 0; i < displayHolders.length; i++) {
            displayHolders[i].showImage(cityItem.getSubsDisplayImg(i));
        }
        // The scroll to the top is delayed so it runs after the new content has been laid out.
        HandlerUtil.postTaskDelay(() -> binding.scrollView.fullScroll(View.FOCUS_UP), 20L);
    }

    /**
     * 绑定单个子包的内容
     */
    private void bindPackInfo(PackBuildingItem packBuilding) {

        binding.subsTitle.setText(packBuilding.getSubsTitle());
        binding.subsDesc.setText(packBuilding.getSubsDesc());
        binding.recommendAge.setBackgroundResource(CityHelper.getRecommendAgeResId(packBuilding.getAge()));
        for (int i = 0; i < displayHolders.length; i++) {
            displayHolders[i].showImage(packBuilding.getSubsDisplayImg(i));
        }
        // Same delayed scroll to the top as in bindCityInfo, but with a 1 ms delay.
        HandlerUtil.postTaskDelay(() -> binding.scrollView.fullScroll(View.FOCUS_UP), 1L);
    }
}
