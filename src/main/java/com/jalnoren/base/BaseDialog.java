/*
 * A dialog base that leaves the layout choice and the view setup to subclasses. Both hooks run
 * once per onCreate, after the platform's own onCreate.
 */
package com.jalnoren.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 对话框基类：创建时加载 setContentViewResID() 的布局，再调用 initView()
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int setContentViewResID();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content goes in first so that initView can find views by id in the inflated layout.
        setContentView(setContentViewResID());
        initView();
    }
}
