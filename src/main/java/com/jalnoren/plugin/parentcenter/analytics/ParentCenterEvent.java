package com.jalnoren.plugin.parentcenter.analytics;

/**
 * Event ids of the parent center's network check page.
 */
public class ParentCenterEvent {
    /** The check page: "立即反馈" (feedback) or "关闭" (close). */
    public static final String NET_CHECK_PAGE = "pc_net_check_page";
    /** The "立即反馈" button is tapped. */
    public static final String FEEDBACK_CLICK = "pc_net_check_feedback_click";
    /** The advice panel: "提交" (submit) or "关闭" (close); also the tag of the submit throttle. */
    public static final String ADVICE_DIALOG = "pc_net_check_advice_dialog";
    /** The feedback outcome: "成功" or "失败". */
    public static final String FEEDBACK_RESULT = "pc_net_check_feedback_result";
}
