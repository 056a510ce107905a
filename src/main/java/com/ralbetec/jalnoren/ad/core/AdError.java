/*
 * Carries an ad failure's code, message and render flag as a mutable value. copy overwrites all
 * three fields from another error. printStackTrace and toString both return the same one-line text
 * and print nothing.
 */
package com.ralbetec.jalnoren.ad.core;

/**
 * An ad failure: a code, a message, and whether it happened while rendering (as opposed to
 * loading).
 */
public class AdError {

    private String code;
    private String message;
    private boolean renderError;

    public AdError() {
    }

    /**
     * With this constructor renderError stays false, as it does with the no-arg one, which also
     * leaves code and message null.
     */
    public AdError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public AdError(String code, String message, boolean renderError) {
        this(code, message);
        this.renderError = renderError;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRenderError() {
        return renderError;
    }

    public void setRenderError(boolean renderError) {
        this.renderError = renderError;
    }

    public void copy(AdError other) {
        // A null source leaves this error unchanged instead of clearing it.
        if (other == null) {
            return;
        }
        this.code = other.code;
        this.message = other.message;
        this.renderError = other.renderError;
    }

    public String printStackTrace() {
        return "AdError{code=" + code + ", message=" + message + ", renderError=" + renderError + "}";
    }

    @Override
    public String toString() {
        return printStackTrace();
    }
}
