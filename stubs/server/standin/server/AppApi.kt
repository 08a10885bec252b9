package standin.server

// Stand-in for the app's backend script ebrochureapi.php: every call is a POST whose "type" field
// picks the operation; replies use the JSON shapes the app's repositories and models read.

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

const val CONSUMER_KEY = "ebrochure-android"
const val CONSUMER_SECRET = "ebr-2f8c1d7e"

class Part(val fileName: String, val contentType: String?, val data: ByteArray)

class Params(val fields: Map<String, String>, val files: Map<String, Part> = emptyMap()) {
    operator fun get(name: String): String? = fields[name]

    fun req(name: String): String = fields[name]?.trim()?.takeIf { it.isNotEmpty() } ?: throw Fail("$name is required")

    fun present(name: String): String = fields[name] ?: throw Fail("$name is required")

    fun bool(name: String): Boolean = when (req(name).lowercase()) {
        "true" -> true
        "false" -> false
        else -> throw Fail("$name must be true or false")
    }
}

fun ok(message: String, vararg extra: Pair<String, Any?>): LinkedHashMap<String, Any?> =
    linkedMapOf<String, Any?>("status" to "success", "status_code" to "200", "message" to message).apply { putAll(extra) }

fun Store.api(p: Params): Any {
    if (p["consumerKey"] != CONSUMER_KEY || p["consumerSecret"] != CONSUMER_SECRET)
        throw Fail("Invalid consumer key or secret", 401, "401")
    return when (p["type"]) {
        "registration" -> register(p)
        "login" -> login(p)
        "getSubscriptionstatus" -> userReply(user(p), "Subscription status")
        "forget" -> forget(p)
        "reset" -> reset(p)
        "deleteAccount" -> deleteAccount(p)
        "getDeviceToken" -> deviceToken(p)
        "brochureList" -> user(p).let { u -> ok("Brochure list", "list" to brochures.values.filter { it.userId == u.userId }.reversed().map { brochureJson(it) }) }
        "getbrochureDetails" -> brochureDetails(brochure(p))
        "createBrocureWithUrl" -> createBrochure(p)
        "replaceBrochure" -> replaceBrochure(p)
        "appendImagesInBrochure" -> appendImages(p)
        "renameBrochure" -> brochure(p).let { it.title = p.req("title"); ok("Brochure renamed successfully") }
        "deletebrochure" -> deleteBrochure(brochure(p))
        "getDefaultconfiguration" -> ok("Default configuration", "list" to listOf(defaultConfigJson(brochure(p))))
        "setDefaultconfiguration" -> setDefaultConfig(p)
        "getAdvanceconfiguration" -> ok("Advance configuration", "list" to listOf(advanceConfigJson(brochure(p))))
        "setAdvanceconfiguration" -> setAdvanceConfig(p)
        "setVideoAndLink" -> setVideoAndLink(p)
        "setSharingurlcount" -> shareCount(p)
        "getTrackableSharingurl" -> trackableLink(p)
        "getleadsWithDetails" -> user(p).let { u -> ok("Leads", "list" to leads.filter { it.userId == u.userId }.map { leadJson(it) }) }
        "notificationWithDetails" -> user(p).let { u -> ok("Notifications", "list" to notes.filter { it.userId == u.userId }.reversed().map { noteJson(it) }) }
        "getAnalytics" -> brochure(p).let { b -> ok("Analytics", "list" to days.filter { it.pdfId == b.pdfId }.sortedBy { it.date }.map { dayJson(it) }) }
        "setLeadState" -> setLeadState(p)
        null, "" -> throw Fail("type is required", 400)
        else -> throw Fail("Unknown type ${p["type"]}", 400)
    }
}

fun Store.user(p: Params): Account = accounts[p.req("userId")] ?: throw Fail("User not found", 200, "404")

fun Store.brochure(p: Params): Brochure {
    val u = user(p)
    return brochures[p.req("pdfId")]?.takeIf { it.userId == u.userId } ?: throw Fail("Brochure not found", 200, "404")
}

