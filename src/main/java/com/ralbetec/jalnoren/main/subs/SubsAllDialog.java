/*
 * Shows a city subscription offer as a dialog. show(CityItem) stores the city, shows the dialog,
 * fills texts and prices through refreshUI and resets the list of the city's buildings. The layout
 * is inflated in onCreate, which runs inside the first show(). So cityItem must be set before
 * show() for setupViews to give its buildings to the adapter, and refreshUI must follow show()
 * because binding exists only from then on. An endless ValueAnimator moves the list one pixel per
 * frame while the dialog is shown. Every dismissal cancels that animator, advances the chain event
 * flow and plays a closing sound.
 */
package com.ralbetec.jalnoren.main.subs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.plugin.main.databinding.SubsAllDialogBinding;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.helper.AnalysisHelper;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.chainevent.ChainEventManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.dialog.DownloadAllGameDialog;
import com.ralbetec.jalnoren.main.home.HomeSoundManager;
import com.ralbetec.jalnoren.main.utils.CityAniHelper;
import com.ralbetec.jalnoren.utils.RxBus;

import jonathanfinerty.once.Once;

public class SubsAllDialog extends BaseDialog {

    /**
     * Length in ms of one animator cycle. The animator repeats forever and its value is never
     * read, so this does not set the scroll speed.
     */
    private static final int ANIMATION_DURATION = 1000;
    SubsAllDialogBinding binding;
    SubsAllAdapter adapter;
    /**
     * Gets onDismiss(false) when the user closes the dialog by the backdrop or the close button;
     * the purchase path here never calls it.
     */
    DownloadAllGameDialog.Callback callback;
    LinearLayoutManager layoutManager;
    ValueAnimator scrollAnimator;
    CityItem cityItem;
    private static final int DEFAULT_STYLE = 1;

    public SubsAllDialog(Context context) {
        super(context, R.style.Dialog);
    }

