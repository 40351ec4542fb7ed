/*
 * Reads an image's bytes from a content Uri on the IO dispatcher and posts them to the upload
 * endpoint. It returns the url field of the JSON reply, wrapped in a Result.
 */
package com.solnotro.kiddaily.data.remote

import android.content.ContentResolver
import android.net.Uri
import com.solnotro.kiddaily.net.api.ApiConfig
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.net.http.NetworkManager
import com.solnotro.kiddaily.util.UserPrefs
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 把本地图片上传到后端，成功时给出图片地址。 */
object ImageUploader {

    suspend fun upload(resolver: ContentResolver, uri: Uri, babyId: String?): Result<String> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        return try {
            val bytes = withContext(Dispatchers.IO) {
                // A null stream from the resolver becomes an IOException, so it ends up as a
                // failed Result.
                resolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IOException("cannot read $uri")
            }
            val mimeType = resolver.getType(uri) ?: "image/jpeg"
            val path = ApiConfig.PATH_UPLOAD_IMAGE + (babyId?.let { "?babyId=${Uri.encode(it)}" } ?: "")
            Result.success(NetworkManager.postBytes(path, bytes, mimeType).get("url").asString)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
