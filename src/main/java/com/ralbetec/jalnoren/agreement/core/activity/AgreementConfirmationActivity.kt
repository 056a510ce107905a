/*
 * Shows an agreement confirmation screen built from an AgreementBean passed as JSON in the "data"
 * extra, and reports the user's choice as the activity result. launch serializes the bean, picks
 * the portrait subclass or this class, and starts it with or without a request code. onCreate
 * parses the bean, picks a layout, and wires a PrivacyAgreementView and an AgreementDialog. Their
 * callbacks either toggle each other's parts or finish with RESULT_OK or RESULT_CANCELED. The
 * result defaults to RESULT_CANCELED, and both the opening and closing transitions are disabled.
 */
package com.ralbetec.jalnoren.agreement.core.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean
import com.ralbetec.jalnoren.agreement.core.common.AgreementSettings
import com.ralbetec.jalnoren.agreement.core.widget.AgreementDialog
import com.ralbetec.jalnoren.agreement.core.widget.PrivacyAgreementView
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.jalnoren.utils.ToastUtil
import kotlin.math.abs

open class AgreementConfirmationActivity : BaseActivity() {

    private lateinit var infoBean: AgreementBean
    private var protocolView: PrivacyAgreementView? = null
    private var dialogView: AgreementDialog? = null
    private var lastBackPressTime: Long = 0

    /**
     * Sets the result before closing so the caller receives it; the two callbacks that end the
     * flow use this.
     */
    private fun finish(result: Int) {
        setResult(result)
        finish()
    }

    override fun finish() {
        super.finish()
        // Turns off the closing animation, matching the zero transition that launch sets for
        // opening.
        overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result arriving with the bean's request code ends this screen and keeps whatever
        // result was set earlier, which is RESULT_CANCELED unless a callback changed it.
        if (requestCode == infoBean.getRequestCode()) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Exit only on a second back press within 1.5 s.
        val now = System.currentTimeMillis()
        // abs stops a clock that moved backward from counting as a fast second press. Example: a
        // first press at 10000 ms stores 10000 and shows the toast; a second press at 11000 ms
        // gives 1000 < 1500 and exits.
        if (abs(now - lastBackPressTime) < 1500L) {
            // Only this back-press exit turns user info off; the dialog's cancel path leaves it as
            // it is.
            AgreementSettings.setUserInfoEnabled(false)
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            lastBackPressTime = now
            ToastUtil.showToastShort(R.string.agreement_double_click_exit_tip)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set as the default up front, so every early exit and every back-press exit reports a
        // cancel.
        setResult(Activity.RESULT_CANCELED)
        val data = intent.getStringExtra("data")
        if (TextUtils.isEmpty(data)) {
            finish()
            return
        }
        infoBean = Gson().fromJson(data, AgreementBean::class.java)
        // Landscape (2) uses this layout; any other value uses the "_v" layout.
        if (infoBean.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.agreement_activity_protocol_dialog)
        } else {
            setContentView(R.layout.agreement_activity_protocol_dialog_v)
        }

        // Refusing hides the summary and shows the last check; its back button reverses both.
        protocolView = PrivacyAgreementView(
            this,
            infoBean,
            onSureUnit = { finish(Activity.RESULT_OK) },
            onCancelUnit = {
                protocolView?.setSummaryVisibility(View.GONE)
                dialogView?.setLastCheckVisibility(View.VISIBLE)
            }
        )
        // The two sets of lambdas reach each other only through the nullable fields, and they run
        // only on user action, after both fields are assigned. Confirming in the dialog brings the
        // summary back and hides the last check; cancelling there ends with RESULT_CANCELED.
        dialogView = AgreementDialog(
            this,
            infoBean,
            onSureUnit = {
                protocolView?.setSummaryVisibility(View.VISIBLE)
                dialogView?.setLastCheckVisibility(View.GONE)
            },
            onCancelUnit = { finish(Activity.RESULT_CANCELED) }
        )
    }

    companion object {

        fun launch(activity: Activity, bean: AgreementBean) {
            val gson = Gson()
            val json = gson.toJson(bean)
            // Portrait (1) opens the portrait subclass.
            val intent: Intent = if (bean.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                Intent(activity, AgreementConfirmationPortraitActivity::class.java)
            } else {
                Intent(activity, AgreementConfirmationActivity::class.java)
            }
            intent.putExtra("data", json)
            // A request code of 0 starts the screen without asking for a result, so the caller
            // gets no onActivityResult; any other code, such as 100, is the same value
            // onActivityResult checks.
            if (bean.getRequestCode() != 0) {
                activity.startActivityForResult(intent, bean.getRequestCode())
            } else {
                activity.startActivity(intent)
            }
            // Turns off the opening transition; finish turns off the closing one.
            activity.overridePendingTransition(0, 0)
        }
    }
}
