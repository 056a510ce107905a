/*
 * Registers a debug page with three buttons that exercise the rating feature by hand. One opens
 * the rating dialog only when both the rating check and the network check pass. One asks the
 * in-app review flow to show directly, and one posts a fixed test feedback text. Each button
 * builds its own helper on every click and reports the outcome only through debug log lines under
 * one shared tag.
 */
package com.jalnoren.plugin.rate.manager;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugins.pao.RatePao;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

import retrofit2.Response;

public class RateDebugManager {

    private static final String TAG = "DebugManager";

    /**
     * Debug-level wrapper used by every button callback, so all output can be filtered by the
     * single tag.
     */
    private static void log(String message){
        LogUtil.d(TAG,message);
    }

    public static void addRateDebugPage(){
        DebugSystemManager.getInstance().addPage(new PageWidgetGroup("评价","评价调试入口") {
            @Override
            public void init() {
                addWidget(new WidgetButton("打开弹窗") {
                    @Override
                    public void onClick() {
                        // The checks run in order, so an already handled rating is logged before a
                        // missing network is. The dialog opens only when both checks pass, tagged
                        // with the "debug" source.
                        if (!RatePao.canShowRate()){
                            log("已经操作过了，不再展示");
                        }else if(!NetUtil.isNetActive()){
                            log("无网络，不展示");
                        }else{
                            RatePao.showRateDialog("debug");
                        }
                    }
                });
                addWidget(new WidgetButton("开启谷歌评论弹窗") {
                    @Override
                    public void onClick() {
                        InAppReviewHelper inAppReviewHelper = new InAppReviewHelper();
                        // The callback fires once the review request finishes, whether or not a
                        // review card was actually shown, so the log cannot confirm that it
                        // appeared. Null is returned as the callback's result.
                        inAppReviewHelper.requestReview(BBHelper.getCurActivity(),()->{
                            log("展示完成，但是有可能因为谷歌的原因没有展示");
                            return null;
                        });
                    }
                });

                addWidget(new WidgetButton("提交内部评论"){
                    @Override
                    public void onClick() {
                        InAppReviewHelper inAppReviewHelper = new InAppReviewHelper();
                        // Each override calls super first, so the base observer's own handling
                        // still runs before the log line.
                        inAppReviewHelper.postFeedback("debug test", new BBResponseObserver<BaseRespBean<?>>() {

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                log("提交内部评完成");
                            }

                            @Override
                            public void onSuccess(Response<BaseRespBean<?>> response) {
                                super.onSuccess(response);
                                log("提交内部评论成功 response " + response.message());
                            }

                            @Override
                            public void onFail(Response<BaseRespBean<?>> response, Throwable e) {
                                super.onFail(response, e);
                                log("提交内部评论失败 error is " + e);
                            }
                        });
                    }
                });
            }
        });
    }
}
