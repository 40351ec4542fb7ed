/*
 * Groups fixed values as const vals, so each one is inlined at compile time wherever it is used,
 * and changing one needs a rebuild.
 */
package com.solnotro.kiddaily.config

/**
 * App-wide constants: splash timing, legal / info page URLs, version name.
 */
object AppConfig {

    /**
     * Measured in whole seconds, not milliseconds.
     */
    const val SPLASH_COUNTDOWN_SECONDS = 3

    const val USER_AGREEMENT_URL = "https://app.vendor.example/agreement/YOUR_AGREEMENT_ID/user"
    const val PRIVACY_POLICY_URL = "https://app.vendor.example/agreement/YOUR_AGREEMENT_ID/privacy"
    const val ABOUT_US_URL = "https://app.vendor.example/about"
    const val BUSINESS_COOPERATION_URL = "https://app.vendor.example/business"
    const val ICP_FILING_NUMBER = ""
    const val CONTACT_EMAIL = ""
    const val APP_VERSION_NAME = "1.0.0"
}
