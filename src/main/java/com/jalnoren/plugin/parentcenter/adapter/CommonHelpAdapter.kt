/*
 * An expandable help list in which each group shows an Answer title and its children are that
 * Answer's text lines. Child rows ending in one of two fixed four-character suffixes get that
 * suffix turned into a tappable white span. One span starts account-cancellation verification for
 * a logged-in user. The other checks network, login and, when a Xiaomi union plugin is present,
 * Xiaomi binding before opening the refund web page. A successful bind is written to the shared
 * AccountHelper.thirdBindList and persisted through PCKeyChainUtils, so later refund taps skip the
 * bind prompt.
 */
package com.jalnoren.plugin.parentcenter.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.activity.CommonWebViewActivity
import com.jalnoren.app.App
import com.jalnoren.plugin.account.common.AccountHelper
import com.jalnoren.plugin.account.manager.LoginManager
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.dialog.BindTipDialog
import com.jalnoren.plugin.parentcenter.dialog.CustomDialog
import com.jalnoren.plugin.parentcenter.dialog.WarningDialog
import com.jalnoren.plugin.parentcenter.manager.FifoDialogManager
import com.jalnoren.plugins.pao.AccountPao
import com.jalnoren.plugins.pao.VerifyPao
import com.jalnoren.plugins.pao.XiaomiPao
import com.jalnoren.utils.LayoutUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.PCKeyChainUtils
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.utils.UrlUtil
import com.google.gson.Gson
import com.ralbetec.jalnoren.account.jalnoren.interfaces.IBindThirdAccountLinstener
import com.ralbetec.jalnoren.account.jalnoren.manager.ThirdLoginManager
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdBindInfoBean
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.AccountManager
import com.ralbetec.jalnoren.baseservice.module.IAccount

open class CommonHelpAdapter(val context: Context, answers: MutableList<Answer>) : BaseExpandableListAdapter() {

    /**
     * The constructor argument replaces this initial empty list, so the adapter holds the caller's
     * list by reference and sees later changes to it.
     */
    var answers: MutableList<Answer> = ArrayList()

    init {
        this.answers = answers
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return answers[groupPosition].answer[childPosition]
    }

