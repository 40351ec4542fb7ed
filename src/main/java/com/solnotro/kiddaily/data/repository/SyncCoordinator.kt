/*
 * Posts a scope name to the refresh endpoint and records the serverTime it returns for each scope,
 * mapping the outcome to a SyncState. Times live only in memory until resetState.
 */
package com.solnotro.kiddaily.data.repository

import com.solnotro.kiddaily.net.api.ApiConfig
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.net.http.NetworkManager
import com.solnotro.kiddaily.util.UserPrefs
import kotlinx.coroutines.CancellationException

/**
 * 各页的远端刷新：数据以本地为准，刷新向后端确认会话并记下每个范围的最近同步时刻。
 */
object SyncCoordinator {

    enum class SyncScope { HOME, RECORD, GROWTH, MINE, BABY }

    sealed class SyncState {
        object IDLE : SyncState()
        object NOT_LOGGED_IN : SyncState()
        data class SYNCED(val serverTime: Long) : SyncState()
        data class FAILED(val message: String) : SyncState()
    }

    private val lastSynced = mutableMapOf<SyncScope, Long>()

    /** 最近一次成功同步时后端给出的时刻；没有则为 null。 */
    fun lastSyncedAt(scope: SyncScope): Long? = lastSynced[scope]

    suspend fun refreshFor(scope: SyncScope): SyncState {
        if (!UserPrefs.isLoggedIn()) return SyncState.NOT_LOGGED_IN
        return try {
            val json = NetworkManager.postJson(ApiConfig.PATH_SYNC_REFRESH, mapOf("scope" to scope.name))
            val serverTime = json.get("serverTime").asLong
            // Stored only after serverTime parses, so a malformed reply leaves the previous time.
            lastSynced[scope] = serverTime
            SyncState.SYNCED(serverTime)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Auth errors map to NOT_LOGGED_IN; other errors carry their message, or the exception
            // class name when it has none.
            if (AuthRequiredException.isAuthRequired(e)) SyncState.NOT_LOGGED_IN
            else SyncState.FAILED(e.message ?: e.javaClass.simpleName)
        }
    }

    fun resetState() = lastSynced.clear()
}
