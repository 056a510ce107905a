/*
 * Configures the shared recommendation base for the welcome page's bottom-left slot: second path
 * "welcomePageBottomLeft", its config key, log tag and position WELCOME_PAGE_BOTTOM_LEFT.
 * showDialogLogic returns false, unlike RecommendAdBo.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo;

import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;

/**
 * @className：WelcomePageBottomLeftBo
 * <p>
 * description：欢迎页左下角
 */
public class WelcomePageBottomLeftBo extends BaseRecommendBo {


    @Override
    protected String getSecondPath() {
        return "welcomePageBottomLeft";
    }

    @Override
    protected String getConfigKey() {
        return "matrix_Welcome_Page_Bottom_Left_Operations";
    }


    @Override
    protected Constants.Position getPosition() {
        return Constants.Position.WELCOME_PAGE_BOTTOM_LEFT;
    }

    @Override
    protected String getTAG() {
        return "欢迎页左下角";
    }


    @Override
    protected boolean showDialogLogic() {
        return false;
    }
}
