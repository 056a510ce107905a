package com.ralbetec.jalnoren.baseservice.template;

import android.view.View;

import com.jalnoren.base.BaseAppActivity;

/**
 * Base of the SDK-side screens: the app's BaseAppActivity, full screen, with the default window
 * transition optional.
 */
public abstract class BaseActivity extends BaseAppActivity {
    private boolean defaultPendingTransition = true;

    /**
     * With false the screen opens and closes without the default transition.
     */
    protected void enableDefaultPendingTransition(boolean enable) {
        defaultPendingTransition = enable;
        if (!enable) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Hides the navigation and status bars (immersive).
     */
    protected void hideNavigation() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void finish() {
        super.finish();
        if (!defaultPendingTransition) {
            overridePendingTransition(0, 0);
        }
    }
}
