package com.gallenia.android.mine.bean

/**
 * Contact-service QR code and title, and business-cooperation QR code and title.
 */
data class ContactServiceBean(
    val member_qrcode: String? = null,
    val menber_title: String? = null,
    val qrcode: String? = null,
    val title: String? = null
)
