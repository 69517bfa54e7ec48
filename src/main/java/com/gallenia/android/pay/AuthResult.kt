/*
 * The three map values are read once in the constructor, and readField then parses resultCode out
 * of result. Kotlin runs property initialisers in declaration order, so result must stay declared
 * above resultCode.
 */
package com.gallenia.android.pay

/**
 * The Alipay SDK's authorization result, read from the Map<String, String> that AuthTask.authV2
 * returns. Its "result" is a query string ("success=true&result_code=200&auth_code=…"), whose
 * result_code is read out; with [removeBrackets] the quotes around a value ("\"200\"") are removed.
 * A key the map lacks reads as null.
 */
class AuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {

    /** "9000" is a completed request. */
    val resultStatus: String? = rawResult?.get("resultStatus")

    private val result: String? = rawResult?.get("result")

    private val memo: String? = rawResult?.get("memo")

    /** "200" is a granted authorization. */
    val resultCode: String? = readField(result, "result_code", removeBrackets)

    private fun readField(result: String?, name: String, removeBrackets: Boolean): String? {
        if (result.isNullOrEmpty()) return null
        // Example: success=true&result_code="200" splits into two pieces. The second starts with
        // result_code=, and dropping those 12 characters leaves "200" in quotes. Only the first
        // match counts.
        val value = result.split("&")
            .firstOrNull { it.startsWith("$name=") }
            ?.substring(name.length + 1)
            ?: return null
        // removeSurrounding changes nothing unless the value both starts and ends with a quote.
        return if (removeBrackets) value.removeSurrounding("\"") else value
    }

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
