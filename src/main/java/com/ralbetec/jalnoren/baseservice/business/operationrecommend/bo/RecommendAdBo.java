/*
 * Chooses one recommendation to show in a dialog for a display mark, and fetches the images it
 * needs ahead of time. downloadResource walks the inherited bean list one entry at a time using
 * currentIndex. For each entry it fetches the main image and, for mini-program entries, a QR code
 * image, then moves on through handlerNextData. isHandlerData stops a second pass from starting
 * while one is running. sortData moves "rec_ad_vip_buy" entries to the end, those with the most
 * packages first. showRecommendAd uses getData to filter entries, then checks the show count and
 * the local file, and bumps the count in the FILE_NAME_SP store.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo;

import android.app.Activity;
import android.text.TextUtils;

import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendBean;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.dialog.RecommendAdDialog;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IDialogListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IProcessLogic;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.BusinessUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.ORLog;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.template.IconDownloadListener;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.jalnoren.utils.NetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @className：RecommendAdBo
 * <p>
 * description：自媒体运营推荐
 */
public class RecommendAdBo extends BaseRecommendBo {

    /**
     * Name of the SpUtil store. It holds show counts keyed by config id, written by
     * updateShowNumber and read by isLimitToShow, and click flags keyed "pc_rec_" + config id,
     * read by getData.
     */
    public static final String FILE_NAME_SP = "SP_WE_MEDIA_966";

    @Override
    protected String getSecondPath() {
        return "wemedia";
    }

    @Override
    protected String getConfigKey() {
        return "matrix_Business_Recommend";
    }

    @Override
    protected String getTAG() {
        return "展示时机";
    }

    @Override
    protected Constants.Position getPosition() {
        return Constants.Position.RECOMMEND_AD;
    }

    private SpUtil getSp() {
        return SpUtil.getInstance(FILE_NAME_SP);
    }

    /**
     * 是否直接展示
     *
     * @return
     */
    @Override
    protected boolean showDialogLogic() {
        // Returns true here, while VipHintGetWealBo and WelcomePageBottomLeftBo return false.
        return true;
    }

