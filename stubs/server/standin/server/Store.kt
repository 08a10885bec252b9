package standin.server

// Stand-in for the app's own backend: the in-memory state of one server instance (accounts,
// brochures, leads, notifications, daily analytics, share links, purchases, files, remote config).

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URI
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Random

val gson = GsonBuilder().disableHtmlEscaping().create()
val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

fun now(): String = LocalDateTime.now().format(DATE_FORMAT)

class Fail(message: String, val code: Int = 200, val statusCode: String = if (code >= 400) code.toString() else "400") : Exception(message)

class Account(
    val userId: String, var email: String, var password: String, var fName: String, var lName: String,
    var mobileNo: String, var countryCode: String, val token: String
) {
    var brochureLimit = 3
    var leadLimit = 3
    var notificationLimit = 3
    var pdfSize = 20
    var noofImages = 10
    var share = -1
    var tShare = -1
    var shares = 0
    var trackableShares = 0
    var deviceId = ""
    var fcmToken = ""
    var subStart = 0L
    var subUntil = 0L
    var subProduct = ""
    var subOrder = ""
    val subscribed: Boolean get() = subUntil > System.currentTimeMillis()
}

class Image(val iid: Int, val url: String)

class Brochure(val pdfId: String, val userId: String, var title: String, val type: String, val shareCode: String) {
    val createdAt = now()
    var url = ""
    var thumbnail = ""
    val images = ArrayList<Image>()
    val flags = linkedMapOf(
        "formEnabled" to false, "nameEnabled" to false, "emailEnabled" to false, "mobileEnabled" to false,
        "notesEnabled" to false, "PlaceEnabled" to false, "nameOption" to false, "emailOption" to false,
        "mobileOption" to false, "notesOption" to false, "PlaceOption" to false, "skipEnabled" to false,
        "passwordStatus" to false, "download" to true, "sound" to false, "fullScreen" to true, "pagMode" to false
    )
    var passwordValue = ""
    var googleIndex = false
    var seoTitle = ""
    var seoDescription = ""
    var seoKeyword = ""
    var googleKey = ""
    var fbpixelKey = ""
    var tiktokKey = ""
    var logo = ""
    var favicon = ""
    var items = JsonArray()
    var uploadType = "default"
    var bgColor = "#282b2f"
    fun flag(name: String) = flags[name] ?: false
}

class Lead(
    val leadId: String, val userId: String, val pdfId: String, val pdfName: String, val name: String,
    val mobile: String, val email: String, val comments: String, val place: String
) {
    var followup = "1"
    val leadDate = now()
}

class Note(
    val id: String, val userId: String, val pdfName: String, val title: String, val message: String,
    val name: String, val mobile: String, val sname: String, val smobile: String
) {
    val date = now()
}

class Day(val pdfId: String, val date: LocalDate) {
    val counts = linkedMapOf(
        "noOfCalls" to 0, "noOfForwards" to 0, "noOfViews" to 0, "noOfTraceableShares" to 0,
        "noOfRegularShares" to 0, "noOfLeads" to 0, "noOfVideoClicks" to 0, "noOfLinkClicks" to 0
    )
}

class TrackLink(val code: String, val pdfId: String, val name: String, val mobile: String, val visitorTime: String)

class Purchase(val productId: String, val token: String, val orderId: String, val time: Long, val packageName: String) {
    var userId: String? = null
}

class Plan(
    val id: String, val productId: String, val title: String, val period: String, val months: Long,
    val usd: String, val inr: String, val micros: Long, val shortInfo1: String, val shortInfo2: String, val offersInfo: String
)

class StoredFile(val type: String, val data: ByteArray)

class Store(val base: String) {
    val accounts = LinkedHashMap<String, Account>()
    val brochures = LinkedHashMap<String, Brochure>()
    val leads = ArrayList<Lead>()
    val notes = ArrayList<Note>()
    val days = ArrayList<Day>()
    val links = LinkedHashMap<String, TrackLink>()
    val purchases = LinkedHashMap<String, Purchase>()
    val files = HashMap<String, StoredFile>()
    val remoteConfig = LinkedHashMap<String, String>()
    val plans = listOf(
        Plan("1", "ebrochure_monthly", "Monthly Premium", "monthly", 1, "2.99", "199", 2_990_000,
            "Unlimited brochures, leads and shares", "Lead form, password and advanced settings", "Billed every month"),
        Plan("2", "ebrochure_yearly", "Yearly Premium", "yearly", 12, "29.99", "1999", 29_990_000,
            "Everything in Monthly for a whole year", "Two months free", "Save 17% with yearly billing")
    )
    private val random = Random()
    private var nextUser = 1000
    private var nextPdf = 5000
    private var nextLead = 100
    private var nextNote = 100
    private var nextFile = 1

