/*
 * Gson-mapped record for one game, video or album entry that also serves as its own
 * GameAndVideoBean, so BaseGameInfo's VIP and landscape helpers read straight from these fields.
 * The download URL, logo, vertical image and img_l getters rewrite an http: address to https: in
 * the stored field itself, so the change sticks for later reads and for toString. getPayType picks
 * the Google Play or Android pay type according to ApkUtil.isInternationalApp. The album, GIF and
 * recommendation fields carry extra display data beside the core game fields.
 */
package com.jalnoren.gamecore.bean;

import com.jalnoren.utils.ApkUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 游戏和视频的 bean 类
 */

public class GameAndVideoBean extends NetGameInfo {
    //支付类型，免费、试玩、收费
    public static final int PAY_TYPE_FREE = 1;
    /**
     * These three values match PayType in BaseGameInfo: 1 free, 2 trial play, 3 charged.
     */
    public static final int PAY_TYPE_TRY_PLAY = 2;
    public static final int PAY_TYPE_CHARGE = 3;
    //游戏或视频类型
    public int type = 1;//1：游戏，2：视频，3：专辑
    /**
     * 分类 id
     */
    public String scene;
    /**
     * 游戏 id
     */
    public int id;
    /**
     * 游戏名
     */
    public String name;
    /**
     * 游戏介绍
     */
    public String describe;
    /**
     * 游戏ident
     */
    public String ident;
    /**
     * 游戏下载地址
     */
    private String url;
    /**
     * 游戏序列号
     */
    public int itemIndex;
    /**
     * 游戏的 md5 值
     */
    @SerializedName("md5_hash")
    public String md5Hash;
    /**
     * 游戏大小
     */
    @SerializedName("file_size")
    public int fileSize;
    /**
     * 自定义标签
     */
    public int tag;
    /**
     * 付费类型
     */
    @SerializedName("pay_type")
    int payType;
    /**
     * 音频、语录、视频等各种 url
     */
    public List<AudioBean> audio;
    /**
     * 父游戏的 ident
     */
    @SerializedName("parent_ident")
    public String parentIdent;
    /**
     * 视频名字
     */
    @SerializedName("video_name")
    public String videoName;
    //判断游戏是否解压
    public boolean hasUnZip = false;
    /**
     * 安卓付费类型
     */
    @SerializedName("and_pay_type")
    public int andPayType;
    /**
     * 国际版 支付
     */
    @SerializedName("google_pay_type")
    public int googlePayType;
    /**
     * 视频 id
     */
    @SerializedName("video_id")
    public int videoId;
    /**
     * 图片 url
     */
    @SerializedName("img_l")
    private String imgUrl;
    /**
     * 备用视频 url
     */
    @SerializedName("standby_url")
    private String standbyUrl;
    /**
     * 阿里云视频下载地址
     */
    @SerializedName("ali_url")
    private String aliUrl;
    /**
     * 是否需要 banner
     */
    @SerializedName("need_banner")
    private String needBanner;
    /**
     *是否为VIP内容 1=VIP,0=免费，不设置默认会是0
     */
    @SerializedName("is_vip")
    private int isVip;
    /**
     * 横版 logo
     */
    @SerializedName("landscape_small_image")
    private String landscapeImage;
    /**
     * Animated counterpart of landscapeImage, read and written only through the _gif accessors;
     * getLandscapeImage never falls back to it.
     */
    @SerializedName("new_landscape_small_image")
    private String landscapeImage_gif;

    //****************专辑相关***************************//
    @SerializedName("album_name")
    private String albumName;
    /**
     * The JSON names here differ from the field names, so renaming one of these fields does not
     * change which key Gson reads.
     */
    @SerializedName("album_img")
    private String albumImage;
    @SerializedName("album_num_total")
    private int albumSize;
    @SerializedName("album_num_now")
    private int albumIndex;
    /**
     * 推荐视频图片
     */
    private String recommend_img;
    /**
     * 动态图
     */
    @SerializedName("new_recommend_img")
    private String recommend_img_Gif;
    /**
     * Stored and returned exactly as given, with no JSON name override and no address rewriting.
     */
    private String stage;
    /**
     * 是否有内容
     */
    private int is_content = 1;

    /**
     * 该游戏已经下载的大小
     */
    public long downloadSize;

    /**
     * Raw logo address; getLogo may rewrite it to https in place, so read it through the getter
     * rather than the field.
     */
    private String logo;
    @SerializedName("new_logo")
    private String logo_gif;

    /**
     * recommend_type selects the list layout, with the values listed in ViewType below.
     */
    @SerializedName("recommend_type")
    public int viewType;

    /**
     * 竖图 logo
     */
    @SerializedName("vertical_image")
    private String verticalImage;
    @SerializedName("new_vertical_image")
    private String verticalImage_gif;

    private boolean isImgLoaded = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getUrl() {
        //http 地址改用 https
        if (url != null && url.startsWith("http:")) {
            url = url.replace("http:", "https:");
        }
        return url;
    }

    /**
     * A value set here is rewritten to https on the next getUrl call, not at assignment.
     */
    public void setUrl(String url) {
        this.url = url;
    }


