/*
 * Shows a network-error panel whose content depends on the device locale. The constructor inflates
 * a shared layout, then inflates just one of its two ViewStubs: the inland one when the default
 * locale matches Locale.CHINA's language and country, otherwise the overseas one. The overseas
 * variant also repositions the error image by screen orientation. Click handling follows the same
 * locale choice, so the listener goes either to the whole view or to one button inside it.
 */
package com.ralbetec.jalnoren.agreement.core.view

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import com.ralbetec.jalnoren.agreement.core.R
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import java.util.Locale

class AgreementNetErrorView : AutoRelativeLayout {

    // True when the default locale is zh_CN; picks the inland layout instead of the overseas one
    private fun isChineseLocale(): Boolean {
        val locale = Locale.getDefault()
        return TextUtils.equals(Locale.CHINA.language, locale.language)
                && TextUtils.equals(Locale.CHINA.country, locale.country)
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The shared layout must be inflated first, because both stubs live in it and findViewById
        // would return nothing without it.
        View.inflate(context, R.layout.agreement_net_error_view, this)
        val isInland = isChineseLocale()
        val viewStub: ViewStub = if (isInland) findViewById(R.id.vsNetErrorInland)
        else findViewById(R.id.vsNetErrorOversea)
        viewStub.inflate()
        if (!isInland) {
            // A null context falls back to landscape, which yields the 70 offset rather than 379.
            val orientation = context?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_LANDSCAPE
            // Only the overseas layout contains the iv_error view adjusted here; this gets 70 in
            // landscape and 379 otherwise.
            LayoutUtil.adapterView4RL(
                findViewById(R.id.iv_error),
                0f,
                0f,
                0f,
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) 70f else 379f,
                0f,
                0f
            )
        }
    }

    /**
     * An inland view takes clicks anywhere on itself, but an overseas view only takes them on
     * vClickBtn, which exists after its stub is inflated in the constructor.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        if (isChineseLocale()) {
            super.setOnClickListener(l)
        } else {
            findViewById<View>(R.id.vClickBtn).setOnClickListener(l)
        }
    }
}
