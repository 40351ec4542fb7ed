package com.solnotro.kiddaily.data.model

/**
 * 宝宝相册分类。
 *
 * - [coverPaths]：封面图路径
 * - [photoIds] / [diaryIds]：该分类下的媒体 / 日记 ID 引用
 */
data class AlbumCategory(
    val id: String,
    val title: String,
    /** 是否内置分类 */
    val isSystem: Boolean = false,
    val coverPaths: List<String> = emptyList(),
    val photoIds: List<String> = emptyList(),
    val diaryIds: List<String> = emptyList(),
)