    /**
     * Ids are plain positions, which hasStableIds reports as stable, so reordering answers changes
     * the id behind a row.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Reuses the row's ViewChildHolder through the view tag, but margins and text size are
     * reapplied on every bind, not only on inflation.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? {
        val viewChildHolder: ViewChildHolder
        var convertView = convertView
        if (convertView == null) {
            viewChildHolder = ViewChildHolder()
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child, parent, false)
            viewChildHolder.textView = convertView.findViewById(R.id.tv_context)
            convertView.tag = viewChildHolder
        } else {
            viewChildHolder = convertView.tag as ViewChildHolder
        }
        LayoutUtil.initRelMargins(viewChildHolder.textView, 110f, 30f, 30f, 30f)
        LayoutUtil.initTs(viewChildHolder.textView, 40, 34)
        val answer = answers[groupPosition].answer[childPosition]
        // Each branch sets its own text, and only the span branches install LinkMovementMethod, so
        // a recycled row that once held a span keeps that movement method.
        if (answer.endsWith("注销帐号")) {
            //为注销帐号的子项添加热点
            addCancellationAccountText(viewChildHolder.textView, answer)
        } else if (answer.endsWith("申请退款")) {
            //为申请退款的子项添加热点
            addRefundText(viewChildHolder.textView, answer)
        } else {
            viewChildHolder.textView?.text = answers[groupPosition].answer[childPosition]
        }

        return convertView
    }

    /**
     * 为注销帐号的子项添加热点
     *
     * @param textView 需要设置的子项
     * @param answer   子项文字
     */
    private fun addCancellationAccountText(textView: TextView?, answer: String) {
        val spannableStringBuilder = SpannableStringBuilder()
        // A space is appended, and the span covers indices length-5 to length-1, which are the
        // last four characters of answer. For example, a 10-character answer gives 11 characters,
        // and the span covers 6 to 10, which are answer characters 6 to 9.
        val cancellationAccount = answer + " "
        spannableStringBuilder.append(cancellationAccount)

        // 添加热点内容
        val cancellationAccountSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //执行注销帐号
                //注销帐号时，需要账号已经登录
                if (!AccountPao.isLogin()) {
                    ToastUtil.toastShort("帐号未登录")
                    return
                }
                VerifyPao.showVerify(1, 8406, "家长中心")
            }
        }

        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#ffffffff"))
        spannableStringBuilder.setSpan(cancellationAccountSpan, cancellationAccount.length - 5, cancellationAccount.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(foregroundColorSpan, cancellationAccount.length - 5, cancellationAccount.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not dispatch touches to ClickableSpan, so
        // the span would be colored but inert.
        textView?.movementMethod = LinkMovementMethod.getInstance()
        textView?.text = spannableStringBuilder
    }

    /**
     * 为申请退款的子项添加热点
     *
     * @param textView 需要设置的子项
     * @param answer   子项文字
     */
    private fun addRefundText(textView: TextView?, answer: String) {
        val spannableStringBuilder = SpannableStringBuilder()
        val refund = answer + " "
        spannableStringBuilder.append(refund)

        // 添加热点内容
        val refundSpan = object : ClickableSpan() {
            // The checks run in order: network, login, Xiaomi binding. The first failing check
            // shows its prompt and returns, so the refund page opens only after all apply.
            override fun onClick(widget: View) {
                //申请退款的点击事件
                // 申请退款时对网络进行判断
                if (!NetUtil.isNetActive()) {
                    ToastUtil.toastShort("当前无网络，请检查网络设置。")
                    return
                }
                // 申请退款时账号已经登录
                val accountMB: IAccount = AccountManager.get()
                // Login state here comes from AccountManager rather than AccountPao, and a
                // logged-out user is sent to the login flow from the current activity.
                if (!accountMB.isLogin()) {
                    LoginManager.commonHelpToLogin(App.get().curAct)
                    return
                }
                // 如果绑定了小米账号则可打开退款地址，否则跳转绑定页面
                if (XiaomiPao.getUnionPlugin() != null) {
                    val thirdBindList = AccountHelper.thirdBindList
                    // A null bind list counts as unbound, so the tip dialog's button leads to
                    // bindThirdAccount.
                    if (thirdBindList == null || !thirdBindList.isXiaomiBinded) {
                        val listener = View.OnClickListener { bindThirdAccount() }
                        BindTipDialog(App.get().curAct, "账号绑定提醒", listener).show()
                        return
                    }
                }
                LogUtil.e("跳转退款页面")
                CommonWebViewActivity.toLandscapeActivity(App.get().curAct, UrlUtil.getRefundUrl())
            }
        }

        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#ffffffff"))
        spannableStringBuilder.setSpan(refundSpan, refund.length - 5, refund.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(foregroundColorSpan, refund.length - 5, refund.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView?.movementMethod = LinkMovementMethod.getInstance()
        textView?.text = spannableStringBuilder
    }

    /**
     * Shows a CustomDialog before the asynchronous bind and dismisses it in both callbacks. On
     * success it stores the bind state, then shows a queued WarningDialog whose button opens the
     * refund page.
     */
    private fun bindThirdAccount() {
        val customDialog = CustomDialog(context)
        // Declared as a nullable var before construction so the click listener inside the
        // WarningDialog can refer to the dialog that contains it.
        var warningDialog: WarningDialog? = null
        customDialog.show()
        ThirdLoginManager.bindThirdAccount(App.get().curAct, object : IBindThirdAccountLinstener {
            override fun onSuccess(thirdBindInfoBean: ThirdBindInfoBean?) {
                customDialog.dismiss()
                // Saving comes before the dialog, so the stored state is already updated when the
                // user reaches the refund page from it.
                saveXiaomiBindState()
                warningDialog = WarningDialog(context, "绑定小米帐号成功", true, "好的", View.OnClickListener {
                    warningDialog?.dismiss()
                    LogUtil.e("跳转退款页面")
                    CommonWebViewActivity.toLandscapeActivity(App.get().curAct, UrlUtil.getRefundUrl())
                })
                FifoDialogManager.showDialogWithDefaults(warningDialog)
            }

            override fun onFail(s: String?) {
                customDialog.dismiss()
                // An empty or null failure message shows nothing; only the progress dialog is
                // closed.
                if (!TextUtils.isEmpty(s)) {
                    ToastUtil.showToastShort(s)
                }
            }
        })
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return answers[groupPosition].answer.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return answers[groupPosition]
    }

    override fun getGroupCount(): Int {
        return answers.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Sizing of the expand layout, arrow and title runs only when a row is inflated. Title, arrow,
     * color and background are reset on every bind, because a recycled row may come from a group
     * in the other state.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {
        val viewGroupHolder: ViewGroupHolder
        var convertView = convertView
        if (convertView == null) {
            // 优化问题
            viewGroupHolder = ViewGroupHolder()
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group, parent, false)
            viewGroupHolder.titleView = convertView.findViewById(R.id.tv_title)
            viewGroupHolder.arrowView = convertView.findViewById(R.id.iv_arrow)
            viewGroupHolder.itemLayout = convertView.findViewById(R.id.rl_item)
            viewGroupHolder.expandLayout = convertView.findViewById(R.id.lin_ex_group)

            LayoutUtil.initRelView(viewGroupHolder.expandLayout, 0f, 110f, 0f, 30f, 0f, 0f)
            LayoutUtil.initLinView(viewGroupHolder.arrowView, 80f, 80f, 26f, 0f, 6f, 0f)

            LayoutUtil.initTs(viewGroupHolder.titleView, 46)

            convertView.tag = viewGroupHolder
        } else {
            viewGroupHolder = convertView.tag as ViewGroupHolder
        }
        viewGroupHolder.titleView?.text = answers[groupPosition].title
        if (isExpanded) {
            // When expanded, the arrow resource is rotated 90 degrees into a new bitmap on each
            // bind. When collapsed, the unrotated resource is used directly.
            val matrix = Matrix()
            val arrowBitmap = UIUtil.getResources().getDrawable(R.mipmap.iv_answer_arrow) as BitmapDrawable
            val bitmap = arrowBitmap.bitmap
            matrix.setRotate(90f)
            val bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            val bb = BitmapDrawable(bmp)
            viewGroupHolder.arrowView?.setBackgroundDrawable(bb)
            viewGroupHolder.titleView?.setTextColor(context.resources.getColor(R.color.pc_text_color))
            viewGroupHolder.expandLayout?.setBackgroundResource(R.drawable.bg_group_open)
        } else {
            viewGroupHolder.arrowView?.setBackgroundResource(R.mipmap.iv_answer_arrow)
            viewGroupHolder.titleView?.setTextColor(context.resources.getColor(R.color.pc_black_color))
            viewGroupHolder.expandLayout?.setBackgroundResource(R.drawable.bg_group_ont_open)
        }

        return convertView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Creates the bean if none exists yet, so the flag can always be set. The whole bean is then
     * serialized with Gson under the PC_ThirdAccountBindData key.
     */
    private fun saveXiaomiBindState() {
        if (null == AccountHelper.thirdBindList) {
            AccountHelper.thirdBindList = ThirdBindInfoBean()
        }
        AccountHelper.thirdBindList!!.setXiaomiIsBinded(true)
        PCKeyChainUtils.setKeyData("PC_ThirdAccountBindData", Gson().toJson(AccountHelper.thirdBindList))
    }

    /**
     * Caches a group row's views in its tag so findViewById runs only on inflation.
     */
    private class ViewGroupHolder {

        internal var titleView: TextView? = null

        internal var arrowView: ImageView? = null

        internal var itemLayout: RelativeLayout? = null

        internal var expandLayout: LinearLayout? = null
    }

    /**
     * Caches a child row's text view in its tag so findViewById runs only on inflation.
     */
    private class ViewChildHolder {

        internal var textView: TextView? = null
    }

    /**
     * One group: title is the group row's text, and each answer string is one child row, in list
     * order.
     */
    data class Answer(var title: String, var answer: MutableList<String>)
}
