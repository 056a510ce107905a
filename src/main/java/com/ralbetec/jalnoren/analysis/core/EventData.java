package com.ralbetec.jalnoren.analysis.core;

import android.text.TextUtils;

/**
 * Tag and msg saved for an event id until the event is recorded (see RecordEventImpl).
 */
class EventData {
    String tag;
    String msg;

    boolean isEmpty() {
        return TextUtils.isEmpty(tag) && TextUtils.isEmpty(msg);
    }
}
