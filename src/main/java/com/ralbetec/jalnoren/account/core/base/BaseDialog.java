/*
 * Gives the account dialogs a fixed creation order: window feature, content layout, transparent
 * background, then the subclass's initViews. This way the layout is already set when initViews
 * runs.
 */
package com.ralbetec.jalnoren.account.core.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * 帐号弹窗基类：无标题、透明背景，创建时加载 setContentViewResID 的布局并调用 initViews
 */
public abstract class BaseDialog extends android.app.Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 布局资源 ID
     */
    protected abstract int setContentViewResID();

    /**
     * 布局加载后初始化控件
     */
    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added; if this ran
        // after setContentView, it would throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(setContentViewResID());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        initViews();
    }
}
