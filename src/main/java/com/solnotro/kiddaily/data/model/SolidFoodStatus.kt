/*
 * Tracks whether a food is untried, tried, or put off.
 */
package com.solnotro.kiddaily.data.model

enum class SolidFoodStatus {
    NOT_TRIED,
    TRIED,
    DEFERRED
}
