/*
 * Sorts solid foods into four kinds, each holding its label's string resource id.
 */
package com.solnotro.kiddaily.data.model

import com.solnotro.kiddaily.R

enum class SolidFoodCategory(val labelRes: Int) {
    GRAIN(R.string.solid_food_cat_grain),
    VEG_FRUIT(R.string.solid_food_cat_veg),
    PROTEIN(R.string.solid_food_cat_protein),
    OTHER(R.string.solid_food_cat_other)
}
