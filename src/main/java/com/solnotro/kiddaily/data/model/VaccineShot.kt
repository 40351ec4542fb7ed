/*
 * Describes one vaccine dose, tied to an age in months, with a note.
 */
package com.solnotro.kiddaily.data.model

data class VaccineShot(
    val id: String,
    val ageMonths: Int,
    val name: String,
    val note: String
)
