package com.alnoza.masteruilibrary.utility_fun

object YouTubeHelper {

    // watch?v=ID, youtu.be/ID, /embed/ID, /v/ID and /shorts/ID links
    private val videoIdRegex = Regex(
        "^(?:https?://)?(?:www\\.|m\\.)?(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/)|youtu\\.be/)([A-Za-z0-9_-]+)",
        RegexOption.IGNORE_CASE
    )

    /**
     * The video id of a YouTube link, or null when the text is no YouTube link.
     */
    fun extractVideoIdFromUrl(url: String): String? {
        return videoIdRegex.find(url.trim())?.groupValues?.get(1)
    }
}
