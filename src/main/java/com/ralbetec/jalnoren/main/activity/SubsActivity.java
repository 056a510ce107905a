/*
 * Subscription offer screen that shows monthly and yearly prices, starts the billing flow and
 * reports the outcome to the caller and to analytics. Callers open it through toActivity, whose
 * "from" extra becomes fromSource and tags every analytics event. Price details come from
 * BillingManager; refreshPrices reads them into monthPurchaseInfo and yearPurchaseInfo, and the
 * purchase methods use those two fields to choose between launching billing and requesting a
 * refresh. Billing results come back on an RxBus subscription that is opened on each purchase tap
 * and closed in finish. finish also sets the activity result: RESULT_FIRST_USER after a confirmed
 * purchase, otherwise RESULT_CANCELED.
 */
package com.ralbetec.jalnoren.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.R;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.bean.GpBillingRxBean;
import com.jalnoren.bean.PurchaseInfo;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.plugin.main.databinding.AcitivityCitySubsBinding;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.helper.AnalysisHelper;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.purchase.ProductData;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.widgets.LoadingDialog;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.home.HomeSoundManager;
import com.ralbetec.jalnoren.main.subs.SubscribeFailedDialog;
import com.ralbetec.jalnoren.main.subs.SubscribeSuccessDialog;
import com.ralbetec.jalnoren.main.utils.CityAniHelper;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.RxBus;
import com.superdo.magina.autolayout.util.LayoutUtil;

import rx.Subscriber;
import rx.Subscription;

/**
 * 描述:开通会员介绍页
 */
public class SubsActivity extends BaseAppActivity implements View.OnClickListener {
    /**
     * These FROM_ values are meant as the "from" argument of toActivity; the chosen one is stored
     * in fromSource and sent with the open, click and success events.
     */
    public static final String FROM_PACK_DETAIL = "\u8be6\u60c5\u9875\u5165\u53e3";
    public static final String FROM_PACK_TRY_END = "\u8bd5\u73a9\u5230\u671f";
    public static final String FROM_SUBS_AUTO_AGAIN = "\u518d\u6b21\u542f\u52a8";
    public static final String FROM_SUBS_AUTO_FIRST = "\u9996\u6b21\u542f\u52a8";
    public static final String FROM_SUBS_AUTO_TRY_END = "\u8bd5\u73a9\u7ed3\u675f\u540e";
    public static final String FROM_SUBS_SHOP = "\u5546\u5e97\u9996\u9875";

    private AcitivityCitySubsBinding binding;

    /**
     * Both product definitions are read once, when the activity is constructed, and stay fixed for
     * its lifetime.
     */
    private final ProductData monthProductData = CityPurchaseManager.getInstance().getSubsMonthProductData();
    private final ProductData yearProductData = CityPurchaseManager.getInstance().getSubsYearProductData();
    /**
     * Stays null until BillingManager has price details for the product; null makes
     * purchaseMonthly request a refresh instead of launching billing.
     */
    private PurchaseInfo monthPurchaseInfo;
    private PurchaseInfo yearPurchaseInfo;
    /**
     * At most one bus subscription is active, because subscribeBillingEvents cancels the previous
     * one before opening a new one.
     */
    Subscription busSubscription;

    /**
     * 弹窗
     */
    private LoadingDialog loadingDialog;
    private SubscribeSuccessDialog successDialog;
    private SubscribeFailedDialog failedDialog;

    private String fromSource;
    /**
     * Set only when the success dialog is dismissed; finish turns it into RESULT_FIRST_USER.
     */
    private boolean purchaseCompleted = false;

    /**
     * Set when the activity object is created, so the reported stay also covers the time spent in
     * onCreate and layout.
     */
    private final long startTime = System.currentTimeMillis();

    /**
     * 上报停留时间
     */
    private void reportStayDuration() {
        // The stay is sorted into buckets with lower bounds included: 9,999 ms gives "0-10s",
        // 10,000 ms gives "10-30s" and 45 s gives "30s-60s".
        long stayTime = System.currentTimeMillis() - startTime;

        String timeRange;
        if (stayTime < 10 * 1000) {
            timeRange = "0-10s";
        } else if (stayTime < 30 * 1000) {
            timeRange = "10-30s";
        } else if (stayTime < 60 * 1000) {
            timeRange = "30s-60s";
        } else if (stayTime < 120 * 1000) {
            timeRange = "60s-120s";
        } else if (stayTime < 240 * 1000) {
            timeRange = "120s-240s";
        } else {
            timeRange = "240s以上";
        }

        AnalysisManager.recordEvent("B4A1EF971_FAFC_2398_675B_72DC9FD836D2", timeRange);
    }

