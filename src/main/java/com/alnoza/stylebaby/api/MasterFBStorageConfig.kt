package com.alnoza.stylebaby.api

import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference

/**
 * Firebase Storage folder for each kind of upload; a file goes to <folder>/<path>.
 */
class MasterFBStorageConfig(val type: MasterFBStorageConfig.Companion.STORAGETYPE) {

    companion object {
        enum class STORAGETYPE { user }
    }

    val metaData: StorageMetadata = StorageMetadata.Builder().build()

    fun getStorage(path: String): StorageReference {
        return FirebaseStorage.getInstance().reference.child(type.name + "/" + path)
    }
}
