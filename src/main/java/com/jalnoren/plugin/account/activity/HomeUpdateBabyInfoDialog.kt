/*
 * Runs a full-screen, dialog-styled activity where the user picks a baby's birthday and sex, then
 * saves or closes. The listeners set in initListener write each pick straight into the shared
 * babyInfo bean and repaint the matching views. They then call updateTipVisibility to clear a
 * validation tip that no longer applies. The close button, a valid save and a passed verification
 * all end in the overridden finish(). That method runs saveBabyInfo to apply an age-based daily
 * use time, send analytics and hand babyInfo to the account business, and then posts a bus event.
 */
package com.jalnoren.plugin.account.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.managers.RestTimeHelper
import com.jalnoren.plugin.account.R
import com.jalnoren.plugin.account.common.AccountConstants
import com.jalnoren.plugin.account.dialog.BirthdayPickerDialog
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

class HomeUpdateBabyInfoDialog : BaseAppActivity() {

    private var dateFormat = SimpleDateFormat("yyyy-MM-dd")
    var ratio = 0f
    /**
     * Starts empty and is filled only by the listeners below. A birthday of 0 means not picked.
     * The birthday is kept in seconds, so every call here that needs milliseconds multiplies it by
     * 1000.
     */
    var babyInfo = BabyInfoBean()
    var limitSeconds = 300L
    override fun initContentView(): View {
        return View.inflate(this, R.layout.dialog_home_update_baby_info, null)
    }

