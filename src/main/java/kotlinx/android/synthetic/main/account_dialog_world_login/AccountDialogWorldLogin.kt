/*
 * Typed views of the world login dialog: phone and password fields, SMS-login and forgot-password
 * text views, and cancel and confirm buttons. Every read calls findViewById on the dialog, and no
 * view is cached.
 */
package kotlinx.android.synthetic.main.account_dialog_world_login

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import com.ralbetec.jalnoren.account.jalnoren.R

// Views of layout account_dialog_world_login, found by id in the dialog showing it.

val Dialog.et_phone: EditText get() = findViewById(R.id.et_phone)
val Dialog.et_pwd: EditText get() = findViewById(R.id.et_pwd)
val Dialog.tv_sms_login: TextView get() = findViewById(R.id.tv_sms_login)
val Dialog.tv_forget_password: TextView get() = findViewById(R.id.tv_forget_password)
val Dialog.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Dialog.tv_confirm: TextView get() = findViewById(R.id.tv_confirm)
