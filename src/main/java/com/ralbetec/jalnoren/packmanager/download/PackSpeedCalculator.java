/*
 * Measures download throughput from byte increments passed to increaseBytes, timed with uptime
 * milliseconds. It keeps three figures: the rate of the latest increment, an average over the
 * window since the last getSpeed or reset, and an average over all increments. Time is only
 * counted between calls, each gap measured from the previous timestamp, so pauses between windows
 * are excluded once start or reset re-anchors the clock.
 */
package com.ralbetec.jalnoren.packmanager.download;

import android.os.SystemClock;

import java.text.DecimalFormat;

public class PackSpeedCalculator {
    long speed;
    long allIncreaseBytes;
    long bytesPerSecond;
    long timestamp;
    long totalUsedTimestamp;
    long usedTimestamp;
    long increaseBytes;

    protected void increaseBytes(long increaseBytes) {
        // Zero-byte calls only set the clock anchor the first time and count no elapsed time.
        if (increaseBytes == 0) {
            if (this.timestamp == 0) {
                this.timestamp = SystemClock.uptimeMillis();
            }
            return;
        }
        long nowTimestamp = SystemClock.uptimeMillis();
        if (this.timestamp == 0) {
            this.timestamp = nowTimestamp;
        }
        long usedTimestamp = nowTimestamp - this.timestamp;
        this.timestamp = nowTimestamp;
        this.usedTimestamp += usedTimestamp;
        this.totalUsedTimestamp += usedTimestamp;
        this.increaseBytes += increaseBytes;
        this.allIncreaseBytes += increaseBytes;
        if (usedTimestamp > 0) {
            // For example, 5000 bytes arriving 250 ms after the previous call give 5000*1000/250 =
            // 20000 B/s. Two calls within the same millisecond keep the previous rate.
            this.bytesPerSecond = increaseBytes * 1000 / usedTimestamp;
        }
    }

    public void reset() {
        // Folds the pending window into speed before clearing it. With timestamp 0, the next
        // nonzero increment anchors the clock and counts no elapsed time.
        getSpeed();
        this.timestamp = 0;
        this.usedTimestamp = 0;
        this.increaseBytes = 0;
    }

    public void start() {
        this.timestamp = SystemClock.uptimeMillis();
        this.usedTimestamp = 0;
        this.increaseBytes = 0;
    }

    //获取每秒速度
    public long getSpeedPerSecond() {
        return bytesPerSecond;
    }

    //获取两次下载之间平均速度，支持暂停
    public long getSpeed() {
        // The product is positive only when both bytes and time are positive; otherwise the last
        // computed speed is returned. Either way the window is cleared.
        if (increaseBytes * usedTimestamp > 0) {
            this.speed = increaseBytes * 1000 / usedTimestamp;
        }
        this.increaseBytes = 0;
        this.usedTimestamp = 0;
        return speed;
    }

    //获取总平均速度，支持暂停
    public long getAverageSpeed() {
        if (allIncreaseBytes * totalUsedTimestamp > 0) {
            return allIncreaseBytes * 1000 / totalUsedTimestamp;
        }
        return 0;
    }


    /**
     * 返回人类可读的B/KB/MB
     *
     * @param si true:1000进制 false:1024进制
     */
    public static String getHumanReadableSpeed(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // With si false, 1536 gives "1.50 KB"; with si true, 2500000 gives "2.50 MB". Values below
        // one unit stay as whole bytes.
        if (bytes < unit) return bytes + " B";
        DecimalFormat format = new DecimalFormat("0.00");
        if (bytes < (unit * unit)) {
            return format.format(bytes * 1.0f / unit) + " KB";
        } else {
            return format.format(bytes * 1.0f / (unit * unit)) + " MB";
        }
    }
}
