/*
 * Portrait subclass with no members, opened by launch for portrait orientation.
 */
package com.ralbetec.jalnoren.agreement.core.activity

class AgreementConfirmationPortraitActivity : AgreementConfirmationActivity()
