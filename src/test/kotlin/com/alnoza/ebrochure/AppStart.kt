/*
 * A single test walks the app from its launcher. start() settles the server address and can seed a
 * login through storeLogin. It then keeps building the activity named by the last intent and runs
 * the main looper until that activity starts another one or 15 seconds pass. Each activity goes to
 * show, which prints it and renders it, with texts collecting the visible strings.
 */
package com.alnoza.ebrochure

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alnoza.ebrochure.utility.MasterConstant
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric, its host here (README: "Start"). It points the app at the stand-in
 * server (an in-process one, or the one named by -Debrochure.server.url), launches the manifest's launcher
 * activity with the real Application, and follows the screens the app opens, printing each one (activity,
 * visible fragments, visible texts) and saving a PNG of it to app/target/screens/.
 * -Dstart.login=email:password stores that account's login first, as an earlier session of the app would
 * have; the in-process server is given the account if it doesn't hold it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val given = System.getProperty("ebrochure.server.url")
        // An in-process StandInServer is created only when no address was given, and only that
        // server is stopped at the end.
        val server = if (given == null) StandInServer.start() else null
        val url = given ?: server!!.url
        // Set before any activity starts, because the app's BASE_URL reads this property on every
        // use.
        System.setProperty("ebrochure.server.url", url)
        println("stand-in server: $url")
        // The value splits at its first colon, so "u:a:b" gives the email "u" and the password
        // "a:b"; with no colon, both parts are the whole value.
        System.getProperty("start.login")?.let { storeLogin(url, it.substringBefore(":"), it.substringAfter(":"), server != null) }

        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var n = 0
        while (intent != null) {
            // The intent must name its component explicitly, otherwise the !! throws.
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            var next: Intent? = null
            // Each screen gets at most 15 s of real time. The last screen starts nothing, so it
            // always uses all of it.
            val deadline = System.nanoTime() + Duration.ofSeconds(15).toNanos()
            while (next == null && System.nanoTime() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                // nextStartedActivity removes the intent it returns, so each start is followed
                // exactly once.
                next = shadowOf(activity).nextStartedActivity
            }
            show(activity, ++n)
            intent = next
        }
        server?.stop()
    }

    private fun storeLogin(url: String, email: String, password: String, mayRegister: Boolean) {
        fun call(type: String, vararg fields: Pair<String, String>) = serverApi(url, type, *fields)
        var reply = call("login", "emailId" to email, "password" to password)
        // Registration is tried only on the in-process server and only when the login reply has no
        // userId; the first name is the part of the email before the @ sign.
        if (!reply.has("userId") && mayRegister) reply = call("registration", "emailId" to email, "password" to password,
            "mobileNo" to "9876543210", "userMCountryCode" to "91", "fName" to email.substringBefore("@"), "lName" to " ")
        val userId = reply.get("userId")?.asString ?: error("the server refuses $email: $reply")
        // commit() writes synchronously, so the login is stored before the launcher activity reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean(MasterConstant.USER_STATUS_TAG, true).putString(MasterConstant.USER_TOKEN_TAG, userId)
            .putString(MasterConstant.USER_EMAIL_TAG, email).putString(MasterConstant.USER_PASSWORD_TAG, password).commit()
    }

    private fun show(activity: Activity, n: Int) {
        val root = activity.window.decorView
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filter { it.isVisible }?.map { it.javaClass.simpleName }
        println("== screen $n: ${activity.javaClass.simpleName}" + (if (fragments.isNullOrEmpty()) "" else " $fragments"))
        texts(root).forEach { println("   $it") }
        // A root that has not been laid out has zero size and createBitmap would throw, so the
        // picture is skipped.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The screen number prefix keeps the files in visit order; the relative path resolves
            // against the working directory.
            val file = File("target/screens/$n-${activity.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   (picture: ${file.absolutePath})")
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // TextView is tested before ViewGroup and also covers buttons and edit fields. Newlines
        // are flattened so each text prints on one line, and a hidden view drops its whole
        // subtree.
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.replace("\n", " "))
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
