/*
 * Sets up Firebase when the app process starts. onCreate initializes Firebase, gives the
 * application context to MasterStorageUtils, then gets the Remote Config instance and gives it a
 * one-hour minimum fetch interval and two defaults. The remoteConfig field stays null until
 * onCreate has run, so startRemoteConfigFetch does nothing before then. An activity later calls
 * startRemoteConfigFetch to fetch fresh values and make them active once the fetch succeeds.
 */
package com.alnoza.masteruilibrary

import android.app.Activity
import android.app.Application
import com.alnoza.masteruilibrary.firestorage.MasterFireBaseUtility
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.HashMap
import java.util.concurrent.TimeUnit

open class MasterConfigApplication : Application() {

    // REMOTE CONFIG OBJECT
    var remoteConfig: FirebaseRemoteConfig? = null

    override fun onCreate() {
        super.onCreate()

        // INITIALIZE FIREBASE
        FirebaseApp.initializeApp(this)

        // INITIALIZE STORAGE UTIL
        MasterStorageUtils.APP_CTX = this

        // REMOTE CONFIG
        remoteConfig = FirebaseRemoteConfig.getInstance()
        setRemoteConfigDefaultVales()
    }

    // SET DEFAULT VALUES FOR REMOTE CONFIG
    private fun setRemoteConfigDefaultVales() {

        // DEFINE CONFIG
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600) // 60MIN
            .build()

        // SETTING THE CONFIG
        remoteConfig?.setConfigSettingsAsync(configSettings)

        // DEFINE DEFAULT MAP VALUES
        val items: MutableMap<String, Any> = HashMap()
        // The installed app's version name is the default, so until a fetched value is activated
        // this key reads the same as the running app.
        items[MasterFireBaseUtility.PLAY_STORE_APP_VERSION] = packageManager.getPackageInfo(packageName, 0).versionName
        items[MasterFireBaseUtility.FB_MASTER_BASE_URL] = "https://app-host.example/"

        // SETTING DEFAULT VALUES
        remoteConfig?.setDefaultsAsync(items)

    }

    //////////////////////////////////////////
    ///////////REMOTE CONFIG//////////////////
    //////////////////////////////////////////

    // GET UPDATED REMOTE CONFIG DATA
    fun startRemoteConfigFetch(context: Activity?, all: Boolean, specificKey: String?) {
        try {
            if (remoteConfig != null) {
                // For this fetch the explicit cache age of 21600 seconds (6 hours) replaces the
                // 3600 seconds from the settings, and values fetched within that age come from the
                // cache.
                val task = remoteConfig!!.fetch(TimeUnit.HOURS.toSeconds(6))
                task.addOnSuccessListener(context!!,
                    OnSuccessListener {
                        // With all set, a second fetch runs under the one-hour interval and then
                        // activates; otherwise only the values from the fetch that just finished
                        // are activated.
                        if (all) {
                            remoteConfig!!.fetchAndActivate()
                        } else {
                            remoteConfig!!.activate()
                        }
                    })
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    //////////////////////////////////////////
    ///////////REMOTE CONFIG END//////////////
    //////////////////////////////////////////
}
