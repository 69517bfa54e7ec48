package com.lanvevio.base.bean

/**
 * A failed request as the screens see it: the server's code and message, or one of the request
 * builder's own codes (-1 network, -2 server unreachable, -3 bad answer) with its text.
 */
data class Error(val code: Int, val msg: String)