fun Store.userReply(a: Account, message: String) = ok(
    message, "msg" to message, "token" to a.token, "usertype" to "1", "userType" to "1",
    "activeSubscription" to a.subscribed, "userId" to a.userId, "email" to a.email, "fName" to a.fName,
    "lName" to a.lName, "mobileNo" to a.mobileNo, "userMCountryCode" to a.countryCode,
    "brochureLimit" to a.brochureLimit, "leadLimit" to a.leadLimit, "notificationLimit" to a.notificationLimit,
    "pdfSize" to a.pdfSize, "noofImages" to a.noofImages, "share" to a.share, "t_share" to a.tShare
)

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

private fun Store.findEmail(email: String) = accounts.values.find { it.email.equals(email.trim(), true) }

private fun Store.register(p: Params): Any {
    val email = p.req("emailId")
    if (!EMAIL.matches(email)) throw Fail("Please enter a valid email")
    val password = p.req("password")
    if (password.length < 6) throw Fail("Password minimum 6 Char")
    val fName = p.req("fName")
    val mobile = p.req("mobileNo")
    if (findEmail(email) != null) throw Fail("This email is already registered")
    val a = Account(newUserId(), email, password, fName, p["lName"]?.trim() ?: "", mobile, p["userMCountryCode"] ?: "", token())
    accounts[a.userId] = a
    return userReply(a, "Thank you for registration")
}

private fun Store.login(p: Params): Any {
    val a = findEmail(p.req("emailId"))
    if (a == null || a.password != p.req("password")) throw Fail("Invalid email or password")
    return userReply(a, "Login Successful")
}

private fun Store.forget(p: Params): Any {
    val a = findEmail(p.req("emailId")) ?: throw Fail("No account found for this email", 200, "404")
    return ok("A password reset mail has been sent to ${a.email}")
}

private fun Store.reset(p: Params): Any {
    val a = user(p)
    if (a.password != p.req("oldPassword")) throw Fail("Current password is incorrect")
    val newPassword = p.req("newPassword")
    if (newPassword.length < 6) throw Fail("Password minimum 6 Char")
    a.password = newPassword
    return ok("Your password has been updated")
}

private fun Store.deleteAccount(p: Params): Any {
    val a = user(p)
    brochures.values.filter { it.userId == a.userId }.forEach { deleteBrochure(it) }
    leads.removeAll { it.userId == a.userId }
    notes.removeAll { it.userId == a.userId }
    accounts.remove(a.userId)
    return ok("Account Deleted")
}

private fun Store.deviceToken(p: Params): Any {
    val a = user(p)
    a.deviceId = p["emi_id"] ?: ""
    a.fcmToken = p.req("fcm_reg_id")
    return mapOf("message" to "Device token saved", "status" to "success", "status_code" to "200")
}

private fun Store.checkPdf(a: Account, url: String) {
    if (!url.startsWith("http://") && !url.startsWith("https://")) throw Fail("brochureUrl must be a URL")
    val size = fileOf(url)?.data?.size ?: return
    if (size > a.pdfSize * 1024L * 1024L) throw Fail("PDF larger than ${a.pdfSize} Mb is not allowed")
}

private fun jsonArray(text: String, name: String): JsonArray =
    try { JsonParser.parseString(text).asJsonArray } catch (e: Exception) { throw Fail("$name must be a JSON array") }

