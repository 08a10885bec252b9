/*
 * Declares the Hilt application class, whose generated base class extends MasterConfigApplication.
 */
package com.alnoza.ebrochure

import com.alnoza.masteruilibrary.MasterConfigApplication
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(MasterConfigApplication::class)
class EBrochureApplication: Hilt_EBrochureApplication() {
}
