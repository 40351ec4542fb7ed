/*
 * One handbook entry, filed under an age band and a category.
 */
package com.solnotro.kiddaily.data.model

data class HandbookCard(
    val id: String,
    val band: HandbookAgeBand,
    val category: HandbookCategory,
    val title: String,
    val summary: String,
    val body: String,
)
