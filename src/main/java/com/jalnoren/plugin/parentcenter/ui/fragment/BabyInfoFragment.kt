/*
 * Shows the logged-in account's baby: name, birthday and sex, read fresh from AccountManager on
 * every resume. The edit button starts HomeUpdateBabyInfoDialog as an activity. Returning from it
 * resumes this fragment, and refresh then shows the edited values. Each field that is missing
 * falls back to the "not set" string.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jalnoren.plugin.account.activity.HomeUpdateBabyInfoDialog
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.base.BasePresenter2
import com.jalnoren.plugin.parentcenter.interfaces.view.ParentCenterView
import com.ralbetec.jalnoren.account.base.AccountManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The account tab's baby-info page: the logged-in account's baby (name, birthday, sex) from the
 * account stack, and an edit button that opens the baby-info editor. Logged out it shows the
 * login tip only.
 */
class BabyInfoFragment : BaseFragment<ParentCenterView, BasePresenter2<ParentCenterView>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so layout_ attributes on the layout's root element are not
        // applied.
        setRootView(LayoutInflater.from(requireContext()).inflate(R.layout.pc_fragment_baby_info, null))
    }

    override fun initViews() {
        // Views are looked up on the root each time; none are cached in fields.
        rootView().findViewById<View>(R.id.tv_baby_edit).setOnClickListener {
            startActivity(Intent(requireContext(), HomeUpdateBabyInfoDialog::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun refresh() {
        val root = rootView()
        val login = AccountManager.getUserData().isLogin()
        // Logged out, only the login tip shows; logged in, only the info block.
        root.findViewById<View>(R.id.tv_baby_login_tip).visibility = if (login) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.lin_baby_info).visibility = if (login) View.VISIBLE else View.GONE
        // Returns before reading baby data when nobody is logged in.
        if (!login) return
        val baby = AccountManager.getBabyData().getBabyInfo()
        val notSet = getString(R.string.pc_store_not_set)
        // A null baby, a null name or an empty name all show "not set".
        val name = baby?.name?.takeIf { it.isNotEmpty() } ?: notSet
        // Zero or negative counts as not set; a positive value is formatted as given with
        // yyyy-MM-dd.
        val birthday = baby?.birthday?.takeIf { it > 0 }
            ?.let { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(it)) } ?: notSet
        // A null baby or isNotSetSex gives "not set"; any other value that is not a boy shows as
        // girl.
        val sex = when {
            baby == null || baby.isNotSetSex -> notSet
            baby.isBoy() -> getString(R.string.pc_store_boy)
            else -> getString(R.string.pc_store_girl)
        }
        // Each label is a format string filled with its value or with "not set".
        root.findViewById<TextView>(R.id.tv_baby_name).text = getString(R.string.pc_store_baby_name, name)
        root.findViewById<TextView>(R.id.tv_baby_birthday).text = getString(R.string.pc_store_baby_birthday, birthday)
        root.findViewById<TextView>(R.id.tv_baby_sex).text = getString(R.string.pc_store_baby_sex, sex)
    }

    companion object {
        fun newInstance(): BabyInfoFragment = BabyInfoFragment()
    }
}
