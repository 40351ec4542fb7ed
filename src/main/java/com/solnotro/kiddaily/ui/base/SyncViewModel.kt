/*
 * Runs a remote refresh for the scope each subclass supplies and publishes the SyncCoordinator
 * result through syncState, which starts as IDLE.
 */
package com.solnotro.kiddaily.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solnotro.kiddaily.data.repository.SyncCoordinator

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class SyncViewModel : ViewModel() {

    abstract val syncScope: SyncCoordinator.SyncScope

    private val _syncState = MutableStateFlow<SyncCoordinator.SyncState>(SyncCoordinator.SyncState.IDLE)
    val syncState: StateFlow<SyncCoordinator.SyncState> = _syncState.asStateFlow()
    private var isRefreshing: Boolean = false

    fun refreshRemote() {
        // Calls made while a refresh is running are dropped; the finally block clears the flag
        // even when refreshFor throws, and in that case syncState keeps its old value.
        if (isRefreshing) return
        isRefreshing = true
        viewModelScope.launch {
            try {
                _syncState.value = SyncCoordinator.refreshFor(syncScope)
            } finally {
                isRefreshing = false
            }
        }
    }
}
