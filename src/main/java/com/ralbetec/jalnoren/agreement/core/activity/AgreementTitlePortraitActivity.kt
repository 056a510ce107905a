/*
 * Portrait subclass of AgreementTitleActivity that declares no members of its own.
 */
package com.ralbetec.jalnoren.agreement.core.activity

class AgreementTitlePortraitActivity : AgreementTitleActivity()
