/*
 * Keeps photos in a StateFlow and album categories in a plain field, both loaded lazily from the
 * per-account JSON store on first read. allPhotos runs ensureLoaded, and the methods that read or
 * write reach the lists through it, so albums is filled before any write touches it. Writers check
 * login, build the new list, then publish it, which sorts photos newest first and writes the whole
 * list back. Album covers are not stored; they are derived on read from the photo ids each
 * category holds.
 */
package com.solnotro.kiddaily.data.repository

import com.solnotro.kiddaily.data.model.AlbumCategory
import com.solnotro.kiddaily.data.model.BackupStatus
import com.solnotro.kiddaily.data.model.PhotoItem
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.source.LocalJsonStore
import com.solnotro.kiddaily.data.source.StoreKeys
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.UserPrefs
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 照片与相册分类（按账号存于本地）。照片新的在前；三个内置分类不可删除。写操作需要登录。
 */
object AlbumRepository {

    private val _photos = MutableStateFlow<List<PhotoItem>>(emptyList())
    val photos: StateFlow<List<PhotoItem>> = _photos.asStateFlow()

    private var albums: List<AlbumCategory> = emptyList()
    private var loaded = false

    /**
     * Runs once until clear resets the flag; a missing or unreadable album list falls back to the
     * three built-in categories.
     */
    private fun ensureLoaded() {
        if (loaded) return
        _photos.value = LocalJsonStore.readList<PhotoItem>(StoreKeys.PHOTOS, LocalJsonStore.Scope.USER)
            .sortedByDescending { it.createdAt }
        albums = LocalJsonStore.readList<AlbumCategory>(StoreKeys.ALBUMS, LocalJsonStore.Scope.USER)
            .ifEmpty { systemAlbums() }
        loaded = true
    }

    /**
     * Sorts before storing, so the flow and the stored JSON share the same newest-first order
     * whatever order the caller passed.
     */
    private fun publishPhotos(list: List<PhotoItem>) {
        _photos.value = list.sortedByDescending { it.createdAt }
        LocalJsonStore.writeList(StoreKeys.PHOTOS, _photos.value, LocalJsonStore.Scope.USER)
    }

    private fun publishAlbums(list: List<AlbumCategory>) {
        albums = list
        LocalJsonStore.writeList(StoreKeys.ALBUMS, list, LocalJsonStore.Scope.USER)
    }

    fun allPhotos(): List<PhotoItem> {
        ensureLoaded()
        return _photos.value
    }

    fun photosOnDay(dayMs: Long): List<PhotoItem> = allPhotos().filter { DateUtils.isSameDay(it.createdAt, dayMs) }

    /** 存下照片；给了 [albumId] 时同时归入该分类。 */
    fun addPhoto(photo: PhotoItem, albumId: String? = null): Result<Unit> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        // The category is updated first: the screens redraw when the photo list is published.
        val photos = allPhotos().filter { it.id != photo.id } + photo
        if (albumId != null) {
            publishAlbums(albums.map { if (it.id == albumId) it.copy(photoIds = it.photoIds + photo.id) else it })
        }
        publishPhotos(photos)
        return Result.success(Unit)
    }

    /** 删除照片，并把它从各分类中移出。 */
    fun deletePhoto(id: String): Result<Unit> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        // Unknown ids fail before any list is rewritten.
        if (allPhotos().none { it.id == id }) return Result.failure(NoSuchElementException(id))
        // Removes the id from every category, whether or not it was listed there.
        publishAlbums(albums.map { it.copy(photoIds = it.photoIds - id) })
        publishPhotos(allPhotos().filter { it.id != id })
        return Result.success(Unit)
    }

    /** 相册分类，内置的在前；封面取各分类最新的三张照片。 */
    fun allAlbums(): List<AlbumCategory> {
        // Indexing by id lets each category resolve its photo ids in one pass; ids of deleted
        // photos find nothing and drop out.
        val byId = allPhotos().associateBy { it.id }
        return albums.map { album ->
            val covers = album.photoIds.mapNotNull { byId[it] }.sortedByDescending { it.createdAt }.take(3)
            album.copy(coverPaths = covers.map { it.displayPath })
        }
    }

    fun createAlbum(title: String): Result<AlbumCategory> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        val name = title.trim()
        // Titles are compared after trimming, so " 生日 " clashes with the built-in 生日 category.
        if (name.isEmpty() || allAlbums().any { it.title == name }) {
            return Result.failure(IllegalArgumentException("title"))
        }
        val album = AlbumCategory(id = UUID.randomUUID().toString(), title = name)
        publishAlbums(albums + album)
        return Result.success(album)
    }

    fun deleteAlbum(id: String): Result<Unit> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        val album = allAlbums().firstOrNull { it.id == id } ?: return Result.failure(NoSuchElementException(id))
        // Built-in categories are found but refused, so the three defaults stay in place.
        if (album.isSystem) return Result.failure(IllegalStateException("system"))
        publishAlbums(albums.filter { it.id != id })
        return Result.success(Unit)
    }

    /** 已上传的照片即已备份；日记数为日记记录条数。 */
    fun backupStatus(): BackupStatus = BackupStatus(
        backedUpPhotos = allPhotos().size,
        backedUpDiaries = RecordRepository.all().count { it.type == RecordType.DIARY },
    )

    /**
     * Drops memory only; the next read reloads from the store under whichever account is signed in
     * then.
     */
    fun clear() {
        _photos.value = emptyList()
        albums = emptyList()
        loaded = false
    }

    private fun systemAlbums() = listOf(
        AlbumCategory("system_birthday", "生日", isSystem = true),
        AlbumCategory("system_first", "第一次", isSystem = true),
        AlbumCategory("system_travel", "出游", isSystem = true),
    )
}
