/*
 * Buckets a duration in seconds into fixed text labels for analytics.
 */
package com.jalnoren.utils;

/**
 * 统计用的时长区间文字
 */
public class AnalysisStrUitl {
    private AnalysisStrUitl() {
    }

    /**
     * 把秒数归入区间，如 "0-30秒"、"1-3分钟"；小于等于 0 时为空串
     */
    public static String getDuration4Analytics(long seconds) {
        // Each bucket includes its upper bound: 30 gives 0-30秒, 31 gives 30-60秒, 181 gives 3-5分钟,
        // and anything over 1800 gives 30分钟以上.
        if (seconds <= 0) {
            return "";
        }
        if (seconds <= 30) {
            return "0-30秒";
        }
        if (seconds <= 60) {
            return "30-60秒";
        }
        if (seconds <= 180) {
            return "1-3分钟";
        }
        if (seconds <= 300) {
            return "3-5分钟";
        }
        if (seconds <= 600) {
            return "5-10分钟";
        }
        if (seconds <= 1800) {
            return "10-30分钟";
        }
        return "30分钟以上";
    }
}
