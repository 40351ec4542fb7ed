/*
 * Rates how a tried food was received, each rating holding its label's string resource id.
 */
package com.solnotro.kiddaily.data.model

import com.solnotro.kiddaily.R

enum class SolidFoodTaste(val labelRes: Int) {
    LIKE(R.string.solid_food_taste_like),
    NEUTRAL(R.string.solid_food_taste_neutral),
    DISLIKE(R.string.solid_food_taste_dislike)
}
