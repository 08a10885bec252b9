package com.alnoza.ebrochure

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class EBrochureApplication:Application() {
}
