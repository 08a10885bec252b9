package com.alnoza.stylebaby.api

/**
 * Result of one upload: the download URL of the local file, or the error.
 */
data class FBStorageResponseData(
    val success: Boolean,
    val error: String,
    val downloadUrl: String,
    val progress: String = "0",
    val localPath: String
)
