/*
 * Sends POST requests to the backend and returns the reply body as a JSON object. init sets the
 * base address and the client timeouts and must run before any request. setUnauthorizedHandler
 * stores a callback for 401 replies. postJson and postBytes only build the body and pass it to
 * execute, which adds the token, runs the call off the main thread and turns the reply into a
 * result or an exception.
 */
package com.solnotro.kiddaily.net.http

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solnotro.kiddaily.data.source.LocalJsonStore
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.util.UserPrefs
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 与后端的 HTTP 往来：JSON 请求带上登录令牌；401 时交给 [setUnauthorizedHandler] 设的处理，
 * 并以 [AuthRequiredException] 失败；其他非 2xx 以带后端错误文本的 IOException 失败。
 */
object NetworkManager {

    private const val TAG = "NetworkManager"
    private val JSON = "application/json; charset=utf-8".toMediaType()

    private var baseUrl = ""
    private var logging = false
    private var client = OkHttpClient()
    private var unauthorizedHandler: (() -> Unit)? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(context: Context, baseUrl: String, logging: Boolean) {
        // Trailing slashes are trimmed and one is added back, so a base with no trailing slash or
        // several ends in exactly one before a path is appended.
        this.baseUrl = baseUrl.trimEnd('/') + "/"
        this.logging = logging
        client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
        if (logging) Log.d(TAG, "base url ${this.baseUrl} for ${context.packageName}")
    }

    fun setUnauthorizedHandler(handler: () -> Unit) {
        unauthorizedHandler = handler
    }

    suspend fun postJson(path: String, body: Map<String, Any?>): JsonObject =
        execute(path, LocalJsonStore.gson().toJson(body).toRequestBody(JSON))

    suspend fun postBytes(path: String, bytes: ByteArray, mimeType: String): JsonObject =
        execute(path, bytes.toRequestBody(mimeType.toMediaType()))

    private suspend fun execute(path: String, body: RequestBody): JsonObject = withContext(Dispatchers.IO) {
        val builder = Request.Builder().url(baseUrl + path).post(body)
        // The Authorization header is sent only when a token is stored.
        UserPrefs.token.takeIf { it.isNotEmpty() }?.let { builder.header("Authorization", "Bearer $it") }
        if (logging) Log.d(TAG, "POST $path")
        client.newCall(builder.build()).execute().use { response ->
            val text = response.body?.string().orEmpty()
            // A body that is empty or not a JSON object becomes an empty object. A 2xx reply with
            // such a body therefore returns an empty object, and an error reply falls back to the
            // status text.
            val json = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: JsonObject()
            when {
                response.code == 401 -> {
                    // The handler runs on the main thread through mainHandler, while this
                    // coroutine still throws so the caller sees the failure.
                    unauthorizedHandler?.let { mainHandler.post(it) }
                    throw AuthRequiredException()
                }
                !response.isSuccessful ->
                    throw IOException(json.get("error")?.asString ?: "HTTP ${response.code}")
                else -> json
            }
        }
    }
}
