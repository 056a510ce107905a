/*
 * Screen where a member enters a redemption code and sees past redemptions. When the view is set
 * up, it sizes a spacer for the notch and attaches an empty list to ExchangeLogAdapter, and load
 * then fetches the log from the server. The button runs exchangeCode, which throttles repeat taps,
 * checks the input and connectivity, and posts the code as JSON on an IO thread. A successful
 * result shows the outcome dialog, reloads the log and resyncs account data. Both requests deliver
 * their results on the main thread, where the views and the adapter are changed.
 */
package com.jalnoren.plugin.account.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.account.R;
import com.jalnoren.plugin.account.adapter.ExchangeLogAdapter;
import com.jalnoren.plugin.account.api.AccountManage;
import com.jalnoren.plugin.account.bean.ExchangeLogBean;
import com.jalnoren.plugin.account.bean.ExchangeVipBean;
import com.jalnoren.plugin.account.tracking.EventTracker;
import com.jalnoren.plugin.account.dialog.LoadingDialog;
import com.jalnoren.plugin.account.dialog.ExchangeResultDialog;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.NotchScreenProxy;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 会员-兑换码页面
 * <p>
 * 兑换流程需要联网
 */
public class MembersExchangeCodeActivity extends BaseAppActivity {
    private EditText codeInput;
    /**
     * A new dialog is made for each attempt that passes the checks, and the request callbacks
     * dismiss whichever dialog this field holds when they run.
     */
    private LoadingDialog loadingDialog;
    private TextView exchangeButton;
    private RecyclerView recordList;
    private View notchView;

    /**
     * Starts as the empty list given to the adapter and is later replaced by each loaded result,
     * not filled in place.
     */
    private List<ExchangeLogBean> exchangeLogs;
    private ExchangeLogAdapter logAdapter;

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.activity_members_exchange_code, null);
    }

    /**
     * exchangeButton must already be assigned by initView when this runs, or setting its listener
     * throws a NullPointerException.
     */
    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the raw text; the empty check happens inside exchangeCode.
                exchangeCode(codeInput.getText().toString());
            }
        });
    }

    @Override
    protected void initView() {
        codeInput = (EditText) findViewById(R.id.et_code);
        exchangeButton = (TextView) findViewById(R.id.btn_exchange);
        recordList = (RecyclerView) findViewById(R.id.rv_exchange_record);
        notchView = findViewById(R.id.view_notch_screen);
        //设置刘海屏高度
        int notchSize = LayoutUtil.float2Int(NotchScreenProxy.getNotchSize(this) / AutoLayout.getUnitSize());
        LayoutUtil.adapterView4RL(notchView, 0.0F, notchSize);
        setupRecyclerView();
        // The exposure event is logged each time the view is set up.
        EventTracker.logEvent("exposure");
    }

    @Override
    protected void load() {
        loadExchangeLog();
    }

    @Override
    protected void setAutoLayout() {
        // Declares a 1920 by 1080 portrait design size, against which AutoLayout scales this
        // screen.
        AutoLayout.setUISizeAndScreenOrientation(1920, 1080, AutoLayout.ScreenOrientation.PORTRAIT);
    }


    /**
     * The adapter receives the same list object as exchangeLogs; later loads hand it a new list
     * through updateLogs.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recordList.setLayoutManager(layoutManager);
        exchangeLogs = new ArrayList<ExchangeLogBean>();
        logAdapter = new ExchangeLogAdapter(this, exchangeLogs);
        recordList.setAdapter(logAdapter);
    }

    /**
     * 兑换流程
     *
     * @param code
     */
    public void exchangeCode(String code) {
        // Drops the tap if this class-name tag was marked within the last 500 ms. The tag is
        // re-marked before validation, so even an empty or offline attempt blocks a second tap
        // within 500 ms.
        if (Once.beenDone(500L, MembersExchangeCodeActivity.class.toString())) {
            return;
        }
        Once.clearAndMarkDone(MembersExchangeCodeActivity.class.toString());
        //埋点
        EventTracker.logEvent("click");
        // Only empty text is rejected here; a code made of spaces passes and is sent.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToastShort("请输入兑换码。");
            return;
        }
        if (!NetUtil.isNetActive()) {
            ToastUtil.toastShort("网络异常，请检查网络。");
            return;
        }

        // Shown only after the checks, so the early returns never leave a dialog open.
        loadingDialog = new LoadingDialog(MembersExchangeCodeActivity.this);
        loadingDialog.show();

        JSONObject jsonObject = new JSONObject();
        // If put throws, the body is sent as an empty object without cdkey.
        try {
            jsonObject.put("cdkey", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Subscribes on the IO scheduler and observes on the main thread, because the callbacks
        // change views and dialogs.
        AccountManage.get().sendExchangeVip(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseRespBean<List<ExchangeVipBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Every error is reported as a network problem and closes the loading dialog; the
                // log is not reloaded.
                ToastUtil.toastShort("网络异常，请检查网络。");
                loadingDialog.dismiss();
            }

            @Override
            public void onNext(BaseRespBean<List<ExchangeVipBean>> response) {
                // A success with a null or empty data list only closes the loading dialog: the
                // input is kept and no result dialog is shown.
                if (response != null && response.isSuccess()) {
                    if (response.getData() != null && response.getData().size() != 0) {
                        codeInput.setText("");
                        // Only the first entry is used, and its info becomes the dialog's message.
                        ExchangeVipBean exchangeVipBean = response.getData().get(0);
                        ExchangeResultDialog exchangeResultDialog = new ExchangeResultDialog(MembersExchangeCodeActivity.this, exchangeVipBean.getInfo());
                        exchangeResultDialog.show();
                        // The log is reloaded so the new redemption appears, and the account data
                        // is synced so the membership state is refreshed.
                        loadExchangeLog();
                        //兑换完成后同步会员信息
                        AccountManager.getAccountCore().synAccountData();
                    }
                } else {
                    // Shows the server's message for a failed redemption.
                    ToastUtil.showToastLong(response.getInfo());
                }
                // Runs after either branch, so the loading dialog closes on every onNext.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the whole log; it is called from load and after each successful exchange. Errors are
     * only printed, so the list already shown stays.
     */
    private void loadExchangeLog() {
        AccountManage.get().getExchangeLog().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseRespBean<List<ExchangeLogBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onNext(BaseRespBean<List<ExchangeLogBean>> response) {
                // A failed response leaves the current rows unchanged.
                if (response != null && response.isSuccess()) {
                    showExchangeLogs(response.getData());
                }
            }
        });
    }

    /**
     * Null data becomes an empty list, so the adapter shows zero rows rather than keeping stale
     * ones.
     */
    private void showExchangeLogs(List<ExchangeLogBean> exchangeLogsList) {
        exchangeLogs = exchangeLogsList;
        if (exchangeLogs == null) {
            exchangeLogs = new ArrayList<ExchangeLogBean>();
        }
        logAdapter.updateLogs(exchangeLogs);
    }
}
