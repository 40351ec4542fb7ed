/*
 * Pure functions that summarise a list of SpecialRecord into small value objects, reading only
 * metrics through metric, metricOrZero and indexOf. Each summary is built in one or two passes
 * over the list, with running Float totals, and nothing touches storage.
 */
package com.solnotro.kiddaily.data.repository

import com.solnotro.kiddaily.data.model.SpecialRecord

/**
 * 特殊事项摘要汇总的纯函数（只读 records 的指标，不碰存储）。
 */
object SpecialStats {

    /**
     * 成绩摘要：
     * - averageRate：各条 score/fullScore 的简单平均（仅计入同时有 score 与 fullScore 且 fullScore>0 的条目；全无则 0）
     * - maxScore：最高单次 score（全无则 0）
     * - count：records 条数
     */
    fun score(records: List<SpecialRecord>): ScoreStats {
        // For example, records scoring 80/100 and 45/50 give rates 0.8 and 0.9, so the average is
        // 0.85. A record that has a score but no full score is left out of the average, yet it
        // still counts toward maxScore and count.
        val rates = records.mapNotNull { r ->
            val score = r.metric(SpecialRecord.M_SCORE) ?: return@mapNotNull null
            val full = r.metric(SpecialRecord.M_FULL_SCORE) ?: return@mapNotNull null
            if (full <= 0f) return@mapNotNull null
            score / full
        }
        val averageRate = if (rates.isEmpty()) 0f else rates.sum() / rates.size
        val maxScore = records.mapNotNull { it.metric(SpecialRecord.M_SCORE) }.maxOrNull() ?: 0f
        return ScoreStats(averageRate, maxScore, records.size)
    }

    /**
     * 小金库摘要：有 amount 的条目中，directionIndex==0 计入收入，其余计入支出；
     * balance = 收入 − 支出。
     */
    fun piggy(records: List<SpecialRecord>): PiggyStats {
        var income = 0f
        var expense = 0f
        for (r in records) {
            // Records without an amount add to neither total.
            val amount = r.metric(SpecialRecord.M_AMOUNT) ?: continue
            // Any indexOf result other than DIRECTION_INCOME counts as an expense.
            if (r.indexOf(SpecialRecord.M_DIRECTION_INDEX) == SpecialRecord.DIRECTION_INCOME) {
                income += amount
            } else {
                expense += amount
            }
        }
        // The balance can be negative: an income of 50 and expenses of 80 give -30.
        return PiggyStats(income, expense, income - expense)
    }

    /** 预付摘要：total 与 used 分别累加（缺失按 0），remaining = total − used。 */
    fun prepaid(records: List<SpecialRecord>): PrepaidStats {
        var total = 0f
        var used = 0f
        for (r in records) {
            // For example, one record with total 1000 and used 300 plus another with only used 200
            // give total 1000, used 500 and remaining 500.
            total += r.metricOrZero(SpecialRecord.M_TOTAL)
            used += r.metricOrZero(SpecialRecord.M_USED)
        }
        return PrepaidStats(total, used, total - used)
    }

    /** 成绩摘要值对象（[score] 返回）。 */
    data class ScoreStats(val averageRate: Float, val maxScore: Float, val count: Int)

    /** 小金库摘要值对象（[piggy] 返回）。balance=累计收入 − 累计支出。 */
    data class PiggyStats(val income: Float, val expense: Float, val balance: Float)

    /** 预付摘要值对象（[prepaid] 返回）。remaining=总额 − 已消耗。 */
    data class PrepaidStats(val total: Float, val used: Float, val remaining: Float)
}
