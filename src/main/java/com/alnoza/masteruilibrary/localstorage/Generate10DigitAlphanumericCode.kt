package com.alnoza.masteruilibrary.localstorage

import java.security.MessageDigest

/**
 * A 10 character code (A-Z, 0-9) made from the device id and a date string; the same input
 * always gives the same code.
 */
object Generate10DigitAlphanumericCode {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    fun generateAuthCode(deviceId: String, dateStr: String): String {
        val hash = MessageDigest.getInstance("SHA-256").digest("$deviceId:$dateStr".toByteArray())
        return (0 until 10).map { CHARS[(hash[it].toInt() and 0xFF) % CHARS.length] }.joinToString("")
    }
}
