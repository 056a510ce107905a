/*
 * Runs the subscription overlay on the city main screen. On show, it shrinks the city view into a
 * card, slides a gallery of paid-city titles in from the top and a purchase panel in from the
 * bottom, and reverses all of this on dismiss. showSubs filters out early calls (debounce,
 * network, purchase info), then showWithSource plays the show AnimatorSet. The `animating` flag,
 * set on entry and cleared when either set ends, makes showSubs and dismissSubs ignore calls
 * during a transition. refresh fills the arrows and bottom panel from CityHelper's current city.
 * Every animator callback reads the shared binding, which release nulls, so each one checks it
 * first.
 */
package com.ralbetec.jalnoren.main.subs.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.BaseAdapter;
import com.jalnoren.base.BaseViewHolder;
import com.jalnoren.bean.PurchaseInfo;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.ActivityCityMainBinding;
import com.jalnoren.plugin.main.databinding.CityContentLayoutBinding;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.helper.AnalysisHelper;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.purchase.ProductData;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.home.HomeSoundManager;
import com.ralbetec.jalnoren.main.home.recyclerview.LimitGalleryManager;
import com.ralbetec.jalnoren.main.purchase.PurchaseAllManager;
import com.ralbetec.jalnoren.main.subs.SubscribeSuccessDialog;
import com.ralbetec.jalnoren.main.utils.CityAniHelper;
import com.ralbetec.jalnoren.utils.RxBus;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

import rx.Subscriber;
import rx.Subscription;

/**
 * 订阅界面构建和动画相关帮助类
 */
public class SubsUiHelper {

    public interface UiCallback {
        /**
         * 通知显示建筑弹框
         */
        void onShowBuildingDialog(String[] bundleStringArray);
    }

    /**
     * 城市页面相关动画时长
     */
    private static final int DURATION_SHORT = 300;
    /**
     * Used both as the content slide's duration and as the scale animator's start delay when
     * dismissing, so on dismiss the scale runs only once the sliding parts are almost done.
     */
    private static final int DELAY_LONG = 600;
    private static final int DURATION_LONG = 900;

    /**
     * 底部面板偏移单位
     */
    private static final int BOTTOM_PANEL_OFFSET_UNITS = 150;
    /**
     * 推拉效果偏移单位
     */
    private static final int PANEL_SLIDE_UNITS = 240;
    private static final int TOP_OFFSET_UNITS = 520;

    /**
     * 内容偏移单位
     */
    private static final int CONTENT_OFFSET_UNITS = 205;

    /**
     * 缩放比例
     */
    private final float scaleFactor = 0.7291667f;

    /**
     * 当前的入口定义
     */
    private String enterFrom = "未定义";

    /**
     * 当前是否为动画进行中（是否可点击）
     */
    private boolean animating = false;
    /**
     * 是否显示锤子主页订阅浮层
     */
    private boolean subsShowed = false;

    /**
     * Nine frames that updateSpinner picks from, using the gallery's first-item position.
     */
    private final int[] spinnerFrames = {
            R.drawable.spring_0, R.drawable.spring_1, R.drawable.spring_2,
            R.drawable.spring_3, R.drawable.spring_4, R.drawable.spring_5,
            R.drawable.spring_6, R.drawable.spring_7, R.drawable.spring_8
    };

    /**
     * Shared by every animator and listener below; release sets it to null, and each callback
     * checks for null before touching views.
     */
    private ActivityCityMainBinding binding;
    /**
     * Receives switch requests and show/dismiss lifecycle calls; release also clears it.
     */
    private SubsUiListener listener;
    private UiCallback uiCallback;

    /**
     * Created in setupTitleList; stays null if that setup threw, and then refreshTitleListScroll
     * does nothing.
     */
    private LimitGalleryManager titleGalleryManager;
    /**
     * Positions in this adapter are title indices: they count only paid cities, and each item maps
     * back to its index in the full sorted city list.
     */
    private Adapter titleAdapter;

    /**
     * 动画
     */
    private AnimatorSet showAnimator;
    /**
     * Built lazily on the first dismiss and reused for every later one.
     */
    private AnimatorSet dismissAnimator;

    /**
     * Vertical translation of the city card at full shrink; recomputed in playShowAnimation before
     * each show and read by the scale animator on every frame.
     */
    private int centerOffset;
    /**
     * Travel distance of the top title bar, animated from -slideDistance to +slideDistance; it is
     * 0 until the first playShowAnimation computes it.
     */
    private int slideDistance;

    /**
     * initViews runs inside the constructor, so the binding must already be inflated and the city
     * list loaded, because the title list is built from it here.
     */
    public SubsUiHelper(ActivityCityMainBinding binding,
                        SubsUiListener listener,
                        UiCallback uiCallback) {
        this.binding = binding;
        this.listener = listener;
        this.uiCallback = uiCallback;
        initViews();
    }

