package com.ralbetec.jalnoren.debug.base.widget;

import android.view.View;

/**
 * A button of the older debug-page API: a name and a click listener (called with no view).
 */
public class WidgetButton extends com.ralbetec.jalnoren.ds.base.widget.WidgetButton {
    private final View.OnClickListener listener;

    public WidgetButton(String name, View.OnClickListener listener) {
        super(name);
        this.listener = listener;
    }

    @Override
    public void onClick() {
        if (listener != null) {
            listener.onClick(null);
        }
    }
}
