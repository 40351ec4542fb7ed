/*
 * Keeps the onboarding flag as the string "true"; any other value, or none, reads as not done.
 */
package com.solnotro.kiddaily.util

import com.solnotro.kiddaily.data.source.StoreKeys

/** 首次启动引导是否已看完。 */
object OnboardingPrefs {

    fun isCompleted(): Boolean = MMKVStore.getString(StoreKeys.ONBOARDING_DONE) == "true"

    fun markCompleted() = MMKVStore.putString(StoreKeys.ONBOARDING_DONE, "true")
}
