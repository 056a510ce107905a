/*
 * Describes one downloadable audio file that Gson fills from the JSON fields name, url, md5_hash
 * and file_size. Two further fields, hasUnZip and downloadSize, have no SerializedName mapping and
 * start at false and 0.
 */
package com.jalnoren.gamecore.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 这是一个关于音频下载的实体类。
 */
public class AudioBean {

    @SerializedName("name")
    public String audioName;

    @SerializedName("url")
    private String downloadUrl;
    @SerializedName("md5_hash")
    public String md5Hash;

    @SerializedName("file_size")
    public int fileSize;

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getDownloadUrl() {
        if (null != downloadUrl && downloadUrl.startsWith("http:")) {
            downloadUrl = downloadUrl.replace("http:", "https:");
        }
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;

    }

    public String getMd5Hash() {
        return md5Hash;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String toString() {
        return "AudioBean{" +
                "audioName='" + audioName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", md5Hash='" + md5Hash + '\'' +
                ", fileSize=" + fileSize +
                '}';
    }

    public boolean hasUnZip = false;
    public long downloadSize;

}
