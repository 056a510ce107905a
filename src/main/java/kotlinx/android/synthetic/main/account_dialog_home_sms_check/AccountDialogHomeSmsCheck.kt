/*
 * Typed views of the SMS-check dialog layout, looked up by id on the dialog each time a property
 * is read, with nothing cached. Property names repeated in other layouts' packages are told apart
 * only by which package is imported.
 */
package kotlinx.android.synthetic.main.account_dialog_home_sms_check

import android.app.Dialog
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbetec.jalnoren.account.babybusui.R

// Views of layout account_dialog_home_sms_check, found by id in the dialog showing it.

val Dialog.tvTipInfo: TextView get() = findViewById(R.id.tvTipInfo)
val Dialog.rl_verify_et_bg: RelativeLayout get() = findViewById(R.id.rl_verify_et_bg)
val Dialog.et_verify: EditText get() = findViewById(R.id.et_verify)
val Dialog.tv_sendverify: TextView get() = findViewById(R.id.tv_sendverify)
val Dialog.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Dialog.tv_confirm: TextView get() = findViewById(R.id.tv_confirm)
