/*
 * List envelope with no setters or constructor, so its fields are filled only by parsing; the
 * helpers below guard against a missing or empty data list.
 */
package com.jalnoren.net.results;

import java.util.List;

/**
 * Envelope {"status":"1","info":"...","data":[...]}; status "1" is success.
 */
public class ServerListResult<T> {
    private String status;
    private String info;
    private List<T> data;

    public boolean isSuccess() {
        // The literal comes first, so a missing status reads as failure instead of throwing.
        return "1".equals(status);
    }

    public String getInfo() {
        return info;
    }

    public List<T> getData() {
        return data;
    }

    public boolean isNotEmpty() {
        return data != null && !data.isEmpty();
    }

    /**
     * Rejects a list whose first element is null, which isNotEmpty alone still accepts.
     */
    public boolean isFirstDataNotNull() {
        return isNotEmpty() && data.get(0) != null;
    }

    /** The first item; null when the list is empty. */
    public T getFirstData() {
        return isNotEmpty() ? data.get(0) : null;
    }
}
