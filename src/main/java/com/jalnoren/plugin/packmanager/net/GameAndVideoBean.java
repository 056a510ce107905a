/*
 * Gson-mapped record for one downloadable game or video pack, holding identity, download data,
 * artwork URLs, album position, pay rules and some local download state. Pay rules are resolved
 * through getPayType, which picks the international or domestic pay field via ApkUtil and treats 0
 * as free; isFree builds on it. A few URL getters upgrade http: to https: by rewriting the field
 * on first read. The remaining image and mirror URL getters return the stored text unchanged.
 */
package com.jalnoren.plugin.packmanager.net;

import android.text.TextUtils;

import com.jalnoren.utils.ApkUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameAndVideoBean {

    /**
     * Pay type codes used by getPayType and isFree; getPayType passes any other nonzero value
     * through unchanged.
     */
    public static final int PAY_TYPE_FREE = 1;//免费
    public static final int PAY_TYPE_TRY_PLAY = 2;//试玩
    public static final int PAY_TYPE_CHARGE = 3;//收费

    /**
     * Annotation type declared here as a holder of int layout constants; viewType below carries
     * the server's recommend_type value.
     */
    public @interface ViewType {
        int Game_Normal = 1;//正常游戏列表
        int Game_LandScape = 2;//横版游戏列表
        int Game_Large = 3;//最大样式
    }

    /**
     * id : 155
     * name : 会飞的狮子
     * describe : 可用于通关答案的分享，分享的对象为父母，小朋友没手机的话可以分享给老师或同学。
     * ident : fly_lion
     * md5_hash : 2A0B52A773C4D1F4237A62376DDFA40A
     * file_size : 10266305
     * pay_type : 1
     * audio :
     * parent_ident :
     * type : 1
     */

    public int id;
    public String name;
    public String describe;
    public String ident;
    /**
     * itemIndex has no serialized name, so Gson fills it only from a JSON key spelled itemIndex.
     */
    public int itemIndex;//角标
    private String url;
    @SerializedName("md5_hash")
    public String md5Hash;
    @SerializedName("file_size")
    public int fileSize;
    /**
     * The pay fields default to PAY_TYPE_FREE, and Gson keeps that default when a key is absent
     * because the class has a no-argument constructor. getPayType chooses between and_pay_type and
     * google_pay_type.
     */
    @SerializedName("pay_type")
    int payType = PAY_TYPE_FREE;
    //在箱子里面 判断设备型号
    @SerializedName("and_pay_type")
    public int andPayType = PAY_TYPE_FREE;
    //在google play 不区分设备
    @SerializedName("google_pay_type")
    public int googlePayType = PAY_TYPE_FREE;
    private String logo;
    @SerializedName("vertical_image")
    private String verticalImage;
    @SerializedName("landscape_small_image")
    private String landscapeImage;

    //包装GIF
    @SerializedName("new_logo")
    private String logo_gif;
    /**
     * GIF variants come from the new_ keys and are returned without the https rewrite that logo
     * and verticalImage get.
     */
    @SerializedName("new_vertical_image")
    private String verticalImage_gif;
    @SerializedName("new_landscape_small_image")
    private String landscapeImage_gif;

    public int tag;
    /**
     * Nested audio entries are parsed as AudioBean objects, each with its own name, URL, hash and
     * size.
     */
    public List<AudioBean> audio;
    @SerializedName("parent_ident")
    public String parentIdent;
    //1：游戏 2：儿歌
    public int type = 1;
    public String scene;//儿歌场景
    @SerializedName("recommend_type")
    public int viewType;
    @SerializedName("video_name")
    public String videoName;
    //视频包数据新增
    @SerializedName("video_id")
    public int videoId;
    /**
     * Read from img_l; getImgUrl upgrades it to https.
     */
    @SerializedName("img_l")
    private String imgUrl;

    /**
     * standby_url and ali_url are returned exactly as stored, with no https rewrite.
     */
    @SerializedName("standby_url")
    private String standbyUrl;

    @SerializedName("ali_url")
    private String aliUrl;

    /**
     * need_banner arrives as a string, and needBanner() is true only for exactly "1".
     */
    @SerializedName("need_banner")
    private String needBanner;

    /**
     * is_vip is an int, and isVip() is true only for 1, so any other value, including the default
     * 0, reads as not VIP.
     */
    @SerializedName("is_vip")
    private int isVip;

    @SerializedName("album_name")
    private String albumName;
    @SerializedName("album_img")
    private String albumImage;
    @SerializedName("album_num_total")
    private int albumSize;
    @SerializedName("album_num_now")
    private int albumIndex;
    //推荐横幅
    private String recommend_img;
    //推荐横幅GIF
    @SerializedName("new_recommend_img")
    private String recommend_img_Gif;
    private String stage;

    /**
     * Defaults to 1, so a pack whose JSON lacks is_content reports hasContent() true; only an
     * explicit 0 makes it false.
     */
    private int is_content = 1;

    //详情界面
    //下载
    public long downloadSize;
    /**
     * hasUnZip and the isImgLoaded flag below start false on every new instance and have no
     * serialized name.
     */
    public boolean hasUnZip = false;
    //视频包详情界面图片加载状态
    private boolean isImgLoaded = false;


    //国际版取google_pay_type,否则取and_pay_type
    private int getRealPayType() {
        return ApkUtil.isInternationalApp() ? googlePayType : andPayType;
    }

    public String getAlbumImage() {
        return albumImage;
    }

    public int getAlbumIndex() {
        return albumIndex;
    }

    public String getAlbumName() {
        return albumName;
    }

    public int getAlbumSize() {
        return albumSize;
    }

    public String getAliUrl() {
        return aliUrl;
    }

    public List<AudioBean> getAudio() {
        return audio;
    }

    public String getDescribe() {
        return describe;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getId() {
        return id;
    }

    public String getIdent() {
        return ident;
    }

    public String getImgUrl() {
        // Rewrites the field itself, so later reads and toString show https. replace converts
        // every http: in the string, not only the leading one.
        if (imgUrl != null && imgUrl.startsWith("http:")) {
            imgUrl = imgUrl.replace("http:", "https:");
        }
        return imgUrl;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getLandscapeImage() {
        return landscapeImage;
    }

    public String getLandscapeImage_gif() {
        return landscapeImage_gif;
    }

    public String getLogo() {
        // Same in-place https upgrade as getImgUrl.
        if (logo != null && logo.startsWith("http:")) {
            logo = logo.replace("http:", "https:");
        }
        return logo;
    }

    public String getLogo_gif() {
        return logo_gif;
    }

    public String getMd5Hash() {
        return md5Hash;
    }

    public String getName() {
        return name;
    }

    public String getNeedBanner() {
        return needBanner;
    }

    public String getParentIdent() {
        return parentIdent;
    }

    public int getPayType() {
        final int realPayType = getRealPayType();
        // A raw 0 is reported as free. For example, an international build with google_pay_type 0
        // gives 1, and a domestic build with and_pay_type 3 gives 3.
        return realPayType == 0 ? PAY_TYPE_FREE : realPayType;
    }

    public String getRecommendImg() {
        return recommend_img;
    }

    public String getRecommendImg_Gif() {
        return recommend_img_Gif;
    }

    public String getScene() {
        return scene;
    }

    public String getStage() {
        return stage;
    }

    public String getStandbyUrl() {
        return standbyUrl;
    }

    public int getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        // The main download URL gets the same in-place https upgrade.
        if (url != null && url.startsWith("http:")) {
            url = url.replace("http:", "https:");
        }
        return url;
    }

    public String getVerticalImage() {
        // landscapeImage, unlike verticalImage, has no https upgrade.
        if (verticalImage != null && verticalImage.startsWith("http:")) {
            verticalImage = verticalImage.replace("http:", "https:");
        }
        return verticalImage;
    }

    public String getVerticalImage_gif() {
        return verticalImage_gif;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean hasContent() {
        return is_content != 0;
    }

    public boolean isFree() {
        // Compares the resolved pay type, so a 0 from the server counts as free.
        return getPayType() == PAY_TYPE_FREE;
    }

    public boolean isGamePack() {
        // A type of 1 marks a game pack; the field defaults to 1, so a pack without a type key is
        // treated as a game.
        return getType() == 1;
    }

    public boolean isVip() {
        return isVip == 1;
    }

    public boolean needBanner() {
        // TextUtils.equals is null-safe, so a missing need_banner gives false.
        return TextUtils.equals(needBanner, "1");
    }

    public void setAlbumImage(String albumImage) {
        this.albumImage = albumImage;
    }

    public void setAlbumIndex(int albumIndex) {
        this.albumIndex = albumIndex;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumSize(int albumSize) {
        this.albumSize = albumSize;
    }

    public void setAliUrl(String aliUrl) {
        this.aliUrl = aliUrl;
    }

    public void setAudio(List<AudioBean> audio) {
        this.audio = audio;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLandscapeImage(String landscapeImage) {
        this.landscapeImage = landscapeImage;
    }

    public void setLandscapeImage_gif(String landscapeImage_gif) {
        this.landscapeImage_gif = landscapeImage_gif;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogo_gif(String logo_gif) {
        this.logo_gif = logo_gif;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentIdent(String parentIdent) {
        this.parentIdent = parentIdent;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setStandbyUrl(String standbyUrl) {
        this.standbyUrl = standbyUrl;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVerticalImage(String verticalImage) {
        this.verticalImage = verticalImage;
    }

    public void setVerticalImage_gif(String verticalImage_gif) {
        this.verticalImage_gif = verticalImage_gif;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    @Override
    public String toString() {
        // Prints raw fields, so url and image fields show http until their getters have run.
        // payType here is the pay_type field, not the value getPayType resolves.
        return "GameAndVideoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", describe='" + describe + '\'' +
                ", ident='" + ident + '\'' +
                ", itemIndex=" + itemIndex +
                ", url='" + url + '\'' +
                ", md5Hash='" + md5Hash + '\'' +
                ", fileSize=" + fileSize +
                ", payType=" + payType +
                ", andPayType=" + andPayType +
                ", googlePayType=" + googlePayType +
                ", logo='" + logo + '\'' +
                ", verticalImage='" + verticalImage + '\'' +
                ", landscapeImage='" + landscapeImage + '\'' +
                ", logo_gif='" + logo_gif + '\'' +
                ", verticalImage_gif='" + verticalImage_gif + '\'' +
                ", landscapeImage_gif='" + landscapeImage_gif + '\'' +
                ", tag=" + tag +
                ", audio=" + audio +
                ", parentIdent='" + parentIdent + '\'' +
                ", type=" + type +
                ", scene='" + scene + '\'' +
                ", viewType=" + viewType +
                ", videoName='" + videoName + '\'' +
                ", videoId=" + videoId +
                ", imgUrl='" + imgUrl + '\'' +
                ", standbyUrl='" + standbyUrl + '\'' +
                ", aliUrl='" + aliUrl + '\'' +
                ", needBanner='" + needBanner + '\'' +
                ", isVip=" + isVip +
                ", albumName='" + albumName + '\'' +
                ", albumImage='" + albumImage + '\'' +
                ", albumSize=" + albumSize +
                ", albumIndex=" + albumIndex +
                ", recommend_img='" + recommend_img + '\'' +
                ", recommend_img_Gif='" + recommend_img_Gif + '\'' +
                ", stage='" + stage + '\'' +
                ", is_content=" + is_content +
                ", downloadSize=" + downloadSize +
                ", hasUnZip=" + hasUnZip +
                ", isImgLoaded=" + isImgLoaded +
                '}';
    }
}
