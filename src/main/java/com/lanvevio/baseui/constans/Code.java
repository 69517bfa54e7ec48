/*
 * Shared integer status codes for success and an expired token.
 */
package com.lanvevio.baseui.constans;

public class Code {
    /**
     * Token过期
     */
    public static final int TOKEN_INVALID = 200403;
    /**
     * 成功码
     */
    public static final int SUCCESS = 200;

}
