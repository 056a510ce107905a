/*
 * Keeps the signed-in account in memory and mirrors each part to DataStorage under its own key,
 * rebuilding that state at startup in initAccountData. Server results flow through
 * saveOrUpdateLoginInfo, which splits a LoginInfoBean into user, baby, ucenter, third-party bind,
 * in-app order and super-VIP parts, writes each through a private save helper, syncs
 * AccountDsManager and then fires loginStateChange. checkUser validates the session against the
 * server with up to three requests, logging out when the server reports expiry. A stored update
 * flag (updateUserInfoVar) marks local user edits that updateUserAndCheckUser pushes to the server
 * before the next check.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import android.os.Handler
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.account.jalnoren.JalnorenAccountCallback
import com.ralbetec.jalnoren.account.jalnoren.analysis.AccountSdkAnalytics
import com.ralbetec.jalnoren.account.jalnoren.api.ApiManager
import com.ralbetec.jalnoren.account.jalnoren.manager.AccountDsManager
import com.ralbetec.jalnoren.account.jalnoren.storage.DataStorage
import com.ralbetec.jalnoren.account.core.AccountConfig
import com.jalnoren.net.observer.BaseObserver
import com.jalnoren.net.results.ServerListResult
import com.jalnoren.net.results.ServerResult
import com.ralbetec.jalnoren.account.core.bean.jalnoren.BabyInfoBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.InAppOrderBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.LoginInfoBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdBindInfoBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UcenterBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UserInfoBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.VipInfoBean
import com.ralbetec.jalnoren.account.core.interfaces.ICheckUserCallback
import com.ralbetec.jalnoren.account.core.manager.ShanyanLoginManager
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.account.core.utils.SpUtil
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object AccountRepository {
    //账户信息
    var gson: Gson = Gson()
 
    /**
     * Only the private save helpers also persist these fields, so assigning one directly changes
     * memory only until the next save overwrites or restores it.
     */
    var userInfo: UserInfoBean? = null
    var babyInfo: BabyInfoBean? = null
    var inAppOrders: MutableList<InAppOrderBean>? = null//应用内购买物品信息
    var bindInfo: ThirdBindInfoBean? = null//第三方绑定信息
    var ucenter: UcenterBean? = null//秘钥

    //超级会员信息
    private const val SUPER_VIP_INFO = "SUPER_VIP_INFO"

    /**
     * 初始化账号数据（从存储读取；存储没有就为null）
     *
     */
    fun initAccountData() {

        //1.初始化存储数据
        DataStorage.initData()
        //2.读取UserInfo
        val json1 = DataStorage.readData("0001")
        // The save helpers write an empty string for null, which TextUtils.isEmpty maps back to
        // null here, so a cleared part stays cleared after restart.
        val userInfoBean: UserInfoBean?
        if (!TextUtils.isEmpty(json1)) {
            userInfoBean = gson.fromJson(json1, object : TypeToken<UserInfoBean?>() {}.type)
        } else {
            userInfoBean = null
        }

        //3.读取BabyInfo（有用户信息时取用户信息中的宝宝，否则读存储）
        var babyInfoBean: BabyInfoBean? = null
        // When a user is stored, the baby comes from that user; the separately saved baby is read
        // only when no user is stored.
        if (userInfoBean != null) {
            babyInfoBean = userInfoBean.babyInfo
        } else {
            val json2 = DataStorage.readData("0002")
            if (!TextUtils.isEmpty(json2)) {
                babyInfoBean = gson.fromJson(json2, object : TypeToken<BabyInfoBean?>() {}.type)
            }
        }
        babyInfo = babyInfoBean

        //4.设置superVip到userInfo
        if (userInfoBean != null) {
            if (userInfoBean.vip_list == null) {
                userInfoBean.vip_list = ArrayList()
            }
            // Rebuilds vip_list by dropping entries whose vip_type is "0" and appending the record
            // saved by saveSuperVipInfo; for example [type "1", type "0"] with a stored record S
            // becomes [type "1", S].
            val iterator = userInfoBean.vip_list!!.iterator()
            while (iterator.hasNext()) {
                if ("0" == iterator.next().vip_type) {
                    iterator.remove()
                }
            }
            val superVipInfo: VipInfoBean? = getSuperVipInfo()
            if (superVipInfo != null) {
                userInfoBean.vip_list!!.add(superVipInfo)
            }
        }
        userInfo = userInfoBean

        //5.读取Ucenter
        val json3 = DataStorage.readData("0003")
        val UcenterBean: UcenterBean?
        if (!TextUtils.isEmpty(json3)) {
            UcenterBean = gson.fromJson(json3, object : TypeToken<UcenterBean?>() {}.type)
        } else {
            UcenterBean = null
        }
        ucenter = UcenterBean

        //6.读取MyBind
        val json5 = DataStorage.readData("0004")
        val ThirdBindInfoBean: ThirdBindInfoBean?
        if (!TextUtils.isEmpty(json5)) {
            ThirdBindInfoBean = gson.fromJson(json5, object : TypeToken<ThirdBindInfoBean?>() {}.type)
        } else {
            ThirdBindInfoBean = null
        }
        bindInfo = ThirdBindInfoBean

        //7.InAppOrders
        val json6 = DataStorage.readData("0005")
        val InAppOrderBeanList: MutableList<InAppOrderBean>?
        if (!TextUtils.isEmpty(json6)) {
            InAppOrderBeanList = gson.fromJson(json6, object : TypeToken<MutableList<InAppOrderBean?>?>() {}.type)
        } else {
            InAppOrderBeanList = null
        }
        inAppOrders = InAppOrderBeanList

        // Loads the third-process account values that accountId, accountSignType and accountSign
        // fall back to when userInfo is null.
        AccountDsManager.loadThirdProcessInfo()

        // Called only after every field above is assigned, so the listener sees the complete
        // restored state.
        JalnorenAccountCallback.accountListener?.apply {
            onInitAccountData(userInfo,babyInfo,ucenter,bindInfo)
        }
    }


    // ——————————————————————————————————更新用户信息和登录验证——————————————————————————————————
    /**
     * 更新用户和检测用户
     */
    fun updateUserAndCheckUser() {
        val userInfo: UserInfoBean? = userInfo
        // Without the update flag or without a user, the check runs at once; otherwise the local
        // user is pushed first and the check follows whether that push succeeds or fails.
        if (!isUpdateUserInfo() || userInfo == null) {
            checkUserThreeTimes()
        } else {
            JalnorenAccountCallback.accountListener?.apply {
                onStartUpdateUserInfo(userInfo)
            }
            LoginRepository.updateUserInfo(userInfo)
                .subscribe(object : BaseObserver<LoginInfoBean>() {
                    override fun onNext(t: LoginInfoBean) {
                        checkUserThreeTimes()
                    }

                    override fun onError(e: Throwable) {
                        checkUserThreeTimes()
                    }
                })
        }
    }

    /**
     * 更新用户
     */
    fun updateUser() {
        val userInfo: UserInfoBean? = userInfo
        if (userInfo != null) {
            JalnorenAccountCallback.accountListener?.apply {
                onStartUpdateUserInfo(userInfo)
            }
            // The empty observer only subscribes the request; its result is not handled here.
            LoginRepository.updateUserInfo(userInfo)
                .subscribe(object : BaseObserver<LoginInfoBean>() {})
        }
    }


    /**
     * 检测三次
     */
    fun checkUserThreeTimes() {
        // Starts at attempt 0; checkUser counts further attempts itself.
        checkUser(0)
    }

    /**
     * 检测登录是否过期
     */
    fun checkUser(checkUserCount: Int) {

        val userInfo = userInfo
        // A check still runs when logged out if AccountDsManager holds an account id, because
        // accountId falls back to it.
        if (userInfo == null && TextUtils.isEmpty(
                accountId
            )
        ) {
            //未登录，不检测
            return
        }
        if (!NetUtil.isNetActive(
                AccountConfig.app)) {
            //没有网络，不检测
            return
        }

        val isSynAccountAnalysis = AccountSdkAnalytics.isSynAccountAnalysis()
        // Captured before the request, since a successful check replaces userInfo through
        // saveOrUpdateLoginInfo.
        val isUseAccountEach = userInfo == null
        postCheckUser(object : ICheckUserCallback {
            override fun onSuccess(loginInfoBean: LoginInfoBean?) {
                if (isSynAccountAnalysis) {
                    AccountSdkAnalytics.sendSynAnalysis(isUseAccountEach, "成功")
                }
            }

            override fun onError(code: Int, msg: String?) {
                // Code 1 means expired and is never retried. Trace: attempt 0 fails and retries
                // after 0 ms, attempt 1 retries after 1000 ms, attempt 2 gives 2 + 1 = 3, which is
                // not below 3, so it falls through; at most three requests are made.
                if (code != 1 && checkUserCount + 1 < 3) {
                    //非登录过期的错误再进行检测（最多3次）

                    Handler().postDelayed(
                        { checkUser(checkUserCount + 1) },
                        (checkUserCount * 1000).toLong()
                    )
                    return
                }
                // Only the final failure reaches here, so the analytics event and the phone-info
                // prefetch never run on the success path.
                if (isSynAccountAnalysis) {
                    AccountSdkAnalytics.sendSynAnalysis(isUseAccountEach, "失败_$msg")
                }

                //最后一次检测结束做个预取一键登录手机号数据缓存。
                ShanyanLoginManager.get().getPhoneInfo()

            }
        })
    }


    /**
     * 发送请求检测用户
     */
    fun postCheckUser(callback: ICheckUserCallback?) {
        val userInfo = userInfo
        // Logged out, the server receives a null phone along with the device id.
        val phone = if (userInfo != null) userInfo.phone else null
        val deviceId = AccountConfig.deviceId
        ApiManager.getAccountService()
            .checkUser(phone, deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ServerListResult<LoginInfoBean>>() {
                override fun onNext(t: ServerListResult<LoginInfoBean>) {
                    if (t.isSuccess && t.isNotEmpty) {
                        // Code "1" means valid and "0" expired; any other code, an unsuccessful
                        // result or an empty list ends in onError(0), which checkUser treats as
                        // retryable.
                        when(t.firstData.code){
                            "1" -> {
                                //登录有效
                                updateUserInfoVar(false)
                                // The flag is cleared first, so saveOrUpdateLoginInfo reads it as
                                // false and passes false as the update flag to loginStateChange.
                                saveOrUpdateLoginInfo(t.firstData)
                                callback?.onSuccess(t.firstData)

                                // Runs after saveOrUpdateLoginInfo, which may have stored false
                                // under this key, so when the request carried no phone the value
                                // left stored is true.
                                if (TextUtils.isEmpty(phone)) {
                                    //第一次登录需要设置下快速登录过
                                    SpUtil.getInstance()
                                        .putBoolean("ACCOUNT_EACH_KEY", true)
                                }
                                return
                            }
                            "0" -> {
                                //登录过期
                                if (AccountRepository.userInfo != null) {
                                    // Local data is cleared only when logout's request ends, while
                                    // the expired flag is stored right away.
                                    logout()
                                    SpUtil.getInstance().putBoolean("LOGIN_HAS_EXPIRED_KEY", true)
                                }
                                callback?.onError(1, "登录已过期")
                                return
                            }

                        }
                    }
                    callback?.onError(0, "请求成功没有数据")
                }

                override fun onError(e: Throwable) {
                    // Network and parsing failures are reported as code 0, so checkUser retries
                    // them.
                    callback?.onError(0, "" + e.toString())
                }
            })
    }


    /**
     * 注销登录
     */
    fun logout() {
        val userInfo = userInfo
        val phone = if (userInfo != null) userInfo.phone else null
        // With no phone no request is sent and nothing is cleared.
        if (TextUtils.isEmpty(phone)) {
            return
        }
        val deviceId = AccountConfig.deviceId
        ApiManager.getAccountService().postLogout(phone, deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ServerResult<*>>() {
                // Local data is cleared whether the server call fails or completes; individual
                // responses are not inspected.
                override fun onError(e: Throwable) {
                    clearUserData()
                }

                override fun onCompleted() {
                    clearUserData()
                }
            })
    }

    /**
     * 清空用户数据
     */
    fun clearUserData() {
        // A null argument makes saveOrUpdateLoginInfo write every part as empty, clear the
        // third-process info and report a logged-out state.
        saveOrUpdateLoginInfo(null)
    }


    // ——————————————————————————————————保存和更新用户信息——————————————————————————————————

    /**
     * 保存或更新登录信息
     * @param loginInfo 登录
     */
    fun saveOrUpdateLoginInfo(loginInfo: LoginInfoBean?) {
        // Read on entry, before the baby merge below can set the flag, so the listener receives
        // the value the flag had when this call began.
        val isUpdateUserInfo = isUpdateUserInfo()
        var userInfoBean: UserInfoBean? = null
        var babyInfoBean: BabyInfoBean? = null
        var ucenter: UcenterBean? = null
        var inApp: MutableList<InAppOrderBean>? = null
        var thirdBind: ThirdBindInfoBean? = null

        if (loginInfo != null) {
            userInfoBean = loginInfo.userInfo
            babyInfoBean = loginInfo.babyInfo
            ucenter = loginInfo.uCenter
            val thirdBinds = loginInfo.thirdBindList
            if (thirdBinds != null && !thirdBinds.isEmpty()) {
                // Only the first binding is kept; any others in the list are dropped.
                thirdBind = thirdBinds[0]
            }
            inApp = loginInfo.inApp
        }

        var isLogin = false
        var isEach = false
        var superVip: VipInfoBean? = null
        var vendor: String? = ""
        var signType: String? = ""
        var sign: String? = ""

        if (userInfoBean != null) {
            isLogin = true
            // isEach is true on a logged-out to logged-in change, and at the else branch on
            // logged-in to logged-out; refreshing an existing login or clearing while already
            // logged out leaves it false.
            isEach = userInfo == null

            if (babyInfoBean == null) {
                //登录信息中的userinfo没有宝宝信息，则先获取内存中的宝宝信息，如果有则补上
                val memoryBabyInfo = babyInfo
                if (memoryBabyInfo != null) {
                    userInfoBean.addBabyInfo(memoryBabyInfo)
                    babyInfoBean = memoryBabyInfo
                    // Setting the flag makes the next updateUserAndCheckUser push the merged baby
                    // to the server.
                    updateUserInfoVar(true)
                }
            }

            vendor = userInfoBean.account_id
            signType = userInfoBean.account_sign_type
            sign = userInfoBean.account_sign
            superVip = userInfoBean.superVipInfo

            //登录成功，关闭统一账号打点
            AccountSdkAnalytics.disableSynAccount()
        } else {
            isEach = userInfo != null
        }


        //<editor-fold desc="1.保存数据">
        //保存 userInfo
        saveUserInfo(userInfoBean)
        //保存 baby
        saveBabyInfo(babyInfoBean)
        //保存thirdBind
        saveThirdBind(thirdBind)
        //保存应用内购买信息
        saveInAppOrder(inApp)

        //保存超级会员信息
        saveSuperVipInfo(superVip)
        //保存秘钥信息
        if (isLogin) {
            // On login a missing ucenter keeps the current one in memory and storage; on logout
            // the null clears it.
            if (ucenter != null) saveUcenter(ucenter)
        } else {
            saveUcenter(ucenter)
        }

        //保存或清除第三方进程的账号信息
        if (isLogin) {
            // These three values are what the accountId, accountSignType and accountSign getters
            // return after logout-free restarts when no user is in memory.
            AccountDsManager.saveThirdProcessInfo(vendor, signType, sign)
        } else {
            AccountDsManager.cleanThirdProcessInfo()
        }
        // The stored flag is reset only when the login state actually changed.
        if (isEach) {
            SpUtil.getInstance()
                .putBoolean("ACCOUNT_EACH_KEY", false)
        }

        //</editor-fold>

        //<editor-fold desc="2.回调">
        JalnorenAccountCallback.accountListener?.apply {
            // Fired after all saves, so the listener reads the new fields.
            loginStateChange(
                isLogin,
                isEach,
                isUpdateUserInfo)

        }
        //</editor-fold>
    }

    /**
     * 更新第三方绑定信息（只更新第三方绑定，也就是微信和qq）
     * @param bindInfoBean
     */
    fun updateThirdBind(bindInfoBean: ThirdBindInfoBean?) {
        //<editor-fold desc="1.保存数据">
        bindInfo = bindInfoBean
        saveThirdBind(bindInfoBean)
        //</editor-fold>

        //<editor-fold desc="2.回调">
        JalnorenAccountCallback.accountListener?.apply {
            // Only the binding changed, so the login state is passed as it is and both other flags
            // as false.
            loginStateChange(
                userInfo != null,
                false,
                false)

        }
        //</editor-fold>
    }

    /**
     * 更新宝宝信息
     * @param babyInfoBean
     */
    fun updateBabyInfo(babyInfoBean: BabyInfoBean) {
        //<editor-fold desc="1.保存数据">
        babyInfo = babyInfoBean
        //把最新的宝宝信息塞到用户中一并保存
        val userInfoBean: UserInfoBean? = userInfo
        if (userInfoBean != null) {
            if (userInfoBean.user_baby == null) {
                userInfoBean.user_baby = ArrayList()
            }
            // The new baby goes into slot 0 of user_baby: an empty list gets it appended,
            // otherwise the first entry is replaced and any later babies stay.
            if (userInfoBean.user_baby!!.isEmpty()) {
                userInfoBean.user_baby!!.add(babyInfo!!)
            } else {
                userInfoBean.user_baby!![0] = babyInfo!!
            }
            saveUserInfo(userInfoBean)
        }
        // babyInfo was just set from a non-null parameter, so this block always runs.
        babyInfo?.let { baby ->
            saveBabyInfo(baby)
            //</editor-fold>

            //<editor-fold desc="2.回调">
            //如果是处于登录状态则告知，改变了宝宝
            JalnorenAccountCallback.accountListener?.apply {
                onBabyInfoChange(baby)
            }
            //</editor-fold>
        }

        //是否主动更新了用户信息的标志
        updateUserInfoVar(true)
        //更新用户信息
        updateUser()
    }

    // ——————————————————————————————————保存到内存并且保存到存储——————————————————————————————————

    private fun saveUserInfo(data: UserInfoBean?) {
        userInfo = data
        // Null is written as an empty string, which initAccountData reads back as null; the other
        // save helpers follow the same rule.
        val json = if (data == null) "" else gson.toJson(data)
        DataStorage.writeData("0001", json)
    }

    private fun saveBabyInfo(data: BabyInfoBean?) {
        babyInfo = data
        val json = if (data == null) "" else gson.toJson(data)
        DataStorage.writeData("0002", json)
    }

    private fun saveUcenter(data: UcenterBean?) {
        AccountRepository.ucenter = data
        val json = if (data == null) "" else gson.toJson(data)
        DataStorage.writeData("0003", json)
    }

    private fun saveThirdBind(data: ThirdBindInfoBean?) {
        bindInfo = data
        val json = if (data == null) "" else gson.toJson(data)
        DataStorage.writeData("0004", json)
    }

    /**
     * The whole list is stored as one JSON array and read back in initAccountData with a list
     * TypeToken.
     */
    private fun saveInAppOrder(data: MutableList<InAppOrderBean>?) {
        inAppOrders = data
        val json = if (data == null) "" else gson.toJson(data)
        DataStorage.writeData("0005", json)
    }


    // ——————————————————————————————————SPU保存超级会员信息——————————————————————————————————

    private fun saveSuperVipInfo(data: VipInfoBean?) {
        // An empty string clears the record, which getSuperVipInfo then returns as null.
        if (data == null) {
            SpUtil.getInstance().putString(
                SUPER_VIP_INFO, "", true)
        } else {
            SpUtil.getInstance().putString(
                SUPER_VIP_INFO,
                gson.toJson(data),
                true
            )
        }
    }

    /**
     * Used only by initAccountData to re-append the super-VIP record to vip_list.
     */
    private fun getSuperVipInfo(): VipInfoBean? {
        val json: String? = SpUtil.getInstance().getString(SUPER_VIP_INFO, "", true)
        if (TextUtils.isEmpty(json)) return null
        return gson.fromJson(json, object : TypeToken<VipInfoBean?>() {}.type)
    }

    // ——————————————————————————————————辅助方法——————————————————————————————————

    /**
     * 是否处于更新用户信息中
     */
    fun isUpdateUserInfo(): Boolean {
        // Only the exact string "1" counts; a missing or any other stored value reads as false.
        return "1" == DataStorage.readData("0006")
    }

    fun updateUserInfoVar(isUpdate: Boolean) {
        DataStorage.writeData("0006", if (isUpdate) "1" else "0")
    }


    /**
     * Depends only on the in-memory user, so it is false even when accountId still returns a
     * fallback value.
     */
    val isLogin: Boolean
        /**
         * 是否登录
         * @return
         */
        get() = userInfo != null

    val userInfoJson: String
        get() {
            val userInfoBean = userInfo
            if (userInfoBean != null) {
                val gson: Gson = Gson()
                return gson.toJson(userInfoBean)
            }
            // Logged out yields an empty string, not the JSON text null.
            return ""
        }

    val loginInfoJson: String
        get() {
            val loginInfoBean: LoginInfoBean = LoginInfoBean()
            // Uses the same "1"/"0" codes that postCheckUser reads from the server.
            loginInfoBean.code = if (isLogin) "1" else "0"

            val infos: MutableList<UserInfoBean?> = ArrayList<UserInfoBean?>()
            // A copy, so the in-memory user keeps all of its babies.
            val userInfoBean = userInfo?.let { gson.fromJson(gson.toJson(it), UserInfoBean::class.java) }
            if (userInfoBean != null) {
                infos.add(userInfoBean)
                val babies: MutableList<BabyInfoBean?> = java.util.ArrayList<BabyInfoBean?>()
                val babyInfoBean = babyInfo
                if (babyInfoBean != null) {
                    babies.add(babyInfoBean)
                }
                // The copy's user_baby holds only the current babyInfo, or is an empty list.
                userInfoBean.user_baby = babies
            }
            // Each list holds at most one entry and is empty rather than null when that part is
            // missing; inApp alone may be null.
            loginInfoBean.userinfo = infos

            val uCenters: MutableList<UcenterBean?> = ArrayList<UcenterBean?>()
            val ucenterBean = AccountRepository.ucenter
            if (ucenterBean != null) {
                uCenters.add(ucenterBean)
            }
            loginInfoBean.ucenter = uCenters

            loginInfoBean.inApp = inAppOrders

            val thirds: MutableList<ThirdBindInfoBean?> = java.util.ArrayList<ThirdBindInfoBean?>()
            val thirdBindInfoBean = bindInfo
            if (thirdBindInfoBean != null) {
                thirds.add(thirdBindInfoBean)
            }
            loginInfoBean.thirdBindList = thirds

            val gson: Gson = Gson()
            return gson.toJson(loginInfoBean)
        }

    val accountId: String?
        get() {
            val userInfoBean = userInfo
            if (userInfoBean != null) {
                return userInfoBean.account_id
            }
            // The fallback is used only when no user is in memory; a user whose account_id is null
            // still returns null.
            return AccountDsManager.getAccountId()
        }

    val accountSignType: String?
        get() {
            val userInfoBean = userInfo
            if (userInfoBean != null) {
                return userInfoBean.account_sign_type
            }
            // Same fallback rule as accountId.
            return AccountDsManager.getAccountSignType()
        }

    val accountSign: String?
        get() {
            val userInfoBean = userInfo
            if (userInfoBean != null) {
                return userInfoBean.account_sign
            }
            // Same fallback rule as accountId.
            return AccountDsManager.getAccountSign()
        }
}