    override fun initListener() {
        // Closing still saves, because finish() runs saveBabyInfo. Any birthday or sex already
        // picked is therefore stored and applied even without pressing save.
        findViewById<ImageView>(R.id.img_baby_close).setOnClickListener {
            UmengAnalytics.get()
                    .sendEvent("3D35EE4FD134898C9D53902C6746F126", "关闭")
            finish()
        }
        findViewById<TextView>(R.id.et_baby_birthday).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The picker is opened with the birthday already held in babyInfo, which is 0
                // until a first pick.
                val birthdayPickerDialog = BirthdayPickerDialog(this@HomeUpdateBabyInfoDialog, babyInfo.birthday)
                birthdayPickerDialog.setBirthdayPickedListener(object : BirthdayPickerDialog.BirthdayPickedListener{
                    override fun onBirthdayPicked(
                            dateStamp: Long,
                            birthday: String,
                            year: String,
                            month: String,
                            day: String
                    ) {
                        // the picker reports milliseconds, the bean keeps seconds
                        babyInfo.birthday = (dateStamp / 1000)
                        findViewById<TextView>(R.id.et_baby_birthday).text = birthday
                        findViewById<TextView>(R.id.et_baby_birthday).setTextColor(resources.getColor(R.color.baby_dialog_birthday))
                        // The game time shown depends on the new age. For example, a pick of
                        // 1500000000000 ms stores 1500000000, and updateGameTimeTip multiplies
                        // that back by 1000 before computing the age.
                        updateGameTimeTip(babyInfo.birthday)
                        // Runs after the bean is updated, so a birthday prompt left by an earlier
                        // save attempt is hidden now that the birthday is non-zero.
                        updateTipVisibility()
                    }
                })
                birthdayPickerDialog.show()
            }
        })
        findViewById<LinearLayout>(R.id.lin_baby_male).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Sex is coded 1 for this row and 2 for the female row. Both rows repaint the head
                // and both toggles, so only the chosen one looks selected.
                babyInfo.sex = 1
                findViewById<ImageView>(R.id.img_baby_head).setImageResource(R.mipmap.boy_head)
                findViewById<ImageView>(R.id.img_baby_male).setImageResource(R.mipmap.boy_click)
                findViewById<TextView>(R.id.tv_baby_male).setTextColor(resources.getColor(R.color.baby_dialog_male_color))
                findViewById<ImageView>(R.id.img_baby_female).setImageResource(R.mipmap.girl_unclick)
                findViewById<TextView>(R.id.tv_baby_female).setTextColor(resources.getColor(R.color.baby_dialog_gray_color))
                updateTipVisibility()
            }
        })
        findViewById<LinearLayout>(R.id.lin_baby_female).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                babyInfo.sex = 2
                findViewById<ImageView>(R.id.img_baby_head).setImageResource(R.mipmap.girl_head)
                findViewById<ImageView>(R.id.img_baby_male).setImageResource(R.mipmap.boy_unclick)
                findViewById<TextView>(R.id.tv_baby_male).setTextColor(resources.getColor(R.color.baby_dialog_gray_color))
                findViewById<ImageView>(R.id.img_baby_female).setImageResource(R.mipmap.girl_click)
                findViewById<TextView>(R.id.tv_baby_female).setTextColor(resources.getColor(R.color.baby_dialog_female_color))
                updateTipVisibility()
            }
        })
        // The game time row asks for verification through a listener object that holds no
        // reference to this activity. Its result comes back in onActivityResult.
        findViewById<LinearLayout>(R.id.lin_baby_game_time).setOnClickListener(VerifyClickListener)
        findViewById<TextView>(R.id.tv_baby_save).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                UmengAnalytics.get()
                        .sendEvent("3D35EE4FD134898C9D53902C6746F126", "保存")
                // Birthday is checked before sex, so at most one prompt shows at a time, and a
                // missing birthday masks a missing sex. The prompt text is also what
                // updateTipVisibility compares against, so the two strings must stay identical.
                if (babyInfo.birthday == 0L) {
                    findViewById<TextView>(R.id.tv_baby_tip).text = "请填写宝宝生日"
                    findViewById<TextView>(R.id.tv_baby_tip).visibility = View.VISIBLE
                } else if (babyInfo.isNotSetSex) {
                    findViewById<TextView>(R.id.tv_baby_tip).text = "请填写宝宝性别"
                    findViewById<TextView>(R.id.tv_baby_tip).visibility = View.VISIBLE
                } else {
                    // The bean keeps seconds, so the stamp is scaled to milliseconds before
                    // formatting. Sex can only be set here because the previous branch rejected an
                    // unset value, and any code other than 2 is recorded with the male label.
                    val birth = DateUtil.getDateByTimeStamp(babyInfo.birthday * 1000)
                    val sex: String = if (babyInfo.sex == 2) "女" else "男"
                    AiolosAnalytics.get()
                            .recordEvent("10a2b586-9593-4d2e-8b84-27817f977cc6", birth, sex)
                    // Nothing is saved in this branch itself; finish() performs the save.
                    finish()
                }
            }
        })
    }

    override fun initView() {
        // Stretches the window to the whole screen before the views are sized. The numeric sizes,
        // margins, padding and text sizes that follow are all applied in code through LayoutUtil.
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        LayoutUtil.initRelView(
                findViewById<View>(R.id.shadow_view),
                1202f,
                0f,
                0f,
                0f,
                0f,
                (-15f)
        )
        LayoutUtil.initRelWH(
                findViewById<RelativeLayout>(R.id.lay_baby_info),
                1202f,
                0f
        )
        LayoutUtil.initPadding(
                findViewById<RelativeLayout>(R.id.lay_baby_info),
                70f,
                92f,
                70f,
                24f
        )
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_title), 50)
        LayoutUtil.initRelWH(findViewById<ImageView>(R.id.img_baby_head), 286f, 286f)
        LayoutUtil.initRelMargins(
                findViewById<ImageView>(R.id.img_baby_head),
                0f,
                133f,
                0f,
                0f
        )
        LayoutUtil.initRelView(
                findViewById<LinearLayout>(R.id.lin_right),
                0f,
                405f,
                52f,
                76f,
                0f,
                0f
        )
        LayoutUtil.initLinWH(findViewById<LinearLayout>(R.id.lin_right1), 0f, 134f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_birthday), 44)
        LayoutUtil.initLinMargins(
                findViewById<TextView>(R.id.tv_baby_birthday),
                42f,
                0f,
                0f,
                0f
        )
        LayoutUtil.initTs(findViewById<TextView>(R.id.et_baby_birthday), 38)
        LayoutUtil.initLinMargins(
                findViewById<TextView>(R.id.et_baby_birthday),
                56f,
                0f,
                0f,
                0f
        )
        LayoutUtil.initLinWH(findViewById<LinearLayout>(R.id.lin_right2), 0f, 134f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_age), 44)
        LayoutUtil.initLinMargins(
                findViewById<TextView>(R.id.tv_baby_age),
                42f,
                0f,
                0f,
                0f
        )
        LayoutUtil.initLinView(
                findViewById<ImageView>(R.id.img_baby_male),
                78f,
                78f,
                56f,
                0f,
                0f,
                0f
        )
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_male), 38)
        LayoutUtil.initLinMargins(
                findViewById<TextView>(R.id.tv_baby_male),
                26f,
                0f,
                0f,
                0f
        )
        LayoutUtil.initLinView(
                findViewById<ImageView>(R.id.img_baby_female),
                78f,
                78f,
                64f,
                0f,
                0f,
                0f
        )
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_female), 38)
        LayoutUtil.initLinMargins(
                findViewById<TextView>(R.id.tv_baby_female),
                26f,
                0f,
                0f,
                0f
        )
        LayoutUtil.initLinWH(findViewById<LinearLayout>(R.id.lin_right3), 0f, 134f)
        LayoutUtil.initLinMargins(
                findViewById<TextView>(R.id.tv_baby_game_time_tip1),
                42f,
                0f,
                0f,
                0f
        )
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_game_time_tip1), 44)
        LayoutUtil.initLinMargins(
                findViewById<TextView>(R.id.tv_baby_game_time_tip2),
                52f,
                0f,
                0f,
                0f
        )
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_game_time_tip2), 38)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_game_time), 38)
        LayoutUtil.initLinMargins(
                findViewById<TextView>(R.id.tv_baby_game_time),
                56f,
                0f,
                34f,
                0f
        )
        LayoutUtil.initLinWH(findViewById<ImageView>(R.id.img_baby_game_time), 36f, 36f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_tip), 32)
        LayoutUtil.initRelMargins(
                findViewById<TextView>(R.id.tv_baby_tip),
                42f,
                10f,
                0f,
                0f
        )
        LayoutUtil.initRelView(
                findViewById<TextView>(R.id.tv_baby_save),
                432f,
                152f,
                0f,
                70f,
                0f,
                0f
        )
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_baby_save), 50)
        LayoutUtil.initRelView(
                findViewById<ImageView>(R.id.img_baby_close),
                99f,
                101f,
                0f,
                (-18f),
                (-18f),
                0f
        )
        // The exposure event is sent once per initView call, while onResume reports the page view
        // on every resume.
        UmengAnalytics.get()
                .sendEvent("3D35EE4FD134898C9D53902C6746F126", "曝光")
    }

    /**
     * Hides the tip only when its text is the prompt for a field that is now filled. For example,
     * a birthday prompt stays up after a sex is picked, and a sex prompt stays up after a birthday
     * is picked. A tip that is already hidden is left alone.
     */
    fun updateTipVisibility() {
        if (findViewById<TextView>(R.id.tv_baby_tip).visibility == View.VISIBLE) {
            if ("请填写宝宝生日" == findViewById<TextView>(R.id.tv_baby_tip).text && babyInfo.birthday != 0L) {
                findViewById<TextView>(R.id.tv_baby_tip).visibility = View.GONE
            } else if ("请填写宝宝性别" == findViewById<TextView>(R.id.tv_baby_tip).text && !babyInfo.isNotSetSex) {
                findViewById<TextView>(R.id.tv_baby_tip).visibility = View.GONE
            }
        }
    }

    /**
     * Uses the same age threshold as saveBabyInfo: under 3 years shows TIMELIST[2], otherwise
     * TIMELIST[3]. The two must change together, or the time shown and the time applied will
     * differ.
     */
    private fun updateGameTimeTip(birthday: Long) {
        if (UserUtil.calculateAge(birthday * 1000) < 3) {
            findViewById<TextView>(R.id.tv_baby_game_time).text = AccountConstants.TIMELIST[2] + " 分钟"
        } else {
            findViewById<TextView>(R.id.tv_baby_game_time).text = AccountConstants.TIMELIST[3] + " 分钟"
        }
        // The row appears only once a birthday has been picked, and the second tip line is hidden
        // at the same moment.
        findViewById<LinearLayout>(R.id.lin_baby_game_time).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_baby_game_time_tip2).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        AiolosAnalytics.get().viewActivating("宝宝信息页面")
    }

    /**
     * Runs from finish() on every exit that goes through it, so each field is reported and applied
     * only if set. A zero birthday skips the daily use time and the age events, and an unset sex
     * skips the sex event.
     */
    private fun saveBabyInfo() {
        if (babyInfo.birthday != 0L) {
            UserUtil.getUmAge()
            UmengAnalytics.get()
                    .sendEventWithMap("3D35EE4FD134898C9D53902C6746F126", "生日", UserUtil.calculateAgeE((babyInfo.birthday * 1000)))
            // This threshold must match updateGameTimeTip. The chosen entry is both applied
            // through RestTimeHelper and reported to analytics.
            if (UserUtil.calculateAge(babyInfo.birthday * 1000) < 3) {
                RestTimeHelper.setDailyUseTime(AccountConstants.TIMELIST[2])
                UmengAnalytics.get()
                        .sendEventWithMap("3D35EE4FD134898C9D53902C6746F126", "游戏时间", AccountConstants.TIMELIST[2])
            } else {
                RestTimeHelper.setDailyUseTime(AccountConstants.TIMELIST[3])
                UmengAnalytics.get()
                        .sendEventWithMap("3D35EE4FD134898C9D53902C6746F126", "游戏时间", AccountConstants.TIMELIST[3])
            }
        }
        if (babyInfo.isNotSetSex.not()) {
            // Only codes 1 and 2 send an event; any other set code is passed through without one.
            when (babyInfo.sex) {
                1 -> {
                    UmengAnalytics.get()
                            .sendEventWithMap("3D35EE4FD134898C9D53902C6746F126", "性别", "男")
                }
                2 -> {
                    UmengAnalytics.get()
                            .sendEventWithMap("3D35EE4FD134898C9D53902C6746F126", "性别", "女")
                }
            }
        }
        // The bean is handed over even when neither field was set.
        AccountManager.getBusiness().babyInfoBusiness.updateBabyInfo(babyInfo)
    }

    override fun onBackPressed() {
        UmengAnalytics.get()
                .sendEvent("3D35EE4FD134898C9D53902C6746F126", "关闭")
        // The close event is sent here as well as from the close button. The save follows if this
        // back press ends in finish().
        super.onBackPressed()
    }

    /**
     * saveBabyInfo runs before super.finish(), so the account business and the daily use time are
     * updated while the activity is still live. The bus event is posted afterwards, on every
     * finish, whichever path led here.
     */
    override fun finish() {
        saveBabyInfo()
        super.finish()
        RxBus.get().post("StartWindowsLinksManger", "finish_babyinfo_window")
    }

    /**
     * A singleton object, so it cannot reach this activity's views. The request code passed here
     * is the one onActivityResult matches.
     */
    private object VerifyClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            UmengAnalytics.get()
                    .sendEvent("3D35EE4FD134898C9D53902C6746F126", "修改")
            VerifyPao.showVerify(
                    2,
                    9006,
                    "家长中心"
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result of the parent verification started from the game time row
        when {
            // Only resultCode 1 for this request is handled. This screen first saves and closes,
            // and only then opens the parent center. Any other result leaves the dialog open with
            // nothing changed.
            9006 == requestCode -> when (resultCode) {
                1 -> {
                    finish()
                    ParentCenterPao.showParentCenter("5")
                }
            }
        }
    }

}
