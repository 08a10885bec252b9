package com.alnoza.ebrochure

import android.app.Activity
import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration

/** A fresh stand-in server for each test; the app reaches it through the ebrochure.server.url setting. */
class StandInServerRule : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        server = StandInServer.start()
        System.setProperty("ebrochure.server.url", server.url)
    }

    override fun after() = server.stop()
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

/** Starts the activity that [from] started last, as the system would. */
fun <T : Activity> nextActivity(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity ?: error("nothing was started")
    check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
    return Robolectric.buildActivity(type, intent).setup().get()
}
