/*
 * StandInServer binds to the loopback address on the given port, or on a free port when the port
 * is 0, and sends every request through one context to handle. handle reads the body and routes it
 * while holding the store's lock, so only one request at a time touches the shared state. A thrown
 * Fail becomes a JSON error with its code, and any other exception becomes a 500. route chooses by
 * method and decoded path, and reads parameters as multipart or as a URL-encoded form.
 * parseMultipart decodes the body as ISO-8859-1, so that string indices match byte offsets when it
 * copies each part's bytes.
 */
package standin.server

// Stand-in server for the app's own backend and the services around it, on 127.0.0.1 only:
// ebrochureapi.php, subscription plans/verification, storage, remote config, billing backend,
// visitor events and the brochure pages. All state is in memory, per server instance.

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Reply(val code: Int, val type: String, val body: ByteArray) {
    companion object {
        fun json(value: Any, code: Int = 200) = Reply(code, "application/json; charset=utf-8", gson.toJson(value).toByteArray())
        fun html(text: String, code: Int = 200) = Reply(code, "text/html; charset=utf-8", text.toByteArray())
    }
}

class StandInServer private constructor(private val http: HttpServer, private val pool: ExecutorService) {
    val url: String = "http://127.0.0.1:${http.address.port}/"
    private val store = Store(url)

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val body = ex.requestBody.readBytes()
            synchronized(store) { route(ex, body) }
        } catch (e: Fail) {
            val message = e.message ?: "Error"
            Reply.json(linkedMapOf("status" to "error", "status_code" to e.statusCode, "message" to message, "msg" to message, "error" to message), e.code)
        } catch (e: Exception) {
            Reply.json(mapOf("status" to "error", "status_code" to "500", "message" to "Server error", "error" to e.toString()), 500)
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.responseHeaders.add("Cache-Control", "no-store")
        ex.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        ex.responseBody.use { it.write(reply.body) }
    }

    private fun route(ex: HttpExchange, body: ByteArray): Reply {
        val method = ex.requestMethod.uppercase()
        val rawPath = ex.requestURI.rawPath.removePrefix("/")
        val path = ex.requestURI.path.removePrefix("/")
        val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
        fun params() = if (contentType.startsWith("multipart/form-data", true)) parseMultipart(body, contentType)
            else Params(parseForm(String(body, Charsets.UTF_8)))
        fun page(kind: String): Reply {
            val html = store.page(kind, path.substringAfter('/'), parseForm(ex.requestURI.rawQuery ?: ""))
            return html?.let { Reply.html(it) } ?: Reply.html("<!DOCTYPE html><html><body><h1>Brochure not found</h1></body></html>", 404)
        }
        return when {
            method == "POST" && path == "ebrochureapi.php" -> Reply.json(store.api(params()))
            method == "GET" && path == "api/subscriber/android/getSubscriptionPlans" -> Reply.json(store.subscriptionPlans())
            method == "POST" && path == "api/subscriber/android/subscriptionPayement" -> Reply.json(store.subscriptionPayment(params()))
            method == "PUT" && path.startsWith("storage/") ->
                Reply.json(store.putFile(path.removePrefix("storage/"), rawPath.removePrefix("storage/"), contentType.ifEmpty { "application/octet-stream" }, body))
            method == "GET" && path.startsWith("storage/") ->
                store.files[path.removePrefix("storage/")]?.let { Reply(200, it.type, it.data) } ?: throw Fail("File not found", 404, "404")
            method == "GET" && path == "remote-config" -> Reply.json(store.remoteConfig)
            method == "POST" && path == "remote-config" -> Reply.json(store.remoteConfig.apply { putAll(params().fields) })
            method == "GET" && path == "billing/products" -> Reply.json(store.billingProducts())
            method == "POST" && path == "billing/purchases" -> Reply.json(store.recordPurchase(params()))
            method == "POST" && path == "visitor/event" -> Reply.json(store.visitorEvent(params()))
            method == "GET" && (path.startsWith("view/") || path.startsWith("share/") || path.startsWith("embed/")) -> page(path.substringBefore('/'))
            else -> throw Fail("Not found: $method /$path", 404, "404")
        }
    }

    companion object {
        fun start(port: Int = 0): StandInServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val pool = Executors.newCachedThreadPool { Thread(it, "standin-server").apply { isDaemon = true } }
            http.executor = pool
            val server = StandInServer(http, pool)
            http.createContext("/") { server.handle(it) }
            http.start()
            return server
        }
    }
}

fun parseForm(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }.associate {
    URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
}

fun parseMultipart(body: ByteArray, contentType: String): Params {
    val boundary = contentType.substringAfter("boundary=", "").substringBefore(";").trim().removeSurrounding("\"")
    if (boundary.isEmpty()) throw Fail("Missing multipart boundary", 400)
    val text = String(body, Charsets.ISO_8859_1)
    val delimiter = "--$boundary"
    val fields = LinkedHashMap<String, String>()
    val files = LinkedHashMap<String, Part>()
    var pos = text.indexOf(delimiter)
    while (pos >= 0) {
        val start = pos + delimiter.length
        if (text.startsWith("--", start)) break
        val next = text.indexOf("\r\n$delimiter", start)
        val headEnd = text.indexOf("\r\n\r\n", start)
        if (next < 0 || headEnd < 0 || headEnd > next) throw Fail("Malformed multipart body", 400)
        val head = text.substring(start, headEnd).lines()
        val disposition = head.firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
        val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        val type = head.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(":")?.trim()
        val data = body.copyOfRange(headEnd + 4, next)
        if (name != null) {
            if (fileName != null) files[name] = Part(fileName, type, data) else fields[name] = String(data, Charsets.UTF_8)
        }
        pos = next + 2
    }
    return Params(fields, files)
}

fun main() {
    val server = StandInServer.start(Integer.getInteger("ebrochure.server.port", 8480))
    println(server.url)
}
