package com.jalnoren.bbmodule.system.route;

/**
 * The fixed answers of the route system; each call gives a new response.
 */
public class BBRouteConstant {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FINAL = 1;
    public static final int CODE_FORMAT_ERROR = 2;
    public static final int CODE_PARAM_ERROR = 3;
    public static final int CODE_UNFIND = 4;

    public static final String MSG_SUCCESS = "success";
    public static final String MSG_FINAL = "request failed";
    public static final String MSG_FORMAT_ERROR = "request format error";
    public static final String MSG_PARAM_ERROR = "request param error";
    public static final String MSG_UNFIND = "request interface not found";

    /**
     * Done, with no data.
     */
    public static BBRouteResponse getRequestSuccess() {
        return new BBRouteResponse(CODE_SUCCESS, MSG_SUCCESS, null);
    }

    /**
     * The request failed while it ran.
     */
    public static BBRouteResponse getRequestFinal() {
        return new BBRouteResponse(CODE_FINAL, MSG_FINAL, null);
    }

    /**
     * The url is not jalnoren://classify/interface?{json}.
     */
    public static BBRouteResponse getRequestFormatError() {
        return new BBRouteResponse(CODE_FORMAT_ERROR, MSG_FORMAT_ERROR, null);
    }

    /**
     * The parameters are not a JSON object or lack or misstate a value.
     */
    public static BBRouteResponse getRequestParamError() {
        return new BBRouteResponse(CODE_PARAM_ERROR, MSG_PARAM_ERROR, null);
    }

    public static BBRouteResponse getRequestParamError(String msg) {
        return new BBRouteResponse(CODE_PARAM_ERROR, msg, null);
    }

    /**
     * No table answers this classify and interface.
     */
    public static BBRouteResponse getRequestUnfind() {
        return new BBRouteResponse(CODE_UNFIND, MSG_UNFIND, null);
    }
}
