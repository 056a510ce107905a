/*
 * Shows the account tab's first page from the account stack's state. refresh reads login status,
 * member data and in-app orders, then switches which blocks are visible. initViews wires each
 * button to the account overseas UI. Login and logout call refresh on success, so the page updates
 * at once. Password change and order sync give no callback here, so their effects show on the next
 * refresh, which onResume runs every time the page returns.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnoren.managers.WebAgreementManager
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.adapter.PurchasedItemAdapter
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.base.BasePresenter2
import com.jalnoren.plugin.parentcenter.databinding.PcFragmentAccountBinding
import com.jalnoren.plugin.parentcenter.interfaces.view.ParentCenterView
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.account.base.AccountConfig
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener
import com.ralbetec.jalnoren.account.base.interfaces.ILogoutListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The account tab's first page: logged out, a login button; logged in, the account, its membership
 * (and end date), the purchased goods, order sync, password change and logout. Everything goes
 * through the account stack (AccountManager and its overseas UI).
 */
class AccountFragment : BaseFragment<ParentCenterView, BasePresenter2<ParentCenterView>>() {

    /**
     * Inflated on first access; onCreate touches it, so one view tree serves this fragment
     * instance for its whole life.
     */
    private val binding by lazy { PcFragmentAccountBinding.inflate(layoutInflater) }
    /**
     * Attached once in initViews; refresh only swaps its items.
     */
    private val adapter = PurchasedItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRootView(binding.root)
    }

    override fun initViews() {
        binding.rvPurchased.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPurchased.adapter = adapter
        binding.tvLogin.setOnClickListener {
            // A successful login redraws the page right away instead of waiting for the next
            // resume.
            AccountManager.getAccountOverseasUI().login().setStyle(STYLE).setListener(object : ILoginListener() {
                override fun success() = refresh()
            }).start(requireActivity())
        }
        // No result comes back to this page; new orders appear when refresh next runs.
        binding.tvSync.setOnClickListener { AccountManager.getAccountOverseasUI().syncOrder(requireContext(), STYLE, false) }
        binding.layoutModifyPassword.setOnClickListener {
            AccountManager.getAccountOverseasUI().showModifyPasswordDialog(requireContext(), STYLE, null)
        }
        binding.layoutLogout.setOnClickListener {
            AccountManager.getAccountOverseasUI().showLogoutDialog(requireContext(), STYLE, object : ILogoutListener {
                override fun success() = refresh()
                // A failed logout leaves the page as it is.
                override fun fail(msg: String?) {}
            })
        }
        binding.tvAgreement.setOnClickListener {
            WebAgreementManager.showUserAgreement(requireActivity(), binding.tvAgreement.text.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun refresh() {
        // Returns when the fragment has no view, for example when a login or logout callback
        // arrives after the view is gone.
        if (view == null) return
        val login = AccountManager.getUserData().isLogin()
        binding.tvLogin.visibility = visibleIf(!login)
        binding.tvUnLoginTip.visibility = visibleIf(!login)
        binding.layoutAccount.visibility = visibleIf(login)
        binding.tvSync.visibility = visibleIf(login)
        binding.layoutModifyPassword.visibility = visibleIf(login)
        binding.layoutLogout.visibility = visibleIf(login)
        binding.layoutPurchased.visibility = visibleIf(login)
        // Logged out: the user, member and order data are not read, and the membership rows are
        // hidden along with the account text.
        if (!login) {
            binding.tvUserInfo.text = ""
            binding.layoutVip.visibility = View.GONE
            binding.tvGeneralUser.visibility = View.GONE
            return
        }
        val user = AccountManager.getUserData()
        // Fallback chain: email when the user info is a UserBean with a non-null email, else the
        // phone if non-null, else the account id as text. Only null falls through, so an empty
        // email is shown as empty.
        binding.tvUserInfo.text = (user.getUserInfo() as? UserBean)?.email ?: user.getPhone() ?: user.getAccountId().toString()
        val member = AccountManager.getMemberData().isMembers()
        // Exactly one of the VIP block and the general-user label is visible.
        binding.layoutVip.visibility = visibleIf(member)
        binding.tvGeneralUser.visibility = visibleIf(!member)
        if (member) {
            // the account centre gives times in seconds (as the baby's birthday)
            val end = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(AccountManager.getMemberData().getVipEndTime() * 1000))
            // The resource is a format string filled with the yyyy-MM-dd end date, in the device's
            // default locale and time zone.
            binding.tvVipTime.text = getString(R.string.pc_store_vip_time, end)
        }
        // A null list is treated as empty, so the no-item panel shows.
        val orders = AccountManager.getInAppOrderData().vipGoodsList ?: mutableListOf()
        adapter.updateItems(orders)
        // Exactly one of the list and the no-item panel is visible.
        binding.rvPurchased.visibility = visibleIf(orders.isNotEmpty())
        binding.layoutNoItem.visibility = visibleIf(orders.isEmpty())
    }

    /**
     * GONE rather than INVISIBLE, so hidden blocks take no space.
     */
    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

    private companion object {
        /**
         * Every account UI call on this page uses this one style.
         */
        const val STYLE = AccountConfig.Style.NORMAL
    }
}
