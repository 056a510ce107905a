/*
 * Contract of the verification form module, together with the Builder that describes one request.
 * A caller fills a Builder through chained setters and hands it to showVerify together with the
 * activity. The remaining methods read or store form-wide settings, such as the stored verify
 * type, voice id, post time and lock state. destroy tears the form down.
 */
package com.ralbetec.jalnoren.verify.base;

import android.app.Activity;

import com.ralbetec.jalnoren.verify.base.listener.IVerifyCompleteListener;
import com.ralbetec.jalnoren.verify.base.listener.IVerifyFailListener;
import com.ralbetec.jalnoren.verify.base.listener.IVerifySuccessListener;

/**
 * The parent verification form (module "SDK_VerifyFormManager").
 */
public interface IVerifyForm {

    boolean isAvoidVerify();

    /**
     * Shows the form described by builder; its listeners get the result.
     */
    boolean showVerify(Activity activity, Builder builder);

    int getVerifyType();

    void saveVerifyType(int type);

    void setVoiceId(int voiceId);

    void setPostTime(int postTime);

    boolean isLocked();

    void updateLastUnlockTime();

    void destroy();

    /**
     * One verification request. A verifyType of 0 uses the stored type; a null vertical uses the
     * configured orientation; a negative requestCode starts the form without a result.
     */
    class Builder {
        /**
         * Stays 0 unless set, so a builder without a setVerifyType call falls back to the stored
         * type.
         */
        public int verifyType;
        public int titleKind;
        /**
         * Defaults to -1, so a request with no setRequestCode call starts the form without a
         * result.
         */
        public int requestCode = -1;
        public String title;
        public String place;
        public String extra;
        /**
         * Boxed so that null, the default, can be told apart from an explicit true or false.
         */
        public Boolean vertical;
        public boolean forceShow;
        public boolean requestVoice;
        public int voiceId;
        public int postResultType = -1;
        /**
         * The listeners start null. The setters only store them, so any of them may still be null
         * when showVerify runs.
         */
        public IVerifySuccessListener successListener;
        public IVerifyFailListener failListener;
        public IVerifyCompleteListener completeListener;

        /**
         * Each setter stores one field and returns this, so calls can be chained before the
         * builder is passed to showVerify.
         */
        public Builder setVerifyType(int verifyType) {
            this.verifyType = verifyType;
            return this;
        }

        public Builder setTitleKind(int titleKind) {
            this.titleKind = titleKind;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPlace(String place) {
            this.place = place;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setVertical(Boolean vertical) {
            this.vertical = vertical;
            return this;
        }

        public Builder setForceShow(boolean forceShow) {
            this.forceShow = forceShow;
            return this;
        }

        public Builder setRequestVoice(boolean requestVoice) {
            this.requestVoice = requestVoice;
            return this;
        }

        public Builder setVoiceId(int voiceId) {
            this.voiceId = voiceId;
            return this;
        }

        public Builder setPostResultType(int postResultType) {
            this.postResultType = postResultType;
            return this;
        }

        public Builder setSuccessListener(IVerifySuccessListener successListener) {
            this.successListener = successListener;
            return this;
        }

        public Builder setFailListener(IVerifyFailListener failListener) {
            this.failListener = failListener;
            return this;
        }

        public Builder setCompleteListener(IVerifyCompleteListener completeListener) {
            this.completeListener = completeListener;
            return this;
        }
    }
}
