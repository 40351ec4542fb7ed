package com.solnotro.kiddaily.data.model

/** 记录大类。 */
enum class RecordCategory { DIET, SLEEP, LIFE, GROWTH, MEDICINE }
