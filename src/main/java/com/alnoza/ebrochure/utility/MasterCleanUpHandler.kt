package com.alnoza.ebrochure.utility

import android.content.Context
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

/**
 * Removes the local copies made for an upload once the server has the brochure, and the cached
 * PDF and page images of a brochure that was deleted or replaced.
 */
class MasterCleanUpHandler @Inject constructor(@ApplicationContext private val appContext: Context) {

    fun cleanUpOnPDFBrochureCreated() {
        emptyDir(MasterStorageUtils.getAppCacheDirForSubDir(appContext, MasterStorageUtils.TEMP_UPLOAD_PDF))
    }

    fun cleanUpOnImageBrochureCreated() {
        emptyDir(MasterStorageUtils.getAppCacheDirForSubDir(appContext, MasterStorageUtils.TEMP_UPLOAD_IMAGE))
    }

    fun cleanUpOnBrochureDeleteAction(pdfId: String) {
        MasterStorageUtils.cleanUpDirPath(MasterStorageUtils.getPDFFileCacheDirPathByPDFId(appContext, pdfId))
    }

    private fun emptyDir(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
