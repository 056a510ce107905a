/*
 * Builds the agreement row in code rather than from a layout: a toggle icon followed by three text
 * views. The checked state is held in one field, and only a click on the icon flips it. The two
 * links do nothing until callers attach listeners. Each init*Style method only recolours the text.
 */
package com.ralbetec.jalnoren.account.babybusui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetec.jalnoren.account.babybusui.R;
import com.ralbetec.jalnoren.account.core.utils.ToastUtil;

/**
 * 样式登录弹窗底部的协议行：勾选框、“我已阅读并同意”、《隐私政策》和《用户服务协议》两个链接。
 * 未勾选时 isAgreed() 提示先同意。
 */
public class PrivacyPolicyLayout extends LinearLayout {

    private final ImageView checkIv;
    private final TextView agreeTv;
    private final TextView privacyTv;
    private final TextView userTv;
    private boolean agreed;

    public PrivacyPolicyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 22dp to pixels for the square icon; at density 2.0, 22 times 2 gives an icon of
        // 44 by 44 pixels.
        int iconSize = Math.round(22 * getResources().getDisplayMetrics().density);
        checkIv = new ImageView(context);
        checkIv.setOnClickListener(v -> setAgreed(!agreed));
        addView(checkIv, new LayoutParams(iconSize, iconSize));
        agreeTv = addText(context, "我已阅读并同意");
        privacyTv = addText(context, "《隐私政策》");
        userTv = addText(context, "《用户服务协议》");
        // setFlags replaces all paint flags with the underline flag alone; it does not add the
        // flag to the ones already set.
        privacyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Starts unchecked, and this call also gives the icon its first image; until this line
        // checkIv has no drawable.
        setAgreed(false);
    }

    private TextView addText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(13);
        // The padding is in plain pixels and is not scaled by density the way the icon size is.
        tv.setPadding(6, 6, 6, 6);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private void setAgreed(boolean agreed) {
        this.agreed = agreed;
        checkIv.setImageResource(agreed ? R.mipmap.account_icon_privacy_agreement_selected : R.mipmap.account_icon_privacy_agreement);
    }

    /**
     * Sets the plain text colour and one link colour shared by both agreement links; the three
     * init*Style methods differ only in these two values.
     */
    private void setColors(int text, int link) {
        agreeTv.setTextColor(text);
        privacyTv.setTextColor(link);
        userTv.setTextColor(link);
    }

    public void initHomeStyle() {
        setColors(Color.parseColor("#4C688E"), Color.parseColor("#1FB7FF"));
    }

    public void initMemberStyle() {
        setColors(Color.parseColor("#7C8EA8"), Color.parseColor("#C9944A"));
    }

    public void initHqyMemberStyle() {
        setColors(Color.parseColor("#8A6A3C"), Color.parseColor("#E0A23C"));
    }

    /**
     * 是否已勾选；未勾选时提示先同意
     */
    public boolean isAgreed() {
        // Each call made while unchecked shows the toast again, so calling this for display state
        // would also raise the toast.
        if (!agreed) {
            ToastUtil.showToastShort("请先同意宝宝巴士隐私政策和用户服务协议");
        }
        return agreed;
    }

    /**
     * Replaces any listener set earlier on the privacy link.
     */
    public void setPrivacyAgreementListener(OnClickListener listener) {
        privacyTv.setOnClickListener(listener);
    }

    public void setUserAgreementListener(OnClickListener listener) {
        userTv.setOnClickListener(listener);
    }
}
