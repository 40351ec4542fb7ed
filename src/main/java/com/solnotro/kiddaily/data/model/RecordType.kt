/*
 * Defines each kind of daily record, pairing Android resource ids for its label, icon, color and
 * tint with the category it belongs to.
 */
package com.solnotro.kiddaily.data.model

import com.solnotro.kiddaily.R

enum class RecordType(
    val labelRes: Int,
    val iconRes: Int,
    val colorRes: Int,
    val tintRes: Int,
    val category: RecordCategory
) {
    FEED(R.string.record_type_feed, R.drawable.ic_record_feed, R.color.record_feed, R.color.record_feed_tint, RecordCategory.DIET),
    SLEEP(R.string.record_type_sleep, R.drawable.ic_record_sleep, R.color.record_sleep, R.color.record_sleep_tint, RecordCategory.SLEEP),
    /**
     * DIAPER, TEMP, STOOL and DIARY all share the LIFE category, so grouping by category puts
     * these four together.
     */
    DIAPER(R.string.record_type_diaper, R.drawable.ic_record_diaper, R.color.record_diaper, R.color.record_diaper_tint, RecordCategory.LIFE),
    TEMP(R.string.record_type_temp, R.drawable.ic_record_temp, R.color.record_temp, R.color.record_temp_tint, RecordCategory.LIFE),
    GROWTH(R.string.record_type_growth, R.drawable.ic_record_growth, R.color.record_growth, R.color.record_growth_tint, RecordCategory.GROWTH),
    STOOL(R.string.record_type_stool, R.drawable.ic_record_stool, R.color.record_stool, R.color.record_stool_tint, RecordCategory.LIFE),
    MEDICINE(R.string.record_type_medicine, R.drawable.ic_record_medicine, R.color.record_medicine, R.color.record_medicine_tint, RecordCategory.MEDICINE),
    DIARY(R.string.record_type_diary, R.drawable.ic_record_diary, R.color.record_diary, R.color.record_diary_tint, RecordCategory.LIFE);

    companion object {
        /**
         * Holds all eight constants in declaration order, so a new constant appears here only if
         * it is also added by hand.
         */
        val QUICK_ORDER = listOf(FEED, SLEEP, DIAPER, TEMP, GROWTH, STOOL, MEDICINE, DIARY)
    }
}
