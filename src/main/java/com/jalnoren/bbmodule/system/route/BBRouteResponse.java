package com.jalnoren.bbmodule.system.route;

/**
 * Answer of a route request, sent back as Gson JSON: code 0 with the result as data, or the
 * error code and message of one of the BBRouteConstant answers.
 */
public class BBRouteResponse {
    public int code;
    public String msg;
    public String data;

    /**
     * A successful answer carrying result, which is already JSON text.
     */
    public BBRouteResponse(String data) {
        this(BBRouteConstant.CODE_SUCCESS, BBRouteConstant.MSG_SUCCESS, data);
    }

    public BBRouteResponse(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == BBRouteConstant.CODE_SUCCESS;
    }
}
