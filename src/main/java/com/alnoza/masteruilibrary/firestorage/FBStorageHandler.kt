/*
 * Uploads a set of local files to Firebase Storage under the user's folder and blocks the caller
 * until every upload settles. It then returns a map from each local path to its download URL, or
 * null. startUpload makes one TaskCompletionSource per path, joins their tasks with
 * Tasks.whenAllComplete, then hands each path to getUploadTask. getUploadTask renames the file,
 * uploads it, fetches the download URL and completes the matching source. Because a CountDownLatch
 * holds startUpload, it must not run on the thread that delivers task listeners, which is the main
 * thread by default.
 */
package com.alnoza.masteruilibrary.firestorage

import android.app.Activity
import android.net.Uri
import android.util.Log

import com.alnoza.masteruilibrary.localstorage.Generate10DigitAlphanumericCode
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils
import com.alnoza.stylebaby.api.FBStorageResponseData
import com.alnoza.stylebaby.api.MasterFBStorageConfig
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.UploadTask

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern

class FBStorageHandler(
    val context: Activity,
    val type: MasterFBStorageConfig.Companion.STORAGETYPE,
    val userID: String
) {
    companion object {
        const val DATE_FORMAT_FILE_NAME = "ddMMyyyyhhmmss"
    }

    /* Upload tasks started for the current batch */
    internal var uploadTaskList: MutableList<UploadTask> = mutableListOf()

    /* Combined task that completes once every upload has finished */
    internal lateinit var allTask: Task<List<Task<*>>>

    /* Simple Variable for appending file Count in case of same file assigned */
    private var imgCountVariable = 1

    /**
     * Built once from type on first access, so every upload from this handler shares one storage
     * config.
     */
    val configMaster by lazy { MasterFBStorageConfig(type) }

    fun startUpload(
        filePaths: Set<String>,
        handler: TotalUploadViewHandler
    ): HashMap<String, String>? {
        try {
            /* Instance holder to store sorted file result */
            val imgFinalResult: MutableList<FBStorageResponseData> = mutableListOf()

            /* Signal to hold before async task is completed */
            val signal = CountDownLatch(1)

            /* Async task lists */
            val cpsTaskList = mutableListOf<Task<*>?>()
            // Sources are added in the set's iteration order, so the source at index i belongs to
            // the i-th path in the forEachIndexed below.
            val cpsTaskSourceList = mutableListOf<TaskCompletionSource<FBStorageResponseData>?>()

            /* Initialize tasks by the size of files */
            filePaths.forEach {
                val taskCompletionSource = TaskCompletionSource<FBStorageResponseData>()
                cpsTaskSourceList.add(taskCompletionSource)
                cpsTaskList.add(taskCompletionSource.task)
            }
            // whenAllComplete succeeds even when inner tasks fail, and its result list keeps the
            // input order.
            allTask = Tasks.whenAllComplete(cpsTaskList)

            /* Fetch result data from sorted task lists */
            allTask.addOnCompleteListener {
                if (it.isSuccessful && it.result != null) {
                    // Failed uploads are collected too, because each one carries a false flag
                    // rather than an exception.
                    it.result!!.forEach { taskResult ->
                        if (taskResult.result is FBStorageResponseData) {
                            val item: FBStorageResponseData =
                                taskResult.result as FBStorageResponseData
                            imgFinalResult.add(item)
                        }
                    }
                } else {
                    if (it.exception != null) {
                        val errorMain = it.exception!!.message!!
                    }
                }
                // The latch is released only after the batch list is cleared, so the caller sees
                // an empty list once it resumes.
                uploadTaskList.clear()
                signal.countDown()
            }
            allTask.addOnCanceledListener {
                signal.countDown()
            }

            /*Simple passing image after upload task decleared */
            try {
                uploadTaskList.clear()
                filePaths.forEachIndexed { index, imageFile ->
                    getUploadTask(imageFile, cpsTaskSourceList[index]!!, index, handler)
                }
            } catch (e: Exception) {
                // If starting an upload throws, the latch is released at once so the caller does
                // not hang; with no results collected, the method returns null.
                e.printStackTrace()
                signal.countDown()
            }

            /* Wait until all uploads have completed */
            signal.await()
            // Every result must succeed, for example (true, url1, a.jpg) and (true, url2, b.jpg)
            // give {a.jpg=url1, b.jpg=url2}, while one false flag turns finalResult false and null
            // is returned.
            var finalResult = imgFinalResult.size > 0
            val map = if (finalResult) HashMap<String, String>() else null
            // The first component is the success flag, the third is the download URL and the fifth
            // is the local path.
            for ((data1, _, data3, _, fileName) in imgFinalResult) {
                finalResult = if (finalResult) data1 else false
                map!![fileName] = data3 /* FireBase url */
            }
            if (finalResult) {
                return map
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /* Private handler to handle upload control operation */
    private fun getUploadTask(
        imageFile: String,
        resultSource: TaskCompletionSource<FBStorageResponseData>,
        index: Int,
        handler: TotalUploadViewHandler?
    ) {
        /* Common init to collect firebase storage data */
        val file = File(imageFile)
        val name = file.name
        val neFileName = checkSplCharInStringAndReplace(name)
        // Files are stored as userID/generatedName, so the original file name never reaches
        // storage.
        val ref = configMaster.getStorage("$userID/$neFileName")

        /* Define uploadTask for a storage reference. */
        val uploadTask = ref.putFile(Uri.fromFile(file), configMaster.metaData)
        uploadTaskList.add(uploadTask)
        uploadTask.continueWithTask { task ->
            if (!task.isSuccessful) {
                // Rethrowing fails the continuation, which skips downloadUrl and lands in the
                // error branch below.
                throw task.exception!!
            }
            /* return Uri */
            ref.downloadUrl
        }.addOnCompleteListener { data: Task<Uri?> ->
            var result: FBStorageResponseData?
            if (data.isSuccessful && data.result != null) {
                val downloadUri = data.result.toString()
                Log.e("TAG:", "the url is received")
                result = FBStorageResponseData(true, "", downloadUri, "0", imageFile)
            } else {
                val errorMsg = if (data.exception != null) data.exception!!.message!! else "Please try again"
                result = FBStorageResponseData(false, errorMsg, "", "0", imageFile)
            }
            // Each source is completed exactly once here, with success or failure, which is what
            // lets allTask finish.
            resultSource.setResult(result)
        }
        uploadTask.addOnProgressListener { taskSnapshot: UploadTask.TaskSnapshot ->
            val progress =
                100.0 * taskSnapshot.bytesTransferred / taskSnapshot.totalByteCount
            println("Upload is $progress% done")
            // The percentage is truncated to a whole number, so 512 of 2048 bytes gives 25.0 and
            // 37.8% gives 37.0.
            handler?.getValues(index, taskSnapshot.totalByteCount, progress.toInt().toDouble())
        }
    }

    /* Private handler to return a generated file name followed by a running count and the original extension */
    private fun checkSplCharInStringAndReplace(oldName: String): String {
        // The new name is the generated code, "_", the running count and the original extension,
        // for example CODE_1.jpg then CODE_2.jpg.
        return try {
            val pattern = Pattern.compile("[^A-Za-z0-9._-]")
            val matcher = pattern.matcher(oldName)
            val ext = oldName.lastIndexOf(".")
            // A name without a dot gives index -1, substring throws, and the catch keeps the
            // original name.
            val extension = oldName.substring(ext)
            val newName = Generate10DigitAlphanumericCode.generateAuthCode(
                MasterStorageUtils.getIMEI(context),
                MasterStorageUtils.getMobileDateAsString(DATE_FORMAT_FILE_NAME)
            ).toString() + "_" + imgCountVariable + extension
            // The count never resets for this handler, so two names built from the same timestamp
            // still differ.
            imgCountVariable++
            newName
        } catch (e: Exception) {
            e.printStackTrace()
            oldName
        }
    }

    /**
     * index is the file's position in filePaths, total is its byte size, and progress is a whole
     * percentage.
     */
    interface TotalUploadViewHandler {
        fun getValues(index: Int, total: Long, progress: Double)
    }
}