private fun Store.createBrochure(p: Params): Any {
    val a = user(p)
    val type = p.req("brochureType")
    if (type != "pdf" && type != "image") throw Fail("brochureType must be pdf or image")
    val title = p.req("title")
    val thumbnail = p.req("thumbnail")
    if (!a.subscribed && a.brochureLimit >= 0 && brochures.values.count { it.userId == a.userId } >= a.brochureLimit)
        throw Fail("Please Subscribe to create Unlimited Brochures", 200, "403")
    val b = Brochure(newPdfId(), a.userId, title, type, code())
    if (type == "pdf") {
        b.url = p.req("brochureUrl")
        checkPdf(a, b.url)
    } else {
        val urls = jsonArray(p.req("imageUrl"), "imageUrl").map { if (it.isJsonPrimitive) it.asString.trim() else "" }
        if (urls.isEmpty() || urls.any { it.isEmpty() }) throw Fail("imageUrl must list the image URLs")
        if (p.req("imageCount").toIntOrNull() != urls.size) throw Fail("imageCount does not match imageUrl")
        if (a.noofImages in 1 until urls.size) throw Fail("Only ${a.noofImages} Images allowed for brochure")
        urls.forEachIndexed { i, u -> b.images.add(Image(i + 1, u)) }
    }
    b.thumbnail = thumbnail
    brochures[b.pdfId] = b
    return ok("Brochure created successfully", "pdfId" to b.pdfId)
}

private fun Store.replaceBrochure(p: Params): Any {
    val b = brochure(p)
    if (b.type != "pdf" || p["brochureType"] != "pdf") throw Fail("Only a PDF brochure can be replaced")
    val title = p.req("title")
    val url = p.req("brochureUrl")
    val thumbnail = p.req("thumbnail")
    checkPdf(accounts[b.userId]!!, url)
    b.title = title
    b.url = url
    b.thumbnail = thumbnail
    return ok("Brochure PDF Replaced")
}

private fun ids(text: String?, name: String): List<Int> =
    (text ?: "").split(",").map { it.trim() }.filter { it.isNotEmpty() }.map { it.toIntOrNull() ?: throw Fail("$name must list image ids") }

private fun Store.appendImages(p: Params): Any {
    val b = brochure(p)
    if (b.type != "image" || p["brochureType"] != "image") throw Fail("Not an image brochure")
    val append = ids(p["append_iid"], "append_iid")
    val delete = ids(p["delete_iid"], "delete_iid")
    val sort = ids(p.req("sort_iid"), "sort_iid")
    val urls = jsonArray(p["imageUrl"]?.ifBlank { "[]" } ?: "[]", "imageUrl").map { if (it.isJsonPrimitive) it.asString.trim() else "" }
    if (append.size != urls.size || urls.any { it.isEmpty() }) throw Fail("append_iid does not match imageUrl")
    p["imageCount"]?.toIntOrNull()?.let { if (it != urls.size) throw Fail("imageCount does not match imageUrl") }
    val existing = b.images.associateBy { it.iid }
    if (delete.any { it !in existing }) throw Fail("delete_iid names an unknown image")
    if (append.any { it in existing } || append.toSet().size != append.size) throw Fail("append_iid names an image already present")
    val byId = existing.filterKeys { it !in delete } + append.zip(urls).associate { (iid, url) -> iid to Image(iid, url) }
    if (sort.size != byId.size || sort.toSet() != byId.keys) throw Fail("sort_iid does not match the brochure's images")
    if (sort.isEmpty()) throw Fail("A brochure needs at least one image")
    val a = accounts[b.userId]!!
    if (a.noofImages in 1 until sort.size) throw Fail("Only ${a.noofImages} Images allowed for brochure")
    b.images.clear()
    sort.forEach { b.images.add(byId.getValue(it)) }
    p["title"]?.trim()?.takeIf { it.isNotEmpty() }?.let { b.title = it }
    p["thumbnail"]?.trim()?.takeIf { it.isNotEmpty() }?.let { b.thumbnail = it }
    b.items = JsonArray().apply { b.items.filter { it.asJsonObject.get("imageid")?.asInt.let { id -> id == null || id !in delete } }.forEach { add(it) } }
    return ok("Successfully Updated")
}

private fun Store.deleteBrochure(b: Brochure): Any {
    brochures.remove(b.pdfId)
    days.removeAll { it.pdfId == b.pdfId }
    links.values.removeAll { it.pdfId == b.pdfId }
    return ok("Successfully Deleted")
}

