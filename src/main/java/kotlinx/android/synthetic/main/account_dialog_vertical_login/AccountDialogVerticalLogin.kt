/*
 * Typed views of the vertical login dialog: phone and password fields, text views named for SMS
 * login and a forgotten password, and cancel and confirm. Each is looked up by id on every read.
 */
package kotlinx.android.synthetic.main.account_dialog_vertical_login

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import com.ralbetec.jalnoren.account.jalnoren.R

// Views of layout account_dialog_vertical_login, found by id in the dialog showing it.

val Dialog.et_phone: EditText get() = findViewById(R.id.et_phone)
val Dialog.et_password: EditText get() = findViewById(R.id.et_password)
val Dialog.tv_login_with_sms: TextView get() = findViewById(R.id.tv_login_with_sms)
val Dialog.tv_forgot: TextView get() = findViewById(R.id.tv_forgot)
val Dialog.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Dialog.tv_confirm: TextView get() = findViewById(R.id.tv_confirm)