    private void setupViews() {

        // Horizontal list of the city's buildings; canScrollHorizontally always answers true, so
        // the animator's scrollBy calls can move it.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        binding.recycleView.setLayoutManager(layoutManager);
        // cityItem is set at this point only when the first show came through show(CityItem);
        // otherwise the adapter starts empty and gets its list later from setCityDataList.
        if (cityItem != null) {
            adapter = new SubsAllAdapter(cityItem.getPackBuildingList());
        } else {
            adapter = new SubsAllAdapter();
        }
        binding.recycleView.setAdapter(adapter);

        // Tapping the area around the panel closes at once, without the click guard the buttons
        // use, and reports false to the callback.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisManager.recordEvent("G8E7A051D_42EE_4EA7_AE17_3A95A2C6AB55", cityItem.getCityType(), "关闭");
                dismiss();
                if (callback != null) {
                    callback.onDismiss(false);
                }
            }
        });

        // An empty listener makes the border consume taps, so tapping the panel itself does
        // nothing.
        binding.border.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.ivBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close and purchase buttons share one Once tag, so a click on either marks it
                // done and blocks both while Once counts it as done.
                if (!Once.beenDone(800, "SubsAllDialog.Click")) {
                    AnalysisManager.recordEvent("G8E7A051D_42EE_4EA7_AE17_3A95A2C6AB55", cityItem.getCityType(), "关闭");
                    Once.clearAndMarkDone("SubsAllDialog.Click");
                    dismiss();
                    if (callback != null) {
                        callback.onDismiss(false);
                    }
                }
            }
        });

        // 设置按钮点击效果
        CityAniHelper.setViewClickAni(binding.purchaseButton);

        binding.purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is marked before the network check, so a click made with no network
                // still counts toward the shared guard.
                if (!Once.beenDone(800, "SubsAllDialog.Click")) {
                    Once.clearAndMarkDone("SubsAllDialog.Click");
                    if (!NetUtil.isNetActive()) {
                        CityHelper.showNoNetTips();
                        return;
                    }
                    AnalysisManager.recordEvent("G8E7A051D_42EE_4EA7_AE17_3A95A2C6AB55", cityItem.getCityType(), "购买");
                    // An empty SKU shows the store connection error tip instead of starting a
                    // billing flow.
                    if (cityItem != null) {
                        String sku = cityItem.getCitySku();
                        if (!TextUtils.isEmpty(sku)) {
                            AnalysisManager.saveEvent("M2A0A2734_A64C_7096_8F9A_5B75822FBEE2", cityItem.getCityType(), "首次访问弹窗");
                            AnalysisHelper.recordSubClickEvent(sku, "新城市引导");
                            // Billing is launched against the app's current activity rather than
                            // this dialog's context.
                            BillingManager.getInstance().launchBillingFlow(App.get().getCurAct(), sku);
                        } else {
                            CityHelper.showGoogleConnectErrorTips();
                        }
                    }
                }
            }
        });

        // TOP_OVAL adds a large oval that rises above the panel's top edge.
        binding.border.setBackground(new SubsDialogDrawable(SubsDialogDrawable.TOP_OVAL));
    }

    private void initScrollAnimator() {
        // Each frame the update listener scrolls the list one pixel, so the speed follows the
        // frame rate: about 60 px per second at 60 fps.
        scrollAnimator = ValueAnimator.ofFloat(0f, 1f);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.setDuration(ANIMATION_DURATION);
        scrollAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With an empty building list the animator keeps running but the list stays still.
                if (cityItem != null && cityItem.getPackBuildingList().size() > 0) {
                    binding.recycleView.scrollBy(1, 0);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Cancelling stops the endless animator so it no longer calls scrollBy after the window is
        // gone.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        binding.lavTopIcon.clearAnimation();
        super.dismiss();
        // Runs on every dismissal, whichever route closed the dialog, so the city home startup
        // chain can move past this purchase popup.
        ChainEventManager.getInstance().dispatch("城市首页启动流程", "城市购买弹窗");
        // 关闭时播放音效
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                HomeSoundManager.getInstance().playSound(com.jalnoren.plugin.main.R.raw.subs_purchased_dialog_dismiss);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches cancel the dialog, which still passes through this class's dismiss but
        // never reaches the callback.
        setCanceledOnTouchOutside(true);
        binding = SubsAllDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
        // 初始化滚动动画
        initScrollAnimator();
    }

    public void refreshUI() {
        // Nothing is filled unless a city is set and the current city is locked; otherwise the
        // views keep whatever they showed before.
        if (cityItem == null || !CityHelper.isCurCityLocked()) {
            return;
        }
        binding.ivTopIcon.setImageResource(cityItem.getSubsGuideTopIcon());
        UIUtil.setAdaptiveText(binding.title, cityItem.getSubsGuideTitle());
        binding.desc.setText(cityItem.getSubsGuideDesc());
        binding.recommendAge.setBackgroundResource(
                CityHelper.getRecommendAgeResId(cityItem.getAge())
        );
        // Without purchase info the button is hidden with INVISIBLE, which keeps its space, and
        // the price fields are left unchanged.
        if (cityItem.getPurchaseInfo() == null) {
            binding.purchaseButton.setVisibility(View.INVISIBLE);
            return;
        } else {
            binding.purchaseButton.setVisibility(View.VISIBLE);
        }
        binding.priceCode.setText(cityItem.getPriceCode());
        binding.price.setText(cityItem.getPrice(false));
        binding.priceOld.setText(cityItem.getOldPrice());

        // 设置折扣
        int discount = cityItem.getDiscount();
        // A discount of 30 shows as -30%; zero or less hides the badge and frees its space.
        if (discount > 0) {
            binding.priceDiscount.setVisibility(View.VISIBLE);
            binding.priceDiscount.setText("-" + discount + "%");
        } else {
            binding.priceDiscount.setVisibility(View.GONE);
        }
    }

    public interface Callback {
        void onDismiss(boolean isPurchased);
    }

    public void show(CityItem cityItem) {
        this.cityItem = cityItem;
        show();
        refreshUI();

        // adapter exists once onCreate has run, and onCreate runs only once per dialog, so
        // resetting the list here covers showing the dialog again with another city.
        if (adapter != null) {
            adapter.setCityDataList(this.cityItem.getPackBuildingList());
        }
        // Posts the pack lock state action to listeners on the world activity tag through RxBus.
        RxBus.get().post("rxbus_tag_world_activity", new WorldRxBean("PackActionLOCKED_UNLOCK_STATE"));

        AnalysisManager.recordEvent("J6D719953_6AF5_461E_84F0_ACCC24C7E584", this.cityItem.getCityType());

    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so scrollAnimator is already built here and
        // each show restarts the scroll.
        super.show();
        if (scrollAnimator != null) {
            scrollAnimator.start();
        }
        // 显示弹窗时播放音效
        HomeSoundManager.getInstance().playSound(com.jalnoren.plugin.main.R.raw.subs_purchased_dialog_show);
    }
}
