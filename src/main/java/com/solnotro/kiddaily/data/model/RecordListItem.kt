/*
 * One row type so far: a record with its prepared summary text.
 */
package com.solnotro.kiddaily.data.model

/** 记录流列表的一项；按日期的分组标题由列表适配器插入。 */
sealed class RecordListItem {
    data class RecordRow(val record: BabyRecord, val summary: String) : RecordListItem()
}
