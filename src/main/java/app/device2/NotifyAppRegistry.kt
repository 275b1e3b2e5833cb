/*
 * Turns an app package name into an integer type code. It uses a fixed table that is filled once,
 * when the object is first used. For packages not in the table it asks MessageAppManager whether
 * the package handles SMS.
 */
package app.device2

import android.content.Context
import app.message.MessageAppManager

object NotifyAppRegistry {
    /**
     * Several packages share the value 128, which is also the fallback for unlisted packages that
     * do not handle SMS.
     */
    private val appTypes = hashMapOf<String, Int>()

    init {
        initAppTypes()
    }

    private fun initAppTypes() {
        appTypes["com.android.mms"] = 1
        appTypes["com.android.email"] = 2
        appTypes["com.tencent.mm"] = 3
        appTypes["com.tencent.mobileqq"] = 4
        appTypes["com.sina.weibo"] = 5
        appTypes["com.facebook.katana"] = 6
        appTypes["com.twitter.android"] = 7
        appTypes["com.whatsapp"] = 8
        appTypes["com.facebook.orca"] = 9
        appTypes["com.instagram.android"] = 10
        appTypes["com.linkedin.android"] = 11
        appTypes["com.android.calendar"] = 12
        appTypes["com.skype.raider"] = 13
        appTypes["jp.naver.line.android"] = 17
        appTypes["com.viber.voip"] = 18
        appTypes["com.kakao.talk"] = 19
        appTypes["com.google.android.gm"] = 20
        appTypes["com.microsoft.office.outlook"] = 21
        appTypes["com.snapchat.android"] = 22
        appTypes["org.telegram.messenger"] = 23
        appTypes["com.alibaba.android.rimet"] = 128
        appTypes["com.tencent.tim"] = 128
        appTypes["com.igg.android.im"] = 128
        appTypes["com.netease.mail"] = 128
        appTypes["com.yahoo.mobile.client.android.mail"] = 34
    }

    /**
     * A listed package returns its table value. An unlisted package returns 1, the same code as
     * the first table entry, if it is the SMS handler, and 128 otherwise.
     */
    fun getAppType(context: Context, packageName: String): Int {
        if (appTypes.containsKey(packageName)) {
            return appTypes[packageName]!!
        }
        return if (MessageAppManager.obtain(context).isSmsHandler(packageName, false)) {
            1
        } else 128
    }
}
