/*
 * Shows a read-only vaccine schedule. It reads the baby's current age in months once, then adds
 * one row per seeded shot to the container, in seed order. Each row's status is picked by checking
 * isDone first and only then whether the shot's month has been reached. Rows reuse the growth
 * suggestion item layout, with the detail text forced visible and the expand toggle hidden.
 */
package com.solnotro.kiddaily.ui.handbook

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.SeedData
import com.solnotro.kiddaily.ui.base.AuthActivity
import com.solnotro.kiddaily.util.SystemBars

class VaccineListActivity : AuthActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_vaccine_list)
        SystemBars.applySystemBarInsets(findViewById(R.id.top_bar), applyTop = true)

        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        val currentAge = BabyRepository.currentAgeMonths()
        val container = findViewById<LinearLayout>(R.id.ll_vaccine_rows)

        SeedData.vaccineShots.forEach { entry ->
            val statusRes = when {
                isDone(entry.ageMonths, currentAge) -> R.string.handbook_vaccine_status_done
                entry.ageMonths <= currentAge -> R.string.handbook_vaccine_status_due
                else -> R.string.handbook_vaccine_status_later
            }
            val statusLabel = getString(statusRes)

            val row = layoutInflater.inflate(R.layout.item_growth_suggestion, container, false)
            row.findViewById<TextView>(R.id.tv_dimension).text =
                "${entry.ageMonths} 个月 · $statusLabel"
            row.findViewById<TextView>(R.id.tv_summary).text = entry.name
            row.findViewById<TextView>(R.id.tv_detail).apply {
                text = entry.note
                visibility = View.VISIBLE
            }
            // Hidden because the note is always shown, so there is nothing to expand.
            row.findViewById<TextView>(R.id.tv_expand).visibility = View.GONE
            container.addView(row)
        }
    }

    /**
     * With currentAge 0 or 1, the bound is -1 or 0, so a month-0 shot is never counted as done
     * yet.
     */
    companion object {
        /** 接种月龄早于当前月龄减一的针次算已接种（成长页的疫苗进度也按这条）。 */
        fun isDone(shotAgeMonths: Int, currentAge: Int): Boolean = shotAgeMonths < currentAge - 1
    }
}
