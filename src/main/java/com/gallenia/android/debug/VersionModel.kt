/*
 * A mutable holder: code stays 0 and response null, and Data keeps false flags and empty strings,
 * until something sets them.
 */
package com.gallenia.android.debug

/**
 * Answer of the version check: code 200 with the newest version in response.
 */
class VersionModel {
    var code: Int = 0
    var message: String? = null
    var response: Data? = null

    class Data {
        var isUpdateFlag = false
        var isForceUpdateFlag = false
        var latestVersion = ""
        var updateUrl = ""
        var desc = ""
    }
}
