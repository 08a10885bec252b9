package com.alnoza.ebrochure

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.alnoza.ebrochure.utility.MasterConstant
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI

/** A fresh stand-in server for each test; the app reaches it through the ebrochure.server.url setting. */
class StandInServerRule : ExternalResource() {
    lateinit var server: StandInServer
    private var broken: HttpServer? = null

    override fun before() {
        server = StandInServer.start()
        System.setProperty("ebrochure.server.url", server.url)
    }

    /** Replies still on their way reach the app while its test is up, not in the next test's set-up; then the server stops. */
    override fun after() {
        repeat(5) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        server.stop()
        broken?.stop(0)
    }

    /** Stops the server; from now on its address answers every request with [code] and [body], as a failing server does. */
    fun answerEveryRequestWith(code: Int, body: String) {
        server.stop()
        broken = HttpServer.create(URI(server.url).let { InetSocketAddress(it.host, it.port) }, 0).apply {
            createContext("/") { ex -> ex.requestBody.readBytes(); ex.sendResponseHeaders(code, body.length.toLong()); ex.responseBody.use { it.write(body.toByteArray()) } }
            start()
        }
    }

    /** Calls ebrochureapi.php directly, as another client of the server would (test set-up only). */
    fun api(type: String, vararg fields: Pair<String, String>) = serverApi(server.url, type, *fields)

    /** Stores a file on the server as the Firebase Storage stand-in does; returns its download URL. */
    fun upload(path: String, data: ByteArray, type: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.url + "storage/" + path).put(data.toRequestBody(type.toMediaType())).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["downloadUrl"].asString }

    /** An account on the server; returns its userId. */
    fun register(email: String = "ann@example.com", password: String = "secret1") = api(
        "registration", "emailId" to email, "mobileNo" to "9876543210", "userMCountryCode" to "91",
        "password" to password, "fName" to "Ann", "lName" to " "
    ).get("userId").asString

    /** The app's start with a stored login of a registered account: Splash rechecks it and opens Home. */
    fun homeWithStoredLogin(email: String = "ann@example.com", password: String = "secret1"): MasterHomeActivity {
        val userId = register(email, password)
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean(MasterConstant.USER_STATUS_TAG, true).putString(MasterConstant.USER_TOKEN_TAG, userId)
            .putString(MasterConstant.USER_EMAIL_TAG, email).putString(MasterConstant.USER_PASSWORD_TAG, password).commit()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return nextActivity(splash, MasterHomeActivity::class.java)
    }
}

/** Calls ebrochureapi.php of the server at [url] with the app's credentials and answers its JSON reply. */
fun serverApi(url: String, type: String, vararg fields: Pair<String, String>): JsonObject {
    val form = FormBody.Builder().add("type", type).add("consumerKey", MasterConstant.consumerKey)
        .add("consumerSecret", MasterConstant.consumerSecret).add("packageId", BuildConfig.APPLICATION_ID).add("appVersion", BuildConfig.VERSION_NAME)
    fields.forEach { form.add(it.first, it.second) }
    OkHttpClient().newCall(Request.Builder().url(url + "ebrochureapi.php").post(form.build()).build()).execute().use {
        return JsonParser.parseString(it.body!!.string()).asJsonObject
    }
}

/** Runs the main looper (and lets background threads work) until the condition holds. */
fun waitUntil(seconds: Long = 10, condition: () -> Boolean) {
    val deadline = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
    while (!condition()) {
        check(System.nanoTime() < deadline) { "condition not met in $seconds s" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** Lays the list out on a large area and answers the row at [position]. */
fun androidx.recyclerview.widget.RecyclerView.laidOutRow(position: Int): android.view.View {
    measure(0, 0); layout(0, 0, 1080, 4000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Starts the activity that [from] started last, as the system would. */
fun <T : Activity> nextActivity(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity ?: error("nothing was started")
    check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Subscribes the logged-in account as a user does: the app's subscription page, first plan, a paid purchase. */
fun subscribe(home: MasterHomeActivity) {
    val prefs = PreferenceManager.getDefaultSharedPreferences(home)
    com.android.billingclient.api.StandInPlayStore.paid = true
    try {
        home.displaySubscriptionPage()
        val request = shadowOf(home).nextStartedActivity ?: error("subscription page not started")
        val page = Robolectric.buildActivity(com.alnoza.ebrochure.msubscription.SubscriptionHandlerActivity::class.java, request).setup()
        val list = page.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.masterSubRecyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        page.get().findViewById<android.view.View>(R.id.masterSubBtn).performClick()
        waitUntil { prefs.getBoolean(MasterConstant.USER_SUBSCRIPTION_STATUS_TAG, false) && page.get().isFinishing }
        shadowOf(home).receiveResult(request, shadowOf(page.get()).resultCode, shadowOf(page.get()).resultIntent)
        page.pause().stop().destroy()
    } finally {
        com.android.billingclient.api.StandInPlayStore.paid = false
        com.android.billingclient.api.StandInPlayStore.owned.clear()
    }
}
