/*
 * Builds parent verification requests and hands them to the plugin fetched under the GoogleVerify
 * module name. The static showVerify overloads all funnel into the six-argument form, which fills
 * a Builder and calls show. Callers that need a title, a voice, or success and fail listeners use
 * verify() directly. The Builder itself is passed to the plugin, so the plugin reads the request
 * through its getters and can report back through notifySuccess and notifyFail. Without the
 * plugin, show reports failure at once to the result listener, the callback and the fail
 * listeners.
 */
package com.jalnoren.plugins.pao;

import android.app.Activity;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IVerify;
import com.ralbetec.jalnoren.verify.base.listener.OnActivityResultListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Facade of the parent verification plugin ("GoogleVerify"). Without the plugin the verification
 * does not pass: it ends as cancelled.
 */
public class VerifyPao extends BasePao {

    /**
     * Each call gives a fresh Builder, so settings and listeners from one request never carry over
     * to another.
     */
    public static Builder verify() {
        return new Builder();
    }

    public static void showVerify(int kind, int requestCode, String place) {
        showVerify(kind, requestCode, place, false, null, null);
    }

    public static void showVerify(int kind, int requestCode, String place, IVerify.Callback callback) {
        showVerify(kind, requestCode, place, false, null, callback);
    }

    public static void showVerify(int kind, int requestCode, String place, OnActivityResultListener listener) {
        showVerify(kind, requestCode, place, false, listener, null);
    }

    /**
     * A null listener or callback is allowed, since show checks both before using them.
     */
    public static void showVerify(int kind, int requestCode, String place, boolean forceShow,
                                  OnActivityResultListener listener, IVerify.Callback callback) {
        verify().setKind(kind).setRequestCode(requestCode).setPlace(place).setForceShow(forceShow)
                .setActivityResultListener(listener).setCallback(callback).show();
    }

    /**
     * One verification request. The success and fail listeners get the form's close flag (for a
     * failure: true when it was cancelled, false when answered wrong).
     */
    public static class Builder {
        private int kind;
        /**
         * The value -1 stands until setRequestCode is called, and the fallback in show passes it
         * unchanged to the result listener.
         */
        private int requestCode = -1;
        private String place;
        private String title;
        private int voiceId;
        private boolean forceShow;
        /**
         * This is set only by show, not by a setter, and is null when show() is called without an
         * argument.
         */
        private Activity activity;
        private IVerify.Callback callback;
        private OnActivityResultListener activityResultListener;
        /**
         * These lists are filled by addSuccessListener and addFailListener, which skip null, so
         * the notify loops need no null check.
         */
        private final List<Function1<Boolean, Unit>> successListeners = new ArrayList<>();
        private final List<Function1<Boolean, Unit>> failListeners = new ArrayList<>();

        public Builder setKind(int kind) {
            this.kind = kind;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setPlace(String place) {
            this.place = place;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setVoiceId(int voiceId) {
            this.voiceId = voiceId;
            return this;
        }

        public Builder setForceShow(boolean forceShow) {
            this.forceShow = forceShow;
            return this;
        }

        public Builder setCallback(IVerify.Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setActivityResultListener(OnActivityResultListener listener) {
            this.activityResultListener = listener;
            return this;
        }

        public Builder addSuccessListener(Function1<Boolean, Unit> listener) {
            if (listener != null) {
                successListeners.add(listener);
            }
            return this;
        }

        public Builder addFailListener(Function1<Boolean, Unit> listener) {
            if (listener != null) {
                failListeners.add(listener);
            }
            return this;
        }

        public void show() {
            show(null);
        }

        /**
         * The activity is stored before the plugin is called, so the plugin can read it through
         * getActivity.
         */
        public void show(Activity activity) {
            this.activity = activity;
            IVerify plugin = getPlugin(AppModuleName.GoogleVerify);
            if (plugin != null) {
                plugin.showVerify(this);
                // The return keeps the fallback below from also reporting a failure once the
                // plugin has the request.
                return;
            }
            if (activityResultListener != null) {
                // The result listener gets result code -1 and no data; for example, a request
                // built with setRequestCode(5) gets onActivityResult(5, -1, null).
                activityResultListener.onActivityResult(requestCode, -1, null);
            }
            if (callback != null) {
                callback.onFailed(false, false);
            }
            // Passing true matches the class comment's meaning of a cancelled verification, so
            // fail listeners see a cancel, not a wrong answer.
            notifyFail(true);
        }

        public void notifySuccess(boolean close) {
            // Listeners run in the order they were added, on the caller's thread, and a listener
            // that throws stops the ones after it.
            for (Function1<Boolean, Unit> listener : successListeners) {
                listener.invoke(close);
            }
        }

        public void notifyFail(boolean close) {
            for (Function1<Boolean, Unit> listener : failListeners) {
                listener.invoke(close);
            }
        }

        public int getKind() {
            return kind;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public String getPlace() {
            return place;
        }

        public String getTitle() {
            return title;
        }

        public int getVoiceId() {
            return voiceId;
        }

        public boolean isForceShow() {
            return forceShow;
        }

        public Activity getActivity() {
            return activity;
        }

        public IVerify.Callback getCallback() {
            return callback;
        }

        public OnActivityResultListener getActivityResultListener() {
            return activityResultListener;
        }
    }
}
