/*
 * Holds Android helper routines used across the app: preference storage, date string conversion,
 * intents for web, mail, dial, SMS and WhatsApp, lead export to CSV, image and colour checks,
 * clipboard access, and PDF inspection and page rendering. The instance methods take a Context or
 * Activity on each call and keep no state of their own, while the companion object holds the rest.
 * The PDF-to-image path runs from createImageFileFromPdfForPageNo through renderAndClose and
 * createBitmap, then hands the bitmap to MasterStorageUtils for saving.
 */
package com.alnoza.ebrochure.utility

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.preference.PreferenceManager
import android.util.Log
import android.util.Size
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.alnoza.ebrochure.data.model.LeadModel
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils

import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileWriter
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.apache.commons.csv.CSVFormat
import org.apache.commons.csv.CSVPrinter

class MasterLibrary {

    /**
     * Stores String, Int and Boolean values in the default preferences under key; any other value
     * type writes nothing, though apply still runs.
     */
    fun saveMyValue(key: String?, value: Any?, context: Context){
        //Using Shared Preference
        var editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        when (value) {
            is String -> editor.putString(key , value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is HashMap<*, *> -> {
                //key is section name here
                val prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE)
                // For a map the editor is swapped for one on a separate preferences file named by
                // key, so only that file is changed. Clearing it first makes the file hold exactly
                // the map's entries. Keys and values must be strings or null, otherwise the casts
                // throw.
                editor = prefs.edit()
                editor .clear()
                for (entry in value.entries) editor.putString(entry.key as String?, entry.value as String?)
            }
            else -> {}
        }
        editor.apply()
    }