    public String getMd5Hash() {
        return md5Hash;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Ignores the serialized payType: the international build reports googlePayType, the domestic
     * build andPayType, and either is 0 if its key was absent from the JSON.
     */
    public int getPayType() {
        if (ApkUtil.isInternationalApp()) {//国际版本
            return googlePayType;
        } else {
            return andPayType;
        }
    }



    /**
     * Same in-place https rewrite as getUrl; logo_gif is not rewritten.
     */
    @Override
    public String getLogo() {
        //http 地址改用 https
        if (logo != null && logo.startsWith("http:")) {
            logo = logo.replace("http:", "https:");
        }
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Same in-place https rewrite as getUrl; verticalImage_gif is returned untouched by its own
     * getter.
     */
    @Override
    public String getVerticalImage() {
        //http 地址改用 https
        if (verticalImage != null && verticalImage.startsWith("http:")) {
            verticalImage = verticalImage.replace("http:", "https:");
        }
        return verticalImage;
    }

    public void setVerticalImage(String verticalImage) {
        this.verticalImage = verticalImage;
    }

    @Override
    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public List<AudioBean> getAudio() {
        return audio;
    }

    public void setAudio(List<AudioBean> audio) {
        this.audio = audio;
    }

    public String getParentIdent() {
        return parentIdent;
    }

    public void setParentIdent(String parentIdent) {
        this.parentIdent = parentIdent;
    }

    /**
     * 1 game, 2 video, 3 album, as in BaseGameInfo.GameType.
     */
    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    @Override
    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    /**
     * Rewrites the stored img_l address to https in place, as getUrl does.
     */
    @Override
    public String getImgUrl() {
        //http 地址改用 https
        if (imgUrl != null && imgUrl.startsWith("http:")) {
            imgUrl = imgUrl.replace("http:", "https:");
        }
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The standby and ali_url addresses are returned as stored, without the https rewrite the main
     * URL gets.
     */
    public String getStandbyUrl() {
        return standbyUrl;
    }

    public void setStandbyUrl(String standbyUrl) {
        this.standbyUrl = standbyUrl;
    }

    public String getAliUrl() {
        return aliUrl;
    }

    public void setAliUrl(String aliUrl) {
        this.aliUrl = aliUrl;
    }

    /**
     * Kept as the raw string from need_banner; GameConfig copies it when non-empty and otherwise
     * uses "0".
     */
    public String getNeedBanner() {
        return needBanner;
    }

    /**
     * 1 marks VIP content and 0 free; BaseGameInfo.isVip compares against 1, so any other value
     * also reads as not VIP.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * Overrides the base helper to return the stored landscape image directly, without an https
     * rewrite or a fallback to the GIF variant.
     */
    @Override
    public String getLandscapeImage() {
        return landscapeImage;
    }

    public void setLandscapeImage(String landscapeImage) {
        this.landscapeImage = landscapeImage;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumImage() {
        return albumImage;
    }

    public void setAlbumImage(String albumImage) {
        this.albumImage = albumImage;
    }

    public int getAlbumSize() {
        return albumSize;
    }

    public void setAlbumSize(int albumSize) {
        this.albumSize = albumSize;
    }

    public int getAlbumIndex() {
        return albumIndex;
    }

    public void setAlbumIndex(int albumIndex) {
        this.albumIndex = albumIndex;
    }

    public int getViewType() {
        return viewType;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * Any non-zero is_content counts as having content; the field starts at 1, so a bean built
     * with new reports true until the field is changed.
     */
    public boolean hasContent() {
        return is_content != 0;
    }

    public String getRecommendImg() {
        return recommend_img;
    }

    /**
     * GIF variants are returned as stored; none of the _gif getters rewrites http to https.
     */
    public String getRecommendImg_Gif() {
        return recommend_img_Gif;
    }

    public String getLogo_gif() {
        return logo_gif;
    }

    public void setLogo_gif(String logo_gif) {
        this.logo_gif = logo_gif;
    }

    public String getVerticalImage_gif() {
        return verticalImage_gif;
    }

    public void setVerticalImage_gif(String verticalImage_gif) {
        this.verticalImage_gif = verticalImage_gif;
    }

    public String getLandscapeImage_gif() {
        return landscapeImage_gif;
    }

    public void setLandscapeImage_gif(String landscapeImage_gif) {
        this.landscapeImage_gif = landscapeImage_gif;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * Reads fields directly, so image addresses appear rewritten only if their getters have run
     * before.
     */
    @Override
    public String toString() {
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

    /**
     * Returning this makes the base class's isVip read this object's isVip field.
     */
    @Override
    public GameAndVideoBean getGameAndVideoBean() {
        return this;
    }

    /**
     * Values of viewType (recommend_type): 1 round icon, 2 large landscape image, 3 large portrait
     * image.
     */
    public @interface ViewType {
        int Game_Normal = 1;//正常显示球体图标
        int Game_LandScape = 2;//正常显示横版大图
        int Game_Large = 3;//正常显示竖版大图
    }
}
