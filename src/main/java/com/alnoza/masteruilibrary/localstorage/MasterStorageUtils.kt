/*
 * Gives an app one set of static helpers for local files and related data. It builds cache and
 * external-files paths for PDF page images and upload staging folders, reads and writes text
 * files, and saves views and bitmaps as PNG or JPEG. It also copies picked content URIs into the
 * cache, checks them as images, and wraps files into OkHttp multipart parts. The path helpers
 * chain together, each adding one segment to the one below it. Many methods catch exceptions and
 * return an empty string, null, false or zero instead of throwing, so callers check those values.
 */
package com.alnoza.masteruilibrary.localstorage

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.util.Log
import android.view.View

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds no instance state: every member sits in the companion, and the only mutable field is
 * APP_CTX.
 */
class MasterStorageUtils {
    companion object {
        /**
         * Shared folder name that QR_CODE_DIR_NAME and APP_CONFIG_DIR_NAME both resolve to.
         */
        const val FILE_DIR_NAME = "eBrochures"
        const val PDF_FILE_DIR = "TEMP_PDF_DIR"
        const val PDF_IMAGE_QUALITY = 0.7f
        /**
         * Must be assigned before getDirPathForAppConfig is called, since that method dereferences
         * it with !!. The other methods that need a Context take it as an argument.
         */
        var APP_CTX: Context? = null
        val QR_CODE_DIR_NAME = FILE_DIR_NAME
        val APP_CONFIG_DIR_NAME = FILE_DIR_NAME

        val TEMP_UPLOAD_IMAGE = "TempUploadImages"
        val TEMP_UPLOAD_PDF = "TempUploadPDF"

        /**
         * Joins the per-PDF cache folder with the page file name. For pdfId "42" and page 3, the
         * result ends in TEMP_PDF_DIR/42/IMG_3_LOCAL.jpeg. Nothing here creates the folders.
         */
        fun getPDFPageImagePathWithName(tCtx: Context, pdfId:String, pageNo:Int): String {
            val file = File(getPDFFileCacheDirByPDFId(tCtx, pdfId), getPDFPageImageName(pageNo))
            return file.absolutePath
        }

        /**
         * The trailing separator lets callers pass this as subDir to methods that concatenate
         * subDir and a file name directly, giving TempUploadImages/name rather than
         * TempUploadImagesname.
         */
        val TEMP_UPLOAD_IMAGE_FILE_DIR_NAME get() = TEMP_UPLOAD_IMAGE + File.separator
        val TEMP_UPLOAD_PDF_FILE_DIR_NAME get() = TEMP_UPLOAD_PDF + File.separator


        fun getPDFPageImageName(pageNo:Int): String {
            return "IMG_" + pageNo + "_LOCAL.jpeg"
        }

        fun getPDFFileCacheDirPathByPDFId(tCtx: Context, pdfId:String): String {
            return getPDFFileCacheDirByPDFId(tCtx, pdfId).absolutePath;
        }

        fun getPDFFileCacheDirByPDFId(tCtx: Context, pdfId:String): File {
            return File(getPDFFileCacheDirPath(tCtx), pdfId);
        }

        fun getPDFFileCacheDirPath(tCtx: Context): String {
            return getPDFFileCacheDir(tCtx).absolutePath;
        }

        /**
         * Prefers the app's external "documents" files folder and falls back to the internal cache
         * folder when getExternalFilesDir returns null, as it does when shared storage is
         * unavailable. Either way, TEMP_PDF_DIR is appended.
         */
        fun getPDFFileCacheDir(tCtx: Context): File {
            val filesDir = tCtx.getExternalFilesDir("documents")
            return if (filesDir != null && filesDir.absolutePath != null) {
                File(filesDir.absolutePath, PDF_FILE_DIR)
            } else File(tCtx.cacheDir.absolutePath, PDF_FILE_DIR)
        }

        fun getAppCacheDirPathForSubDir(tCtx: Context, subDir:String): String {
            return getAppCacheDirForSubDir(tCtx, subDir).absolutePath;
        }

        /**
         * The subfolder is only named here, not created.
         */
        fun getAppCacheDirForSubDir(tCtx: Context, subDir:String): File {
            return File(getAppCacheDir(tCtx).absolutePath, subDir);
        }

        fun getAppCacheDir(tCtx: Context): File {
            return tCtx.cacheDir;
        }

        fun getDirPathForAppConfig(): String {
            var finalPath = ""
            try {
                // Creates the cache/<APP_CONFIG_DIR_NAME>/cache folder before the file inside it,
                // because createNewFile fails when its parent is missing.
                finalPath = APP_CTX!!.cacheDir.absolutePath + File.separator + APP_CONFIG_DIR_NAME + File.separator + "cache"
                if (File(finalPath).exists().not())
                    File(finalPath).mkdirs()

                // finalPath is overwritten with the file path, so if only the file creation
                // throws, the caller still gets the usage.txt path. If APP_CTX is null, the !!
                // throws before any assignment and "" is returned.
                finalPath = APP_CTX!!.cacheDir.absolutePath + File.separator + APP_CONFIG_DIR_NAME + File.separator + "cache" + File.separator + "usage.txt"
                if (File(finalPath).exists().not())
                    File(finalPath).createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return finalPath
        }



        /*** json file operation */
        // Reads the file line by line and returns its content as one string
        fun readLocalJSONFile(fileName: String): String {
            // A missing file returns "", and a read error returns whatever was appended before it.
            val file = File(fileName)
            val text = StringBuilder()

            if (file.exists()) {
                try {
                    val br = BufferedReader(FileReader(file))
                    var line: String?
                    while (br.readLine().also { line = it } != null) {
                        // readLine strips line terminators and nothing is added back, so a
                        // multi-line file comes back joined into one line.
                        text.append(line)
                    }
                    br.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return text.toString()
        }

        fun writeToFile(data: String, fileName: String) {
            var fileOutputStream: FileOutputStream? = null
            try {
                // append is false, so existing content is replaced. Kotlin's toByteArray encodes
                // the text as UTF-8.
                fileOutputStream = FileOutputStream(File(fileName).absolutePath, false)
                fileOutputStream.write(data.toByteArray())
            } catch (e: IOException) {
                Log.e("Exception", "File write failed: " + e.toString())
            }
            // The close runs after the catch so the stream is released even when the write failed.
            // Only IOException is caught; other exceptions propagate.
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        fun saveFrameLayout(frameLayout: View, path: String?): Bitmap? {
            var frameBitmap: Bitmap? = null
            try {
                // The drawing cache is temporary. createBitmap copies it so the returned bitmap
                // stays valid after destroyDrawingCache runs in finally.
                frameLayout.isDrawingCacheEnabled = true
                frameLayout.buildDrawingCache()
                frameBitmap = Bitmap.createBitmap(frameLayout.drawingCache)

                val file = File(path)
                // Any existing file is removed first so the PNG goes into a fresh file.
                if (file.exists()) {
                    file.delete()
                }

                val fileOutputStream = FileOutputStream(file)
                frameBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
            } catch (e: Exception) {
                // Any failure, including a null path or a view with no drawing cache, returns null
                // even if the bitmap was already built.
                frameBitmap = null
                e.printStackTrace()
            } finally {
                frameLayout.destroyDrawingCache()
            }

            System.gc()
            return frameBitmap

        }


        /*** Mobile date operations
         */
        @JvmStatic
        fun getMobileDate(): Date {
            // Returns the device's current time; the Calendar round trip yields a plain Date of
            // the same instant.
            return Date(Calendar.getInstance().time.time)
        }

        @JvmStatic
        fun getMobileDateAsString(format: String): String {
            return SimpleDateFormat(
                format,
                Locale.getDefault()
            ).format(getMobileDate().time)
        }

        @JvmStatic
        fun addDayToMobileDateWithOutTimeAndGiveDate(days: Int): Date {
            // Example: with days = 1 at 15:30 local time, the calendar moves to tomorrow and the
            // four assignments zero it to midnight. Negative days move back instead. The fresh
            // Date from getMobileDate is mutated and returned.
            val date = getMobileDate()
            val calender = Calendar.getInstance()
            calender.time = date
            calender.add(Calendar.DATE, days)
            calender[Calendar.HOUR_OF_DAY] = 0
            calender[Calendar.MINUTE] = 0
            calender[Calendar.SECOND] = 0
            calender[Calendar.MILLISECOND] = 0
            date.time = calender.time.time
            return date
        }


        /*** Mobile uniqueID
         */

        fun getDeviceUniqueID(context: Context): String? {

            // Returns the ANDROID_ID setting for this device, or null if the lookup throws.
            try {
                return Settings.Secure.getString(
                    context.contentResolver, Settings.Secure.ANDROID_ID
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }


        fun getIMEI(context: Context): String {

            // The result is the decimal text of ANDROID_ID read as hex by convertHexToLong. It is
            // "" if reading the setting throws, and "0" if the hex parse inside convertHexToLong
            // fails.
            var uuid = ""

            try {

                val ANDROID_ID = Settings.Secure.getString(
                    context.contentResolver, Settings.Secure.ANDROID_ID
                )
                uuid = uuid + convertHexToLong(ANDROID_ID)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return uuid

        }


        private fun convertHexToLong(number: String): Long {

            var result: Long = 0
            var number = number
            // Left-padding with 16 zeros and keeping the last 16 characters makes any input
            // exactly 16 hex digits; longer inputs keep only their final 16. For example, "1a2b"
            // becomes "0000000000001a2b".
            number = "0000000000000000$number"

            val maxLength = number.length
            val tempRes = number.substring(maxLength - 16, maxLength)

            try {
                // Each 8-digit half fits in a Long, so both parse without overflow. For
                // "0000000000001a2b", begin is 0 and end is 0x1a2b = 6699, giving 6699. If begin's
                // top bit is set, the combined value is negative. A non-hex character leaves the
                // result at 0.
                val begin = tempRes.substring(0, 8).toLong(16)
                val end = tempRes.substring(8, 16).toLong(16)
                result = begin.shl(32).or(end)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result

        }



        fun saveVideoPreviewToInternalStorage(ctx: Context, bitmapImage: Bitmap, fname: String, subDir: String) : String{
            var fullImagePath = ""
            try {
                // subDir is joined to fname by plain concatenation, so it must end with a
                // separator, as TEMP_UPLOAD_IMAGE_FILE_DIR_NAME does. An empty subDir puts the
                // file straight in the cache folder.
                if (subDir.isNotEmpty() && (File(ctx.cacheDir, subDir).exists().not()))
                    File(ctx.cacheDir, subDir).mkdirs()
                val imageFile = File(ctx.cacheDir, subDir + fname)
                fullImagePath = imageFile.absolutePath
                if (imageFile.exists().not())
                    imageFile.createNewFile()
                val fos = FileOutputStream(imageFile)
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                Log.e("TAG", "Failed")
                // Callers must compare against this marker text, because the real path was
                // assigned before the write failed. Only IOException is caught.
                fullImagePath = "not done"
            }
            return fullImagePath
        }

        fun getBitmapFromView(view: View): Bitmap? {
            // Needs a laid-out view, since a zero width or height makes createBitmap throw. The
            // result is never null despite the nullable type.
            val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(returnedBitmap)
            view.draw(canvas)
            return returnedBitmap
        }


        fun downloadImageWithMediaStoreToSdCard(
            ctx: Context,
            view: View,
            displayName: String = "ebrochure-img"
        ): String? {
            // Before Android Q, the JPEG is written straight into the external storage root, which
            // needs the write permission, then also registered with MediaStore, and the file path
            // is returned.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
                try {
                    val bm = getBitmapFromView(view)
                    val dir =
                        Environment.getExternalStorageDirectory().toString()  // Requires write permission.
                    val fName = "$displayName.jpg"
                    val file = File(dir, fName)
                    val out = FileOutputStream(file)
                    bm?.compress(Bitmap.CompressFormat.JPEG, 90, out)
                    out.flush()
                    out.close()
                    // insertImage adds a copy of the saved file to the gallery, using the file's
                    // name as both title and description.
                    MediaStore.Images.Media.insertImage(
                        ctx.contentResolver,
                        file.absolutePath,
                        file.name,
                        file.name
                    )
                    return file.path

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val bitmap = getBitmapFromView(view)
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "$displayName.jpeg")
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    // IS_PENDING 1 hides the new entry from other apps until the bytes are
                    // written; it is reset to 0 after the stream closes.
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)

                    val contentResolver = ctx.contentResolver
                    val uri = contentResolver.insert(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                    // A failed insert returns null without writing anything.
                    uri ?: return null
                    contentResolver.openOutputStream(uri).use { fos ->
                        bitmap?.compress(
                            Bitmap.CompressFormat.JPEG,
                            90, fos!!
                        )
                    }
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(uri, contentValues, null, null)
                    // Returns the path part of the content URI, not a filesystem path. Any
                    // exception in this branch ends in null.
                    return uri.path

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }
            return null
        }




        fun getVideoSize(context: Context, uri: Uri): Float {

            var result = "0f"

            // If the query returns null, the cursor is empty, or the SIZE cell is null, the result
            // stays at zero.
            val cursor = context.contentResolver.query(uri, null, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // A missing SIZE column gives index -1, which makes isNull throw. The catch
                    // then keeps the zero default, and finally still closes the cursor.
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (!cursor.isNull(sizeIndex)) {
                        result = cursor.getString(sizeIndex)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                cursor?.close()
            }

            // The value is the size in bytes as the provider reports it. Parsing happens outside
            // the try, so non-numeric text throws to the caller.
            return result.toFloat()
        }

        fun getVideoSizeInMB(context: Context, uri: Uri): Float {
            try {
                val length = getVideoSize(context, uri)
                if (length > 0)
                    // Divides by 1,048,576, so 5,242,880 bytes gives 5.0. Zero or a thrown error
                    // yields 0f.
                    return (length / (1024 * 1024))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return 0f
        }


        fun saveImageInCacheAndGetPath(ctx: Context, selectedImageUri: Uri, subDir: String) : File?{
            var imageFile: File? = null
            try {
                // A URI string that names an existing file is returned as that file, with no copy.
                if (File(selectedImageUri.toString()).exists().not()){
                    // copy the content into a new file in the cache dir
                    val parcelFileDescriptor = ctx.contentResolver.openFileDescriptor(selectedImageUri, "r", null) ?: return null
                    val inputStream = FileInputStream(parcelFileDescriptor.fileDescriptor)
                    if (subDir.isNotEmpty() && (File(ctx.cacheDir, subDir).exists().not()))
                        File(ctx.cacheDir, subDir).mkdirs()
                    // File(...).name keeps only the last segment of the provider's display name,
                    // so a name containing slashes cannot add folders.
                    val fileName = File(ctx.contentResolver.getFileName(selectedImageUri)).name
                    val file = File(ctx.cacheDir, subDir +  fileName)
                    // The canonical-path check rejects any destination that resolves outside
                    // cacheDir, returning null before anything is written.
                    if (!file.canonicalPath.startsWith(ctx.cacheDir.canonicalPath + File.separator))
                        return null
                    val outputStream = FileOutputStream(file)
                    // use closes the output stream, input stream and descriptor in turn after
                    // copyTo, even if the copy throws.
                    parcelFileDescriptor.use { inputStream.use { outputStream.use { inputStream.copyTo(outputStream) } } }
                    imageFile = file
                } else {
                    imageFile = File(selectedImageUri.toString())
                }
            }catch (ex: Exception){
                ex.printStackTrace()
            }
            return imageFile
        }

        /**
         * Declared inside the companion, so this extension is callable only where the companion's
         * members are in scope. It reads DISPLAY_NAME from the first row and returns "" when the
         * query gives no cursor.
         */
        fun ContentResolver.getFileName(fileUri: Uri): String {
            var name = ""
            val returnCursor = this.query(fileUri, null, null, null, null)
            if (returnCursor != null) {
                val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                returnCursor.moveToFirst()
                name = returnCursor.getString(nameIndex)
                returnCursor.close()
            }
            return name
        }

        fun isImageFileValid(ctx: Context, selectedImageUri: Uri) : Boolean{
            try {
                // A content URI passes when its display name has an accepted extension and the
                // descriptor reports more than 10 bytes. A file path passes when its extension is
                // accepted and its header decodes to a positive size. Any exception gives false.
                if (File(selectedImageUri.toString()).exists().not()) {
                    val parcelFileDescriptor =
                        ctx.contentResolver.openFileDescriptor(selectedImageUri, "r", null)
                    if (!dontaccept(ctx.contentResolver.getFileName(selectedImageUri))
                        && parcelFileDescriptor != null && parcelFileDescriptor.statSize > 10
                    )
                        return true
                } else {
                    if (!dontaccept(selectedImageUri.toString())
                        && verifyImageHeightAndWidth(selectedImageUri.toString())
                    )
                        return true
                }

            }catch (ex: Exception){
                ex.printStackTrace()
            }

            return false
        }


        fun dontaccept(filename: String): Boolean {
            // True means rejected. Only all-lowercase or all-uppercase extensions match, so
            // "photo.JPG" is accepted while "photo.Jpg" and "clip.gif" are rejected.
            return (!filename.endsWith(".JPEG")
                    && !filename.endsWith(".jpeg")
                    && !filename.endsWith(".PNG")
                    && !filename.endsWith(".png")
                    && !filename.endsWith(".JPG")
                    && !filename.endsWith(".jpg")
                    && !filename.endsWith(".bmp")
                    && !filename.endsWith(".BMP")
                    && !filename.endsWith(".WEBP")
                    && !filename.endsWith(".webp")
                    )
        }

        fun verifyImageHeightAndWidth(imagePath: String): Boolean {
            var result = true
            val options = BitmapFactory.Options()
            // inJustDecodeBounds reads only the header into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true
            try {
                FileInputStream(imagePath).use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            // An unreadable or non-image file leaves both sizes non-positive, so the result is
            // false.
            if (options.outWidth > 0 && options.outHeight > 0) {
            } else {
                result = false
            }
            return result
        }


        fun getImageMultipartRequestBody(inputFilePath: String, keyValue: String): MultipartBody.Part? {
            // Always labels the part image/png, whatever the file's real format.
            return getMultipartRequestBody(inputFilePath, keyValue, "image/png")
        }

        fun getPDFMultipartRequestBody(inputFilePath: String, keyValue: String): MultipartBody.Part? {
            return getMultipartRequestBody(inputFilePath, keyValue, "application/pdf")
        }

        fun getMultipartRequestBody(inputFilePath: String, keyValue: String, mediaTypeValue: String): MultipartBody.Part? {
            var pdfBody: MultipartBody.Part? = null
            try {
                val file = File(inputFilePath)
                // The file is neither checked nor read here; its bytes are read when the body is
                // written. An unparsable media type string gives a null type rather than an error.
                val requestBody = RequestBody.create(mediaTypeValue.toMediaTypeOrNull(), file)
                // keyValue becomes the form field name and the file's own name becomes the part's
                // filename. Any failure returns null.
                pdfBody = MultipartBody.Part.createFormData(keyValue, file.name, requestBody)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return pdfBody
        }

        fun getRequestBodyWithValue(value: String): RequestBody{
            // Wraps a plain value as a text/plain body to send alongside the file parts.
            return RequestBody.create("text/plain".toMediaTypeOrNull(), value)
        }

        fun saveBitmapToLocation(directory:String, fileName:String, bitmapImage: Bitmap): File? {
            var imageFile: File? = null
            try {
                val dir = File(directory)
                makeDirIfShould(dir)
                imageFile = File(dir, fileName)
                // Overwrites any existing file with a quality-100 JPEG. imageFile is set before
                // writing, so a returned File does not prove the write finished; null comes only
                // from a failure before that point.
                val fos = FileOutputStream(imageFile, false)
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return imageFile

        }

        fun makeDirIfShould(dir: File){
            // The result of mkdirs is ignored, so a folder that cannot be created surfaces later
            // as a failed write.
            if (dir.exists().not())
                dir.mkdirs()
        }

        fun cleanUpDirPath(dirPath: String){
            val dir = File(dirPath)
            // Deletes the folder and everything under it; a missing folder is left alone.
            if(dir.exists())
               dir.deleteRecursively()
        }


    }
}
