/*
 * Typed views of the member login dialog layout: phone and password fields with their background
 * containers, text views for SMS login and a forgotten password, the privacy-policy block, and the
 * cancel and confirm buttons. Each read runs findViewById on the dialog again.
 */
package kotlinx.android.synthetic.main.account_dialog_hqy_member_login

import android.app.Dialog
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.widget.PrivacyPolicyLayout

// Views of layout account_dialog_hqy_member_login, found by id in the dialog showing it.

val Dialog.ll_phone_et_bg: LinearLayout get() = findViewById(R.id.ll_phone_et_bg)
val Dialog.et_phone: EditText get() = findViewById(R.id.et_phone)
val Dialog.rl_pwd_et_bg: RelativeLayout get() = findViewById(R.id.rl_pwd_et_bg)
val Dialog.et_pwd: EditText get() = findViewById(R.id.et_pwd)
val Dialog.tv_sms_login: TextView get() = findViewById(R.id.tv_sms_login)
val Dialog.tv_forget_password: TextView get() = findViewById(R.id.tv_forget_password)
/**
 * Returned as the app's own PrivacyPolicyLayout, so a view of another type under this id fails
 * when the property is read.
 */
val Dialog.layPrivacyPolicy: PrivacyPolicyLayout get() = findViewById(R.id.layPrivacyPolicy)
val Dialog.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Dialog.tv_confirm: TextView get() = findViewById(R.id.tv_confirm)