    init {
        plans.forEachIndexed { i, plan -> files["media/slider-${i + 1}.png"] = StoredFile("image/png", png(plan.id.toInt())) }
    }

    fun newUserId() = (++nextUser).toString()
    fun newPdfId() = (++nextPdf).toString()
    fun newLeadId() = (++nextLead).toString()
    fun newNoteId() = (++nextNote).toString()
    fun fileNo() = nextFile++

    fun code(): String {
        val chars = "abcdefghijkmnpqrstuvwxyz23456789"
        while (true) {
            val c = (1..10).map { chars[random.nextInt(chars.length)] }.joinToString("")
            if (c !in links && brochures.values.none { it.shareCode == c }) return c
        }
    }

    fun token() = (1..32).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")

    fun storageUrl(key: String) = base + "storage/" + key

    /** The stored file behind one of this server's storage URLs, if it is one. */
    fun fileOf(url: String): StoredFile? =
        if (url.startsWith(base + "storage/")) files[URI(url).path.removePrefix("/storage/")] else null

    fun count(pdfId: String, key: String) {
        val today = LocalDate.now()
        val day = days.find { it.pdfId == pdfId && it.date == today } ?: Day(pdfId, today).also { days.add(it) }
        day.counts[key] = (day.counts[key] ?: 0) + 1
    }

    fun brochureJson(b: Brochure): LinkedHashMap<String, Any> = linkedMapOf(
        "pdfId" to b.pdfId, "title" to b.title, "thumbnail_image" to b.thumbnail,
        "pdfviewUrl" to base + "view/" + b.pdfId, "shareurl" to base + "share/" + b.shareCode,
        "embededUrl" to base + "embed/" + b.pdfId, "createdAt" to b.createdAt, "formStatus" to b.flag("formEnabled"),
        "activeSubscription" to (accounts[b.userId]?.subscribed ?: false), "brochureType" to b.type,
        "downloadLink" to downloadLink(b)
    )

    fun downloadLink(b: Brochure): Map<String, Any> =
        if (b.type == "pdf") mapOf("url" to b.url)
        else mapOf("list" to b.images.mapIndexed { i, im -> mapOf("iid" to im.iid, "iurl" to im.url, "position" to i) })

    /** Editor items as stored, with pageNo following the current image order for image brochures. */
    fun editorItems(b: Brochure): List<JsonObject> = b.items.mapNotNull { e ->
        val item = e.asJsonObject.deepCopy()
        if (b.type == "image") {
            val index = b.images.indexOfFirst { it.iid == item.get("imageid")?.asInt }
            if (index < 0) return@mapNotNull null
            item.addProperty("pageNo", index + 1)
        }
        if (!item.has("viewThumbnail")) item.addProperty("viewThumbnail", "")
        item
    }

    fun leadJson(l: Lead) = linkedMapOf(
        "lead_id" to l.leadId, "pdfId" to l.pdfId, "pdfName" to l.pdfName, "name" to l.name, "mobile" to l.mobile,
        "email" to l.email, "comments" to l.comments, "place" to l.place, "followup" to l.followup,
        "label" to LEAD_LABELS[l.followup.toInt() - 1], "leadDate" to l.leadDate
    )

    fun noteJson(n: Note) = linkedMapOf(
        "notificationId" to n.id, "title" to n.title, "sub_title" to n.date, "message" to n.message,
        "pdfName" to n.pdfName, "name" to n.name, "mobile" to n.mobile.ifEmpty { "null" },
        "sname" to n.sname, "smobile" to n.smobile
    )

    fun dayJson(d: Day): LinkedHashMap<String, Any> = LinkedHashMap<String, Any>().apply {
        put("pdfId", d.pdfId)
        putAll(d.counts)
        put("createdAt", d.date.atStartOfDay().format(DATE_FORMAT))
    }

    companion object {
        val LEAD_LABELS = listOf("Created", "Pending", "Processing", "Completed")
    }
}
