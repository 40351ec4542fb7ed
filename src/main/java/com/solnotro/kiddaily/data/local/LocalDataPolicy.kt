package com.solnotro.kiddaily.data.local

import kotlinx.coroutines.delay

/**
 * Local-first data policy; simulates brief I/O latency.
 */
object LocalDataPolicy {

    const val LOCAL_PRIMARY = true
    const val SIMULATED_LATENCY_MS = 280L

    /**
     * Suspends for 280 ms without blocking the thread, so it can only be called from a coroutine.
     */
    suspend fun simulateLatency() {
        delay(SIMULATED_LATENCY_MS)
    }
}
