/*
 * Calls one read method per repository, once, so stored data is loaded before first use.
 */
package com.solnotro.kiddaily.data.repository

/**
 * ★ 在应用启动时预加载所有仓库数据
 */
object DataInitializer {
    @Volatile
    private var initialized = false

    @Synchronized
    fun init() {
        if (initialized) return
        // Set before the loads, so a later call returns at once even if a load throws.
        initialized = true
        BabyRepository.currentId()
        RecordRepository.all()
        SpecialRepository.all()
        AlbumRepository.allPhotos()
        AlbumRepository.allAlbums()
        MilestoneRepository.count()
        SolidFoodRepository.warmupCache()
        SettingsRepository.allTags()
    }
}
