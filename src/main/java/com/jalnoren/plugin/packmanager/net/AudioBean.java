/*
 * Gson-mapped description of one downloadable audio file, read from the name, url, md5_hash and
 * file_size keys. downloadSize and hasUnZip carry no serialized name and start at zero and false
 * on each new instance.
 */
package com.jalnoren.plugin.packmanager.net;

import com.google.gson.annotations.SerializedName;

public class AudioBean {

    /**
     * audioName : 4
     * downloadUrl : sdfwer
     * md5Hash : sfrewer
     * fileSize : 1123
     */

    @SerializedName("name")
    public String audioName;
    @SerializedName("url")
    private String downloadUrl;
    @SerializedName("md5_hash")
    public String md5Hash;
    @SerializedName("file_size")
    public int fileSize;
    //下载
    public long downloadSize;
    public boolean hasUnZip = false;

    public String getAudioName() {
        return audioName;
    }

    public String getDownloadUrl() {
        // Rewrites the stored field itself on first read, so later reads and toString show the
        // https form. replace swaps every occurrence of http:, not only the leading one.
        if (downloadUrl != null && downloadUrl.startsWith("http:")){
            downloadUrl = downloadUrl.replace("http:","https:");
        }
        return downloadUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getMd5Hash() {
        return md5Hash;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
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
}
