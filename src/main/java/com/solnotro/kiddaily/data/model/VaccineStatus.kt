package com.solnotro.kiddaily.data.model

/** 疫苗状态：后续 / 待接种 / 已接种 */
enum class VaccineStatus {
    /**
     * Ordinals follow the order listed above: LATER 0, DUE 1, DONE 2.
     */
    LATER,
    DUE,
    DONE
}
