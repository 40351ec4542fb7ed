/*
 * Reads, writes and prefix-deletes strings in MMKV's default instance, looked up anew on each
 * access, so MMKV.initialize must run before any call.
 */
package com.solnotro.kiddaily.util

import com.tencent.mmkv.MMKV

/**
 * 本地键值存储（MMKV 默认实例）。缺失的键读作空串。
 */
object MMKVStore {

    private val kv: MMKV get() = MMKV.defaultMMKV()

    fun getString(key: String): String = kv.decodeString(key, "").orEmpty()

    fun putString(key: String, value: String) {
        kv.encode(key, value)
    }

    fun removeByPrefix(prefix: String) {
        val keys = kv.allKeys()?.filter { it.startsWith(prefix) }.orEmpty()
        if (keys.isNotEmpty()) kv.removeValuesForKeys(keys.toTypedArray())
    }
}
