package kotlinx.android.synthetic.main.account_layout_title_home.view

import android.view.View
import android.widget.TextView
import com.ralbetec.jalnoren.account.babybusui.R

// Views of layout account_layout_title_home, found by id in the view that inflated it.

val View.tvCheck: TextView get() = findViewById(R.id.tvCheck)
val View.tvUnCheck: TextView get() = findViewById(R.id.tvUnCheck)
