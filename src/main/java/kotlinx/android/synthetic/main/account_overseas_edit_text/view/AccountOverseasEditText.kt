package kotlinx.android.synthetic.main.account_overseas_edit_text.view

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbetec.jalnoren.account.babybusui.overseas.R

// Views of layout account_overseas_edit_text, found by id in the view that inflated it.

val View.layoutRoot: RelativeLayout get() = findViewById(R.id.layoutRoot)
val View.vIcon: View get() = findViewById(R.id.vIcon)
val View.etInput: EditText get() = findViewById(R.id.etInput)
val View.vEye: View get() = findViewById(R.id.vEye)
val View.tvSendCode: TextView get() = findViewById(R.id.tvSendCode)
