package com.solnotro.kiddaily.data.repository

import com.solnotro.kiddaily.data.model.GrowthSuggestion

/**
 * 养育建议数据层
 *
 * 数据来自内置种子数据
 * 支持按月龄段筛选，无匹配时兜底返回月龄 0 的建议
 */
object SuggestionRepository {

    /**
     * 获取指定月龄的养育建议
     * @param ageMonths 当前月龄
     * @return 匹配该月龄段的建议列表；无匹配时返回匹配月龄 0 的建议作兜底
     */
    fun forAgeMonths(ageMonths: Int): List<GrowthSuggestion> {
        val matched = SeedData.growthSuggestions.filter { it.matches(ageMonths) }
        return if (matched.isNotEmpty()) {
            matched
        } else {
            // 无匹配时兜底：返回匹配月龄 0 的建议
            SeedData.growthSuggestions.filter { it.matches(0) }
        }
    }

    /**
     * 获取指定月龄的养育建议（限制数量）
     * @param ageMonths 当前月龄
     * @param limit 最大返回条数
     */
    fun forAgeMonths(ageMonths: Int, limit: Int): List<GrowthSuggestion> =
        forAgeMonths(ageMonths).take(limit)
}
