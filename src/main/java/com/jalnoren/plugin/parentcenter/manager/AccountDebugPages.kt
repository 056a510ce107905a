/*
 * Adds an account UI page to the debug system so each account dialog can be opened by hand with
 * sample data. registerDebugPage hands a new AccountUiGroup to DebugSystemManager, and the group's
 * init adds seven buttons. Each button's onClick builds its dialog on App.get().curAct, the
 * activity read at click time, and shows it. No state is shared between buttons, and nothing here
 * is reachable until registerDebugPage has been called.
 */
package com.jalnoren.plugin.parentcenter.manager

import com.jalnoren.app.App
import com.jalnoren.plugin.parentcenter.dialog.RetrievePasswordSuccessDialog
import com.ralbetec.jalnoren.account.babybusui.overseas.bean.EnterInfoBean
import com.ralbetec.jalnoren.account.babybusui.overseas.widget.LoginSuccessDialog
import com.ralbetec.jalnoren.account.babybusui.overseas.widget.SyncOrderCheckDialog
import com.ralbetec.jalnoren.account.babybusui.overseas.widget.SyncOrderErrorDialog
import com.ralbetec.jalnoren.account.babybusui.overseas.widget.SyncOrderSuccessDialog
import com.ralbetec.jalnoren.account.babybusui.overseas.widget.SyncOrderWaringDialog
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.ds.base.DebugSystemManager
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import rx.Observable
import rx.Observer
import rx.Subscriber

/**
 * 账号相关调试接口
 */
object AccountDebugPages {

    /**
     * Passes a newly built AccountUiGroup to addPage on every call.
     */
    fun registerDebugPage() {
        DebugSystemManager.getInstance().addPage(AccountUiGroup())
    }

    private class AccountUiGroup : PageWidgetGroup("账号相关UI") {
        override fun init() {
            // The buttons are added in this order, from the registration dialog through the sync
            // result dialogs.
            addWidget(RegisterSuccessButton())
            addWidget(RetrievePasswordSuccessButton())
            addWidget(SyncWarningButton())
            addWidget(SyncingButton())
            addWidget(SyncSuccessButton())
            addWidget(SyncFailNoFreeButton())
            addWidget(SyncFailNoNetworkButton())
        }

        class RegisterSuccessButton : WidgetButton("注册成功弹窗") {
            override fun onClick() {
                val info = EnterInfoBean()
                info.email = "user@mail.example"
                LoginSuccessDialog(App.get().curAct, info).show()
            }
        }

        class RetrievePasswordSuccessButton : WidgetButton("找回密码成功") {
            override fun onClick() {
                RetrievePasswordSuccessDialog(App.get().curAct).show()
            }
        }

        class SyncWarningButton : WidgetButton("提示用户进入同步") {
            override fun onClick() {
                SyncOrderWaringDialog(App.get().curAct, 0, null).show()
            }
        }

        class SyncingButton : WidgetButton("同步中") {
            override fun onClick() {
                // The dialog is shown inside the OnSubscribe, so it appears when subscribe is
                // called below; with no scheduler applied this runs on the clicking thread, and
                // since no value, completion or error is ever sent, none of the Observer methods
                // are reached.
                Observable.create(object : Observable.OnSubscribe<String> {
                    override fun call(subscriber: Subscriber<in String>) {
                        SyncOrderCheckDialog(App.get().curAct).show()
                    }
                }).subscribe(object : Observer<String> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(s: String) {

                    }
                })
            }
        }

        class SyncSuccessButton : WidgetButton("同步成功弹窗") {
            override fun onClick() {
                // Builds six sample orders whose titles repeat the same phrase one to four times,
                // so the dialog is shown with titles of differing length; each has empty second
                // and third fields and a single pack id.
                val beanList = ArrayList<InAppOrderBean>()
                // Each run block scopes its own beanA01, so the same local name can be reused for
                // every item.
                run {
                    val beanA01 = InAppOrderBean("Vacation city", "", "", arrayListOf("holiday_city_pack"))
                    beanList.add(beanA01)
                }
                run {
                    val beanA01 = InAppOrderBean("Vacation city Vacation city", "", "", arrayListOf("travel_city_pack"))
                    beanList.add(beanA01)
                }
                run {
                    val beanA01 = InAppOrderBean("Vacation city Vacation city Vacation city", "", "", arrayListOf("food2_city_pack"))
                    beanList.add(beanA01)
                }
                run {
                    val beanA01 = InAppOrderBean("Vacation city Vacation city Vacation city Vacation city", "", "", arrayListOf("snow_city_pack"))
                    beanList.add(beanA01)
                }
                run {
                    val beanA01 = InAppOrderBean("Vacation city Vacation city Vacation city", "", "", arrayListOf("tea_city_pack"))
                    beanList.add(beanA01)
                }
                run {
                    val beanA01 = InAppOrderBean("Vacation city Vacation city", "", "", arrayListOf("collectioni_city_pack"))
                    beanList.add(beanA01)
                }
                // The list keeps insertion order, so the dialog receives titles with 1, 2, 3, 4, 3
                // and 2 repeats.
                SyncOrderSuccessDialog(App.get().curAct, beanList).show()
            }
        }

        class SyncFailNoFreeButton : WidgetButton("同步失败-无付费项") {
            override fun onClick() {
                // This button and the next differ only in the int passed to SyncOrderErrorDialog,
                // 0 here and 1 there.
                SyncOrderErrorDialog(App.get().curAct, 0).show()
            }
        }

        class SyncFailNoNetworkButton : WidgetButton("同步失败-无网络") {
            override fun onClick() {
                SyncOrderErrorDialog(App.get().curAct, 1).show()
            }
        }
    }
}
