/*
 * An API response holding a list. isSuccessAndNotEmpty and getFirstData both handle a null or
 * empty list, and getFirstData returns null instead of indexing into it.
 */
package com.ralbetec.jalnoren.bbnetwork;

import java.util.List;

/**
 * Envelope of the app API whose data is a list.
 */
public class BBListResponse<T> {
    private String status;
    private String info;
    private List<T> data;

    public boolean isSuccess() {
        // A null status counts as failure.
        return "1".equals(status);
    }

    public boolean isSuccessAndNotEmpty() {
        return isSuccess() && data != null && !data.isEmpty();
    }

    public String getInfo() {
        return info;
    }

    public List<T> getData() {
        return data;
    }

    public T getFirstData() {
        return data == null || data.isEmpty() ? null : data.get(0);
    }
}
