package kotlinx.android.synthetic.main.account_dialog_world_bind_third_account

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import com.ralbetec.jalnoren.account.jalnoren.R

// Views of layout account_dialog_world_bind_third_account, found by id in the dialog showing it.

val Dialog.et_phone: EditText get() = findViewById(R.id.et_phone)
val Dialog.et_verify: EditText get() = findViewById(R.id.et_verify)
val Dialog.tv_sendVerify: TextView get() = findViewById(R.id.tv_sendVerify)
val Dialog.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Dialog.tv_confirm: TextView get() = findViewById(R.id.tv_confirm)
