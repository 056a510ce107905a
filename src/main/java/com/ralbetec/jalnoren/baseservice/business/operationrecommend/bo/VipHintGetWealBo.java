/*
 * Configures the shared recommendation base for the member-center welfare slot: second path
 * "vip_hint", its config key, log tag and position VIP_HINT_GET_WEAL. showDialogLogic returns
 * false, unlike RecommendAdBo.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo;

import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;

/**
 * @className：VipHintGetWealBo
 * <p>
 * description：会员中心领取福利
 */
public class VipHintGetWealBo extends BaseRecommendBo {

    @Override
    protected String getSecondPath() {
        return "vip_hint";
    }

    @Override
    protected String getConfigKey() {
        return "matrix_VIP_Tip_Bottom_Welfare";
    }

    @Override
    protected String getTAG() {
        return "会员中心领取福利";
    }

    @Override
    protected Constants.Position getPosition() {
        return Constants.Position.VIP_HINT_GET_WEAL;
    }


    @Override
    protected boolean showDialogLogic() {
        return false;
    }
}
