/*
 * Keeps an optional tag and message per event id in a static map and sends events to the analytics
 * channels chosen by a type code. The saveEvent methods store pending values. recordEvent with
 * isSaveEvent true takes the cached entry and removes it, then overlays the call's args. It then
 * picks a sendEvent overload by which fields are set. Data-bean events take a separate path to the
 * Sharjah and GrowingIO channels. Every send first checks that the channel getter is non-null.
 */
package com.ralbetec.jalnoren.analysis.core;

import android.text.TextUtils;

import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class RecordEventImpl {

    private static RecordEventImpl instance = new RecordEventImpl();
    /**
     * Static and shared across threads. An entry stays until recordEvent with isSaveEvent true
     * removes it.
     */
    private static final Map<String, EventData> eventCacheMap = new ConcurrentHashMap<>();

    public static RecordEventImpl getInstance() {
        return instance;
    }

    /**
     * Sets tag and msg only when no entry exists, and keeps an existing entry unchanged. Example:
     * saveEvent("e","a","x") then saveEvent("e","b","y") leaves tag "a" and msg "x".
     */
    public void saveEvent(String eventId, String tag, String msg) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        Map<String, EventData> map = eventCacheMap;
        EventData eventData = map.get(eventId);
        if (eventData == null) {
            eventData = new EventData();
            eventData.tag = tag;
            eventData.msg = msg;
        }
        map.put(eventId, eventData);
    }

    /**
     * Overwrites only the tag and keeps any cached msg, creating the entry if it is missing.
     */
    public void saveEventTag(String eventId, String tag) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        Map<String, EventData> map = eventCacheMap;
        EventData eventData = map.get(eventId);
        if (eventData == null) {
            eventData = new EventData();
        }
        eventData.tag = tag;
        map.put(eventId, eventData);
    }

    /**
     * Overwrites only the msg and keeps any cached tag, creating the entry if it is missing.
     */
    public void saveEventMsg(String eventId, String msg) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        Map<String, EventData> map = eventCacheMap;
        EventData eventData = map.get(eventId);
        if (eventData == null) {
            eventData = new EventData();
        }
        eventData.msg = msg;
        map.put(eventId, eventData);
    }

    /**
     * args[0] is taken as the tag and args[1] as the msg; further args are ignored.
     */
    public void recordEvent(int type, boolean isSaveEvent, String eventId, String... args) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        EventData enventData = null;
        if (isSaveEvent) {
            enventData = getEventData(eventId);
            // The entry is removed whenever it is read, so cached values feed at most one recorded
            // event.
            clearEvent(eventId);
        }
        if (enventData == null) {
            enventData = new EventData();
        }

        // Example: cached tag "a", msg null, args ("", "m"). The empty args[0] keeps tag "a",
        // args[1] sets msg "m", and the three-argument send is used.
        if (args != null) {
            if (args.length >= 1) {
                if (!TextUtils.isEmpty(args[0])) {
                    enventData.tag = args[0];
                }
                // Once an arg position is present, the field becomes "" rather than null. So a
                // call with one arg always has a non-null tag, and with two args a non-null msg.
                if (TextUtils.isEmpty(enventData.tag)) {
                    enventData.tag = "";
                }
            }
            if (args.length > 1) {
                if (!TextUtils.isEmpty(args[1])) {
                    enventData.msg = args[1];
                }
                if (TextUtils.isEmpty(enventData.msg)) {
                    enventData.msg = "";
                }
            }
        }

        // Send paths in order: id only when the data reports empty, id and tag when msg is null,
        // and all three when tag is also set. A non-empty entry with msg set and tag null sends
        // nothing.
        if (enventData.isEmpty()) {
            sendEvent(type, eventId);
            return;
        }
        if (enventData.msg == null) {
            sendEvent(type, eventId, enventData.tag);
            return;
        }
        if (enventData.tag != null) {
            sendEvent(type, eventId, enventData.tag, enventData.msg);
            return;
        }
    }

    // type: 0 所有渠道, 1 Aiolos, 2 Umeng, 3 Firebase, 4 Huawei, 5 GrowingIO
    private void sendEvent(int type, String eventId) {
        // Types 1 to 5 go to a single channel. Type 0 goes to every non-null channel in the order
        // Aiolos, Umeng, Firebase, Hw, GrowingIO. Any other value sends nothing.
        if (type == 1) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(eventId);
            }
        } else if (type == 2) {
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(eventId);
            }
        } else if (type == 3) {
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(eventId);
            }
        } else if (type == 4) {
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(eventId);
            }
        } else if (type == 5) {
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(eventId);
            }
        } else if (type == 0) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(eventId);
            }
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(eventId);
            }
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(eventId);
            }
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(eventId);
            }
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(eventId);
            }
        }
    }

    /**
     * Same routing as the id-only send, with the tag added.
     */
    private void sendEvent(int type, String eventId, String tag) {
        if (type == 1) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(eventId, tag);
            }
        } else if (type == 2) {
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(eventId, tag);
            }
        } else if (type == 3) {
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(eventId, tag);
            }
        } else if (type == 4) {
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(eventId, tag);
            }
        } else if (type == 5) {
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(eventId, tag);
            }
        } else if (type == 0) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(eventId, tag);
            }
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(eventId, tag);
            }
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(eventId, tag);
            }
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(eventId, tag);
            }
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(eventId, tag);
            }
        }
    }

    /**
     * Same routing as the id-only send, with tag and msg added.
     */
    private void sendEvent(int type, String eventId, String tag, String msg) {
        if (type == 1) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(eventId, tag, msg);
            }
        } else if (type == 2) {
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(eventId, tag, msg);
            }
        } else if (type == 3) {
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(eventId, tag, msg);
            }
        } else if (type == 4) {
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(eventId, tag, msg);
            }
        } else if (type == 5) {
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(eventId, tag, msg);
            }
        } else if (type == 0) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(eventId, tag, msg);
            }
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(eventId, tag, msg);
            }
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(eventId, tag, msg);
            }
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(eventId, tag, msg);
            }
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(eventId, tag, msg);
            }
        }
    }

    /**
     * Ignores type codes and the cache. The bean goes to Sharjah and then GrowingIO, each only
     * when its getter is non-null.
     */
    public void recordEvent(AnalyticsDataBean data) {
        if (AnalysisHelper.getSharjahAnalysis() != null) {
            AnalysisHelper.getSharjahAnalysis().recordEvent(data);
        }
        if (AnalysisHelper.getGrowingIOAnalysis() != null) {
            AnalysisHelper.getGrowingIOAnalysis().recordEvent(data);
        }
    }

    private EventData getEventData(String eventId) {
        return eventCacheMap.get(eventId);
    }

    private void clearEvent(String eventId) {
        eventCacheMap.remove(eventId);
    }

}
