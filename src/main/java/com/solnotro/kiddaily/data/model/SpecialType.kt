/*
 * Lists the special modules and maps a stored name back to its constant.
 */
package com.solnotro.kiddaily.data.model

import com.solnotro.kiddaily.R

enum class SpecialType(val labelRes: Int) {
    SCORE(R.string.special_module_score),
    PIGGY(R.string.special_module_piggy),
    PREPAID(R.string.special_module_prepaid);

    companion object {
        val ENTRY_ORDER = listOf(SCORE, PIGGY, PREPAID)

        /**
         * Only an exact enum name matches, so null, empty or unknown input returns null.
         */
        fun fromName(name: String?): SpecialType? {
            if (name.isNullOrEmpty()) return null
            return ENTRY_ORDER.firstOrNull { it.name == name }
        }
    }
}
