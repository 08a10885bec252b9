/*
 * Every function here extends Store and returns plain maps, lists or an HTML string, which the
 * caller turns into JSON or a page. A purchase must be posted to recordPurchase before
 * subscriptionPayment can treat it as genuine. recordPurchase keys purchases by token and refuses
 * to reuse a token for another product. subscriptionPayment finds that purchase by token, or else
 * by orderId, and ties it to the account. It extends the account's subscription only when the new
 * end time is later than the stored one. visitorEvent checks the brochure and event, adds a lead
 * or a note, and bumps the event's counter. page builds the brochure page with escaped values, and
 * outside the owner view it posts a view event from the browser.
 */
package standin.server

// Stand-in for the services around the app's backend: subscription plans and purchase
// verification, Play's server side (billing products and recorded purchases), file storage,
// remote config, a brochure web page's visitor events, and the brochure pages themselves.

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import javax.imageio.ImageIO

fun png(seed: Int): ByteArray {
    val image = BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    g.color = Color(40 + seed * 60 % 200, 90, 160)
    g.fillRect(0, 0, 320, 160)
    g.color = Color.WHITE
    g.fillRect(20 + seed * 40, 50, 120, 60)
    g.dispose()
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

private fun millisText(ms: Long): String =
    if (ms <= 0) "" else LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(DATE_FORMAT)

fun Store.subscriptionPlans(): Any = mapOf(
    "media" to mapOf("active" to true, "slider" to plans.indices.map { storageUrl("media/slider-${it + 1}.png") }),
    "plans" to plans.map {
        linkedMapOf(
            "_id" to it.id, "active" to true, "title" to it.title, "description" to "${it.shortInfo1}. ${it.shortInfo2}.",
            "planType" to it.period, "billingPeriod" to it.period, "android_productId" to it.productId,
            "android_billingPeriod" to if (it.months == 12L) "P1Y" else "P1M", "android_packageName" to "",
            "price" to mapOf("USD" to it.usd, "INR" to it.inr), "shortInfo1" to it.shortInfo1,
            "shortInfo2" to it.shortInfo2, "offersInfo" to it.offersInfo, "freeTrialInDays" to "0",
            "gracePeriodInDays" to "0", "created" to "", "__v" to 0
        )
    }
)

fun Store.billingProducts(): Any = plans.map {
    linkedMapOf(
        "productId" to it.productId, "type" to "subs", "price" to "$" + it.usd, "price_amount_micros" to it.micros,
        "price_currency_code" to "USD", "title" to it.title, "description" to "${it.shortInfo1}. ${it.shortInfo2}.",
        "subscriptionPeriod" to if (it.months == 12L) "P1Y" else "P1M"
    )
}

fun Store.recordPurchase(p: Params): Any {
    val productId = p.req("productId")
    if (plans.none { it.productId == productId }) throw Fail("Unknown productId", 400)
    val token = p.req("purchaseToken")
    val time = p["purchaseTime"]?.trim()?.takeIf { it.isNotEmpty() }?.let { it.toLongOrNull() ?: throw Fail("purchaseTime must be milliseconds", 400) }
    val known = purchases[token]
    if (known != null) {
        if (known.productId != productId) throw Fail("purchaseToken already used", 409)
        return ok("Purchase already recorded", "purchaseToken" to token)
    }
    purchases[token] = Purchase(productId, token, p["orderId"]?.trim() ?: "", time ?: System.currentTimeMillis(), p["packageName"]?.trim() ?: "")
    return ok("Purchase recorded", "purchaseToken" to token)
}

private fun JsonObject.text(name: String): String =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim() ?: ""

private fun jsonObject(text: String, name: String): JsonObject =
    try { JsonParser.parseString(text).asJsonObject } catch (e: Exception) { throw Fail("$name must be a JSON object", 400) }

fun Store.subscriptionPayment(p: Params): Any {
    val details = jsonObject(p.req("purchaseDetails"), "purchaseDetails")
    val user = jsonObject(p.req("user"), "user")
    val a = accounts[user.text("_id")] ?: throw Fail("User not found", 404)
    val email = user.text("email")
    if (email.isNotEmpty() && !email.equals(a.email, true)) throw Fail("User does not match", 403)
    val token = details.text("verificationData.serverVerificationData")
    val orderId = details.text("purchaseID")
    val purchase = purchases[token] ?: purchases.values.find { orderId.isNotEmpty() && it.orderId == orderId }
    val packageName = p["packageName"]?.trim() ?: ""
    val plan = plans.find { it.productId == details.text("productID") }
    val genuine = purchase != null && plan != null && purchase.productId == plan.productId &&
        (orderId.isEmpty() || purchase.orderId.isEmpty() || purchase.orderId == orderId) &&
        (packageName.isEmpty() || purchase.packageName.isEmpty() || purchase.packageName == packageName) &&
        (purchase.userId == null || purchase.userId == a.userId)
    if (genuine) {
        purchase!!.userId = a.userId
        val start = LocalDateTime.ofInstant(Instant.ofEpochMilli(purchase.time), ZoneId.systemDefault())
        val until = start.plusMonths(plan!!.months).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        if (until > a.subUntil) {
            a.subStart = purchase.time
            a.subUntil = until
            a.subProduct = plan.productId
            a.subOrder = purchase.orderId
        }
    }
    return linkedMapOf(
        "active" to (genuine && a.subscribed), "androidSubId" to (purchase?.productId ?: ""), "autoRenew" to genuine,
        "created" to now(), "deviceType" to "android", "finishTime" to if (genuine) millisText(a.subUntil) else "",
        "_id" to (purchase?.token ?: ""), "isGenuineOrder" to genuine, "lastModified" to now(),
        "startTime" to if (genuine) millisText(a.subStart) else "", "subMode" to (plan?.period ?: ""),
        "subscriptionId" to (purchase?.orderId ?: ""), "user" to a.userId, "__v" to 0
    )
}

private val EVENTS = mapOf(
    "view" to "noOfViews", "share" to "noOfRegularShares", "forward" to "noOfForwards", "lead" to "noOfLeads",
    "link" to "noOfLinkClicks", "video" to "noOfVideoClicks", "call" to "noOfCalls"
)

fun Store.visitorEvent(p: Params): Any {
    val b = brochures[p.req("pdfId")] ?: throw Fail("Brochure not found", 404, "404")
    val event = p.req("event")
    val counter = EVENTS[event] ?: throw Fail("Unknown event $event", 400)
    fun f(name: String) = p[name]?.trim() ?: ""
    val who = f("name").ifEmpty { f("mobile") }.ifEmpty { "A visitor" }
    var leadId: String? = null
    when (event) {
        "lead" -> {
            if (f("name").isEmpty() && f("mobile").isEmpty() && f("email").isEmpty()) throw Fail("name, mobile or email is required")
            if (b.flag("formEnabled")) {
                listOf("name" to "nameOption", "email" to "emailOption", "mobile" to "mobileOption", "comments" to "notesOption", "place" to "PlaceOption")
                    .forEach { (field, option) -> if (b.flag(option) && f(field).isEmpty()) throw Fail("$field is required") }
            }
            val lead = Lead(newLeadId(), b.userId, b.pdfId, b.title, f("name"), f("mobile"), f("email"), f("comments"), f("place"))
            leads.add(lead)
            leadId = lead.leadId
        }
        "view", "share", "forward" -> {
            val (title, verb) = when (event) {
                "view" -> "Brochure Viewed" to "opened"
                "share" -> "Brochure Shared" to "shared"
                else -> "Brochure Forwarded" to "forwarded"
            }
            notes.add(Note(newNoteId(), b.userId, b.title, title, "$who $verb your brochure ${b.title}", f("name"), f("mobile"), f("sname"), f("smobile")))
        }
    }
    count(b.pdfId, counter)
    return ok("Event recorded", "lead_id" to leadId)
}

fun Store.putFile(key: String, rawKey: String, type: String, data: ByteArray): Any {
    if (key.isBlank() || key.endsWith("/")) throw Fail("A file path is required", 400)
    files[key] = StoredFile(type, data)
    return mapOf("downloadUrl" to base + "storage/" + rawKey)
}

private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;")

/** The brochure's web page: kind is "view" (owner preview), "share" (public link) or "embed" (iframe). */
fun Store.page(kind: String, key: String, query: Map<String, String>): String? {
    val link = if (kind == "share") links[key] else null
    val b = when (kind) {
        "share" -> link?.let { brochures[it.pdfId] } ?: brochures.values.find { it.shareCode == key }
        else -> brochures[key]
    } ?: return null
    val html = StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
    html.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
    html.append("<title>").append(esc(b.seoTitle.ifEmpty { b.title })).append("</title>")
    html.append("<meta name=\"robots\" content=\"").append(if (b.googleIndex) "index,follow" else "noindex").append("\">")
    if (b.seoDescription.isNotEmpty()) html.append("<meta name=\"description\" content=\"").append(esc(b.seoDescription)).append("\">")
    if (b.seoKeyword.isNotEmpty()) html.append("<meta name=\"keywords\" content=\"").append(esc(b.seoKeyword)).append("\">")
    if (b.favicon.isNotEmpty()) html.append("<link rel=\"icon\" href=\"").append(esc(b.favicon)).append("\">")
    html.append("</head><body style=\"margin:0;font-family:sans-serif;background:").append(esc(b.bgColor)).append(";color:#fff\">")
    if (b.logo.isNotEmpty()) html.append("<img src=\"").append(esc(b.logo)).append("\" alt=\"logo\" style=\"height:48px;margin:8px\">")
    html.append("<h1 style=\"margin:8px\">").append(esc(b.title)).append("</h1>")
    if (b.flag("passwordStatus") && query["password"] != b.passwordValue) {
        html.append("<form method=\"get\"><input type=\"password\" name=\"password\" placeholder=\"Password\"><button>Open</button></form></body></html>")
        return html.toString()
    }
    if (b.type == "pdf") {
        html.append("<iframe src=\"").append(esc(b.url)).append("\" style=\"width:100%;height:85vh;border:0\"></iframe>")
        if (b.flag("download") && kind != "embed") html.append("<p><a style=\"color:#fff\" href=\"").append(esc(b.url)).append("\" download>Download</a></p>")
    } else {
        b.images.forEach { html.append("<img src=\"").append(esc(it.url)).append("\" style=\"width:100%;display:block\">") }
    }
    val items = editorItems(b)
    if (items.isNotEmpty()) {
        html.append("<ul>")
        items.forEach {
            val url = it.get("urlValue").asString
            html.append("<li><a style=\"color:#fff\" href=\"").append(esc(url)).append("\">")
                .append(esc(it.get("type").asString)).append(" (page ").append(it.get("pageNo").asString).append("): ").append(esc(url)).append("</a></li>")
        }
        html.append("</ul>")
    }
    val sname = esc(link?.name ?: "")
    val smobile = esc(link?.mobile ?: "")
    if (kind != "view" && b.flag("formEnabled")) {
        html.append("<form method=\"post\" action=\"").append(base).append("visitor/event\" style=\"margin:8px\">")
        html.append("<input type=\"hidden\" name=\"pdfId\" value=\"").append(b.pdfId).append("\"><input type=\"hidden\" name=\"event\" value=\"lead\">")
        html.append("<input type=\"hidden\" name=\"sname\" value=\"$sname\"><input type=\"hidden\" name=\"smobile\" value=\"$smobile\">")
        listOf(Triple("name", "nameEnabled", "nameOption"), Triple("email", "emailEnabled", "emailOption"),
            Triple("mobile", "mobileEnabled", "mobileOption"), Triple("place", "PlaceEnabled", "PlaceOption"),
            Triple("comments", "notesEnabled", "notesOption")).filter { b.flag(it.second) }.forEach {
            html.append("<p><input name=\"").append(it.first).append("\" placeholder=\"").append(it.first)
                .append("\"").append(if (b.flag(it.third)) " required" else "").append("></p>")
        }
        html.append("<button>Send</button></form>")
    }
    if (kind != "view") {
        val event = gson.toJson(mapOf("pdfId" to b.pdfId, "event" to "view", "sname" to (link?.name ?: ""), "smobile" to (link?.mobile ?: "")))
        html.append("<script>fetch('").append(base).append("visitor/event',{method:'POST',body:new URLSearchParams(")
            .append(event.replace("<", "\\u003c")).append(")});</script>")
    }
    return html.append("</body></html>").toString()
}
