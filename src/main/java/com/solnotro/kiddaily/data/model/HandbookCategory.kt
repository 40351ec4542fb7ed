/*
 * Lists four handbook topics, each carrying the string resource used as its label.
 */
package com.solnotro.kiddaily.data.model

import com.solnotro.kiddaily.R

enum class HandbookCategory(val labelRes: Int) {
    EAT(R.string.handbook_cat_eat),
    SLEEP(R.string.handbook_cat_sleep),
    PLAY(R.string.handbook_cat_play),
    DOCTOR(R.string.handbook_cat_doctor),
}
