package com.jalnoren.bean;

import java.util.List;

/**
 * Envelope of the legacy app API whose data is a list: {"status":"1","info":"...","data":[...]}.
 */
public class BaseNetBean<T> {
    private String status;
    private String info;
    private List<T> data;

    public boolean isSuccess() {
        return "1".equals(status);
    }

    public String getInfo() {
        return info;
    }

    public List<T> getData() {
        return data;
    }
}
