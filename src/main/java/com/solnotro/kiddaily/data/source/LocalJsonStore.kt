/*
 * Wraps MMKVStore string storage: every value, including ints, booleans and lists, is stored as
 * text under a key that fullKey prefixes with the signed-in account for USER scope.
 */
package com.solnotro.kiddaily.data.source

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnotro.kiddaily.util.MMKVStore
import com.solnotro.kiddaily.util.UserPrefs

/**
 * 以 JSON 文本存于 [MMKVStore] 的本地数据。[Scope.USER] 的键按当前账号隔离。
 */
object LocalJsonStore {

    enum class Scope { GLOBAL, USER }

    private val gson = Gson()

    /**
     * Public because the inline readList below cannot reach the private field.
     */
    fun gson(): Gson = gson

    fun fullKey(key: String, scope: Scope): String = when (scope) {
        Scope.GLOBAL -> key
        // userId is read on each call, so the same key points at another account's data after a
        // switch.
        Scope.USER -> StoreKeys.userPrefix(UserPrefs.userId) + key
    }

    fun readString(key: String, default: String, scope: Scope): String =
        MMKVStore.getString(fullKey(key, scope)).ifEmpty { default }

    fun writeString(key: String, value: String, scope: Scope) = MMKVStore.putString(fullKey(key, scope), value)

    fun readInt(key: String, default: Int, scope: Scope): Int =
        MMKVStore.getString(fullKey(key, scope)).toIntOrNull() ?: default

    fun writeInt(key: String, value: Int, scope: Scope) = writeString(key, value.toString(), scope)

    fun readBoolean(key: String, default: Boolean, scope: Scope): Boolean =
        MMKVStore.getString(fullKey(key, scope)).toBooleanStrictOrNull() ?: default

    fun writeBoolean(key: String, value: Boolean, scope: Scope) = writeString(key, value.toString(), scope)

    /** 读取 JSON 列表；未存或无法解析时为空列表。 */
    inline fun <reified T> readList(key: String, scope: Scope): List<T> {
        val json = MMKVStore.getString(fullKey(key, scope))
        if (json.isEmpty()) return emptyList()
        return try {
            // reified T keeps the element type in the TypeToken; a null parse result or any
            // exception yields an empty list.
            gson().fromJson<List<T>>(json, object : TypeToken<List<T>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun writeList(key: String, list: List<Any>, scope: Scope) =
        MMKVStore.putString(fullKey(key, scope), gson.toJson(list))

    fun clearUserScope(userId: String) = MMKVStore.removeByPrefix(StoreKeys.userPrefix(userId))
}