private fun Store.brochureDetails(b: Brochure): Any {
    val items = editorItems(b)
    val detail = brochureJson(b)
    detail["background"] = mapOf("list" to mapOf("bgposition" to "Topleft", "bgtype" to "Tile", "uploadtype" to b.uploadType, "bgurl" to "", "bgColor" to b.bgColor))
    detail["videocontrols"] = mapOf("list" to mapOf("videoContent" to items.filter { it.get("type").asString == "video" }))
    detail["hyperlinkcontent"] = mapOf("list" to mapOf("linkContent" to items.filter { it.get("type").asString == "link" }))
    return ok("Brochure details", "list" to listOf(detail))
}

private fun Store.setVideoAndLink(p: Params): Any {
    val b = brochure(p)
    val uploadType = p.req("uploadtype")
    if (uploadType != "default" && uploadType != "color") throw Fail("uploadtype must be default or color")
    val color = p["bgcolor"]?.trim() ?: ""
    if (uploadType == "color" && !Regex("^#[0-9A-Fa-f]{6}$").matches(color)) throw Fail("bgcolor must be #RRGGBB")
    val items = jsonArray(p.present("videoContent"), "videoContent")
    for (e in items) {
        val item = e as? JsonObject ?: throw Fail("videoContent items must be objects")
        val type = item.get("type")?.asString
        if (type != "video" && type != "link") throw Fail("videoContent item type must be video or link")
        if (item.get("urlValue")?.asString.isNullOrBlank()) throw Fail("videoContent item needs a urlValue")
        val page = item.get("pageNo")?.asInt ?: 0
        if (b.type == "pdf" && page < 1) throw Fail("videoContent item needs a pageNo")
        if (b.type == "image" && b.images.none { it.iid == item.get("imageid")?.asInt }) throw Fail("videoContent item names an unknown image")
    }
    b.items = items
    b.uploadType = uploadType
    b.bgColor = color
    return ok("Brochure updated successfully")
}

private val READ_KEYS = mapOf("emailOption" to "emailoption", "mobileOption" to "mobileoption", "notesOption" to "notesoption", "PlaceOption" to "Placeoption")
private val LEAD_KEYS = listOf("formEnabled", "nameEnabled", "nameOption", "emailEnabled", "emailOption", "mobileEnabled",
    "mobileOption", "notesEnabled", "notesOption", "PlaceEnabled", "PlaceOption", "skipEnabled")

private fun defaultConfigJson(b: Brochure) = linkedMapOf(
    "pdfId" to b.pdfId, "title" to b.title,
    "controls" to mapOf("list" to listOf("pagMode", "fullScreen", "download", "sound").associateWith { b.flag(it) }),
    "passwordForm" to mapOf("list" to mapOf("passwordStatus" to b.flag("passwordStatus"), "passwordValue" to b.passwordValue)),
    "leadsFrom" to mapOf("list" to LEAD_KEYS.associate { (READ_KEYS[it] ?: it) to b.flag(it) })
)

private fun Store.setDefaultConfig(p: Params): Any {
    val b = brochure(p)
    val values = b.flags.keys.associateWith { p.bool(it) }
    val password = p.present("passwordValue")
    val subscribed = accounts[b.userId]!!.subscribed
    if (values.getValue("passwordStatus")) {
        if (!subscribed) throw Fail("Please Subscribe to Config Password authentication", 200, "403")
        if (password.length < 6) throw Fail("Password Should be mini 6 Char")
    }
    if (!subscribed && values.any { it.key.endsWith("Option") && it.value }) throw Fail("Please Subscribe to Configure Lead capture form", 200, "403")
    b.flags.putAll(values)
    b.passwordValue = password
    return ok("Configuration updated successfully")
}

private fun advanceConfigJson(b: Brochure) = linkedMapOf(
    "pdfId" to b.pdfId, "title" to b.title,
    "seoForm" to mapOf("list" to mapOf("googleIndex" to b.googleIndex, "seoTitle" to b.seoTitle, "seoDescription" to b.seoDescription, "seoKeyword" to b.seoKeyword)),
    "socialConfiguration" to mapOf("list" to mapOf("googleKey" to b.googleKey, "fbpixelKey" to b.fbpixelKey, "tiktokKey" to b.tiktokKey)),
    "logoForm" to mapOf("list" to mapOf("logo" to b.logo)),
    "favicon" to mapOf("list" to mapOf("logo" to b.favicon))
)

