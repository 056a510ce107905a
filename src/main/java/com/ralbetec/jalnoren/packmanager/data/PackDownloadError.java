/*
 * Describes a failed sub-pack download with a type, a numeric code, a message, a URL and a file
 * MD5. The constructors chain, each filling the fields it is given; the URL and MD5 can also be
 * set later.
 */
package com.ralbetec.jalnoren.packmanager.data;

/**
 * 子包下载错误信息
 */
public class PackDownloadError {
    String errorType;
    int errorCode;
    String errorMsg;
    String url;
    String fileMD5;

    public PackDownloadError(String errorType, String errorMsg) {
        // The code defaults to 0 here, so a 0 code cannot tell this constructor apart from an
        // explicit 0.
        this(errorType, 0, errorMsg);
    }

    public PackDownloadError(String errorType, int errorCode, String errorMsg) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public PackDownloadError(String errorType, int errorCode, String errorMsg, String url) {
        this(errorType, errorCode, errorMsg);
        this.url = url;
    }

    public String getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    @Override
    public String toString() {
        // fileMD5 is left out of this text, and an unset url prints as "null".
        return "PackDownloadError{" + errorType + "," + errorCode + "," + errorMsg + "," + url + "}";
    }
}