    private void showLoading() {
        if (loadingDialog == null) {
            // The dialog is built lazily and reused while it exists; dismissLoading clears it, so
            // the next call builds a new one.
            loadingDialog = new LoadingDialog.Builder().create(this);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    private void cancelBusSubscription() {
        if (busSubscription != null && !busSubscription.isUnsubscribed()) {
            busSubscription.unsubscribe();
        }
        busSubscription = null;
    }

    private void dismissLoading() {
        // The field is cleared only when the dialog was showing; a dialog that is hidden but not
        // yet cleared is kept and reused.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public static void toActivity(Activity activity, int requestCode, String from) {
        // A null activity is ignored silently, and nothing is registered or started.
        if (activity == null) {
            return;
        }
        // The class name is given to HomeSoundManager before the activity starts.
        HomeSoundManager.getInstance().addAvailableActivity(SubsActivity.class.getName());
        Intent intent = new Intent(activity, SubsActivity.class);
        intent.putExtra("from", from);
        // Started for a result, so the caller can tell a completed purchase (RESULT_FIRST_USER)
        // apart from a closed screen (RESULT_CANCELED) through requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this screen as showing; finish resets the flag to false.
        CityHelper.setShowPurchaseAllActivityState(true);

        Intent intent = getIntent();
        if (intent != null) {
            // fromSource stays null when the activity is started without the extra, and the open
            // event is still recorded with that null.
            fromSource = intent.getStringExtra("from");
        }
        AnalysisManager.recordEvent("EA9DC0707_4589_9996_8CD0_2274054B48FD", fromSource);
    }

    @Override
    protected View initContentView() {
        binding = AcitivityCitySubsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // The network check runs before the buttons are told apart, so while offline the close
        // button also only shows the tip.
        if (!NetUtil.isNetActive()) {
            CityHelper.showNoNetTips();
            return;
        }
        if (view == binding.monthLayout) {
            purchaseMonthly();
        } else if (view == binding.yearLayout) {
            purchaseYearly();
        } else if (view == binding.closeLayout) {
            finish();
        }
    }

    private void subscribeBillingEvents() {
        if (busSubscription != null && !busSubscription.isUnsubscribed()) {
            busSubscription.unsubscribe();
        }
        // A fresh subscriber is opened on every purchase tap, so events are handled even when the
        // tap only asked for a billing refresh.
        busSubscription = RxBus.get()
                .autoUnRegister(GpBillingRxBean.TAG, GpBillingRxBean.class)
                .subscribe(new Subscriber<GpBillingRxBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GpBillingRxBean rxBean) {
                        if (rxBean == null) {
                            return;
                        }
                        // State 202 is ignored on purpose, before any other check.
                        if (rxBean.getState() == 202) {
                            return;
                        }
                        if (rxBean.getState() == 201) {
                            // State 201 refreshes the UI on the handler thread: it hides the
                            // loader and re-reads prices with refresh=true, which shows a
                            // connection tip if either price is still missing.
                            HandlerUtil.post(() -> {
                                dismissLoading();
                                refreshPrices(true);
                            });
                            return;
                        }
                        if (rxBean.getState() == 101) {
                            AnalysisManager.recordEvent("M2A0A2734_A64C_7096_8F9A_5B75822FBEE2", "订阅购买", fromSource);
                            // Only the first SKU of the event is used for the dialog and the
                            // analytics.
                            String sku = rxBean.getSkus().get(0);
                            showPurchaseResultDialog(true, sku);
                            AnalysisHelper.recordSubSuccessEvent(sku, "全包内购引导");
                            recordPurchaseResult(true, sku, null);
                        } else if (rxBean.getState() == 102) {
                            showPurchaseResultDialog(false, null);
                            recordPurchaseResult(false, null, rxBean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        // 描述内容
        String content1 = UIUtil.getString(com.jalnoren.plugin.main.R.string.subs_auto_renewal_declaration_0);
        String content2 = UIUtil.getString(com.jalnoren.plugin.main.R.string.subs_auto_renewal_declaration_1);
        String content3 = UIUtil.getString(com.jalnoren.plugin.main.R.string.subs_auto_renewal_declaration_2);
        String content4 = UIUtil.getString(com.jalnoren.plugin.main.R.string.subs_auto_renewal_declaration_3);
        String content5 = UIUtil.getString(com.jalnoren.plugin.main.R.string.subs_auto_renewal_declaration_4);
        String content6 = UIUtil.getString(com.jalnoren.plugin.main.R.string.subs_auto_renewal_declaration_5);
        String content7 = UIUtil.getString(com.jalnoren.plugin.main.R.string.subs_auto_renewal_declaration_6);

        // Declarations are joined with blank lines, except content3 and content4, which are
        // separated by a single newline.
        String allContent = content1 + "\n\n" + content2 + "\n\n"
                + content3 + "\n" + content4 + "\n\n"
                + content5 + "\n\n" + content6 + "\n\n"
                + content7;

        binding.paymentText.setText(allContent);

        // 月会员动画
        CityAniHelper.setViewClickAni(binding.monthLayout);
        // 年会员动画
        CityAniHelper.setViewClickAni(binding.yearLayout);
        // 关闭按钮动画
        CityAniHelper.setViewClickAni(binding.closeLayout);

        // 月会员
        binding.monthLayout.setOnClickListener(this);
        // 年会员
        binding.yearLayout.setOnClickListener(this);
        // 关闭按钮
        binding.closeLayout.setOnClickListener(this);

        // 获取价格
        refreshPrices(false);

        // 隐私政策
        binding.privacyPolicyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.privacyPolicyText.setOnClickListener(v -> WebAgreementManager.INSTANCE.showPrivacyPolicy(SubsActivity.this, binding.privacyPolicyText.getText().toString()));
        // 用户协议
        binding.userAgreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.userAgreementText.setOnClickListener(v -> WebAgreementManager.INSTANCE.showUserAgreement(SubsActivity.this, binding.userAgreementText.getText().toString()));
    }

    /**
     * 购买年会员
     */
    private void purchaseYearly() {
        subscribeBillingEvents();
        // Without price details the tap only shows the loader and asks for a billing refresh;
        // after the 201 event updates the prices, the user has to tap again to buy. The click is
        // recorded in both cases.
        if (yearPurchaseInfo == null) {
            showLoading();
            BillingManager.getInstance().refreshBilling();
        } else {
            BillingManager.getInstance().launchBillingFlow(SubsActivity.this, yearProductData);
        }
        recordPurchaseClick("年会员");
    }

    /**
     * 购买月会员
     */
    private void purchaseMonthly() {
        subscribeBillingEvents();
        if (monthPurchaseInfo == null) {
            showLoading();
            BillingManager.getInstance().refreshBilling();
        } else {
            BillingManager.getInstance().launchBillingFlow(SubsActivity.this, monthProductData);
        }
        recordPurchaseClick("月会员");
    }

    /**
     * 刷新价格
     *
     * @param refresh 重新刷新
     */
    private void refreshPrices(boolean refresh) {
        // Each product is looked up again on every call, so a product that was missing earlier can
        // appear after a refresh.
        monthPurchaseInfo = BillingManager.getInstance().getPurchaseInfo(monthProductData.getProductId());
        if (monthPurchaseInfo == null) {
            binding.monthRetryText.setVisibility(View.VISIBLE);
            binding.monthText.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the trial tag's space in the layout, so the card
            // does not shift.
            binding.monthTitleLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.monthRetryText.setVisibility(View.GONE);
            binding.monthText.setVisibility(View.VISIBLE);
            binding.monthText.setText(monthPurchaseInfo.priceStr);

            setTrialTag(binding.monthTitleLayout, binding.monthTitleText, monthPurchaseInfo.trialBillingPeriod);
        }

        yearPurchaseInfo = BillingManager.getInstance().getPurchaseInfo(yearProductData.getProductId());
        if (yearPurchaseInfo == null) {
            binding.yearRetryText.setVisibility(View.VISIBLE);
            binding.yearText.setVisibility(View.GONE);
            binding.yearTitleLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.yearRetryText.setVisibility(View.GONE);
            binding.yearText.setVisibility(View.VISIBLE);
            binding.yearText.setText(yearPurchaseInfo.priceStr);

            setTrialTag(binding.yearTitleLayout, binding.yearTitleText, yearPurchaseInfo.trialBillingPeriod);
        }

        if (refresh) {
            if (monthPurchaseInfo == null || yearPurchaseInfo == null) {
                CityHelper.showGoogleConnectErrorTips();
            }
        }

        // 折扣不大于0时不显示
        if (monthPurchaseInfo != null && yearPurchaseInfo != null) {
            float monthPrice = monthPurchaseInfo.price;
            double yearPrice = yearPurchaseInfo.price;
            double oldYearPrice = monthPrice * 12f;
            // The int cast truncates toward zero, and monthPrice * 12f is computed in float before
            // being widened to double.
            int discount = (int) ((oldYearPrice - yearPrice) / oldYearPrice * 100);
            // Results above 100 become 99 and negatives become 0; only a result above 0 shows the
            // label, so a yearly price equal to twelve months hides it.
            if (discount > 100) {
                discount = 99;
            } else if (discount < 0) {
                discount = 0;
            }
            if (discount > 0) {
                binding.discountText.setVisibility(View.VISIBLE);
                binding.discountText.setText("-" + discount + "%");
            } else {
                binding.discountText.setVisibility(View.GONE);
            }
        } else {
            binding.discountText.setVisibility(View.GONE);
        }
    }

    /**
     * 显示购买结果弹窗
     *
     * @param result 购买结果
     * @param sku    成功购买的商品id
     */
    private void showPurchaseResultDialog(boolean result, String sku) {
        try {
            if (result) {
                if (successDialog == null) {
                    successDialog = new SubscribeSuccessDialog(binding.getRoot().getContext());
                    // 弹窗关闭监听
                    successDialog.setOnDismissListener(dialogInterface -> {
                        // 购买成功启动解锁动画
                        AppGlobal.startUnLockAni = true;

                        purchaseCompleted = true;
                        finish();
                    });
                }
                // 通知刷新数据
                RxBus.get().post("rxbus_tag_world_activity", new WorldRxBean("PackActionREFRESH_ITEM"));

                // A dialog is shown only if it is not already showing and the process is in the
                // foreground; a success received in the background gives no dialog and so does not
                // finish the screen.
                if (!successDialog.isShowing() && CityHelper.isProcessOnForeground) {
                    successDialog.showNormalTips(sku);
                }
            } else {
                if (failedDialog == null) {
                    failedDialog = new SubscribeFailedDialog(binding.getRoot().getContext());
                }

                if (!failedDialog.isShowing() && CityHelper.isProcessOnForeground) {
                    failedDialog.show();
                }
            }
        } catch (Exception e) {
            // Any exception while building or showing a dialog is only printed, so a failed dialog
            // never crashes the billing callback.
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // The stay duration is reported and the bus subscription is cancelled before the result is
        // set.
        reportStayDuration();
        cancelBusSubscription();
        if (purchaseCompleted) {
            // setResult must come before super.finish so the caller of startActivityForResult
            // receives this code.
            setResult(Activity.RESULT_FIRST_USER);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        super.finish();
        CityHelper.setShowPurchaseAllActivityState(false);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onNotchUpdate(int left, int top, int right, int bottom) {
        super.onNotchUpdate(left, top, right, bottom);
        // The right panel is 574 layout units converted to pixels plus the right inset, so the
        // visible content keeps its width when a notch takes space on that side.
        int rightLayoutWidth = LayoutUtil.unit2Px(574) + right;
        CityHelper.setViewWidth(binding.rightLayout, rightLayoutWidth);

        // The same right inset pads the button area and close button, keeping them clear of the
        // notch.
        binding.buttonRootLayout.setPadding(0, 0, right, 0);
        binding.closeLayout.setPadding(0, 0, right, 0);
    }

    @Override
    protected boolean registerOrientationEventListener() {
        return true;
    }

    /**
     * 采集点击
     *
     * @param plastic 会员类型
     */
    private void recordPurchaseClick(String plastic) {
        AnalysisManager.recordEvent("D7D41DFB2_1784_ACDC_745B_03BEC7C87DBA", plastic, fromSource);
    }

    /**
     * 采集结果
     *
     * @param result 购买结果
     * @param sku    支付成功的商品id
     * @param errMsg 支付失败的错误原因
     */
    private void recordPurchaseResult(boolean result, String sku, String errMsg) {
        if (result) {
            if (!TextUtils.isEmpty(sku)) {
                String plastic;
                // Any non-empty SKU without "subscription_month" counts as yearly; an empty SKU
                // records nothing.
                if (sku.contains("subscription_month")) {
                    plastic = "月会员";
                } else {
                    plastic = "年会员";
                }
                AnalysisManager.recordEvent("OF8415D0D_A96C_40E7_EC69_2C14D554FDE4", plastic, fromSource);
            }
        } else {
            // Failures are recorded only with a non-empty error message, always with "default" as
            // the second value.
            if (!TextUtils.isEmpty(errMsg)) {
                AnalysisManager.recordEvent("ME525F753_809C_F671_68EC_69DD3D64A94E", errMsg, "default");
            }
        }
    }

    /**
     * 设置试用信息
     *
     * @param rootView   父布局
     * @param trialBtn   显示试用时长按钮
     * @param trialInfo  商品试用信息
     */
    private void setTrialTag(View rootView, TextView trialBtn, String trialInfo) {
        if (!TextUtils.isEmpty(trialInfo)) {
            // Trial periods are ISO 8601 durations; only "P3D" (three days) and "P1W" (one week)
            // show a tag, the first with the month tag text and the second with the year tag text.
            if ("P3D".equals(trialInfo)) {
                rootView.setVisibility(View.VISIBLE);
                trialBtn.setText(com.jalnoren.plugin.main.R.string.subs_btn_month_tag);
                return;
            } else if ("P1W".equals(trialInfo)) {
                rootView.setVisibility(View.VISIBLE);
                trialBtn.setText(com.jalnoren.plugin.main.R.string.subs_btn_Year_tag);
                return;
            }
        }
        // An empty trial period or any other period hides the tag but keeps its space in the
        // layout.
        rootView.setVisibility(View.INVISIBLE);
    }

}
