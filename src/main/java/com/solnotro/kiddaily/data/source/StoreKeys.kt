/*
 * Key names for the local JSON data and account settings; userPrefix turns an account id into a
 * key prefix, e.g. 42 becomes bs_42_ and an empty id becomes bs_guest_.
 */
package com.solnotro.kiddaily.data.source

/** 本地存储的键名与按账号隔离的前缀。 */
object StoreKeys {
    const val BABIES = "babies"
    const val RECORDS = "records"
    const val PHOTOS = "photos"
    const val ALBUMS = "albums"
    const val MILESTONES = "milestones"
    const val SPECIAL_RECORDS = "special_records"

    const val USER_ID = "user_id"
    const val USER_TOKEN = "user_token"
    const val USER_PHONE = "user_phone"
    const val USER_NICKNAME = "user_nickname"
    const val ONBOARDING_DONE = "onboarding_done"

    /** 业务数据键以 "bs_" 开头，后接账号 id；未登录时记在 guest 名下。 */
    fun userPrefix(userId: String): String = "bs_${userId.ifEmpty { "guest" }}_"
}
