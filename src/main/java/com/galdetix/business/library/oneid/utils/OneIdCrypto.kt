/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using a key built from a
 * constant string, and exchanges ciphertext as Base64 text. Both methods return an empty string on
 * empty input or on a cipher failure, which is logged. Callers therefore cannot tell such a
 * failure from an empty plaintext.
 */
package com.galdetix.business.library.oneid.utils

import android.text.TextUtils
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object OneIdCrypto {
    private const val CRYPTO_KEY = "YOUR_AES_KEY_16B"
    private const val AES_ALGORITHM = "AES"

    fun encrypt(str: String?): String {
        var doFinal: ByteArray? = null
        // Both the key and the input are required; if either is empty, the cipher is skipped and
        // an empty string is returned.
        if (!TextUtils.isEmpty(CRYPTO_KEY) && !TextUtils.isEmpty(str)) {
            try {
                val secretKeySpec =
                    SecretKeySpec(CRYPTO_KEY.toByteArray(Charsets.UTF_8), AES_ALGORITHM)
                val instance = Cipher.getInstance(
                    "$AES_ALGORITHM/${CryptoMode.ECB.name}/${PaddingMode.PKCS5Padding.name}"
                )
                // 1 is Cipher.ENCRYPT_MODE.
                instance.init(1, secretKeySpec)
                doFinal = instance.doFinal(str?.toByteArray(Charsets.UTF_8))
            } catch (th: Exception) {
                OneIdLogUtils.logErrorWithTag("OneIdLog", th.stackTraceToString())
            }
        }
        // Flag 2 is Base64.NO_WRAP, so the output contains no line breaks.
        return if (doFinal != null) Base64.encodeToString(doFinal, 2) else ""
    }

    fun decrypt(str: String?): String {
        var doFinal: ByteArray? = null

        if (!TextUtils.isEmpty(CRYPTO_KEY) && !TextUtils.isEmpty(str)) {
            // Flag 0 is Base64.DEFAULT; this decode sits outside the try, so input that is not
            // valid Base64 throws to the caller instead of returning an empty string.
            val encrypted = Base64.decode(str, 0)
            try {
                val secretKeySpec =
                    SecretKeySpec(CRYPTO_KEY.toByteArray(Charsets.UTF_8), AES_ALGORITHM)
                val instance = Cipher.getInstance(
                    "$AES_ALGORITHM/${CryptoMode.ECB.name}/${PaddingMode.PKCS5Padding.name}"
                )
                // 2 is Cipher.DECRYPT_MODE; padding or block-size errors from doFinal are caught
                // below and end as an empty string.
                instance.init(2, secretKeySpec)
                doFinal = instance.doFinal(encrypted)
            } catch (th: Exception) {
                OneIdLogUtils.logErrorWithTag("OneIdLog", th.stackTraceToString())
            }
        }

        // The bytes are read back as UTF-8, matching how encrypt turned the input into bytes.
        return doFinal?.let { String(it, Charsets.UTF_8) } ?: ""
    }
}
