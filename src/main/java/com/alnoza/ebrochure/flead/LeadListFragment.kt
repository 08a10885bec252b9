package com.alnoza.ebrochure.flead

import android.Manifest

/**
 * Storage write permission under a shorter name, visible only in this file.
 */
private const val WRITE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE
