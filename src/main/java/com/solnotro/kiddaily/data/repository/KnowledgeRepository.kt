package com.solnotro.kiddaily.data.repository

/**
 * 育儿 Tips 仓库 —— 顺序轮换，每次获取都会推进游标。
 *
 * 游标由 [SettingsRepository] 维护。
 */
object KnowledgeRepository {

    /** 推进游标后取当前 Tip（游标越界则取第一条）。 */
    fun currentTip(): String {
        // The cursor advances before it is read, so the tip returned comes after the previous
        // cursor.
        SettingsRepository.nextTip()
        val index = SettingsRepository.tipIndex.value.toInt()
        val tips = SeedData.dailyTips
        // Falls back to the first tip. An empty tip list throws here.
        return tips.getOrElse(index) { tips.first() }
    }

    /** 取指定游标下标的 Tip（不推进；越界则取第一条）。 */
    fun tipAt(index: Int): String {
        val tips = SeedData.dailyTips
        return tips.getOrElse(index) { tips.first() }
    }
}
