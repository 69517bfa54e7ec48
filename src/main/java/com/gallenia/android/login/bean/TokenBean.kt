package com.gallenia.android.login.bean

/**
 * Login answer: the token later requests carry.
 */
data class TokenBean(val token: String? = null)
