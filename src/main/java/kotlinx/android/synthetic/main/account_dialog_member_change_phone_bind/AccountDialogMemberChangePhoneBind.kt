/*
 * Typed views of the member change-phone bind dialog, looked up on the dialog by id at every read.
 * The check dialog's package declares the same property names, so the import decides which
 * layout's R ids are used.
 */
package kotlinx.android.synthetic.main.account_dialog_member_change_phone_bind

import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.widget.CommonInputItem

// Views of layout account_dialog_member_change_phone_bind, found by id in the dialog showing it.

val Dialog.parentll: LinearLayout get() = findViewById(R.id.parentll)
val Dialog.inputItemPhone: CommonInputItem get() = findViewById(R.id.inputItemPhone)
val Dialog.inputItemVerifyCode: CommonInputItem get() = findViewById(R.id.inputItemVerifyCode)
val Dialog.cancelTv: TextView get() = findViewById(R.id.cancelTv)
val Dialog.commitTv: TextView get() = findViewById(R.id.commitTv)
