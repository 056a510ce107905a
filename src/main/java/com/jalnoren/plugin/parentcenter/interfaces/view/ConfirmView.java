/*
 * Contract for a view offering cancel and confirm actions to its presenter.
 */
package com.jalnoren.plugin.parentcenter.interfaces.view;

/**
 * 确认按钮的接口方法
 */
public interface ConfirmView {
    void cancel();
    void confirm();
}
