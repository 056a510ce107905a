/*
 * Shows a full-screen form where a parent enters a baby's birthday and sex. Picks made in the form
 * go straight into the shared babyInfo bean, and the suggested daily game time is shown as soon as
 * a birthday is chosen. The save button checks that both fields are filled and then finishes.
 * Every path out goes through the finish override, which stores the bean, sets the daily use time
 * and posts a bus event. The game-time row opens a verification step; its result comes back in
 * onActivityResult under request code 9006.
 */
package com.jalnoren.plugin.account.activity

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.managers.RestTimeHelper
import com.jalnoren.plugin.account.R
import com.jalnoren.plugin.account.common.AccountConstants
import com.jalnoren.plugin.account.dialog.BirthdayPickerDialog2
import com.jalnoren.plugins.pao.ParentCenterPao
import com.jalnoren.plugins.pao.VerifyPao
import com.jalnoren.umeng.UmengAnalytics
import com.jalnoren.utils.DateUtil
import com.jalnoren.utils.LayoutUtil
import com.jalnoren.utils.UserUtil
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.utils.RxBus
import java.text.SimpleDateFormat

class HomeUpdateBabyInfoVerticalDialog : BaseAppActivity() {

    /**
     * Holds the form state. The birthday is kept in seconds, and 0 means not chosen yet. The sex
     * is set to 1 or 2 by the two option rows. The whole bean is handed to updateBabyInfo each
     * time the screen finishes.
     */
    var babyInfo = BabyInfoBean()
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    var scaleFactor = 0f
    var dailyLimit = 300L

    /**
     * Inflates the layout without a parent, so the base activity receives it as the root content
     * view.
     */
    override fun initContentView(): View {
        return View.inflate(this, R.layout.dialog_home_update_baby_vertical_info, null)
    }