    /**
     * 展示推荐广告的弹框
     * mark 展示时机
     */
    public boolean showRecommendAd(final Activity activity, String mark, String packageId, final String analysisId, final IDialogListener iDialogListener) {
        //没有网络不展示弹框
        if (!NetUtil.isNetActive()) {
            // Offline calls return before getData, so the show count is not incremented.
            ORLog.i(getLogTag(), "无网络，不展示");
            return false;
        }
        //获取即将展示的数据
        final OperationRecommendBean bean = getData(mark, packageId);
        if (bean != null && activity != null) {
            // The dialog is built on the UI thread later, so true only means a valid bean was
            // found and the work was posted. Construction or show failures reach the caller only
            // through showError.
            HandlerUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new RecommendAdDialog(activity, bean, analysisId, iDialogListener).show();
                        if (null != iDialogListener) {
                            // The listener is told after show() returns. The same listener is also
                            // passed into the dialog.
                            iDialogListener.show(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (null != iDialogListener) {
                            iDialogListener.showError();
                        }
                    }
                }
            });
            return true;
        }
        return false;
    }


    /**
     * 是否正在处理数据
     */
    private boolean isHandlerData = false;

    /**
     * 下载文件
     */
    @Override
    public void downloadResource() {
        if (operationRecommendBeanList != null && !operationRecommendBeanList.isEmpty()) {
            // The flag is cleared only when handlerNextData moves past the last index, so calls
            // made during a pass return here.
            if (isHandlerData) {
                return;
            }
            // Each pass restarts at index 0. Images already on disk are skipped by the checkFile
            // test in startDownLoadRes.
            currentIndex = 0;
            startHandlerData();
            startDownLoadRes();
        }
    }

    /**
     * 开始处理数据
     */
    private void startHandlerData() {
        isHandlerData = true;
    }

    /**
     * 结束处理数据
     */
    private void endHandlerData() {
        ORLog.i(getLogTag(), "endRequestAdList");
        isHandlerData = false;
    }

    /**
     * 当前处理的index数据
     */
    private int currentIndex;

    /**
     * 下载图片
     */
    private void startDownLoadRes() {
        // currentIndex is always in range here: downloadResource checks the list is non-empty, and
        // handlerNextData stops at size(). Null entries and entries with no image are skipped by
        // advancing.
        final OperationRecommendBean bean = operationRecommendBeanList.get(currentIndex);
        if (bean == null || TextUtils.isEmpty(bean.getImage())) {
            handlerNextData();
            return;
        }
        String imageUrl = bean.getImage();
        final String path = getFullPath(imageUrl);
        //已经存在图片
        if (BusinessUtil.checkFile(path)) {
            // A cached main image still goes through the QR step for mini-program entries, so a
            // missing QR code is fetched even when the main image is present.
            ORLog.i(getLogTag(), "文件已经存在");
            //判断是否是小程序
            if (BusinessUtil.isOpenMiniProgram(bean.getOpenType())) {
                //处理二维码图片逻辑
                handlerQRCodeLogic(bean, new IProcessLogic() {
                    @Override
                    public void end() {
                        handlerNextData();
                    }
                });
            } else {
                handlerNextData();
            }
        } else {
            ORLog.i(getLogTag(), "文件不存在，下载");
            // The pass continues from the download callback rather than from here.
            downloadResource(bean, path);
        }
    }

    private void downloadResource(final OperationRecommendBean bean, String path) {
        ORLog.i(getLogTag(), "下载数据，地址= [" + bean.getImage() + " ],path = [ " + path + " ]");
        // The pass advances whether or not the download succeeded. A failed image is rejected
        // later by the file check in isRightAdData.
        DownloadManager.downloadImage(bean.getImage(), path, new IconDownloadListener() {
            @Override
            public void onCompleted(boolean completed) {
                //判断是否是小程序
                if (BusinessUtil.isOpenMiniProgram(bean.getOpenType())) {
                    //处理二维码图片逻辑
                    handlerQRCodeLogic(bean, new IProcessLogic() {
                        @Override
                        public void end() {
                            handlerNextData();
                        }
                    });
                } else {
                    handlerNextData();
                }
            }
        });
    }

    /**
     * 处理下一个数据
     */
    private void handlerNextData() {
        // When files already exist, startDownLoadRes and handlerNextData call each other directly,
        // so the call stack grows with each cached entry.
        currentIndex = currentIndex + 1;
        //数据处理完成
        if (currentIndex >= operationRecommendBeanList.size()) {
            // Example: with 3 entries the index goes 0, 1, 2, then 3 >= 3 ends the pass.
            endHandlerData();
        } else {
            startDownLoadRes();
        }
    }

    /**
     * 处理二维码逻辑
     *
     * @param bean
     * @param iProcessData
     */
    private void handlerQRCodeLogic(OperationRecommendBean bean, final IProcessLogic iProcessData) {
        // Every path below calls end exactly once, either directly or from the download callback,
        // which is what moves the outer pass forward.
        ORLog.i(getLogTag(), "打开方式-小程序,处理二维码图片逻辑");
        //没有数据也会走外面的逻辑
        if (null == bean) {
            iProcessData.end();
            return;
        }
        //没有二维码地址直接返回
        if (TextUtils.isEmpty(bean.getQrCodeImage())) {
            ORLog.i(getLogTag(), "二维码路径为空");
            iProcessData.end();
            return;
        }
        //获取二维码的完整路径
        final String qrCodePath = getQrCodeImageFullPath(bean.getQrCodeImage());
        //二维码不存在
        if (!BusinessUtil.checkFile(qrCodePath)) {
            // The completed flag is only logged. The pass continues either way.
            DownloadManager.downloadImage(bean.getQrCodeImage(), qrCodePath, new IconDownloadListener() {
                @Override
                public void onCompleted(boolean completed) {
                    ORLog.i(getLogTag(), "二维码下载完成，结果：" + completed);
                    iProcessData.end();
                }
            });
        } else {
            ORLog.i(getLogTag(), "二维码已经存在");
            iProcessData.end();
        }
    }

    /**
     * 根据url 地址获取文件的完整路径
     *
     * @param imageUrl
     * @return
     */
    private String getFullPath(String imageUrl) {
        // The same URL-to-path mapping is used when downloading, checking and setting the local
        // path, so all three refer to the same file.
        return imagePath + BusinessUtil.getFileName(imageUrl);
    }

    /**
     * 排序数据，会员中心套餐支付成功时机的数据放后面
     */
    @Override
    public void sortData() {
        // The base ordering is applied first. This method then only regroups it.
        super.sortData();
        if (operationRecommendBeanList == null || operationRecommendBeanList.isEmpty()) {
            ORLog.i(getLogTag(), "排序数据：operationRecommendBeanList is empty");
            return;
        }

        ORLog.i(getLogTag(), "排序前数据：" + JsonUtil.toJson(operationRecommendBeanList));

        // Partitions by mark. bean.getMark() is called on each entry, so entries must be non-null.
        List<OperationRecommendBean> recAdExcludeMemberCenterList = new ArrayList<>();
        List<OperationRecommendBean> vipBuyList = new ArrayList<>();

        for (OperationRecommendBean bean : operationRecommendBeanList) {
            if (TextUtils.equals(bean.getMark(), "rec_ad_vip_buy")) {
                vipBuyList.add(bean);
            } else {
                // 非会员中心特定运营推荐数据
                recAdExcludeMemberCenterList.add(bean);
            }
        }

        // With no vip entries, the list is left exactly as super.sortData ordered it.
        if (vipBuyList.isEmpty()) {
            ORLog.i(getLogTag(), "排序数据： vipBuyList is empty，不进行排序");
            return;
        }

        // 对会员中心套餐支付成功时机数据进行排序
        Collections.sort(vipBuyList, new Comparator<OperationRecommendBean>() {
            @Override
            public int compare(OperationRecommendBean o1, OperationRecommendBean o2) {
                // Larger package lists come first, and a null or empty list counts as 0. Example:
                // sizes [0, 3, 1] become [3, 1, 0]. Collections.sort is stable, so equal sizes
                // keep their order. Because getData takes the first match, an entry that lists the
                // paid package is tried before a catch-all entry with an empty list.
                int size1 = (o1 != null && o1.getPackageID() != null && !o1.getPackageID().isEmpty())
                        ? o1.getPackageID().size() : 0;
                int size2 = (o2 != null && o2.getPackageID() != null && !o2.getPackageID().isEmpty())
                        ? o2.getPackageID().size() : 0;
                return Integer.compare(size2, size1);
            }
        });

        // The list is cleared and refilled in place. Non-vip entries keep their relative order
        // from super.sortData.
        operationRecommendBeanList.clear();

        // 非会员中心特定的运营推荐数据放前面
        if (!recAdExcludeMemberCenterList.isEmpty()) {
            operationRecommendBeanList.addAll(recAdExcludeMemberCenterList);
        }
        // 会员中心套餐支付成功时机已排序的数据放后面
        operationRecommendBeanList.addAll(vipBuyList);

        ORLog.i(getLogTag(), "排序后数据：" + JsonUtil.toJson(operationRecommendBeanList));
    }

    /**
     * 获取一条数据
     *
     * @return
     */
    private OperationRecommendBean getData(String needMark, String packageId) {
        // Returns the first entry, in list order, that passes every filter, so the order set by
        // sortData decides which one wins.
        if (operationRecommendBeanList == null || operationRecommendBeanList.isEmpty()) {
            return null;
        }
        OperationRecommendBean bean = null;
        for (OperationRecommendBean item : operationRecommendBeanList) {
            //判断mark是否一致
            if (!TextUtils.equals(needMark, item.getMark())) {
                continue;
            }
            //拿到配置id
            String itemMark = item.getConfigId();
            //判断是否过了展示时间
            if (!BusinessUtil.isInShowTime(item)) {
                // Entries outside their show window are skipped, using the config id only for
                // logging.
                ORLog.i(getLogTag(), "数据已过有效期或者还未到展示时间，不展示" + itemMark);
                continue;
            }

            //判断数据是否对应该用户类型
            if (!isRightUserType(item.getUserType())) {
                ORLog.i(getLogTag(), "获取时，用户类型不匹配，跳过该条数据，数据md5值为" + itemMark);
                continue;
            }

            //非会员中心特定时机
            if (!"rec_ad_vip_buy".equals(needMark)) {
                //已经展示并且点击过的不再展示
                if (getSp().get("pc_rec_" + itemMark, false)) {
                    // Only non-vip marks check the click flag. vip entries stay eligible after a
                    // click, limited only by the show count.
                    ORLog.i(getLogTag(), "此数据已经展示并被点击，数据md5值为" + itemMark);
                    continue;
                }
            }

            //会员中心特定的运营推荐数据
            if ("rec_ad_vip_buy".equals(needMark)) {
                ORLog.i(getLogTag(), "会员中心套餐支付成功时机");
                //判断下发的套餐列表是否为空
                if (item.getPackageID() != null && !item.getPackageID().isEmpty()) {
                    //如果不为空，则需要判断 支付成功的套餐是否在list 里面，否则走没有配置套餐的弹窗。
                    ORLog.i(getLogTag(), "下发套餐列表不为空，需要判断支付成功的套餐是否在list里面，否则走没有配置套餐的弹窗。");
                    ORLog.i(getLogTag(), "bean.getPackageID()：" + JsonUtil.toJson(item.getPackageID()));
                    ORLog.i(getLogTag(), "packageId：" + packageId);
                    // Example: package list ["a", "b"] with packageId "b" is selected. With "c" it
                    // is skipped and the loop goes on, possibly reaching a later entry with an
                    // empty list.
                    if (item.getPackageID().contains(packageId)) {
                        ORLog.i(getLogTag(), "在下发的套餐列表内，展示这个运营推荐");
                        bean = item;
                    } else {
                        ORLog.i(getLogTag(), "不在下发的套餐列表内，不展示这个运营推荐");
                        continue;
                    }
                } else {
                    //这里就是如果为空，直接走没有配置套餐的弹窗。
                    ORLog.i(getLogTag(), "下发套餐列表为空，接下来走没有配置套餐的弹窗。");
                    // An empty or null package list matches any paid package.
                    bean = item;
                }
            } else {
                //正常的逻辑
                bean = item;
            }
            // Every rejection uses continue, so reaching here means this item is accepted and the
            // search stops.
            break;
        }
        // A null bean (no match) passes through unchanged.
        return getDataWithFinalLogic(bean);
    }

    /**
     * Validates the selected bean and, if valid, increments its show count and writes its local
     * paths onto the list entry itself. If the bean fails, no other candidate is tried.
     */
    private OperationRecommendBean getDataWithFinalLogic(OperationRecommendBean bean) {
        //bean存在进行数据处理
        if (null != bean) {
            //判断数据是否有效
            if (isRightAdData(bean)) {
                //更新展示次数
                updateShowNumber(bean);
                // The QR path is set only for mini-program entries. Other entries keep whatever QR
                // path they already had.
                bean.setLocalImagePath(getFullPath(bean.getImage()));
                //小程序需要带上二维码的本地路径
                if (BusinessUtil.isOpenMiniProgram(bean.getOpenType())) {
                    bean.setLocalQrCodeImagePath(getQrCodeImageFullPath(bean.getQrCodeImage()));
                }
                ORLog.i(getLogTag(), JsonUtil.toJson(bean));
            } else {
                bean = null;
            }
        }
        return bean;
    }

    /**
     * 更新展示次数
     */
    protected void updateShowNumber(OperationRecommendBean bean) {
        // Uses the same config-id key that isLimitToShow reads. Example: a stored 2 becomes 3.
        String mark = bean.getConfigId();
        int showNum = getSp().get(mark, 0);
        showNum = showNum + 1;
        getSp().set(mark, showNum);
    }


    /**
     * 判断数据的用户类型是否与当前用户匹配
     *
     * @return
     */
    private boolean isRightUserType(String userType) {
        // Both flags are read and logged for every user type, including "3", which uses neither.
        boolean isMember = BusinessUtil.isMembers();
        boolean isLogin = BusinessUtil.isLogin();

        ORLog.i(getLogTag(), "用户是否付费：" + isMember);
        ORLog.i(getLogTag(), "用户是否登录：" + isLogin);

        // "1" means not paying, "2" paying, "4" logged in, and "3" registered on the current day.
        // Any other value returns false.
        switch (userType) {
            case "3":
                //判断是否新注册用户
                return isNewRegister();
            case "4":
                //判断是否登录用户
                ORLog.i(getLogTag(), "判断是否登录用户：" + isLogin);
                return isLogin;
            case "2":
                ORLog.i(getLogTag(), "判断是否付费用户：" + isMember);
                return isMember;
            case "1":
                ORLog.i(getLogTag(), "判断是否非付费用户：" + !isMember);
                return !isMember;
            default:
                break;
        }
        return false;
    }

    /**
     * 判断是否新注册
     *
     * @return
     */
    private boolean isNewRegister() {
        try {
            // Any exception from fetching the date or comparing it gives false.
            long registerDate = BusinessUtil.getRegisterDate();
            ORLog.i(getLogTag(), "用户注册时间为：" + registerDate);
            return isSameDay(registerDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否是同一天
     *
     * @return
     */
    private boolean isSameDay(long input) {
        ORLog.i(getLogTag(), "判断是否是同一天：" + input);
        // Compares yyyyMMdd strings in the Asia/Shanghai zone, so "same day" follows that zone,
        // not the device's zone. input is treated as epoch milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Date now = new Date();
        Date input2 = new Date(input);
        try {
            ORLog.i(getLogTag(), "判断是否是同一天：" +
                    TextUtils.equals(simpleDateFormat.format(now), simpleDateFormat.format(input2)));
            return TextUtils.equals(simpleDateFormat.format(now), simpleDateFormat.format(input2));
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 是否有效的数据
     *
     * @param bean
     * @return
     */
    protected boolean isRightAdData(OperationRecommendBean bean) {
        //超过展示次数
        if (isLimitToShow(bean)) {
            // Checks run in this order: show limit, image URL set, local image file present. The
            // first failure rejects the bean.
            ORLog.i(getLogTag(), "展示次数有误");
            return false;
        }

        //图片地址为空
        if (TextUtils.isEmpty(bean.getImage())) {
            ORLog.i(getLogTag(), "图片配置有误，图片地址为：" + bean.getImage());
            return false;
        }

        //文件不存在
        if (!BusinessUtil.checkFile(getFullPath(bean.getImage()))) {
            ORLog.i(getLogTag(), "文件不存在");
            return false;
        }
        return true;
    }

    /**
     * 超过展示次数
     *
     * @param bean
     * @return
     */
    protected boolean isLimitToShow(OperationRecommendBean bean) {
        String mark = bean.getConfigId();
        // -1 means no limit.
        if (-1 == bean.getShowNum()) {
            return false;
        }
        int showNum = getSp().get(mark, 0);
        // Example: limit 3 with stored count 2 is allowed, and updateShowNumber then makes it 3,
        // so later calls are blocked.
        return showNum >= bean.getShowNum();
    }
}
