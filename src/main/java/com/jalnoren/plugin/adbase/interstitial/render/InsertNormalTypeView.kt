/*
 * Ties BaseInsertNormalTypeView to placement 21 and to InterstitialHelp's tag; the constructor's
 * !! throws NullPointerException for a null ad.
 */
package com.jalnoren.plugin.adbase.interstitial.render

import com.jalnoren.plugin.adbase.base.BaseInsertNormalTypeView
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd

/**
 * 插屏（码位21）常规图片类型渲染
 */
class InsertNormalTypeView(bBaseAd: IBaseAd?) : BaseInsertNormalTypeView(bBaseAd!!) {

    override fun getPlacementId(): Int = 21

    override fun getTag(): String = InterstitialHelp.getTag()
}
