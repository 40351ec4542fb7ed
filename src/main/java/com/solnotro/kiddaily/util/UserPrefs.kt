/*
 * Keeps the signed-in account's four strings in MMKVStore under StoreKeys entries; each getter
 * reads the store afresh, so values change as soon as saveLogin or clear writes.
 */
package com.solnotro.kiddaily.util

import com.solnotro.kiddaily.data.source.StoreKeys

/** 当前登录账号：id、令牌、手机号与昵称。令牌非空即为已登录。 */
object UserPrefs {

    val userId: String get() = MMKVStore.getString(StoreKeys.USER_ID)
    val token: String get() = MMKVStore.getString(StoreKeys.USER_TOKEN)
    val userPhone: String get() = MMKVStore.getString(StoreKeys.USER_PHONE)
    val nickname: String get() = MMKVStore.getString(StoreKeys.USER_NICKNAME)

    fun isLoggedIn(): Boolean = token.isNotEmpty()

    fun saveLogin(userId: String, token: String, phone: String, nickname: String) {
        MMKVStore.putString(StoreKeys.USER_ID, userId)
        MMKVStore.putString(StoreKeys.USER_TOKEN, token)
        MMKVStore.putString(StoreKeys.USER_PHONE, phone)
        MMKVStore.putString(StoreKeys.USER_NICKNAME, nickname)
    }

    /**
     * Signs out by writing empty strings rather than removing keys; since missing keys also read
     * as empty, isLoggedIn turns false either way.
     */
    fun clear() = saveLogin("", "", "", "")

    /** 11 位手机号中间四位打码：13812345678 → 138****5678；其他长度原样返回。 */
    fun maskPhone(phone: String): String =
        if (phone.length == 11) phone.replaceRange(3, 7, "****") else phone
}
