/*
 * Copies an input stream into a new file with a random UUID name and a .pdf suffix in the given
 * directory, creating the directory first if it is missing. The work runs on the IO dispatcher,
 * and the file is returned, or null after an IOException.
 */
package com.alnoza.ebrochure.data.test

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveInputStreamAsPdfFileOnDirectoryUseCase @Inject constructor() {
    suspend operator fun invoke(inputStream: InputStream, directory: File): File? {
        var outputFile: File? = null
        withContext(Dispatchers.IO) {
            try {
                val pdfName = "${UUID.randomUUID()}.pdf"
                val pdfFile = File(directory, pdfName)
                // Set before writing so a finished copy returns this file, while the catch below
                // resets it to null.
                outputFile = pdfFile
                makeDirIfShould(directory)
                val outputStream = FileOutputStream(pdfFile, false)
                // Once the output file opens, both streams are closed on exit, including when the
                // copy throws.
                outputStream.use {
                    inputStream.use { input ->
                        input.copyTo(outputStream)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                outputFile = null
            }
        }
        return outputFile
    }

    private fun makeDirIfShould(outputDir: File) {
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
    }
}
