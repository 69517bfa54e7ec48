/*
 * Holds the response of DebugService's form POST: a status code, a message and optional build
 * details.
 */
package com.yh.trading.debug

class DebugUpdate {
    var code: Int = 0
    var message: String = ""
    var data: Data? = null

    inner class Data {
        var buildVersionNo = 0
        var downloadURL = ""
        var buildVersion = ""
        var buildUpdateDescription = ""
        var buildFileKey = ""
    }
}
