/*
 * A read-only upload result: path stays null unless something writes the field directly.
 */
package com.jalnoren.bean;

/**
 * 文件上传结果
 */
public class BaseFileBean {
    private String path;

    public String getPath() {
        return path;
    }
}
