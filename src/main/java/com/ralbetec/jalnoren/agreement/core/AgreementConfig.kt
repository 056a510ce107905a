package com.ralbetec.jalnoren.agreement.core

/**
 * What the agreement core is started with: the app's identity for the pages' placeholders, the
 * screen size, and whether a permission may be asked for.
 */
class AgreementConfig(
    val appInfo: AppInfo,
    val phoneInfo: PhoneInfo,
    val agreementInfoListener: AgreementInfoListener? = null
) {
    /**
     * plugins: module names joined by "|"; certType: the certificate kind; caseNumber: the
     * registration number shown on the pages (null: read from the app).
     */
    class AppInfo(
        val plugins: String,
        val certType: String,
        val companySign: String,
        val caseNumber: String? = null,
        val channel: String? = null,
        val groupType: Int? = null
    )

    class PhoneInfo(val width: Int, val height: Int)

    fun interface AgreementInfoListener {
        fun canRequestPermission(permission: String): Boolean

        val notchScreenHeight: Int get() = 0
    }
}
