package com.galdetix.business.library.oneid.utils

/**
 * Cipher modes, by their JCA names.
 */
enum class CryptoMode {
    ECB
}

/**
 * Cipher paddings, by their JCA names.
 */
enum class PaddingMode {
    PKCS5Padding
}
