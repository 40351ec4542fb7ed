/*
 * Clears the signed-in account's data: clearAll empties each business repository in memory and by
 * default also deletes the account's JSON files on disk, while clearAllBusinessData keeps the disk
 * files but also drops the matching MMKV keys.
 */
package com.solnotro.kiddaily.data.repository

import com.solnotro.kiddaily.data.source.LocalJsonStore
import com.solnotro.kiddaily.data.source.StoreKeys
import com.solnotro.kiddaily.util.MMKVStore
import com.solnotro.kiddaily.util.UserPrefs

/** 退出登录 / 切换账号时的本地数据清理。 */
object LocalDataCleaner {

    /**
     * 清空当前账号在 App 内的业务数据。
    *
    * @param clearDisk true 时同时删除当前账号的本地 JSON 数据。
     */
    fun clearAll(clearDisk: Boolean = true) {
        BabyRepository.clear()
        RecordRepository.clear()
        SpecialRepository.clear()
        MilestoneRepository.clear()
        AlbumRepository.clear()
        FootprintRepository.clear()
        SolidFoodRepository.clear()
        if (clearDisk) {
            // Deletes the disk scope of whichever user id UserPrefs holds at the moment of the
            // call.
            LocalJsonStore.clearUserScope(UserPrefs.userId)
        }
    }

    /** 当前账号的缓存键前缀。 */
    fun userCachePrefix(): String = StoreKeys.userPrefix(UserPrefs.userId)

    /** 清空内存中的业务数据（不删磁盘 JSON），并移除 "bs_" 前缀的 MMKV 键。 */
    fun clearAllBusinessData() {
        clearAll(clearDisk = false)
        MMKVStore.removeByPrefix("bs_")
    }
}
