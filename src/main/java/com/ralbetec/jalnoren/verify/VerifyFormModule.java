/*
 * Presents verification screens as a lazily created singleton module, and passes verify settings
 * through to VerifyConfig. showVerify stores the caller's builder as
 * VerifyResultDispatcher.currentBuilder before any notify call. It then settles the fast paths:
 * immediate success inside the avoid window, or failure with no activity or a lock. Otherwise it
 * posts a runnable to the UI thread that resolves type, orientation and voice id and launches the
 * matching activity. That activity, built on ViewModelActivity, reports the outcome later. destroy
 * closes every activity held in ActivityRegistry.
 */
package com.ralbetec.jalnoren.verify;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.verify.activity.image.ImageVerifyActivity;
import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyActivity;
import com.ralbetec.jalnoren.verify.activity.multi.inland.InLandMultiVerifyActivity;
import com.ralbetec.jalnoren.verify.activity.number.NumberVerifyActivity;
import com.ralbetec.jalnoren.verify.base.IVerifyForm;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.config.VerifyConstants;
import com.ralbetec.jalnoren.verify.imp.VerifyAnalytics;
import com.ralbetec.jalnoren.verify.manager.ActivityRegistry;
import com.ralbetec.jalnoren.verify.manager.VerifyResultDispatcher;

public class VerifyFormModule extends BBModule<IVerifyForm> implements IVerifyForm {

    public static volatile VerifyFormModule instance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static VerifyFormModule getInstance() {
        if (instance == null) {
            synchronized (VerifyFormModule.class) {
                if (instance == null) {
                    instance = new VerifyFormModule();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isAvoidVerify() {
        return VerifyConfig.get().avoidVerify();
    }

    @Override
    public IVerifyForm getModuleImpl() {
        // Returns the singleton, so module lookup and getInstance share the same object.
        return getInstance();
    }

    @Override
    public String desc() {
        return "验证框";
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public void release() {
    }

    @Override
    public String getModuleName() {
        return "SDK_VerifyFormManager";
    }

    @Override
    public boolean showVerify(Activity activity, Builder builder) {
        if (builder == null) return false;
        // When the config is not single-shot and a builder is still pending, a new request is
        // refused and the pending one is left alone. Otherwise the new builder replaces it before
        // any notify call below.
        try {
            //非单次调用
            if (!VerifyConfig.get().isOnce() && VerifyResultDispatcher.currentBuilder != null) {
                return false;
            }
            VerifyResultDispatcher.currentBuilder = builder;
            // forceShow skips the avoid window; without it, success is reported at once and no
            // screen opens.
            if (!builder.forceShow && VerifyConfig.get().avoidVerify()) {
                Log.e("VerifyLog", "设置了免验时间，直接返回成功");
                VerifyResultDispatcher.notifySuccessAndClose();
                return true;
            }
            if (activity == null) {
                VerifyResultDispatcher.notifyFail();
                return false;
            }
            // A locked config fails the request and shows a long toast instead of a screen.
            if (VerifyConfig.get().isLock()) {
                VerifyResultDispatcher.notifyFail();
                ToastUtil.showToastLong(BBHelper.getAppContext().getString(R.string.verify_google_check_error_2_much));
                return false;
            }
            final VerifyAnalytics analytics = VerifyAnalytics.getInstance();
            Analytics.get().register(analytics);

            HandlerUtil.runOnUiThread(() -> {
                // A builder type of 0 means "use the saved config type". An unsupported result
                // fails inside the runnable, after showVerify has already returned true.
                int verifyType = builder.verifyType;
                if (verifyType == 0) {
                    verifyType = VerifyConfig.get().getVerifyType();
                }
                if (!VerifyConstants.DEFAULT_ATTEMPTS.contains(verifyType)) {
                    VerifyResultDispatcher.notifyFail();
                    LogUtil.e("不支持的验证框类型");
                    return;
                }
                // A null builder.vertical falls back to the config orientation.
                boolean isVertical = builder.vertical != null ? builder.vertical : VerifyConfig.get().isVertical();
                int voiceId = builder.voiceId;
                // A positive config voice id overrides the builder's. For example, builder 3 with
                // config 7 gives 7, and config 0 keeps 3.
                if (VerifyConfig.get().getVoiceId() > 0) {
                    voiceId = VerifyConfig.get().getVoiceId();
                }
                //临时一次性post结果
                VerifyConfig.get().setTempPostTime(builder.postResultType);

                // The temporary post time set just above is read by ViewModelActivity: value 1
                // moves result reporting from onDestroy to the end of the fade-out. The extras
                // below are the launch parameters the target activity reads.
                Intent intent = new Intent(activity, getActivityClass(verifyType));
                intent.putExtra("TITLE", builder.title);
                intent.putExtra("PLACE", builder.place);
                intent.putExtra("IS_VERTICAL", isVertical);
                intent.putExtra("CLOSE_ROTATE", false);
                intent.putExtra("REQUEST_CODE", builder.requestCode);
                intent.putExtra("IS_GOOGLE", false);
                intent.putExtra("FORCE_SHOW", builder.forceShow);
                intent.putExtra("TITLE_KIND", builder.titleKind);
                intent.putExtra("VERIFY_TYPE", verifyType);
                intent.putExtra("REQUEST_VOICE", builder.requestVoice);
                intent.putExtra("REQUEST_EXTRA", builder.extra);
                intent.putExtra("VOICE_ID", voiceId);

                analytics.setPlace(builder.place);

                if (activity == null) {
                    BBHelper.getAppContext().startActivity(intent);
                    return;
                }
                // A negative request code uses plain startActivity. Zero or more uses
                // startActivityForResult, so the caller receives the code the screen passes to
                // setResult. Both paths drop the transition animation.
                int requestCode = builder.requestCode;
                if (requestCode < 0) {
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                    activity.overridePendingTransition(0, 0);
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("VerifyLog", "展示异常:" + e);
            VerifyResultDispatcher.notifyFail();
            return false;
        }
    }


    /**
     * Maps 1, 2 and 4 to their activities; any other value, e.g. 3, opens the image screen.
     */
    public final Class getActivityClass(int verifyType) {
        switch (verifyType) {
            case 1:
                return MultiVerifyActivity.class;
            case 2:
                return InLandMultiVerifyActivity.class;
            case 4:
                return NumberVerifyActivity.class;
            default:
                return ImageVerifyActivity.class;
        }
    }

    @Override
    public int getVerifyType() {
        return VerifyConfig.get().getVerifyType();
    }

    @Override
    public void saveVerifyType(int type) {
        VerifyConfig.get().setVerifyType(type);
    }

    @Override
    public void setVoiceId(int voiceId) {
        VerifyConfig.get().setVoiceId(voiceId);
    }

    @Override
    public void setPostTime(int postTime) {
        VerifyConfig.get().setPostResultOnFinish(postTime);
    }

    @Override
    public boolean isLocked() {
        return VerifyConfig.get().isLock();
    }

    @Override
    public void updateLastUnlockTime() {
        // Stamps the current time as the last unlock, the same field ViewModelActivity sets on a
        // correct answer.
        VerifyConfig.get().setLastUnLockTime(System.currentTimeMillis());
    }

    @Override
    public void destroy() {
        // Finishes each activity registered in ActivityRegistry; every ViewModelActivity registers
        // itself in onCreate.
        ActivityRegistry.getInstance().finishAll();
    }

    @Override
    public String getVersionName() {
        return "5.0.5";
    }

    @Override
    public int getVersionCode() {
        return 50005;
    }
}