    /**
     * Puts each overlay part in its hidden starting position so the first show animation starts
     * from known values, and wires the click and touch handlers.
     */
    private void initViews() {
        setupTitleList();

        //更新标题
        updateTitleWidth();

        //底部
        float bottomTranslationY = -Math.round(AutoLayout.getUnitSize() * BOTTOM_PANEL_OFFSET_UNITS);

        //左右箭头
        CityAniHelper.setViewClickAni(binding.switchLeftLayout);
        // Forwards only when the current city has a paid title to its left; otherwise the tap is
        // ignored.
        binding.switchLeftLayout.setOnClickListener(v -> {
            if (canSwitchLeft()) {
                listener.onSwitchLeft();
            }
        });

        // Same as the left arrow: forwards only when a paid title exists to the right.
        CityAniHelper.setViewClickAni(binding.switchRightLayout);
        binding.switchRightLayout.setOnClickListener(v -> {
            if (canSwitchRight()) {
                listener.onSwitchRight();
            }
        });
        // Starts the looping nudge on the content layout's own arrows; startArrowAnimation skips
        // any view that already has an animation attached.
        CityContentLayoutBinding city = binding.cityRootLayout;
        startArrowAnimation(city.switchLeft, city.switchRight);

        //初始化标题
        binding.topLayout.getRoot().setVisibility(View.INVISIBLE);
        // slideDistance is still 0 at this point; the scale animator's start applies
        // -slideDistance again after playShowAnimation has computed it.
        binding.topLayout.getRoot().setTranslationY(-slideDistance);

        //底部
        binding.settingLayout.setVisibility(View.GONE);
        // Matches the scale animator's formula at offset 0: 150 × (0 − 1) units, e.g. -300 px when
        // a unit is 2 px.
        binding.settingLayout.setTranslationY(bottomTranslationY);

        //返回键
        binding.returnIcon.setOnClickListener(view -> dismissSubs());
        // Shrinks the icon to 0.6 on press and restores it on up or cancel, then passes the event
        // to the view's own onTouchEvent so the click listener above still fires; returning true
        // keeps the rest of the gesture coming here.
        binding.returnIcon.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.animate().scaleX(0.6f).scaleY(0.6f).setDuration(100).start();
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                    || event.getAction() == MotionEvent.ACTION_UP) {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
            }
            view.onTouchEvent(event);
            return true;
        });

        //底部布局
        binding.bottomLayout.setVisibility(View.INVISIBLE);
        // Starts 205 units down, the same value the scale animator produces at offset 0, so the
        // first frame does not jump.
        binding.bottomLayout.setTranslationY(Math.round(AutoLayout.getUnitSize() * CONTENT_OFFSET_UNITS));

        //更新进度
        binding.bottomPurchasedLayout.progressView.setUpdateListener(
                progress -> {
                    // Only one branch runs per update. A value of 0.45 marks step 2 done, and 0.7
                    // marks step 3. Step 2 is marked only if some earlier update fell between 0.3
                    // and 0.6.
                    if (progress >= 0.6) {
                        binding.bottomPurchasedLayout.progressImage3.setImageResource(R.drawable.subs_progress_3_done);
                    } else if (progress >= 0.3) {
                        binding.bottomPurchasedLayout.progressImage2.setImageResource(R.drawable.subs_progress_2_done);
                    }
                }
        );

        //遮罩
        binding.blindfold.setVisibility(View.GONE);
        // While visible, it eats every touch. The show and dismiss animators make it visible at
        // their start and GONE at their end, so taps are blocked during transitions.
        binding.blindfold.setOnTouchListener((v, event) -> true);

        //立即买
        CityAniHelper.setViewClickAni(binding.bottomNewLayout.buyButton);
        // Needs network first. With no current city the tap does nothing; otherwise it records
        // analytics and starts billing for the city's SKU, or shows the connection error tip when
        // the SKU is empty.
        binding.bottomNewLayout.buyButton.setOnClickListener(v -> {
            if (!NetUtil.isNetActive()) {
                CityHelper.showNoNetTips();
                return;
            }
            CityItem cityData = CityHelper.getCurCityData();
            if (cityData != null) {
                //埋点
                AnalysisManager.saveEvent("M2A0A2734_A64C_7096_8F9A_5B75822FBEE2", cityData.getCityType(), "商店页面");
                AnalysisManager.recordEvent("RF1C20938_54DB_4F80_9EC2_EC20639A8F61", "组合包购买按钮", getEnterFrom());
                String productId = cityData.getCitySku();
                AnalysisHelper.recordSubClickEvent(productId, "商城页面");
                if (!TextUtils.isEmpty(productId)) {
                    BillingManager.getInstance().launchBillingFlowByShop(App.get().getCurAct(), productId);
                } else {
                    CityHelper.showGoogleConnectErrorTips();
                }
            }
        });
    }

    /**
     * At most one live subscription is kept: listenSubscribeSuccess replaces it and
     * unsubscribeSuccess clears it.
     */
    private Subscription successSubscription;

    /**
     * 监听订阅成功事件
     */
    private void listenSubscribeSuccess() {
        // Drops any earlier subscription first, so repeated shows don't pile up listeners that
        // would each dismiss the overlay.
        unsubscribeSuccess();
        // Any object posted under SubscribeSuccessDialog.TAG closes the overlay through
        // dismissSubsImmediately; completion and errors are ignored.
        successSubscription = RxBus.get().autoUnRegister(SubscribeSuccessDialog.TAG, Object.class).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                dismissSubsImmediately();
            }
        });
    }

    /**
     * Runs from the purchase verification callback in showSubs. Setting animating before the
     * animation starts blocks further showSubs and dismissSubs calls until the show set's end
     * clears it.
     */
    private void showWithSource(String enter, String typeKey) {
        AnalysisHelper.recordSubsExploreEvent(enter, typeKey);
        //一进来就使用动画效果
        enterFrom = enter;
        subsShowed = true;
        animating = true;
        playShowAnimation();
        //暂停背景音
        HomeSoundManager.getInstance().pauseHammer(null);
        //埋点弹出订阅浮层
        AnalysisManager.recordEvent("YD6EC56E0_3C7A_4281_88C2_E447F77D4E49", getEnterFrom());
        // The success listener is attached only once the overlay is opening; dismissSubs removes
        // it.
        listenSubscribeSuccess();
    }

    /**
     * 切换动画
     */
    private Animator createPanelSlideAnimator(boolean enter) {
        // Slides the two decorative clouds in mirror image: on enter, from ±240 units to 0 over
        // 900 ms, and on exit the reverse. For example, with a 2 px unit, slideDiff is 480, so the
        // left cloud moves from -480 to 0 and the right one from 480 to 0.
        int slideDiff = Math.round(AutoLayout.getUnitSize() * PANEL_SLIDE_UNITS);

        ValueAnimator animator;
        if (enter) {
            animator = ValueAnimator.ofFloat(slideDiff, 0);
        } else {
            animator = ValueAnimator.ofFloat(0, slideDiff);
        }
        animator.setDuration(DURATION_LONG);
        animator.addUpdateListener(
                valueAnimator -> {
                    try {
                        if (binding != null) {
                            float offset = (float) valueAnimator.getAnimatedValue();
                            binding.decorateLeftCloud.setTranslationX(-offset);
                            binding.decorateRightCloud.setTranslationX(offset);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (binding == null) {
                    return;
                }
                // On enter, the clouds are put at the far offset and made visible before the first
                // frame, so they never flash at their resting spot.
                if (enter) {
                    binding.decorateLeftCloud.setTranslationX(-slideDiff);
                    binding.decorateRightCloud.setTranslationX(slideDiff);
                    binding.decorateLeftCloud.setVisibility(View.VISIBLE);
                    binding.decorateRightCloud.setVisibility(View.VISIBLE);
                } else {
                    binding.decorateLeftCloud.setTranslationX(0);
                    binding.decorateRightCloud.setTranslationX(0);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    if (binding != null) {
                        // Enter snaps the clouds exactly to 0; exit hides them and leaves them at
                        // the far offset.
                        if (enter) {
                            binding.decorateLeftCloud.setTranslationX(0);
                            binding.decorateRightCloud.setTranslationX(0);
                        } else {
                            binding.decorateLeftCloud.setVisibility(View.GONE);
                            binding.decorateRightCloud.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animator;
    }

    /**
     * 取消订阅事件监听
     */
    private void unsubscribeSuccess() {
        // The field is cleared only when the subscription was still active; an already finished
        // one stays referenced until the next listen replaces it.
        if (successSubscription != null && !successSubscription.isUnsubscribed()) {
            successSubscription.unsubscribe();
            successSubscription = null;
        }
    }

    /**
     * 更新城标宽度
     */
    private void updateTitleWidth() {
        try {
            // Ties the title bar width to the shrunken card: screen width × 0.7291667 plus 82
            // units. With a 1080 px screen and a 1 px unit, 787.5 + 82 = 869.5, truncated to 869
            // px.
            int width = (int) (UIUtil.getScreenWidth() * scaleFactor + AutoLayout.getUnitSize() * 82);
            CityHelper.setViewWidth(binding.topLayout.getRoot(), width);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the current city page index into a title position; true when that position is above
     * 0. A city with no title maps to 0 and therefore gives false.
     */
    public boolean canSwitchLeft() {
        try {
            int index = getTitleIndexByCityIndex(CityHelper.getCurPageIndex());
            if (index > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True while the title position is below the last one. A missing adapter throws on
     * getItemCount and gives false. A city with no title maps to position 0, so this gives true
     * whenever there are two or more titles.
     */
    public boolean canSwitchRight() {
        try {
            int index = getTitleIndexByCityIndex(CityHelper.getCurPageIndex());
            int size = titleAdapter.getItemCount();
            if (index < size - 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The subscription is removed before the animating check, so even an ignored call drops it.
     * subsShowed turns false as soon as the dismiss animation starts, not when it ends.
     */
    public void dismissSubs() {
        unsubscribeSuccess();
        if (animating) {
            return;
        }
        animating = true;
        //播放关闭动画
        playDismissAnimation();
        subsShowed = false;
        AnalysisManager.recordEvent("RF1C20938_54DB_4F80_9EC2_EC20639A8F61", "关闭", getEnterFrom());
    }

    /**
     * Goes through dismissSubs, so the close is still animated and is ignored while another
     * transition is running.
     */
    public void dismissSubsImmediately() {
        dismissSubs();
        AnalysisManager.recordEvent("RF1C20938_54DB_4F80_9EC2_EC20639A8F61", "关闭", getEnterFrom());
    }

    /**
     * Reads the TitleInfo at that position. If there is no adapter or the lookup throws, it
     * returns 0, the first city in the sorted list, which need not be a paid one.
     */
    public int getCityIndexByTitleIndex(int index) {
        try {
            if (titleAdapter == null) {
                return 0;
            }
            TitleInfo info = titleAdapter.getData(index);
            return info.cityIndex;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Replaces an empty value with the default label and stores it back into the field, so later
     * reads never see an empty value.
     */
    public String getEnterFrom() {
        return enterFrom = TextUtils.isEmpty(enterFrom) ? "未定义" : enterFrom;
    }

    /**
     * Linear search that returns 0 both for the first title and when nothing matches. For example,
     * with titles for cities [2, 5, 7], city 5 gives 1 and city 3 gives 0.
     */
    public int getTitleIndexByCityIndex(int cityIndex) {
        try {
            if (titleAdapter == null) {
                return 0;
            }
            for (int i = 0; i < titleAdapter.getItemCount(); i++) {
                TitleInfo info = titleAdapter.getData(i);
                if (info.cityIndex == cityIndex) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * With a live binding, any city layout scale other than 1 counts as shown, which includes
     * every frame of a show or dismiss animation. After release it falls back to the flag.
     */
    public boolean isSubsShowed() {
        try {
            //界面存在
            if (binding == null) {
                return subsShowed;
            }
            return binding.cityLayout.getScaleX() != 1f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 刷新
     */
    public void refresh() {
        //当前的CITY数据
        CityItem cityData = CityHelper.getCurCityData();
        //条件1： 非免费的城市
        //条件2： 订阅界面正在显示
        if (cityData != null && (!cityData.isFree() || isSubsShowed())) {
            //刷新列表滚动
            refreshTitleListScroll(CityHelper.getCurPageIndex(), 0);
            //左右箭头图标
            ImageView lefArrow = null;
            ImageView rightArrow = null;
            // An arrow that can move gets the normal icon and is passed on to be animated. One
            // that can't gets the blue icon and has its animation cleared, and null is passed in
            // its place so startArrowAnimation skips it.
            if (canSwitchLeft()) {
                lefArrow = binding.switchLeftIcon;
                lefArrow.setImageResource(R.drawable.btn_city_switch);
            } else {
                binding.switchLeftIcon.setImageResource(R.drawable.btn_city_switch_blue);
                binding.switchLeftIcon.clearAnimation();
            }
            if (canSwitchRight()) {
                rightArrow = binding.switchRightIcon;
                rightArrow.setImageResource(R.drawable.btn_city_switch);
            } else {
                binding.switchRightIcon.setImageResource(R.drawable.btn_city_switch_blue);
                binding.switchRightIcon.clearAnimation();
            }
            //打开动画
            startArrowAnimation(lefArrow, rightArrow);

            //底部
            boolean isDone = cityData.isCityPurchased();
            // Resets the bottom variants before choosing one. The purchased layout stays
            // invisible, and exactly one of the done layout or the new-purchase layout is made
            // visible, depending on isCityPurchased.
            binding.bottomDoneLayout.getRoot().setVisibility(View.INVISIBLE);
            binding.bottomPurchasedLayout.getRoot().setVisibility(View.INVISIBLE);

            binding.bottomDoneLayout.getRoot().setVisibility(View.GONE);
            binding.bottomNewLayout.getRoot().setVisibility(View.GONE);
            if (isDone) {
                binding.bottomDoneLayout.getRoot().setVisibility(View.VISIBLE);
            } else {
                binding.bottomNewLayout.getRoot().setVisibility(View.VISIBLE);
                // With no PurchaseInfo, the buy button turns INVISIBLE and still holds its layout
                // space; otherwise it shows the price string.
                PurchaseInfo info = cityData.getPurchaseInfo();
                if (info == null) {
                    //隐藏购买按钮
                    binding.bottomNewLayout.buyButton.setVisibility(View.INVISIBLE);
                } else {
                    binding.bottomNewLayout.buyButton.setVisibility(View.VISIBLE);
                    binding.bottomNewLayout.priceText.setText(info.priceStr);
                }
                //拿订阅每月相关
                ProductData subsProductData = CityPurchaseManager.getInstance().getSubsMonthProductData();
                // The monthly price line appears only when billing has purchase info for the
                // monthly subscription product, and it is formatted into the subs_month_each
                // string.
                PurchaseInfo purchaseInfo = BillingManager.getInstance().getPurchaseInfo(subsProductData.getProductId());
                if (purchaseInfo == null) {
                    binding.bottomNewLayout.monthlyPriceText.setVisibility(View.GONE);
                } else {
                    binding.bottomNewLayout.monthlyPriceText.setVisibility(View.VISIBLE);
                    String text = String.format(UIUtil.getString(R.string.subs_month_each), purchaseInfo.priceStr);
                    binding.bottomNewLayout.monthlyPriceText.setText(text);
                }
                //底部订阅按钮
                CityAniHelper.setViewClickAni(binding.bottomNewLayout.subscribeButton);
                // Replaced on every refresh; opens the subscription screen through
                // PurchaseAllManager for the current activity.
                binding.bottomNewLayout.subscribeButton.setOnClickListener(view -> {//埋点
                    AnalysisManager.recordEvent("RF1C20938_54DB_4F80_9EC2_EC20639A8F61", "订阅按钮", getEnterFrom());
                    PurchaseAllManager.getInstance().showSubsView(App.get().getCurAct(), 0, "商店首页");
                });
            }

        }
    }

    /**
     * 刷新标题滚动
     */
    public void refreshTitleListScroll(int index, float duration) {
        // The argument is a city index and is converted to a title position first, so a city with
        // no title scrolls to title 0. The gallery manager returns the pixel distance to center
        // that item, and that distance is applied with scrollBy.
        try {
            if (titleGalleryManager != null) {
                index = getTitleIndexByCityIndex(index);
                float offset = titleGalleryManager.calculateToCenterOffset(index, duration);
                binding.topLayout.titleRecyclerView.scrollBy((int) offset, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * binding and listener are nulled before the sets are cancelled. A cancelled AnimatorSet still
     * reports onAnimationEnd, but those callbacks then find binding null and skip their work,
     * which includes resetting animating.
     */
    public void release() {
        binding = null;
        listener = null;
        uiCallback = null;
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (dismissAnimator != null) {
            dismissAnimator.cancel();
        }
    }

    /**
     * Returns true only when purchase verification has been started; the overlay itself opens
     * later, in that callback. Calls are ignored within 700 ms of the last accepted one, during a
     * transition, or while main list touch is globally disabled.
     */
    public boolean showSubs(String enter, String type) {
        //跳过快速点击
        if (Once.beenDone(700L, "SubsManager.Enter")
                || animating || AppGlobal.disableMainRecyclerViewTouch) {
            return false;
        }
        if (!NetUtil.isNetActive()) {
            CityHelper.showNoNetTips();
            return false;
        }
        // Stamps the debounce key only after the earlier checks pass, so a call rejected for lack
        // of network does not start a new 700 ms window.
        Once.clearAndMarkDone("SubsManager.Enter");
        CityItem cityData = CityHelper.getCurCityData();
        if (cityData != null && cityData.isPurchasedInfoExist()) {
            // showWithSource runs only if verification calls the callback. Without purchase info,
            // a toast is shown, billing is refreshed on a background thread, and false is
            // returned.
            BillingManager.getInstance().showPurchaseVerify(1,
                    () -> showWithSource(enter, type));
            return true;
        } else {
            ToastUtil.showToastShort(R.string.gp_connect_error);
            //重新拿
            ThreadManager.run(() -> BillingManager.getInstance().refreshBilling());
        }
        return false;
    }

    /**
     * 关闭动画
     */
    private void playDismissAnimation() {
        // Exit timeline: the cloud slide runs 0–900 ms, the content slide 300–900 ms (300 ms
        // delay), and the scale 600–900 ms (600 ms delay). The bottom panel starts after the scale
        // ends and runs 900–1200 ms.
        if (dismissAnimator == null) {
            dismissAnimator = new AnimatorSet();
            dismissAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (binding != null) {
                        // The overlay blocks touches for the whole dismiss, and the listener hears
                        // of the start right away.
                        binding.blindfold.setVisibility(View.VISIBLE);
                        if (listener != null) {
                            listener.onSubsStartDismiss();
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        if (binding != null) {
                            binding.blindfold.setVisibility(View.GONE);
                            // animating is cleared only here, and only while the binding still
                            // exists.
                            animating = false;
                            if (listener != null) {
                                listener.onSubsDismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            Animator topBottomAnim = createBottomPanelAnimator(false);
            Animator scaleAnim = createScaleAnimator(false);
            Animator slideAnim = createContentSlideAnimator(false);
            Animator panelSlideAnim = createPanelSlideAnimator(false);
            dismissAnimator.playTogether(scaleAnim, slideAnim, panelSlideAnim);
            dismissAnimator.play(topBottomAnim).after(scaleAnim);
        }
        dismissAnimator.start();
        // Clears the city scroll limits that playShowAnimation set.
        listener.resetCityScrollLimitPosition();
    }

    /**
     * 推拉效果
     */
    private Animator createContentSlideAnimator(boolean enter) {
        // Slides the side decorations and the switch arrow containers in mirror image: on enter,
        // from ±240 units to 0 over 600 ms; on exit, from 0 out to 240 units after a 300 ms delay.
        int slideDiff = Math.round(AutoLayout.getUnitSize() * PANEL_SLIDE_UNITS);

        ValueAnimator animator;
        if (enter) {
            animator = ValueAnimator.ofFloat(slideDiff, 0);
        } else {
            animator = ValueAnimator.ofFloat(0, slideDiff);
        }
        animator.setDuration(DELAY_LONG);
        if (!enter) {
            animator.setStartDelay(DURATION_SHORT);
        }
        animator.addUpdateListener(
                valueAnimator -> {
                    try {
                        if (binding != null) {
                            float offset = (float) valueAnimator.getAnimatedValue();
                            binding.decorateLeft.setTranslationX(-offset);
                            binding.decorateRight.setTranslationX(offset);

                            binding.switchLeftLayout.setTranslationX(-offset);
                            binding.switchRightLayout.setTranslationX(offset);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (binding == null) {
                    return;
                }
                // On enter, the views are placed at the far offset and shown before the first
                // frame; on exit, they start from the resting position.
                if (enter) {
                    binding.decorateLeft.setTranslationX(-slideDiff);
                    binding.decorateRight.setTranslationX(slideDiff);
                    binding.decorateLeft.setVisibility(View.VISIBLE);
                    binding.decorateRight.setVisibility(View.VISIBLE);
                    binding.switchLeftLayout.setTranslationX(-slideDiff);
                    binding.switchRightLayout.setTranslationX(slideDiff);
                    binding.switchLeftLayout.setVisibility(View.VISIBLE);
                    binding.switchRightLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.decorateLeft.setTranslationX(0);
                    binding.decorateRight.setTranslationX(0);
                    binding.switchLeftLayout.setTranslationX(0);
                    binding.switchRightLayout.setTranslationX(0);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    if (binding != null) {
                        if (enter) {
                            binding.decorateLeft.setTranslationX(0);
                            binding.decorateRight.setTranslationX(0);
                            binding.switchLeftLayout.setTranslationX(0);
                            binding.switchRightLayout.setTranslationX(0);
                        } else {
                            // Exit hides the decorations but leaves the switch containers VISIBLE
                            // at their last offset of 240 units.
                            binding.decorateLeft.setVisibility(View.GONE);
                            binding.decorateRight.setVisibility(View.GONE);
                            binding.switchLeftLayout.setVisibility(View.VISIBLE);
                            binding.switchRightLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animator;
    }

    /**
     * 开始动画
     */
    private void playShowAnimation() {
        //刷新一下
        refresh();
        // refresh fills the bottom panel before it appears; this scroll also covers a free city
        // that is not yet shown, where refresh's condition skips its own scroll.
        refreshTitleListScroll(CityHelper.getCurPageIndex(), 0);
        if (showAnimator == null) {
            showAnimator = new AnimatorSet();
            showAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    if (binding != null) {
                        binding.blindfold.setVisibility(View.VISIBLE);
                        if (listener != null) {
                            listener.onSubsStartShow();
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        if (binding != null) {
                            binding.blindfold.setVisibility(View.GONE);
                            animating = false;
                            if (listener != null) {
                                listener.onSubsShowed();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            final Animator topBottomAnim = createBottomPanelAnimator(true);
            Animator scaleAnim = createScaleAnimator(true);
            Animator slideAnim = createContentSlideAnimator(true);
            Animator panelSlideAnim = createPanelSlideAnimator(true);
            showAnimator.playTogether(scaleAnim, slideAnim, panelSlideAnim);
            // Enter ordering: the bottom panel runs its 300 ms first, and the scale starts only
            // after it.
            showAnimator.play(topBottomAnim).before(scaleAnim);
        }

        // dir is half the height freed by the shrink (0.2708333 = 1 − scaleFactor). With a 1920 px
        // root, a 1 px unit and a 300 px bottom layout: dir = 260, centerOffset = 260 − 300 + 25 =
        // −15, and slideDistance = 260 − 15 − 82 = 163. Both must be set before start, because the
        // scale animator reads them.
        final float dir = (binding.getRoot().getHeight() * 0.2708333f) / 2;
        centerOffset = Math.round(dir - binding.bottomLayout.getMeasuredHeight()
                + AutoLayout.getUnitSize() * 25);
        slideDistance = Math.round(dir + centerOffset - AutoLayout.getUnitSize() * 82);

        showAnimator.start();
        // Limits city scrolling to the first and last paid cities found in setupTitleList.
        listener.setCityScrollLimitPosition(firstCityIndex, lastCityIndex);
    }

    /**
     * 底部面板升降动画
     */
    private Animator createBottomPanelAnimator(boolean enter) {
        // Raises the content layout's setting panel by up to 150 units and pushes its two arrows
        // out sideways by their own widths. For example, at offset 0.5 a 100 px left arrow sits at
        // −50 px.
        final int panelHeight = Math.round(AutoLayout.getUnitSize() * BOTTOM_PANEL_OFFSET_UNITS);
        ValueAnimator animator;
        if (enter) {
            animator = ValueAnimator.ofFloat(0, 1);
        } else {
            animator = ValueAnimator.ofFloat(1, 0);
        }
        animator.setDuration(DURATION_SHORT);
        animator.addUpdateListener(
                valueAnimator -> {
                    try {
                        if (binding != null) {
                            float offset = (float) valueAnimator.getAnimatedValue();
                            binding.cityRootLayout.settingLayout.setTranslationY(-offset * panelHeight);
                            int leftWidth = binding.cityRootLayout.switchLeft.getWidth();
                            binding.cityRootLayout.switchLeft.setTranslationX(-offset * leftWidth);
                            int rightWidth = binding.cityRootLayout.switchRight.getWidth();
                            binding.cityRootLayout.switchRight.setTranslationX(offset * rightWidth);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (binding == null) {
                    return;
                }
                // On enter, everything starts at rest. On exit, the views start fully hidden off
                // position and are made visible so they can animate back.
                if (enter) {
                    binding.cityRootLayout.settingLayout.setTranslationY(0);
                    binding.cityRootLayout.switchLeft.setTranslationX(0);
                    binding.cityRootLayout.switchRight.setTranslationX(0);
                } else {
                    binding.cityRootLayout.settingLayout.setTranslationY(-panelHeight);
                    int leftWidth = binding.cityRootLayout.switchLeft.getWidth();
                    binding.cityRootLayout.switchLeft.setTranslationX(-leftWidth);
                    int rightWidth = binding.cityRootLayout.switchRight.getWidth();
                    binding.cityRootLayout.switchRight.setTranslationX(rightWidth);

                    binding.cityRootLayout.settingLayout.setVisibility(View.VISIBLE);
                    binding.cityRootLayout.switchLeft.setVisibility(View.VISIBLE);
                    binding.cityRootLayout.switchRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // Only the enter end hides these views; exit leaves them at rest and visible.
                    if (binding != null && enter) {
                        binding.cityRootLayout.settingLayout.setVisibility(View.GONE);
                        binding.cityRootLayout.switchLeft.setVisibility(View.GONE);
                        binding.cityRootLayout.switchRight.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animator;
    }

    /**
     * 整个城市盒子的缩放动画
     */
    private Animator createScaleAnimator(boolean enter) {
        // A single 0–1 value drives the card scale, its shift, and the top, setting and bottom
        // panels, so they all move in step. On dismiss it runs 1→0 after a 600 ms delay.
        ValueAnimator animator;
        if (enter) {
            animator = ValueAnimator.ofFloat(0, 1);
        } else {
            animator = ValueAnimator.ofFloat(1, 0);
        }

        animator.setDuration(DURATION_SHORT);
        if (!enter) {
            animator.setStartDelay(DELAY_LONG);
        }
        animator.addUpdateListener(
                valueAnimator -> {
                    try {
                        if (binding != null) {
                            float offset = (float) valueAnimator.getAnimatedValue();
                            // At offset 1 this gives 0.7291667, the scaleFactor that the end
                            // callback applies exactly; at 0.5 it gives about 0.8646.
                            float scale = 1 - 0.2708333f * offset;
                            binding.cityLayout.setScaleX(scale);
                            binding.cityLayout.setScaleY(scale);
                            float tranlateY = centerOffset * offset;
                            binding.cityLayout.setTranslationY(tranlateY);

                            //底部往上提
                            float bottomTranslationY = BOTTOM_PANEL_OFFSET_UNITS * (offset - 1) * AutoLayout.getUnitSize();
                            // Moves the activity's setting panel from −150 units at offset 0 to 0
                            // at offset 1; with a 2 px unit, that is −300 → 0 px.
                            binding.settingLayout.setTranslationY(bottomTranslationY);

                            //上面
                            float topTranslationY = -slideDistance + 2 * offset * slideDistance;
                            // Runs linearly from −slideDistance to +slideDistance and crosses 0 at
                            // offset 0.5; with slideDistance 163, that is −163 → 163 px.
                            binding.topLayout.getRoot().setTranslationY(topTranslationY);

                            //底部往上提
                            float contentTranslationY = CONTENT_OFFSET_UNITS * (1 - offset) * AutoLayout.getUnitSize();
                            // Moves from 205 units below at offset 0 to 0 at offset 1; the clouds
                            // and decorations use the same value, so they travel with the panel.
                            binding.bottomLayout.setTranslationY(contentTranslationY);

                            binding.decorateLeftCloud.setTranslationY(contentTranslationY);
                            binding.decorateRightCloud.setTranslationY(contentTranslationY);

                            binding.decorateLeft.setTranslationY(contentTranslationY);
                            binding.decorateRight.setTranslationY(contentTranslationY);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (binding == null) {
                    return;
                }
                if (enter) {
                    //圆角
                    binding.cityRootLayout.contentLayout.setRound(UIUtil.dip2Px(16));
                    // Enter start: rounds the card's corners to 16 dp, shows the foreground, and
                    // places the title and panels at their starting offsets before making them
                    // visible.
                    binding.bugCityForeground.setVisibility(View.VISIBLE);
                    //上下移动
                    binding.cityLayout.setTranslationY(0);
                    binding.settingLayout.setTranslationY(AutoLayout.getUnitSize() * BOTTOM_PANEL_OFFSET_UNITS);
                    binding.settingLayout.setVisibility(View.VISIBLE);
                    //上下，标题和底部
                    binding.topLayout.getRoot().setTranslationY(-slideDistance);
                    binding.topLayout.getRoot().setVisibility(View.VISIBLE);
                    binding.bottomLayout.setTranslationY(AutoLayout.getUnitSize() * CONTENT_OFFSET_UNITS);
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    // On exit, the title starts at +slideDistance, the value the formula gives at
                    // offset 1, where the reverse run begins.
                    binding.topLayout.getRoot().setTranslationY(slideDistance);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    if (binding != null) {
                        if (enter) {
                            // Snaps the exact final values, so the shown state does not depend on
                            // where the last animated frame landed.
                            binding.cityLayout.setScaleX(scaleFactor);
                            binding.cityLayout.setScaleY(scaleFactor);//0.7291667f

                            binding.cityLayout.setTranslationY(centerOffset);

                            binding.topLayout.getRoot().setTranslationY(slideDistance);
                            binding.settingLayout.setTranslationY(0);
                            binding.bottomLayout.setTranslationY(0);
                        } else {
                            // Exit end restores full size and position, hides the overlay parts,
                            // and sets the corner radius back to 1.
                            binding.cityLayout.setScaleX(1);
                            binding.cityLayout.setScaleY(1);

                            binding.cityLayout.setTranslationY(0);

                            binding.topLayout.getRoot().setTranslationY(-slideDistance);
                            binding.bugCityForeground.setVisibility(View.GONE);
                            binding.settingLayout.setVisibility(View.GONE);
                            binding.topLayout.getRoot().setVisibility(View.INVISIBLE);
                            binding.bottomLayout.setVisibility(View.INVISIBLE);
                            binding.cityRootLayout.contentLayout.setRound(1.0f);//恢复正常
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animator;
    }

    /**
     * City indices of the first and last paid titles, set in setupTitleList; they stay 0 if that
     * setup throws first.
     */
    private int firstCityIndex = 0;
    private int lastCityIndex = 0;

    /**
     * 设置标题列表
     */
    private void setupTitleList() {

        // Keeps only non-free cities from the sorted list, and each TitleInfo keeps its index in
        // the full list. For example, [free, A, free, B] gives (1, A) and (3, B). An empty result
        // throws at titles.get(0); the exception is caught, and the gallery and adapter are never
        // created.
        try {
            int curCityIndex = CityHelper.getCurPageIndex();
            List<CityItem> dataList = CityDataManager.getInstance().getCityItemListBySort();

            List<TitleInfo> titles = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                if (!dataList.get(i).isFree()) { //不是免费的才添加进标题列表
                    titles.add(new TitleInfo(i, dataList.get(i).getCityName()));
                    if (curCityIndex == i) {
                        curCityIndex = titles.size();
                    }
                }
            }
            firstCityIndex = titles.get(0).getCityIndex();
            lastCityIndex = titles.get(titles.size() - 1).getCityIndex();

            RecyclerView listView = binding.topLayout.titleRecyclerView;

            titleGalleryManager = new LimitGalleryManager(RecyclerView.HORIZONTAL);
            titleGalleryManager.setItemTransformer(new LimitGalleryManager.ItemTransformer() {
                @Override
                public void transformItem(View item, float position) {
                    // Shrinks titles by a quarter per unit of gallery position and fades their
                    // background to match. Position 0.4 gives scale 0.9 and alpha 0.6.
                    float absPos = Math.abs(position);
                    float scale = 1.00f - 0.25f * absPos;

                    AutoStrokeTextView zoomTitle = item.findViewById(R.id.stv_top_title);
                    AutoTextView textTitle = item.findViewById(R.id.atv_top_title);
                    View background = item.findViewById(R.id.v_background);

                    zoomTitle.setScaleX(scale);
                    zoomTitle.setScaleY(scale);

                    textTitle.setScaleX(scale);
                    textTitle.setScaleY(scale);

                    background.setAlpha(1 - absPos);
                }

                @Override
                public void transformFirstItem(float position) {
                    // The gallery reports the first item's position here, and that position drives
                    // the spinner.
                    SubsUiHelper.this.updateSpinner(position);
                }
            });
            titleGalleryManager.attach(listView, curCityIndex);

            titleAdapter = new Adapter();
            titleAdapter.setData(titles);
            titleAdapter.notifyDataSetChanged();

            // The clicked position is a title index, which is turned back into a city index before
            // the listener is told.
            titleAdapter.setItemClickListner(position -> {
                listener.onSwitch(getCityIndexByTitleIndex(position));
            });
            listView.setNestedScrollingEnabled(false);
            // Returns false only for an ACTION_UP where the child under the lift point also
            // contains the down point. Every other event is reported as consumed, so the list's
            // own onTouchEvent does not receive it.
            listView.setOnTouchListener(new View.OnTouchListener() {

                float downX, downY;

                // Bounds are shifted by the child's translation, because gallery items may be
                // moved while their layout bounds are not.
                private boolean isInside(View child, float x, float y) {
                    final float tx = child.getTranslationX();
                    final float ty = child.getTranslationY();
                    return x >= child.getLeft() + tx
                            && x <= child.getRight() + tx
                            && y >= child.getTop() + ty
                            && y <= child.getBottom() + ty;
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        float x = event.getX();
                        float y = event.getY();
                        View child = listView.findChildViewUnder(x, y);
                        if (child == null) {
                            return true;
                        }
                        return !isInside(child, downX, downY);
                    }
                    return true;
                }
            });
            listView.setAdapter(titleAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateSpinner(float centerPos) {

        try {
            // 1080° per unit of position, so position 1 turns three full times and 0.5 turns 540°.
            binding.topLayout.spinnerOuter.setRotation(1080 * centerPos); //转3圈
            binding.topLayout.spinnerInner.setRotation(1080 * centerPos);
            // Picks one of nine frames from the position's size: 0.5 × 9 = 4.5 rounds to frame 5.
            // A result of exactly 9 wraps to frame 0.
            int spinnerIndex = Math.round(Math.abs(centerPos) * spinnerFrames.length);
            if (spinnerIndex == spinnerFrames.length) {
                spinnerIndex = 0;
            }
            binding.topLayout.spinnerImage.setImageResource(spinnerFrames[spinnerIndex]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化箭头提示动画
     */
    private void startArrowAnimation(View leftView, View rightView) {
        // Skipped entirely when memory use must be limited. A view that already has an animation
        // is left alone, so repeated refresh calls don't restart the nudge.
        if (UIUtil.needLimitMemoryUsage()) {
            return;
        }
        if (leftView != null && leftView.getAnimation() == null) {
            // Moves the view back and forth by 18% of its own width every 500 ms, reversing
            // forever; the left arrow moves left and the right arrow moves right.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -0.18f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(500);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(
                    Animation.REVERSE);
            leftView.startAnimation(animation);
        }
        if (rightView != null && rightView.getAnimation() == null) {
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.18f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(500);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(
                    Animation.REVERSE);
            rightView.startAnimation(animation);
        }
    }

    /**
     * Pairs a paid city's index in the full sorted list with the name shown in the title gallery.
     */
    private static class TitleInfo {

        private final int cityIndex;
        private final String title;

        TitleInfo(int cityIndex, String title) {
            this.cityIndex = cityIndex;
            this.title = title;
        }

        public int getCityIndex() {
            return cityIndex;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Binds each title to both the plain and the stroked text view; an item or view that is
     * missing is simply skipped.
     */
    private static class Adapter extends BaseAdapter<TitleInfo> {

        public Adapter() {
            super(R.layout.subs_title_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, TitleInfo item) {
            AutoTextView textView = helper.getView(R.id.atv_top_title);
            AutoStrokeTextView strokeTextView = helper.getView(R.id.stv_top_title);
            if (textView != null && item != null) {
                textView.setText(item.title);
            }
            if (strokeTextView != null && item != null) {
                strokeTextView.setText(item.title);
            }
        }
    }
}
