/*
 * Kinds of footprint: an outing, home, or a first.
 */
package com.solnotro.kiddaily.data.model

enum class FootprintKind { OUTING, HOME, FIRST }
