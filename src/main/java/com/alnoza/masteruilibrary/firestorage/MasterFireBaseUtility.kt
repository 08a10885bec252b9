/*
 * Holds shared tag constants and a helper that orders two dot-separated version names numerically,
 * one part at a time.
 */
package com.alnoza.masteruilibrary.firestorage

import kotlin.math.min

class MasterFireBaseUtility {
    companion object {
        val IMPORT_NOTIFICATION_ACTION_TAG = "master_home_contact_import_completed_tag"
        const val FB_MASTER_BASE_URL = "fb_master_base_url_tag"
        const val PLAY_STORE_APP_VERSION = "android_force_update_current_version"

        /*  Compare 2 dot-separated version names.

            Returns:
            ‘-1’ if oldVersionName < newVersionName
            ‘ 0 ’ if oldVersionName == newVersionName
            ‘ 1 ’ if oldVersionName > newVersionName*/
        fun compareVersionNames(oldVersionName: String, newVersionName: String): Int {

            // Splits on a literal dot, so "1.10.2" becomes ["1", "10", "2"].
            val oldNumbers = oldVersionName.split("\\.".toRegex()).toTypedArray()
            val newNumbers = newVersionName.split("\\.".toRegex()).toTypedArray()

            // To avoid IndexOutOfBounds
            val pos = min(oldNumbers.size, newNumbers.size)
            for (i in 0 until pos) {
                // Parts are compared as integers, so 1.10 ranks above 1.9; a non-numeric part such
                // as "0-beta" makes parseInt throw.
                val oldVersionPart = Integer.parseInt(oldNumbers[i])
                val newVersionPart = Integer.parseInt(newNumbers[i])
                if (oldVersionPart < newVersionPart) {
                    return -1
                } else if (oldVersionPart > newVersionPart) {
                    return 1
                }
            }

            // If versions are the same so far, but they have different length...
            return if (oldNumbers.size == newNumbers.size) {
                0
            } else if (oldNumbers.size > newNumbers.size) {
                1
            } else {
                -1
            }
        }
    }
}
