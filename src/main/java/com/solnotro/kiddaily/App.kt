/*
 * Sets up process-wide services when the app starts and handles a session that has expired.
 * onCreate initializes MMKV storage, the network layer and the data initializer in that order. It
 * then registers onSessionExpired as the network layer's callback for unauthorized responses. That
 * callback wipes local data, user prefs and sync state, shows a toast and restarts the app on the
 * login screen.
 */
package com.solnotro.kiddaily

import android.app.Application
import android.content.Intent
import android.widget.Toast
import com.tencent.mmkv.MMKV
import com.solnotro.kiddaily.data.repository.DataInitializer
import com.solnotro.kiddaily.data.repository.LocalDataCleaner
import com.solnotro.kiddaily.data.repository.SyncCoordinator
import com.solnotro.kiddaily.net.api.ApiConfig
import com.solnotro.kiddaily.net.http.NetworkManager
import com.solnotro.kiddaily.ui.login.LoginActivity
import com.solnotro.kiddaily.ui.main.MainActivity
import com.solnotro.kiddaily.util.UserPrefs

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        NetworkManager.init(this, ApiConfig.BASE_URL, false)
        DataInitializer.init()
        // The handler is registered last, so onSessionExpired can only run after the three init
        // calls above have finished.
        NetworkManager.setUnauthorizedHandler {
            onSessionExpired()
        }
    }

    private fun onSessionExpired() {
        // Local data, prefs and sync state are all cleared before the login screen opens, so no
        // data from the old account stays on the device.
        LocalDataCleaner.clearAll()
        UserPrefs.clear()
        SyncCoordinator.resetState()
        Toast.makeText(this, R.string.auth_expired_toast, Toast.LENGTH_SHORT).show()
        // NEW_TASK is required because this starts activities from the Application context rather
        // than from an Activity. CLEAR_TASK drops the signed-in screens: login opens over a new main.
        startActivities(
            arrayOf(
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                Intent(this, LoginActivity::class.java),
            ),
        )
    }
}
