/*
 * Each value is read once in the constructor and never changes. memo stays private and appears
 * only in toString, which joins all three into one line.
 */
package com.gallenia.android.pay

/**
 * The Alipay SDK's pay result, read from the Map<String, String> that PayTask.payV2 returns.
 * A key the map lacks reads as null.
 */
class PayResult(rawResult: Map<String, String>?) {

    /** "9000" is a successful payment. */
    val resultStatus: String? = rawResult?.get("resultStatus")

    /** The SDK's result string. */
    val result: String? = rawResult?.get("result")

    private val memo: String? = rawResult?.get("memo")

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