    override fun initView() {
        // Stretches the window to the full screen so the dialog-styled activity covers the whole
        // display.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        LayoutUtil.initRelView(findViewById<View>(R.id.shadow_view), 976f, 0f, 0f, 0f, 0f, -15f)
        LayoutUtil.initRelWH(findViewById<RelativeLayout>(R.id.lay_baby_info), 976f, 0f)
        LayoutUtil.initPadding(findViewById<RelativeLayout>(R.id.lay_baby_info), 52f, 68f, 52f, 24f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_title), 46, 26)
        LayoutUtil.initPadding(findViewById<TextView>(R.id.tv_baby_title), 10f, 0f, 10f, 0f)
        LayoutUtil.initRelView(findViewById<LinearLayout>(R.id.lin_right), 0f, 405f, 0f, 54f, 0f, 0f)
        LayoutUtil.initLinWH(findViewById<LinearLayout>(R.id.lin_right1), 0f, 134f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_birthday), 44)
        LayoutUtil.initLinMargins(findViewById<TextView>(R.id.tv_baby_birthday), 42f, 0f, 0f, 0f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.et_baby_birthday), 38)
        LayoutUtil.initLinMargins(findViewById<TextView>(R.id.et_baby_birthday), 142f, 0f, 0f, 0f)
        LayoutUtil.initLinWH(findViewById<LinearLayout>(R.id.lin_right2), 0f, 134f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_age), 44)
        LayoutUtil.initLinMargins(findViewById<TextView>(R.id.tv_baby_age), 42f, 0f, 0f, 0f)
        LayoutUtil.initLinView(findViewById<ImageView>(R.id.img_baby_male), 78f, 78f, 142f, 0f, 0f, 0f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_male), 38)
        LayoutUtil.initLinMargins(findViewById<TextView>(R.id.tv_baby_male), 26f, 0f, 0f, 0f)
        LayoutUtil.initLinView(findViewById<ImageView>(R.id.img_baby_female), 78f, 78f, 64f, 0f, 0f, 0f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_female), 38)
        LayoutUtil.initLinMargins(findViewById<TextView>(R.id.tv_baby_female), 26f, 0f, 0f, 0f)
        LayoutUtil.initLinWH(findViewById<LinearLayout>(R.id.lin_right3), 0f, 134f)
        LayoutUtil.initLinMargins(findViewById<TextView>(R.id.tv_baby_game_time_tip1), 42f, 0f, 0f, 0f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_game_time_tip1), 44)
        LayoutUtil.initLinMargins(findViewById<TextView>(R.id.tv_baby_game_time_tip2), 52f, 0f, 0f, 0f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_game_time_tip2), 38)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_game_time), 38)
        LayoutUtil.initLinMargins(findViewById<TextView>(R.id.tv_baby_game_time), 56f, 0f, 34f, 0f)
        LayoutUtil.initLinWH(findViewById<ImageView>(R.id.img_baby_game_time), 36f, 36f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_tip), 32)
        LayoutUtil.initRelMargins(findViewById<TextView>(R.id.tv_baby_tip), 42f, 10f, 0f, 0f)
        LayoutUtil.initRelView(findViewById<TextView>(R.id.tv_baby_save), 432f, 152f, 0f, 70f, 0f, 0f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_save), 50)
        LayoutUtil.initRelView(findViewById<ImageView>(R.id.img_baby_close), 99f, 101f, 0f, -24f, -32f, 0f)

        // Uses the same event id as the close, save and modify taps; only the second argument
        // tells these events apart.
        UmengAnalytics.get().sendEvent("3D35EE4FD134898C9D53902C6746F126", "曝光")
    }

    override fun initListener() {
        // The close button finishes through the override, so whatever was picked so far is still
        // saved.
        findViewById<ImageView>(R.id.img_baby_close).setOnClickListener { v: View? ->

            UmengAnalytics.get().sendEvent("3D35EE4FD134898C9D53902C6746F126", "关闭")
            finish()
        }
        findViewById<TextView>(R.id.et_baby_birthday).setOnClickListener { v: View? ->
            val dialog = BirthdayPickerDialog2(this@HomeUpdateBabyInfoVerticalDialog, babyInfo.birthday)
            dialog.setOnDateSelectListener(object : BirthdayPickerDialog2.DateSelectListener {
                override fun onDateSelected(birthdayMillis: Long, birthday: String, year: String, month: String, day: String) {
                    // Converts milliseconds to seconds, e.g. 1600000000000 becomes 1600000000. The
                    // later "* 1000" calls undo this.
                    babyInfo.birthday = birthdayMillis / 1000
                    findViewById<TextView>(R.id.et_baby_birthday).text = birthday
                    findViewById<TextView>(R.id.et_baby_birthday).setTextColor(
                        resources.getColor(R.color.baby_dialog_birthday)
                    )
                    // Shows the game time first, then re-checks the tip so a birthday prompt
                    // disappears once a date exists.
                    showGameTime(babyInfo.birthday)
                    updateTipVisibility()
                }
            })
            dialog.show()
        }
        // Selecting male highlights its icon and text and greys out the female option. The female
        // handler below mirrors this with sex 2.
        findViewById<LinearLayout>(R.id.lin_baby_male).setOnClickListener { v: View? ->
            babyInfo.sex = 1
            findViewById<ImageView>(R.id.img_baby_male).setImageResource(R.mipmap.boy_click)
            findViewById<TextView>(R.id.tv_baby_male).setTextColor(
                resources.getColor(R.color.baby_dialog_male_color)
            )
            findViewById<ImageView>(R.id.img_baby_female).setImageResource(R.mipmap.girl_unclick)
            findViewById<TextView>(R.id.tv_baby_female).setTextColor(
                resources.getColor(R.color.baby_dialog_gray_color)
            )
            updateTipVisibility()
        }
        findViewById<LinearLayout>(R.id.lin_baby_female).setOnClickListener { v: View? ->
            babyInfo.sex = 2
            findViewById<ImageView>(R.id.img_baby_male).setImageResource(R.mipmap.boy_unclick)
            findViewById<TextView>(R.id.tv_baby_male).setTextColor(
                resources.getColor(R.color.baby_dialog_gray_color)
            )
            findViewById<ImageView>(R.id.img_baby_female).setImageResource(R.mipmap.girl_click)
            findViewById<TextView>(R.id.tv_baby_female).setTextColor(
                resources.getColor(R.color.baby_dialog_female_color)
            )
            updateTipVisibility()
        }
        // A stateless singleton listener, so it holds no reference to this activity.
        findViewById<LinearLayout>(R.id.lin_baby_game_time).setOnClickListener(VerifyClickListener)
        findViewById<TextView>(R.id.tv_baby_save).setOnClickListener { v: View? ->
            UmengAnalytics.get().sendEvent("3D35EE4FD134898C9D53902C6746F126", "保存")
            // Checks the birthday before the sex, so only one prompt shows at a time. If both are
            // missing, the birthday prompt wins.
            if (babyInfo.birthday == 0L) {
                findViewById<TextView>(R.id.tv_baby_tip).text = "请填写宝宝生日"
                findViewById<TextView>(R.id.tv_baby_tip).visibility = View.VISIBLE
            } else if (babyInfo.isNotSetSex) {
                findViewById<TextView>(R.id.tv_baby_tip).text = "请填写宝宝性别"
                findViewById<TextView>(R.id.tv_baby_tip).visibility = View.VISIBLE
            } else {
                // Converts back to milliseconds before formatting the date for the analytics
                // record.
                val time = DateUtil.getDateByTimeStamp(babyInfo.birthday * 1000)
                val sex = if (babyInfo.sex == 2) "女" else "男"

                AiolosAnalytics.get().recordEvent(
                    "10a2b586-9593-4d2e-8b84-27817f977cc6",
                    time,
                    sex
                )
                // Goes through the finish override, which does the actual saving.
                finish()
            }
        }
    }

    private object VerifyClickListener : View.OnClickListener {

        /**
         * Logs the modify tap, then opens verification with request code 9006, which
         * onActivityResult matches.
         */
        override fun onClick(view: View?) {
            UmengAnalytics.get().sendEvent("3D35EE4FD134898C9D53902C6746F126","修改")
            VerifyPao.showVerify(2, 9006, "家长中心")
        }
    }

    /**
     * Saves before super.finish() so the bean is stored even when the screen closes without a
     * valid save. The bus event is posted after the activity is marked finishing.
     */
    override fun finish() {
        saveBabyInfo()
        super.finish()
        RxBus.get().post("StartWindowsLinksManger", "finish_babyinfo_window")
    }

    /**
     * Applies an age-based daily limit only when a birthday was picked, then reports the sex if it
     * is set, then always stores the bean.
     */
    private fun saveBabyInfo() {
        if (babyInfo.birthday != 0L) {

            UmengAnalytics.get().sendEventWithMap("BCDB49A84BEDFFE1C70CF4742A22C117",
                "生日", UserUtil.calculateAgeE(babyInfo.birthday * 1000))
            // A child who is 2 gets TIMELIST[2], and a child of 3 or older gets TIMELIST[3].
            // showGameTime uses the same rule, so the value shown matches the value set.
            if (UserUtil.calculateAge(babyInfo.birthday * 1000) < 3) {
                RestTimeHelper.setDailyUseTime(AccountConstants.TIMELIST[2])

                UmengAnalytics.get().sendEventWithMap("BCDB49A84BEDFFE1C70CF4742A22C117",
                    "游戏时间",AccountConstants.TIMELIST[2])
            } else {
                RestTimeHelper.setDailyUseTime(AccountConstants.TIMELIST[3])

                UmengAnalytics.get().sendEventWithMap("BCDB49A84BEDFFE1C70CF4742A22C117",
                    "游戏时间",AccountConstants.TIMELIST[3])
            }
        }
        if (!babyInfo.isNotSetSex) {
            // Sex values other than 1 or 2 match no branch and send nothing.
            when (babyInfo.sex) {
                1 -> {

                    UmengAnalytics.get().sendEventWithMap("BCDB49A84BEDFFE1C70CF4742A22C117",
                        "性别", "男")
                }
                2 -> {

                    UmengAnalytics.get().sendEventWithMap("BCDB49A84BEDFFE1C70CF4742A22C117",
                        "性别", "女")
                }
            }
        }
        // Runs even when nothing was entered, storing the bean with a birthday of 0.
        AccountManager.getBusiness().babyInfoBusiness.updateBabyInfo(babyInfo)
    }

    /**
     * Logs a close event. The default back handling then finishes the activity, which runs the
     * saving override.
     */
    override fun onBackPressed() {
        UmengAnalytics.get().sendEvent("3D35EE4FD134898C9D53902C6746F126", "关闭")
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 for the verification request closes this screen (saving first) and
        // then opens the parent centre.
        if (9006 == requestCode && resultCode == 1) {
            finish()
            ParentCenterPao.showParentCenter("5")
        }
    }

    /**
     * Hides the tip only when it is visible and the field its current text asks for is now filled.
     * For example, a birthday prompt stays visible after choosing a sex and disappears after
     * picking a date.
     */
    fun updateTipVisibility() {
        if (findViewById<TextView>(R.id.tv_baby_tip).visibility == View.VISIBLE) {
            // Compares against the exact literals set by the save handler, so changing either
            // string there requires changing it here too.
            if ("请填写宝宝生日" == findViewById<TextView>(R.id.tv_baby_tip).text && babyInfo.birthday != 0L) {
                findViewById<TextView>(R.id.tv_baby_tip).visibility = View.GONE
            }
            if ("请填写宝宝性别" == findViewById<TextView>(R.id.tv_baby_tip).text && !babyInfo.isNotSetSex) {
                findViewById<TextView>(R.id.tv_baby_tip).visibility = View.GONE
            }
        }
    }

    private fun showGameTime(birthday: Long) {
        // Expects the birthday in seconds, the same unit babyInfo stores.
        if (UserUtil.calculateAge(birthday * 1000) < 3) {
            findViewById<TextView>(R.id.tv_baby_game_time).text = AccountConstants.TIMELIST[2] + " 分钟"
        } else {
            findViewById<TextView>(R.id.tv_baby_game_time).text = AccountConstants.TIMELIST[3] + " 分钟"
        }
        // Reveals the game-time row and hides the second tip line once a value is available to
        // show.
        findViewById<LinearLayout>(R.id.lin_baby_game_time).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_baby_game_time_tip2).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Reports a page view each time the screen comes back to the foreground, not only on first
        // open.
        AiolosAnalytics.get().viewActivating("宝宝信息页面")
    }
}
