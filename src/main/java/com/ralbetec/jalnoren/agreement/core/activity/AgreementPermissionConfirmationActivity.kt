/*
 * Shows a permission confirmation screen from a JSON-encoded AgreementBean, filling up to six
 * permission slots and offering agree and refuse buttons. onCreate parses the bean, chooses the
 * landscape or "_v" layout, then binds the items and the buttons in that order. Agree sets
 * RESULT_OK, removes a stored entry keyed by the subtitle, and finishes once a button animation
 * ends. Refuse finishes with RESULT_CANCELED, and a double back press finishes with result code 1.
 * A missing, empty or all-null permission list finishes at once with RESULT_OK; launch starts the
 * portrait subclass or this class with transitions disabled.
 */
package com.ralbetec.jalnoren.agreement.core.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean
import com.ralbetec.jalnoren.agreement.core.common.AgreementSp
import com.ralbetec.jalnoren.agreement.core.view.AgreementPermissionItemView
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.jalnoren.utils.ToastUtil
import kotlin.math.abs

open class AgreementPermissionConfirmationActivity : BaseActivity() {

    private lateinit var infoBean: AgreementBean
    private var lastBackPressTime: Long = 0

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Exit only on a second back press within 1.5 s.
        val now = System.currentTimeMillis()
        if (abs(now - lastBackPressTime) < 1500L) {
            // Result code 1 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
            // tell a back-press exit apart from the two buttons.
            setResult(1)
            finish()
        } else {
            lastBackPressTime = now
            ToastUtil.showToastShort(R.string.agreement_double_click_exit_tip)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No default result is set here, so an empty extra finishes with the platform default,
        // RESULT_CANCELED.
        val data = intent.getStringExtra("data")
        if (TextUtils.isEmpty(data)) {
            finish()
            return
        }
        infoBean = Gson().fromJson(data, AgreementBean::class.java)
        if (infoBean.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.agreement_activity_permission_dialog)
        } else {
            setContentView(R.layout.agreement_activity_permission_dialog_v)
        }

        // The finish call inside bindPermissionItems only schedules closing, so bindButtons still
        // runs against the layout set above.
        bindPermissionItems()
        bindButtons()
    }

    private fun bindPermissionItems() {
        val permissions = infoBean.getPermissions()
        if (permissions.isNullOrEmpty()) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        // index counts non-null entries and picks the slot. Example: [null, "a", "b"] puts "a" in
        // slot 0 and "b" in slot 1 and leaves index at 2. A seventh non-null entry is counted but
        // has no slot to fill.
        var index = 0
        for (permission in permissions) {
            if (permission == null) continue
            when (index++) {
                0 -> bindPermissionItem(R.id.permission_item_0, permission)
                1 -> bindPermissionItem(R.id.permission_item_1, permission)
                2 -> bindPermissionItem(R.id.permission_item_2, permission)
                3 -> bindPermissionItem(R.id.permission_item_3, permission)
                4 -> bindPermissionItem(R.id.permission_item_4, permission)
                5 -> bindPermissionItem(R.id.permission_item_5, permission)
            }
        }
        // A list that holds only nulls binds nothing and is treated like an empty one.
        if (index == 0) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun bindPermissionItem(resId: Int, permission: String) {
        val itemView = findViewById<AgreementPermissionItemView>(resId)
        // Slots that are never bound keep whatever visibility the layout gives them.
        itemView.visibility = View.VISIBLE
        itemView.setPermission(permission)
    }

    private fun bindButtons() {
        val confirmButton = findViewById<TextView>(R.id.tv_have_read)
        // The bean's confirm text takes priority; a null or empty value falls back to the string
        // resource.
        if (!TextUtils.isEmpty(infoBean.getConfirmStr())) {
            confirmButton.text = infoBean.getConfirmStr()
        } else {
            confirmButton.setText(R.string.agreement_dialog_permission_agree_and_use)
        }
        confirmButton.setOnTouchListener(AgreeTouchListener())
        confirmButton.setOnClickListener { onAgreeClicked(it) }

        val refuseButton = findViewById<TextView>(R.id.tv_have_un_read)
        refuseButton.setText(R.string.agreement_dialog_permission_refuse)
        refuseButton.setOnTouchListener(RefuseTouchListener())
        refuseButton.setOnClickListener { onRefuseClicked(it) }
    }

    private fun onAgreeClicked(control: View) {
        setResult(Activity.RESULT_OK)
        // Agreeing removes the stored value keyed by the subtitle. A null or empty key skips
        // this.
        infoBean.getSubtitle()?.let { key ->
            if (!TextUtils.isEmpty(key)) {
                AgreementSp.spUtil.remove(key)
            }
        }
        // Closing waits for the scale animation to end; the result was already set above, so the
        // animation does not change it.
        val animation = AnimationUtils.loadAnimation(this, R.anim.agreement_dialog_btn_scale_anim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                finish()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
        })
        control.startAnimation(animation)
    }

    /**
     * Refusing closes at once, with no animation, unlike agreeing.
     */
    private fun onRefuseClicked(control: View) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Returning false leaves the touch unconsumed, so the click listener set next to it still
     * fires.
     */
    class AgreeTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
    }

    /**
     * Like AgreeTouchListener, this never consumes the touch, so the refuse click still fires.
     */
    class RefuseTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
    }

    companion object {

        /**
         * Works like AgreementConfirmationActivity.launch: portrait orientation (1) opens the
         * portrait subclass, and request code 0 starts the screen without asking for a result.
         */
        fun launch(activity: Activity, bean: AgreementBean) {
            val gson = Gson()
            val json = gson.toJson(bean)
            // Portrait (1) opens the portrait subclass.
            val intent: Intent = if (bean.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                Intent(activity, AgreementPermissionConfirmationPortraitActivity::class.java)
            } else {
                Intent(activity, AgreementPermissionConfirmationActivity::class.java)
            }
            intent.putExtra("data", json)
            if (bean.getRequestCode() != 0) {
                activity.startActivityForResult(intent, bean.getRequestCode())
            } else {
                activity.startActivity(intent)
            }
            activity.overridePendingTransition(0, 0)
        }
    }
}
