/*
 * Runs a network diagnosis over the hosts supplied by NetCheckManager, one host at a time, showing
 * the live log and an animated dots indicator before letting the user send feedback. initData
 * builds a service for the first host, onResume starts it once, and each onNetDiagnoseFinished
 * appends that host's final log, drops the host and starts a service for the next. When no host
 * remains, showDiagnoseResult writes the combined log under reportId and enables the feedback
 * button. The feedback panel validates input and uploads through NetCheckManager; when offline it
 * copies the log to the clipboard, passes the info to saveCheckInfo and closes.
 */
package com.jalnoren.plugin.parentcenter.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;

import com.jalnoren.app.C;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.analytics.ParentCenterEvent;
import com.jalnoren.plugin.parentcenter.dialog.LoadingDialog2;
import com.jalnoren.plugin.parentcenter.interfaces.NetCheckCallback;
import com.jalnoren.plugin.parentcenter.manager.NetCheckManager;
import com.jalnoren.plugin.parentcenter.util.TextLengthUtil;
import com.jalnoren.utils.CollectionUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.netdiagnose.core.LDNetDiagnoService;
import com.ralbetec.jalnoren.netdiagnose.core.LDNetDiagnoseListener;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NetCheckActivity extends BaseAppActivity implements LDNetDiagnoseListener, View.OnClickListener {
    private static final String logDirPath = C.Path.SELF_PATH + File.separator + "net_diagnose/";
    private LDNetDiagnoService diagnoService;//诊断服务
    private String currentHost;//正在请求的host
    /**
     * Shrinks as hosts finish, with the next host always taken from index 0, so an empty list
     * means every host is done.
     */
    private List<String> pendingHosts;//待请求的host列表

    private TextView logText;//诊断日志
    private TextView feedbackButton;//反馈按钮
    /**
     * Holds only the final log of each finished host; this is what gets written to the report and
     * copied to the clipboard.
     */
    private StringBuilder logBuilder;//日志StringBuilder

    private Handler handler;
    private NestedScrollView scrollView;

    /**
     * Once set, the dots timer stops changing the text even if a tick is still pending.
     */
    private boolean finished;//诊断结果是否已获取

    private AutoRelativeLayout adviceLayout;//反馈意见布局
    private EditText adviceInput;//反馈意见输入框
    private TextView submitButton;//反馈提交按钮
    private ImageView closeButton;//意见反馈关闭按钮
    private EditText phoneInput;//反馈联系方式输入框
    private ImageView backButton;//返回按钮

    private TextView titleText;//标题区文案
    private boolean checkStarted;//检测是否开始

    private LoadingDialog2 loadingDialog;//提交反馈时显示的loading
    private TextView dotText;//loading时的点点点

    private String reportId;//诊断id
    private Subscription timerSubscription;

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.pc_activity_net_check, null);
    }

    @Override
    protected void initData() {
        super.initData();
        handler = new Handler();
        logBuilder = new StringBuilder();

        // If the list is null or empty, no service is created, nothing runs in onResume and the
        // feedback button stays disabled.
        pendingHosts = NetCheckManager.getInstance().getHosts();
        //只在没开始检测且待请求域名不为空时创建检测服务
        if (!checkStarted && !CollectionUtil.isEmpty(pendingHosts)) {
            reportId = NetCheckManager.getInstance().getLogFilePath();
            currentHost = pendingHosts.get(0);
            diagnoService = new LDNetDiagnoService(
                    getApplicationContext(),
                    currentHost,
                    true,
                    true,
                    this);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        feedbackButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        logText = (TextView) findViewById(R.id.tvLog);
        feedbackButton = (TextView) findViewById(R.id.tvFeedback);
        adviceLayout = (AutoRelativeLayout) findViewById(R.id.rl_advice);
        adviceInput = (EditText) findViewById(R.id.et_advice_text);
        submitButton = (TextView) findViewById(R.id.tv_btn_submit);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        backButton = (ImageView) findViewById(R.id.ivBack);
        titleText = (TextView) findViewById(R.id.tvTitle);
        // Stays disabled until showDiagnoseResult, so the panel can only be opened after every
        // host has been checked.
        feedbackButton.setEnabled(false);
        phoneInput = (EditText) findViewById(R.id.etPhone);
        loadingDialog = new LoadingDialog2(this);
        scrollView = (NestedScrollView) findViewById(R.id.ns);
        dotText = (TextView) findViewById(R.id.tvDot);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) { //意见反馈关闭
            AnalysisManager.recordEvent(ParentCenterEvent.ADVICE_DIALOG, "关闭");
            adviceLayout.setVisibility(View.GONE);
        }
        if (v.getId() == R.id.tvFeedback) { //立即反馈按钮
            AnalysisManager.recordEvent(ParentCenterEvent.FEEDBACK_CLICK);
            AnalysisManager.recordEvent(ParentCenterEvent.NET_CHECK_PAGE, "立即反馈");
            openFeedbackPanel();
        }
        if (v.getId() == R.id.tv_btn_submit) { //提交反馈
            AnalysisManager.recordEvent(ParentCenterEvent.ADVICE_DIALOG, "提交");
            // Once throttles rapid taps on submit; the tag is marked in submitFeedback only after
            // validation and the network check pass, so a rejected attempt does not block the next
            // tap.
            if (!Once.beenDone(500L, ParentCenterEvent.ADVICE_DIALOG)) {
                submitFeedback();
            }
        }
        if (v.getId() == R.id.ivBack) { //返回按钮
            finish();
            AnalysisManager.recordEvent(ParentCenterEvent.NET_CHECK_PAGE, "关闭");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the latest service is stopped here, since each finished host replaces diagnoService
        // with a new one.
        if (diagnoService != null) {
            diagnoService.stopNetDialogsis();
            diagnoService.clearListener();
        }
        stopDotAnimation();
    }

    @Override
    public void onNetDiagnoseFinished(String log) { //某个域名检测完成
        if (TextUtils.isEmpty(currentHost)) return;
        try {
            logBuilder.append(log);
            // If currentHost is no longer in the list, the log is still appended but no next host
            // starts. With hosts [a, b], finishing a removes it and starts b; finishing b empties
            // the list and shows the result.
            if (pendingHosts.remove(currentHost)) {
                if (pendingHosts.isEmpty()) {
                    showDiagnoseResult(logBuilder.toString());
                } else {
                    currentHost = pendingHosts.get(0);
                    // Hosts after the first are created with false for both flags, unlike the
                    // true, true used in initData.
                    diagnoService = new LDNetDiagnoService(
                            getApplicationContext(),
                            currentHost,
                            false,
                            false,
                            this);
                    diagnoService.execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //诊断时log实时回调，刷新视图
    private String logContent = "";

    @Override
    public void onNetDiagnoseUpdated(String logen) {
        logContent = logContent + logen;
        logText.setText(logContent);
        scrollLogToBottom();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkStarted makes later resumes skip this, so returning to the page does not restart
        // the diagnosis.
        if (!checkStarted && diagnoService != null) {
            checkStarted = true;
            titleText.setText(R.string.pc_net_checking);
            dotText.setVisibility(View.VISIBLE);
            logText.setText("");
            diagnoService.execute();
            startDotAnimation();
        }
    }

    private void scrollLogToBottom() {
        if (handler != null && scrollView != null) {
            // Posting defers the scroll until after the new text has been laid out, so fullScroll
            // reaches the real bottom.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    private void showLoading() {
        // Upload callbacks can arrive after the page is gone; this check keeps the dialog from
        // being shown on a destroyed activity.
        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            loadingDialog.show();
        }
    }

    private void showNetError() {
        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            ToastUtil.showToastShort("网络未连接，内容已复制到粘贴板，您可到用户QQ群反馈");
            copyLogToClipboard();
            AnalysisManager.recordEvent(ParentCenterEvent.FEEDBACK_RESULT, "失败");
            loadingDialog.dismiss();
        }
    }

    private void showDiagnoseResult(String log) {
        finished = true;
        feedbackButton.setEnabled(true);
        // reportId was set from getLogFilePath in initData, so the report is saved under that
        // value.
        NetCheckManager.getInstance().writeLogAsync(reportId, log);
        stopDotAnimation();
        // The button is enabled once above and again in this posted task, alongside the title,
        // toast and dot changes.
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                feedbackButton.setEnabled(true);
                titleText.setText(R.string.pc_net_check_done);
                ToastUtil.showToastShort("网络诊断完成~");
                dotText.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void showFeedbackSuccess() {
        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            ToastUtil.showToastShort("您的反馈已收到，感谢您的支持~");
            AnalysisManager.recordEvent(ParentCenterEvent.FEEDBACK_RESULT, "成功");
            loadingDialog.dismiss();
            finish();
        }
    }

    private void copyLogToClipboard() {
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies only completed host logs; any failure, such as a missing service, is
            // swallowed so the caller still finishes.
            cmb.setText(logBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitFeedback() {
        String advice = adviceInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();

        // Limits use TextLengthUtil's own measure, not String.length; either overflow stops
        // submission before any network use.
        if (TextLengthUtil.getTextLength(advice) > 999) {
            ToastUtil.showToastShort("意见字数不能超过999个字");
            return;
        }
        if (TextLengthUtil.getTextLength(phone) > 200) {
            ToastUtil.showToastShort("联系方式字数不能超过200字");
            return;
        }

        // Offline, the feedback is not sent: the log goes to the clipboard, the input goes to
        // saveCheckInfo, and the page closes.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort("网络未连接，内容已复制到粘贴板，您可到用户QQ群反馈");
            AnalysisManager.recordEvent(ParentCenterEvent.FEEDBACK_RESULT, "失败");
            copyLogToClipboard();
            NetCheckManager.getInstance().saveCheckInfo(reportId, phone, advice);
            finish();
            return;
        }

        showLoading();
        // The tag is marked here so that a submit tap within 500 ms is ignored while the upload
        // runs.
        Once.clearAndMarkDone(ParentCenterEvent.ADVICE_DIALOG);
        NetCheckManager.getInstance().uploadFileAndReport(reportId, phone, advice, new NetCheckCallback() {
            @Override
            public void onSuccess() {
                showFeedbackSuccess();
            }

            @Override
            public void onError() {
                showNetError();
            }
        });
    }

    private void startDotAnimation() {
        // interval emits 0, 1, 2 and so on, first after one second, and each tick is handled on
        // the main thread to update dotText.
        timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (!finished) {
                            try {
                                // Maps each tick to a dot count from 1 to 3; tick 4 gives 4 % 3 +
                                // 1 = 2, shown as "..".
                                int remainder = (int) ((aLong % 3) + 1);
                                String dot = "";
                                switch (remainder) {
                                    case 1:
                                        dot = ".";
                                        break;
                                    case 2:
                                        dot = "..";
                                        break;
                                    case 3:
                                        dot = "...";
                                        break;
                                }
                                dotText.setText(dot);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void stopDotAnimation() {
        // Safe to call more than once, and a no-op when the animation never started because no
        // host was checked.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    private void openFeedbackPanel() {
        // Offline, this does the same as an offline submit, but with empty contact and advice,
        // since nothing has been typed yet.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort("网络未连接，内容已复制到粘贴板，您可到用户QQ群反馈");
            AnalysisManager.recordEvent(ParentCenterEvent.FEEDBACK_RESULT, "失败");
            copyLogToClipboard();
            NetCheckManager.getInstance().saveCheckInfo(reportId, "", "");
            finish();
            return;
        }
        adviceLayout.setVisibility(View.VISIBLE);
    }
}
