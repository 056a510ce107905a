/*
 * Typed views of the date picker dialog: nested containers, three WheelListView columns for year,
 * month and day, and cancel and confirm text views. Each property calls findViewById when read, so
 * a missing id or a view of another type only shows up at that read.
 */
package kotlinx.android.synthetic.main.dialog_datepicker

import android.app.Dialog
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.plugin.account.R
import com.jalnoren.plugin.account.widget.pickers.WheelListView

// Views of layout dialog_datepicker, found by id in the dialog showing it.

val Dialog.rel_dialog: RelativeLayout get() = findViewById(R.id.rel_dialog)
val Dialog.dialog_lay: LinearLayout get() = findViewById(R.id.dialog_lay)
val Dialog.lay_wheellist: LinearLayout get() = findViewById(R.id.lay_wheellist)
val Dialog.year_view: WheelListView get() = findViewById(R.id.year_view)
val Dialog.month_view: WheelListView get() = findViewById(R.id.month_view)
val Dialog.day_view: WheelListView get() = findViewById(R.id.day_view)
val Dialog.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Dialog.tv_confirm: TextView get() = findViewById(R.id.tv_confirm)
