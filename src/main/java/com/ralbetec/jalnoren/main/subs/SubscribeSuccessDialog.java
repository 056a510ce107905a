/*
 * Shows the post-purchase success dialog in one of two bodies: a logged-in layout, or a
 * not-logged-in layout offering login. Callers use show, showNormalTips or
 * showPurchasedMaxCountTips, which store the click source that the cancel and confirm analytics
 * events later report. Starting login from the confirm button passes a LoginSuccessListener, so a
 * successful login closes this dialog. Every dismissal path goes through the overridden dismiss,
 * which posts under TAG on RxBus.
 */
package com.ralbetec.jalnoren.main.subs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.plugin.main.databinding.SubsSuccessDialogBinding;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.base.bean.LoginAnalyticsBean;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.baseservice.template.OnTouchNClickListener;
import com.ralbetec.jalnoren.main.utils.CityAniHelper;
import com.ralbetec.jalnoren.utils.RxBus;

/**
 * @Description: 购买成功弹窗
 */
public class SubscribeSuccessDialog extends BaseDialog {

    /**
     * Also the RxBus tag that dismiss posts under, so subscribers to it learn when this dialog
     * closes.
     */
    public static final String TAG = SubscribeSuccessDialog.class.getSimpleName();
    private SubsSuccessDialogBinding binding;

    /**
     * Set on each show call and read by the cancel and confirm click handlers; it stays null until
     * the first show.
     */
    private String source;

    public SubscribeSuccessDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    public void dismiss() {
        // Posts before the real dismiss, so subscribers hear about it even for outside-touch
        // cancels and the login-success close, since both end in this method.
        RxBus.get().post(TAG, null);
        super.dismiss();
    }

    private void bindListeners() {
        // The empty listeners make the border and icon consume taps, so a tap on them does not
        // reach the views behind.
        binding.borderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击
            }
        });
        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击
            }
        });
        CityAniHelper.setViewClickAni(binding.okButton);
        // The button shrinks to 0.9 scale while pressed and returns to 1.0 on release; a completed
        // click closes the dialog.
        binding.okButton.setOnTouchListener(new OnTouchNClickListener() {
            @Override
            protected void onClick(View v) {
                dismiss();
            }

            @Override
            protected void onTouch(View v, boolean isTouch) {
                if (isTouch) {
                    binding.okButton.setScaleX(0.9f);
                    binding.okButton.setScaleY(0.9f);
                } else {
                    binding.okButton.setScaleX(1.0f);
                    binding.okButton.setScaleY(1.0f);
                }
            }
        });

        binding.borderLayout.setBackground(new SubsDialogDrawable(3));
        binding.layoutNoLoginBord.setBackground(new SubsDialogDrawable());
        CityAniHelper.setViewClickAni(binding.layoutCancel);
        binding.layoutCancel.setOnClickListener(v -> {
            // A cancel event is recorded only while the confirm button is visible; the dialog
            // closes in either case.
            if (binding.layoutConfirm.getVisibility() == View.VISIBLE) {
                AnalysisManager.recordEvent("M172AF667_90EA_D78D_A042_E1B71B5C49D4", "取消", source);
            }
            dismiss();
        });
        CityAniHelper.setViewClickAni(binding.layoutConfirm);
        binding.layoutConfirm.setOnClickListener(v -> {
            AnalysisManager.recordEvent("M172AF667_90EA_D78D_A042_E1B71B5C49D4", "登录", source);
            LoginAnalyticsBean loginAnalyticsBean = new LoginAnalyticsBean("付费后登录", null);
            // Opens the login screen with style 1 on the current activity; the listener closes
            // this dialog after a successful login.
            AccountManager.getAccountOverseasUI()
                    .login()
                    .setStyle(1)
                    .setAnalytics(loginAnalyticsBean)
                    .setListener(new LoginSuccessListener(this))
                    .start(App.get().getCurAct());
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // The binding must exist before bindListeners, because every listener reaches views
        // through it.
        binding = SubsSuccessDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindListeners();
    }

    public void show(String source) {
        // super.show() runs first because the first show triggers onCreate, which creates the
        // binding that the visibility changes below need.
        super.show();
        this.source = source;
        if (AccountManager.getUserData().isLogin()) {
            binding.layoutLogin.setVisibility(View.VISIBLE);
            binding.layoutUnLogin.setVisibility(View.GONE);
        } else {
            // The unlogged-in impression is recorded on every show while the user is logged out.
            AnalysisManager.recordEvent("L91FB5390_ECC9_9CA7_4A96_7BBF15401042", source);
            binding.layoutLogin.setVisibility(View.GONE);
            binding.layoutUnLogin.setVisibility(View.VISIBLE);
        }
    }

    public void showNormalTips(String source) {
        show(source);
        // Reuses show and then hides the tips line, so no max-count message from an earlier show
        // remains.
        binding.tips.setVisibility(View.GONE);
    }

    public void showPurchasedMaxCountTips(int maxPurchasedCount, String source) {
        show(source);
        // The string is formatted with the cap: a cap of 3 fills the placeholder with 3. Logged-in
        // users see it inline, and logged-out users get a long toast instead.
        final String tips = getContext().getString(com.jalnoren.plugin.main.R.string.purchased_max_count_tips, maxPurchasedCount);
        if (AccountManager.getUserData().isLogin()) {
            binding.tips.setText(tips);
            binding.tips.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToastLong(tips);
        }
    }
}
