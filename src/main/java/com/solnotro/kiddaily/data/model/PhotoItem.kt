package com.solnotro.kiddaily.data.model

/**
 * 一张已上传的照片。[createdAt] 决定它归在哪一天；[url] 为上传后的地址。
 */
data class PhotoItem(
    val id: String,
    val photoId: String = "",
    val babyId: String = "",
    val createdAt: Long,
    val url: String,
) {
    /** 用于显示的路径。 */
    val displayPath: String get() = url
}
