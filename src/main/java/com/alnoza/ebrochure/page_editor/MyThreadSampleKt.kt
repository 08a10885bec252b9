@file:JvmName("MyThreadSampleKt")

package com.alnoza.ebrochure.page_editor

/**
 * Message.what codes for both worker threads. With PROGRESS, arg1 holds a 0–100 step.
 */
const val PROGRESS: Int = 1
const val COMPLETED: Int = 2
