/*
 * Parses a game's product description from JSON and keeps it as the current product. It also
 * registers it with ProjectHelper as the nested product. Input that is null, empty, "{}",
 * malformed or missing a productID leaves both the cached bean and the nested product unchanged.
 */
package com.jalnoren.helper

import android.text.TextUtils
import com.jalnoren.bean.GameProductInfoBean
import com.ralbetec.jalnoren.network.bean.NestedProductInfo
import com.ralbetec.jalnoren.network.util.ProjectHelper
import org.json.JSONException
import org.json.JSONObject

object GameRequestHelper {

    /**
     * Null until the first accepted product string; each later accepted string replaces it.
     */
    private var gameProductInfoBean: GameProductInfoBean? = null

    fun getGameProductInfoBean() = gameProductInfoBean

    fun setGameProductInfoBean(gameProductInfo: String?) {
        try {
            // "{}" would parse but could never hold a productID, so it is rejected before parsing.
            if (!gameProductInfo.isNullOrEmpty() && !TextUtils.equals("{}", gameProductInfo)) {
                val jsonObject = JSONObject(gameProductInfo.toString())
                // productID is the only required field. optString returns "" for missing keys, so
                // {"productID":"p1"} stores p1 with blank project and version fields.
                if (!TextUtils.isEmpty(jsonObject.optString("productID"))) {
                    val gameProductInfoBean = GameProductInfoBean()
                    gameProductInfoBean.projectID = jsonObject.optString("projectID")
                    gameProductInfoBean.productID = jsonObject.optString("productID")
                    gameProductInfoBean.verID = jsonObject.optString("verID")
                    gameProductInfoBean.verCode = jsonObject.optString("verCode")
                    gameProductInfoBean.packageName = jsonObject.optString("packageName")
                    // The bean is cached before ProjectHelper is updated, so
                    // getGameProductInfoBean already returns the new product while setProductInfo
                    // runs.
                    this.gameProductInfoBean = gameProductInfoBean
                    setProductInfo(gameProductInfoBean)
                }
            }
        } catch (e: JSONException) {
            // Only malformed JSON is caught here; the trace is printed and the earlier state is
            // kept.
            e.printStackTrace()
        }
    }

    private fun setProductInfo(gameProductInfoBean: GameProductInfoBean) {
        // The game's own IDs and version come from the parsed bean. The channel ID and code come
        // from ProjectHelper, not from the JSON.
        ProjectHelper.setNestedProduct(
            NestedProductInfo.build(
                gameProductInfoBean.productID,
                "YOUR_APP_KEY",
                "YOUR_APP_SECRET",
                gameProductInfoBean.projectID,
                ProjectHelper.getChID().toString(),
                ProjectHelper.getChCode(),
                gameProductInfoBean.verID,
                gameProductInfoBean.verCode,
                gameProductInfoBean.packageName
            )
        )
    }

}
