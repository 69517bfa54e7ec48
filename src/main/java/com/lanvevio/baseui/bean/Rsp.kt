/*
 * Wraps one server reply as IRsp; every field has a default, so a reply missing a field yields
 * code 0, a null message or null data.
 */
package com.lanvevio.baseui.bean

import com.lanvevio.base.bean.IRsp
import com.lanvevio.baseui.constans.Code

/**
 * The server's answer {"code", "message", "data"}; only Code.SUCCESS counts as success.
 */
class Rsp<T>(
    private val code: Int = 0,
    private val message: String? = null,
    private val data: T? = null
) : IRsp<T?> {
    override fun getData(): T? = data

    override fun isSuccess(): Boolean = code == Code.SUCCESS

    override fun getCode(): Int = code

    override fun getMessage(): String? = message
}
