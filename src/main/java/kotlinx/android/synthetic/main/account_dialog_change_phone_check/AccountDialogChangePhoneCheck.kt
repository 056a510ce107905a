package kotlinx.android.synthetic.main.account_dialog_change_phone_check

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import com.ralbetec.jalnoren.account.jalnoren.R

// Views of layout account_dialog_change_phone_check, found by id in the dialog showing it.

val Dialog.tv_phone: TextView get() = findViewById(R.id.tv_phone)
val Dialog.et_code: EditText get() = findViewById(R.id.et_code)
val Dialog.tv_send_code: TextView get() = findViewById(R.id.tv_send_code)
val Dialog.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Dialog.tv_confirm: TextView get() = findViewById(R.id.tv_confirm)
