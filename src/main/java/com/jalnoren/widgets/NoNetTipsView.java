/*
 * Shows a full-screen no-network notice: the constructor inflates its layout into this view, and
 * the close and retry buttons forward their clicks to whatever Callback was set.
 */
package com.jalnoren.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnoren.R;

public class NoNetTipsView extends RelativeLayout {

    View closeView;
    View retryView;

    public NoNetTipsView(Context context) {
        this(context, null);
    }

    public NoNetTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.no_net_full_screen_tips_layout, this);
        initView();
    }

    /**
     * Relies on the inflate in the constructor having run first, since both buttons are looked up
     * in that layout.
     */
    private void initView() {
        closeView = findViewById(R.id.no_net_tip_close);
        retryView = findViewById(R.id.btn_retry);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that come before setCallback, or after it was given null, are silently
                // dropped.
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onRetry();
                }
            }
        });
    }

    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives the two button presses; only one instance is held at a time.
     */
    public interface Callback {
        public void onClose();

        public void onRetry();
    }
}
