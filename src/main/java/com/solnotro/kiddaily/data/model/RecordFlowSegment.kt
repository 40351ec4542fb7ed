/*
 * Segments that filter the record flow: matches tests one record by its type or its favorite flag,
 * while ALL lets every record through.
 */
package com.solnotro.kiddaily.data.model

/** 记录流的分段。 */
enum class RecordFlowSegment {
    ALL,
    EAT_SLEEP,
    HEALTH,
    FAVORITE,
    GROWTH;

    fun matches(record: BabyRecord): Boolean = when (this) {
        ALL -> true
        EAT_SLEEP -> record.type == RecordType.FEED || record.type == RecordType.SLEEP
        HEALTH -> record.type == RecordType.TEMP || record.type == RecordType.MEDICINE ||
            record.type == RecordType.STOOL
        FAVORITE -> record.favorite
        GROWTH -> record.type == RecordType.GROWTH
    }
}
