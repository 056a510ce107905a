/*
 * Single-object envelope; like the list form it has no setters, so values come only from parsing.
 */
package com.jalnoren.net.results;

/**
 * Envelope {"status":"1","info":"...","data":{...}}; status "1" is success.
 */
public class ServerResult<T> {
    private String status;
    private String info;
    private T data;

    public boolean isSuccess() {
        return "1".equals(status);
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }

    /**
     * Only a null check: any non-null data, even one with no fields set, counts as present.
     */
    public boolean isNotEmpty() {
        return data != null;
    }
}
