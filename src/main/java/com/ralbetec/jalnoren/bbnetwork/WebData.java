/*
 * A mutable holder. The constructor and setters keep the headers map that is passed in, so later
 * changes to that map show through getHeaders.
 */
package com.ralbetec.jalnoren.bbnetwork;

import java.util.Map;

/**
 * A web page's address and the headers it is loaded with.
 */
public class WebData {
    private String url;
    private Map<String, String> headers;

    public WebData(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
