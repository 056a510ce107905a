package com.ralbetec.jalnoren.ds.base.ad;

/**
 * One ad unit of an AdGroup and the text its row shows.
 */
public abstract class AdItem<T> {
    private final T data;
    private final String message;

    public AdItem(T data, String message) {
        this.data = data;
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
