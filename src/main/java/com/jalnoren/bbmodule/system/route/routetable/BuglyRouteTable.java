/*
 * Forwards crash-reporting requests to BugPao: after the parent class sees the request,
 * startMatchInteface picks one of four handlers by interface name. Each handler checks its
 * required string parameters, calls BugPao and answers success or a parameter error through
 * setResult.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.BugPao;

public class BuglyRouteTable extends BBRouteTable {
    public BuglyRouteTable(String device) {
        super(device);
    }

    @Override
    protected void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        switch (request.interfaceName) {
            case "reportException":     // 记录Bugly 上报信息
                reportException();
                break;
            case "putUserData":         //设置各类userData
                putUserData();
                break;
            case "printLog":            // 存储打印日志
                printLog();
                break;
            case "setUserId":           // 设置userId
                setUserId();
                break;
        }
    }

    private void printLog() {
        // logType is passed through without a range check.
        int logType = getIntegerParame("logType");
        String tag = getStringParame("tag");
        String message = getStringParame("message");
        // The call is rejected only when both tag and message are empty; one of them is enough.
        if (TextUtils.isEmpty(tag) && TextUtils.isEmpty(message)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        BugPao.printLog(logType, tag, message);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void putUserData() {
        String key = getStringParame("key");
        String value = getStringParame("value");
        // Both key and value must be non-empty.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        BugPao.putUserData(key, value);
        setResult(BBRouteConstant.getRequestSuccess());
    }


    private void reportException() {
        // type is not validated, but name, reason and stacktrace must all be non-empty.
        int type = getIntegerParame("type");
        String name = getStringParame("name");
        String reason = getStringParame("reason");
        String stacktrace = getStringParame("stacktrace");
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(reason) || TextUtils.isEmpty(stacktrace)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        BugPao.reportException(type, name, reason, stacktrace);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void setUserId() {
        String userId = getStringParame("userId");
        // An empty userId is rejected before BugPao is called.
        if (TextUtils.isEmpty(userId)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        BugPao.setUserId(userId);
        setResult(BBRouteConstant.getRequestSuccess());
    }
}
