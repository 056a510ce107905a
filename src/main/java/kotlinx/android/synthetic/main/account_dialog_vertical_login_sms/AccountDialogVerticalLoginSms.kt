/*
 * Typed views of the vertical SMS login dialog, looked up by id on the dialog every time a
 * property is read. Besides the phone and code fields, it exposes send-code and password-login
 * text views, a plain View (view_sendVerify_line), an ImageView (img_agreed), two agreement text
 * views, and the cancel and confirm buttons.
 */
package kotlinx.android.synthetic.main.account_dialog_vertical_login_sms

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ralbetec.jalnoren.account.jalnoren.R

// Views of layout account_dialog_vertical_login_sms, found by id in the dialog showing it.

val Dialog.et_phone: EditText get() = findViewById(R.id.et_phone)
val Dialog.et_verify: EditText get() = findViewById(R.id.et_verify)
val Dialog.view_sendVerify_line: View get() = findViewById(R.id.view_sendVerify_line)
val Dialog.tv_sendVerify: TextView get() = findViewById(R.id.tv_sendVerify)
val Dialog.tv_login_password: TextView get() = findViewById(R.id.tv_login_password)
val Dialog.img_agreed: ImageView get() = findViewById(R.id.img_agreed)
val Dialog.tv_privacy_agreement: TextView get() = findViewById(R.id.tv_privacy_agreement)
val Dialog.tv_user_agreement: TextView get() = findViewById(R.id.tv_user_agreement)
val Dialog.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Dialog.tv_confirm: TextView get() = findViewById(R.id.tv_confirm)
