package com.jalnoren.plugin.parentcenter.interfaces.view;

/**
 * Told when the user's selection in a list changes (a row checked or unchecked, or all selected).
 */
public interface ConfirmListener {
    void onConfirm();
}
