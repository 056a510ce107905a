/*
 * Restyles the SMS login dialog it inherits from WorldLoginSmsDialog. After the base initViews has
 * run, this version swaps backgrounds, text colours and the agree-box icon, then replaces
 * mPrivateGuidePopLogic with one built from the login activity and the agree icon. clickAgreed
 * keeps the agreed flag and that icon in step. It hides the privacy guide popup once the user
 * agrees and shows it again if agreement is withdrawn.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.subscription.WorldLoginSmsDialog
import com.ralbetec.jalnoren.account.core.weiget.PrivateGuidePopLogic
import com.superdo.magina.autolayout.widget.AutoTextView

class WorldActivityLoginSmsDialog(context: Context) : WorldLoginSmsDialog(context) {

    override fun initViews() {
        // The base setup runs first, so every value set below overrides whatever the parent put on
        // the same views.
        super.initViews()

        val bg1 = findViewById<View>(R.id.v_bg1)
        bg1.setBackgroundResource(R.drawable.login_activity_bg1)
        val bg2 = findViewById<View>(R.id.lay_login)
        bg2.setBackgroundResource(R.drawable.login_activity_bg2)

        findViewById<AutoTextView>(R.id.tv_sms_login).setTextColor(Color.parseColor("#1FB7FF"))
        findViewById<AutoTextView>(R.id.tv_pwd_login).setTextColor(Color.parseColor("#7C8EA8"))
        findViewById<ImageView>(R.id.riv_sms_bottom).setBackgroundColor(Color.parseColor("#dff5ff"))

        findViewById<View>(R.id.ll_phone_et_bg)
            .setBackgroundResource(R.drawable.login_activity_et_bg)
        findViewById<View>(R.id.rl_verify_et_bg)
            .setBackgroundResource(R.drawable.login_activity_et_bg)

        // The send-code label keeps only coloured text, because its background is cleared on the
        // next line.
        findViewById<AutoTextView>(R.id.tv_sendverify).setTextColor(Color.parseColor("#36CD8F"))
        findViewById<AutoTextView>(R.id.tv_sendverify).setBackground(null)

        // Underlines the send-code text so it reads as a link instead of a button.
        findViewById<AutoTextView>(R.id.tv_sendverify).paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // The dialog opens with the unchecked icon, matching the not-agreed state, and clickAgreed
        // swaps it from then on.
        findViewById<ImageView>(R.id.img_agreed)
            .setBackgroundResource(R.mipmap.account_ic_agree_normal)
        findViewById<AutoTextView>(R.id.tv_cancel)
            .setBackgroundResource(R.drawable.login_activity_cancel_bg)
        findViewById<AutoTextView>(R.id.tv_confirm)
            .setBackgroundResource(R.drawable.login_activity_confirm_bg)
        // One colour is shared by the agreement sentence and both agreement links.
        val colorAgreed = Color.parseColor("#4C688E")
        findViewById<TextView>(R.id.tv_agreed).setTextColor(colorAgreed)
        findViewById<TextView>(R.id.tv_agreed_and).setTextColor(colorAgreed)
        findViewById<AutoTextView>(R.id.tv_privacy_agreement)
            .setTextColor(colorAgreed)
        findViewById<AutoTextView>(R.id.tv_user_agreement)
            .setTextColor(colorAgreed)

        // The activity is reached through loginGroup, so null is passed when no group, Login or
        // activity is present at this point.
        mPrivateGuidePopLogic = PrivateGuidePopLogic(
            loginGroup?.login?.activity,
            findViewById<ImageView>(R.id.img_agreed), 1
        )
    }

    override fun clickAgreed(isAgreed: Boolean) {
        // Stores the choice in the inherited agreed field before the icon and popup are updated.
        agreed = isAgreed

        if (isAgreed) {
            findViewById<ImageView>(R.id.img_agreed)
                .setBackgroundResource(R.mipmap.account_ic_agree_check)

            // These calls do nothing when mPrivateGuidePopLogic is null. Agreeing hides the
            // privacy guide popup, and unticking shows it again.
            mPrivateGuidePopLogic?.hide()
        } else {
            findViewById<ImageView>(R.id.img_agreed)
                .setBackgroundResource(R.mipmap.account_ic_agree_normal)

            mPrivateGuidePopLogic?.show()
        }
    }
}