private fun Store.brandingImage(p: Params, b: Brochure, name: String, current: String): String {
    if (!p.bool("${name}Flag")) return ""
    val part = p.files[name]?.takeIf { it.data.isNotEmpty() } ?: return current
    val type = part.contentType?.substringBefore(";")?.trim() ?: ""
    if (!type.startsWith("image/")) throw Fail("$name must be an image")
    val ext = part.fileName.substringAfterLast('.', "").lowercase().ifEmpty { type.substringAfter("/") }
    val key = "brochures/${b.pdfId}/$name-${fileNo()}.$ext"
    files[key] = StoredFile(type, part.data)
    return storageUrl(key)
}

private fun Store.setAdvanceConfig(p: Params): Any {
    val b = brochure(p)
    if (!accounts[b.userId]!!.subscribed) throw Fail("Please Subscribe to Configure Advance feature", 200, "403")
    if ((p["actionType"] ?: "all") != "all") throw Fail("Unsupported actionType")
    val googleIndex = p.bool("googleIndex")
    val text = listOf("seoTitle", "seoDescription", "seoKeyword", "googleKey", "fbpixelKey", "tiktokKey").associateWith { p.present(it).trim() }
    if (googleIndex && text.getValue("seoTitle").isEmpty()) throw Fail("seoTitle is required for indexing")
    val logo = brandingImage(p, b, "logo", b.logo)
    val favicon = brandingImage(p, b, "favicon", b.favicon)
    b.googleIndex = googleIndex
    b.seoTitle = text.getValue("seoTitle")
    b.seoDescription = text.getValue("seoDescription")
    b.seoKeyword = text.getValue("seoKeyword")
    b.googleKey = text.getValue("googleKey")
    b.fbpixelKey = text.getValue("fbpixelKey")
    b.tiktokKey = text.getValue("tiktokKey")
    b.logo = logo
    b.favicon = favicon
    return ok("Advance configuration updated successfully")
}

private fun Store.shareCount(p: Params): Any {
    val b = brochure(p)
    val a = accounts[b.userId]!!
    if (!a.subscribed && a.share >= 0 && a.shares >= a.share) throw Fail("Please Subscribe to Unlimited Share", 200, "403")
    a.shares++
    count(b.pdfId, "noOfRegularShares")
    return mapOf("message" to "Share counted", "status" to "success", "status_code" to "200")
}

private fun Store.trackableLink(p: Params): Any {
    val b = brochure(p)
    val a = accounts[b.userId]!!
    val name = p.req("name")
    if (!a.subscribed && a.tShare >= 0 && a.trackableShares >= a.tShare)
        throw Fail("Please Subscribe to Generate Unlimited Traceable Share", 200, "403")
    val link = TrackLink(code(), b.pdfId, name, p["mobileNo"]?.trim() ?: "", p["visitortimezone"] ?: "")
    links[link.code] = link
    a.trackableShares++
    count(b.pdfId, "noOfTraceableShares")
    return ok("Trackable link created", "list" to mapOf("leadUrl" to base + "share/" + link.code, "name" to link.name, "mobileNo" to link.mobile, "pdfId" to b.pdfId))
}

private fun Store.setLeadState(p: Params): Any {
    val u = user(p)
    val lead = leads.find { it.leadId == p.req("leadId") && it.userId == u.userId } ?: throw Fail("Lead not found", 200, "404")
    val followup = p.req("followup")
    if (followup !in listOf("1", "2", "3", "4")) throw Fail("followup must be 1, 2, 3 or 4")
    lead.followup = followup
    return ok("Lead status updated to ${Store.LEAD_LABELS[followup.toInt() - 1]}")
}
