package com.ralbetec.jalnoren.baseservice.template;

import android.content.Intent;
import android.os.Bundle;

import com.jalnoren.base.BaseAppActivity;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowManager;

/**
 * The home screen's base: it tells the app modules about the home page's life, and when the home
 * page first shows it runs the home-page interceptors (dialogs the modules show first) before
 * showHomePage starts the screen's own flow.
 */
public abstract class BaseMainActivity extends BaseAppActivity {

    /** True until the first show after creation; that show is the one that starts the flow. */
    private boolean firstShow = true;

    /**
     * Shows the home page.
     *
     * @param shouldStartFlow true for the first show after the screen was created
     */
    public abstract boolean showHomePage(boolean shouldStartFlow, Bundle bundle);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppModuleManager.get().onHomePageCreate(this, savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppModuleManager.get().onHomePageStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppModuleManager.get().onHomePageResume(this);
        if (firstShow) {
            firstShow = false;
            final Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
            HomePageShowManager.onHomePageShow(true, bundle, () -> {
                if (!isFinishing()) {
                    showHomePage(true, bundle);
                    AppModuleManager.get().onHomePageShow(true);
                }
            });
        } else {
            showHomePage(false, null);
            AppModuleManager.get().onHomePageShow(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppModuleManager.get().onHomePagePause();
        AppModuleManager.get().onHomePageShow(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppModuleManager.get().onHomePageStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppModuleManager.get().onHomePageDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppModuleManager.get().onActivityResult(this, requestCode, resultCode, data);
    }
}
