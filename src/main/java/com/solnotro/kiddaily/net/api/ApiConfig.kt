/*
 * Holds the backend base address and request paths. BASE_URL is read on each access, so the system
 * property, when set, overrides the build value.
 */
package com.solnotro.kiddaily.net.api

import com.solnotro.kiddaily.BuildConfig

/** 后端地址与接口路径。 */
object ApiConfig {

    /** 设置项：这个系统属性可把后端指向别处（例如本机的替身服务）。 */
    const val BASE_URL_PROPERTY = "kiddaily.api.baseUrl"

    val BASE_URL: String get() = System.getProperty(BASE_URL_PROPERTY) ?: BuildConfig.API_BASE_URL

    const val PATH_SEND_CODE = "auth/sms-code"
    const val PATH_LOGIN = "auth/login"
    const val PATH_SYNC_REFRESH = "sync/refresh"
    const val PATH_UPLOAD_IMAGE = "upload/image"
}
