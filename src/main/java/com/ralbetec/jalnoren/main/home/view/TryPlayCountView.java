/*
 * Relative layout with an icon field; the single-argument constructor delegates to the
 * two-argument one, which only passes the attributes to the superclass.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class TryPlayCountView extends RelativeLayout {

    ImageView icon;

    public TryPlayCountView(Context context) {
        this(context, null);
    }

    public TryPlayCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateCount() {
    }
}
