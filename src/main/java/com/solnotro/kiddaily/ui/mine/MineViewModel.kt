/*
 * Builds one MineState snapshot for the "mine" screen from the baby, settings and milestone
 * repositories. Collectors started in init call rebuild whenever babies, tags or milestones emit.
 * setNotifyWeekly writes the preference and then rebuilds directly, because the weekly flag's flow
 * is not collected here. Each rebuild replaces the whole state, with every field computed against
 * a single timestamp.
 */
package com.solnotro.kiddaily.ui.mine

import androidx.lifecycle.viewModelScope
import com.solnotro.kiddaily.data.model.BabyProfile
import com.solnotro.kiddaily.data.model.Milestone
import com.solnotro.kiddaily.data.model.VaccineShot
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.MilestoneRepository
import com.solnotro.kiddaily.data.repository.SeedData
import com.solnotro.kiddaily.data.repository.SettingsRepository
import com.solnotro.kiddaily.data.repository.SyncCoordinator
import com.solnotro.kiddaily.ui.base.SyncViewModel
import com.solnotro.kiddaily.util.DateUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** 我的 ViewModel：汇总 profile 摘要、标签、周报偏好。 */
class MineViewModel : SyncViewModel() {

    override val syncScope = SyncCoordinator.SyncScope.MINE

    data class MineState(
        val baby: BabyProfile? = null,
        val babyCount: Int = 0,
        val daysWithBaby: Int = 0,
        val ageMonths: Int = 0,
        val tags: List<String> = emptyList(),
        val latestMilestone: Milestone? = null,
        val nextVaccineName: String? = null,
        val nextVaccineDue: Boolean = false,
        val notifyWeekly: Boolean = false
    ) {
        val hasBaby: Boolean get() = baby != null
    }

    private val _state = MutableStateFlow(MineState())
    val state: StateFlow<MineState> = _state.asStateFlow()

    init {
        // collect suspends for as long as the flow is active, so each source needs its own launch;
        // putting them in one coroutine would stall on the first collect.
        viewModelScope.launch { BabyRepository.babies.collect { rebuild() } }
        viewModelScope.launch { SettingsRepository.tags.collect { rebuild() } }
        viewModelScope.launch { MilestoneRepository.milestones.collect { rebuild() } }
        // Fills the state right away, so it does not wait for a collector to deliver its first
        // emission.
        rebuild()
    }

    /** 切换「每周周报」偏好。 */
    fun setNotifyWeekly(enabled: Boolean) {
        SettingsRepository.setNotifyWeekly(enabled)
        // Needed because no collector observes notifyWeekly, so the state would otherwise keep the
        // old flag.
        rebuild()
    }

    private fun rebuild() {
        val now = System.currentTimeMillis()
        val baby = BabyRepository.current()
        val months = BabyRepository.currentAgeMonths(now)
        // 下一条疫苗 = 第一个 ageMonths >= months 的。
        val nextVaccine: VaccineShot? = baby?.let {
            // Picks the first shot at or after the current age in the seed list's order. For
            // example, with shots at 2, 4 and 6 months and months = 5, it picks the 6-month shot.
            // With no baby, nextVaccine stays null.
            SeedData.vaccineShots.firstOrNull { v -> v.ageMonths >= months }
        }
        _state.value = MineState(
            baby = baby,
            babyCount = BabyRepository.all().size,
            daysWithBaby = baby?.let { DateUtils.daysSinceBirth(it.birthTimeMs, now) } ?: 0,
            ageMonths = months,
            tags = SettingsRepository.allTags(),
            latestMilestone = MilestoneRepository.all().firstOrNull(),
            nextVaccineName = nextVaccine?.name,
            nextVaccineDue = nextVaccine != null && nextVaccine.ageMonths <= months,
            notifyWeekly = SettingsRepository.notifyWeekly.value
        )
    }
}