    fun isNetworkAvailable(context: Context): Boolean {
        // The double-bang makes the call throw if the connectivity service is unavailable instead
        // of returning false.
        val connectivityManager = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)!!
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Parses dateStr with the server lead format from MasterConstant and reformats it with
     * newDateFormat, both in the default locale; a parse failure is caught and yields null.
     */
    fun changeStrDateToNewDateFormat(dateStr: String, newDateFormat: String) : String?{
        try {
            val srcDf = SimpleDateFormat(newDateFormat, Locale.getDefault())
            val date = SimpleDateFormat(MasterConstant.serverLeadDateFormat, Locale.getDefault()).parse(dateStr)
            if (date != null) {
                return srcDf.format(date)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Formats date with the given pattern in the default locale.
     */
    fun getDateToStrWithFormat(date: Date, newDateFormat: String) : String{
        val srcDf = SimpleDateFormat(newDateFormat, Locale.getDefault())
        return srcDf.format(date)
    }

    /**
     * Returns the parsed date, or the current time when dateStr doesn't match dateFormat, so
     * callers can't tell a failure from a valid result.
     */
    fun getDateFromString(dateStr: String, dateFormat: String) : Date{
        try {
            val date = SimpleDateFormat(dateFormat, Locale.getDefault()).parse(dateStr)
            if (date != null) {
                return date
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Calendar.getInstance().time
    }

    fun openWebLink(context: Context, url: String) {
        var webAddress: Uri =Uri.parse(url)
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            webAddress = Uri.parse("http://" + url)
        }
        val gotoWeb = Intent(Intent.ACTION_VIEW, webAddress)
        context.startActivity(gotoWeb)
    }

    /**
     * Builds a mailto URI with each part URI-encoded. A body is appended only when a subject is
     * present, because it is joined with & after the ?subject part.
     */
    fun textEmail(context: Activity, toEmail: String, subject: String? = null, body: String? = null, htmlBody: String? = null) {
        var uriText = "mailto:" + Uri.encode(toEmail)
        if (subject != null) {
            uriText += "?subject=" + Uri.encode(subject)
            if (body != null) {
                uriText += "&body=" + Uri.encode(body)
            }
        }
        val uri: Uri = Uri.parse(uriText)
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = uri
        // A missing mail app is caught and logged rather than crashing.
        try {
            context.startActivity(sendIntent)
        }catch(e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call.
     */
    fun openDial(context: Context, phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        context.startActivity(intent)
    }

    /**
     * Opens a WhatsApp chat with numero and a prefilled message through the api send link,
     * restricted to the com.whatsapp package.
     */
    fun openWhatsApp(context: Context, numero: String, mensaje: String) {
        try {
            val packageManager = context.packageManager
            val i = Intent(Intent.ACTION_VIEW)
            val url =
                "https://api.whatsapp.com/send?phone=" + numero + "&text=" + URLEncoder.encode(
                    mensaje,
                    "UTF-8"
                )
            i.setPackage("com.whatsapp")
            i.data = Uri.parse(url)
            // resolveActivity returns null when no installed activity in that package handles the
            // link, so the user sees a toast instead of an exception.
            if (i.resolveActivity(packageManager) != null) {
                context.startActivity(i)
            } else {
                Toast.makeText(
                    context, "Whatsapp app not installed in your phone",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // Any other failure, including encoding errors, shows the same not-installed toast.
            Log.e("ERROR WHATSAPP", e.toString())
            Toast.makeText(
                context, "Whatsapp app not installed in your phone",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun textSMS(context: Context, toNum: String, body: String) {
        val uri = Uri.parse("smsto:" + toNum)
        val sendIntent = Intent(Intent.ACTION_SENDTO, uri)
        // The message travels in the sms_body extra, which the SMS app reads to prefill the text.
        sendIntent.putExtra("sms_body", body)
        try {
            context.startActivity(sendIntent)
        }catch(e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun closeSoftKeyboard(tCtx: Context, tView: View) {
        val imm = tCtx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view's window token tells the input method which window should lose the keyboard.
        imm.hideSoftInputFromWindow(tView.windowToken, 0)
    }

    /**
     * Writes one CSV row per lead, with a 1-based SlNO column, under dirName, and returns true
     * only after the printer is flushed and closed; any exception yields false.
     */
    fun writeLeadToCSV(leads: ArrayList<LeadModel>, dirName: String, csvFileName: String) : Boolean{
        try{
            // From Android R the file goes in the public Downloads folder, on older versions in
            // the external storage root.
            val dirPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            }else {
                Environment.getExternalStorageDirectory()
            }
            val dir = File(dirPath, dirName)

            if (!dir.exists()) {
                Log.d("TAG", "Creating");
                dir.mkdirs()
            } else {
                Log.d("TAG", "exists");
            }
            // Points at the same path as csvFile below. FileWriter truncates an existing file, so
            // each export replaces the last one.
            val file =File(dirPath, dirName + "/" + csvFileName)
            file.deleteOnExit()
            file.createNewFile()

            //csv report
            val csvFile =  File(dir, csvFileName)
            val bw = BufferedWriter(FileWriter(csvFile))
            // With withHeader the printer writes the header row on construction, so an empty lead
            // list still produces a header-only file.
            val csvContent = CSVPrinter(bw, CSVFormat.DEFAULT.withHeader(
                "SlNO",
                "LeadId",
                "Date",
                "BrochureName",
                "Name",
                "Mobile",
                "Email",
                "Place",
                "Comments",
                "Status"
            ))

            //filling lead export content
            for ((index, lead) in leads.withIndex()) {
                // Values follow the header order exactly; reordering one list without the other
                // shifts the columns.
                csvContent.printRecord(
                    index+1, lead.lead_id,
                    lead.leadDateStr, lead.pdfName,
                    lead.name,
                    lead.mobile,
                    lead.email,
                    lead.place,
                    lead.comments,
                    lead.statusStr
                )
            }
            // Closing the printer also closes the BufferedWriter and FileWriter beneath it.
            csvContent.flush()
            csvContent.close()
            return true
        }catch (e: Exception){
            e.printStackTrace()
        }
        return false
    }

    companion object{

        /**
         * Returns true when the name lacks an accepted image extension. Only all-lower or
         * all-upper extensions match, so ".Jpg" is rejected.
         */
        fun dontaccept(filename: String): Boolean {
            return !(filename.endsWith(".JPEG") || filename.endsWith(".jpeg") || filename.endsWith(
                ".PNG"
            ) || filename.endsWith(".png") || filename.endsWith(".JPG")
                    || filename.endsWith(".jpg") || filename.endsWith(".bmp") || filename.endsWith(".BMP")
                    || filename.endsWith(".WEBP") || filename.endsWith(".webp"))
        }

        /**
         * inJustDecodeBounds reads only the header for the size without allocating pixels. If the
         * file is missing or not a decodable image, outWidth and outHeight stay non-positive and
         * the result is false.
         */
        fun verifyImageHeightAndWidth(imagePath: String) : Boolean{
            var isImageValid = true
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            try {
                FileInputStream(imagePath).use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            if(!(options.outWidth > 0 && options.outHeight > 0)){
                isImageValid = false
            }
            return isImageValid
        }

        /**
         * Returns x and y scale factors mapping viewSize onto displaySize. For a 1080x1920 display
         * and a 500x250 landscape view, aspRatio is 0.5, widthScale 2.16 and heightScale
         * 1080*0.5/250 = 2.16, so landscape scales evenly. Square and portrait views scale each
         * axis to its own display side.
         */
        fun getSizeAndScale(displaySize: Size, viewSize: Size) : Pair<Float, Float>{
            var widthScale = 1f
            var heightScale = 1f

            if (viewSize.width == viewSize.height) {
                //image in square shape
                widthScale = (displaySize.width / (viewSize.width).toFloat())
                heightScale = (displaySize.height.toFloat()) / viewSize.height
            }else if(viewSize.width >= viewSize.height){
                //landscape image: width is full and height is from aspect ratio
                val aspRatio = viewSize.height.toFloat()/viewSize.width
                widthScale = (displaySize.width/(viewSize.width).toFloat())
                heightScale = (displaySize.width*aspRatio)/(viewSize.height).toFloat()
            }else{
                //image in portrait shape height is higher
                widthScale = (displaySize.width/(viewSize.width).toFloat())
                heightScale = (displaySize.height.toFloat())/viewSize.height
            }
            return Pair(widthScale, heightScale)
        }

        fun intValueToHexColorCode(intValue: Int) : String{
            // toHexString drops leading zeros, so this removes the alpha digits only when they are
            // eight: 0xFF336699 gives ff336699 and then #336699.
            return "#"+Integer.toHexString(intValue).substring(2)
        }

        fun setColorAlpha(argb: Int, alpha: Int) : Int{
            // Keeps the red, green and blue channels of argb and replaces only its alpha with the
            // given 0 to 255 value.
            return Color.argb(alpha, /*R*/Color.red(argb), /*G*/ Color.green(argb), /*B*/ Color.blue(argb))
        }

        fun copyCodeToClipBoard(tCtx: Context, key: String? = "Brochure", codeToCopy: String){
            val clipboard: ClipboardManager = tCtx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText(key, codeToCopy)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(tCtx, "Copied", Toast.LENGTH_LONG).show()
        }

        /**
         * Returns the text of the first clip item, or an empty string when there is no clip, the
         * text is empty or any exception occurs.
         */
        fun pastCodeFromClipBoard(tCtx: Context) : String{
            try {
                var item: ClipData.Item?
                val clipboard = tCtx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                clipboard?.let {
                    item = it.primaryClip?.getItemAt(0)
                    item?.let { clipItem ->
                        val text = clipItem.text
                        if (text?.isNotEmpty() == true) {
                            return text.toString()
                        }
                    }
                }
            }catch (e: Exception){}
            return ""
        }

        /**
         * Opening a PdfRenderer checks that the file is a readable PDF; a missing or invalid file
         * leaves the count at 0.
         */
        fun getPDFTotalPageCount(pdfFilePath: String) : Int{
            var pageCount = 0
            try {
                // create a new renderer
                ParcelFileDescriptor.open(File(pdfFilePath), ParcelFileDescriptor.MODE_READ_ONLY).use { desc ->
                    val pdfRenderer = PdfRenderer(desc)
                    pageCount = pdfRenderer.pageCount
                    pdfRenderer.close()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return pageCount
        }

        fun getPDFFileSizeInMB(pdfFilePath: String) : Double{
            var sizeInMb = 0.0
            try {
                // create a new renderer
                val desc = ParcelFileDescriptor.open(File(pdfFilePath), ParcelFileDescriptor.MODE_READ_ONLY)
                val pdfRenderer = PdfRenderer(desc)
                // Divides by one million, so 2,500,000 bytes report as 2.5. A PDF with no pages
                // reports 0.0, as does any failure.
                sizeInMb = if(pdfRenderer.pageCount > 0){ (desc.statSize/1000000.0) }else{ 0.0 }
                pdfRenderer.close()
                desc.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return sizeInMb
        }

        /**
         * Renders page pageNo, zero-based as PdfRenderer counts, at the given pixel width and
         * saves it through MasterStorageUtils. Returns the saved file's absolute path, or null
         * when the save returns no file or the page index is out of range.
         */
        fun createImageFileFromPdfForPageNo(pdfFilePath: String, pageNo: Int, newFilePath: String, newFileName: String,  width: Int) : String?{
            try {
                // create a new renderer; use() closes it and its descriptor on every path
                ParcelFileDescriptor.open(File(pdfFilePath), ParcelFileDescriptor.MODE_READ_ONLY).use { desc ->
                    PdfRenderer(desc).use { renderer ->
                        val page = renderer.openPage(pageNo)

                        //get bitmap
                        val bitmap = renderAndClose(page, width)
                        val file = MasterStorageUtils.saveBitmapToLocation(newFilePath, newFileName, bitmap)

                        if (file != null) {
                            return file.absolutePath
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        private fun renderAndClose(page: PdfRenderer.Page, width: Int) : Bitmap{
            // PdfRenderer allows one open page at a time, so the page is closed here once
            // rendering ends.
            return page.use {
                val bitmap = createBitmap(it, width)
                it.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmap
            }
        }

        private fun createBitmap(page: PdfRenderer.Page, bitmapWidth: Int): Bitmap {
            // Height keeps the page aspect ratio: a 612x792 page at width 1000 gives 1000/612*792
            // = 1294.1, truncated to 1294.
            val bitmap = Bitmap.createBitmap(bitmapWidth, (bitmapWidth.toFloat() / page.width * page.height).toInt(), Bitmap.Config.ARGB_8888)
            //fill with white background
            val canvas = Canvas(bitmap)
            // A new ARGB_8888 bitmap is transparent, so a white fill gives pages without a painted
            // background a white one once saved.
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            return bitmap
        }

        /**
         * True only for an existing regular file; a null path, a directory or a missing path gives
         * false.
         */
        fun doesFileExistsInLocation(filePath: String?) : Boolean{
            if(filePath == null){ return false }
            try {
                val file = File(filePath)
                return file.isFile
            }catch (e: Exception){
                e.printStackTrace()
                return  false
            }
        }

        /**
         * True only for an existing directory; a null path, a regular file or a missing path gives
         * false.
         */
        fun doesDirExistsInLocation(filePath: String?) : Boolean{
            if(filePath == null){ return false }
            try {
                val file = File(filePath)
                return file.isDirectory
            }catch (e: Exception){
                e.printStackTrace()
                return  false
            }
        }
    }
}
