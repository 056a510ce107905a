/*
 * Debug-panel button that loads the ad demo activity class by name and starts it from the current
 * activity, printing the stack trace if the class is absent.
 */
package com.jalnoren.plugin.adbase

import android.content.Intent
import com.jalnoren.app.App
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton

class EnterAdDemoButton internal constructor() : WidgetButton("进入广告Test") {

    override fun onClick() {
        try {
            val clazz = App.get().classLoader.loadClass("com.ralbetec.jalnoren.ad.demo.MainActivity")
            App.get().currentAct.startActivity(Intent(App.get(), clazz))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }
}
