package kotlinx.android.synthetic.main.account_view_private_guide.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbetec.jalnoren.account.core.R

// Views of layout account_view_private_guide, found by id in the view that inflated it.

val View.parentRl: RelativeLayout get() = findViewById(R.id.parentRl)
val View.bgIv: ImageView get() = findViewById(R.id.bgIv)
val View.titleTv: TextView get() = findViewById(R.id.titleTv)
