/*
 * Holds the growth page state as one StateFlow and recomputes every derived field through rebuild.
 * rebuild runs at init, when the period or selected day changes, and whenever the records,
 * milestones or babies flows emit. Each run reads the repositories synchronously using a single
 * current time. Only period and selectedDayKey are inputs kept in the state; every other field is
 * overwritten on each rebuild.
 */
package com.solnotro.kiddaily.ui.growth

import androidx.lifecycle.viewModelScope
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.GrowthCharts
import com.solnotro.kiddaily.data.model.GrowthSuggestion
import com.solnotro.kiddaily.data.model.Milestone
import com.solnotro.kiddaily.data.model.PeriodSummary
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.GrowthRepository
import com.solnotro.kiddaily.data.repository.MilestoneRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.data.repository.SuggestionRepository
import com.solnotro.kiddaily.data.repository.SyncCoordinator
import com.solnotro.kiddaily.ui.base.SyncViewModel
import com.solnotro.kiddaily.util.DateUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** 成长页：周期汇总、图表、建议、里程碑与月历中选中那天的记录。 */
class GrowthViewModel : SyncViewModel() {

    override val syncScope = SyncCoordinator.SyncScope.GROWTH

    data class GrowthState(
        val period: GrowthRepository.Period = GrowthRepository.Period.WEEK,
        val periodRangeText: String = "",
        val ageText: String = "",
        val summary: PeriodSummary = PeriodSummary(),
        val charts: GrowthCharts = GrowthCharts(),
        val suggestions: List<GrowthSuggestion> = emptyList(),
        val milestones: List<Milestone> = emptyList(),
        val selectedDayKey: String = "",
        val selectedDayRecords: List<BabyRecord> = emptyList(),
    )

    private val _state = MutableStateFlow(GrowthState())
    val state: StateFlow<GrowthState> = _state.asStateFlow()

    init {
        /**
         * Three separate collectors, so a change in any one of these repositories rebuilds the
         * whole state.
         */
        viewModelScope.launch { RecordRepository.records.collect { rebuild() } }
        viewModelScope.launch { MilestoneRepository.milestones.collect { rebuild() } }
        viewModelScope.launch { BabyRepository.babies.collect { rebuild() } }
        rebuild()
    }

    fun selectPeriod(period: GrowthRepository.Period) {
        _state.value = _state.value.copy(period = period)
        rebuild()
    }

    fun selectDay(dayKey: String) {
        _state.value = _state.value.copy(selectedDayKey = dayKey)
        rebuild()
    }

    /**
     * One now value is used for every part so the range text, summary, charts and age all agree.
     */
    private fun rebuild() {
        val now = System.currentTimeMillis()
        val snap = _state.value
        // periodRange returns a start and an exclusive end for the chosen period around now.
        val (start, end) = GrowthRepository.periodRange(snap.period, now)
        // snap is read before the copy, so the period and day chosen by the caller carry over. An
        // empty selectedDayKey, the default, yields no day records.
        _state.value = snap.copy(
            // The range end is exclusive, so the text shows the day before it.
            periodRangeText = "${DateUtils.dateText(start)} ~ ${DateUtils.dateText(end - 1)}",
            ageText = BabyRepository.current()?.let { DateUtils.ageText(it.birthTimeMs, now) }.orEmpty(),
            summary = GrowthRepository.periodSummary(snap.period, now),
            charts = GrowthRepository.charts(nowMs = now),
            suggestions = SuggestionRepository.forAgeMonths(BabyRepository.currentAgeMonths(now), SUGGESTION_LIMIT),
            milestones = MilestoneRepository.all(),
            selectedDayRecords = if (snap.selectedDayKey.isEmpty()) emptyList()
                else GrowthRepository.recordsOfDay(snap.selectedDayKey),
        )
    }

    private companion object {
        /**
         * At most this many suggestions are requested for the baby's current age in months.
         */
        const val SUGGESTION_LIMIT = 4
    }
}
