package com.solnotro.kiddaily.data.repository

/** 换下与 [item] 同 id 的那一项；没有就加在末尾。 */
internal fun <T> List<T>.upsert(item: T, id: (T) -> String): List<T> =
    if (any { id(it) == id(item) }) map { if (id(it) == id(item)) item else it } else this + item
