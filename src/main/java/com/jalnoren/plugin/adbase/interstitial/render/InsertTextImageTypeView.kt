/*
 * Ties BaseInsertTextImageTypeView to placement 21 and to InterstitialHelp's tag; the
 * constructor's !! throws NullPointerException for a null ad.
 */
package com.jalnoren.plugin.adbase.interstitial.render

import com.jalnoren.plugin.adbase.base.BaseInsertTextImageTypeView
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd

/**
 * 插屏（码位21）图文类型渲染
 */
class InsertTextImageTypeView(bBaseAd: IBaseAd?) : BaseInsertTextImageTypeView(bBaseAd!!) {

    override fun getPlacementId(): Int = 21

    override fun getTag(): String = InterstitialHelp.getTag()
}
