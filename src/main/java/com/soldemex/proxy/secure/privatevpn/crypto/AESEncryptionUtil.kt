package com.soldemex.proxy.secure.privatevpn.crypto

import android.util.Base64
import app.support.RemoteConfigManager
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the server list's fields and the API base URL: Base64 of a 16-byte IV followed by the
 * AES/CBC ciphertext, keyed with the remote-config key (`vpn_encryption_key`).
 */
object AESEncryptionUtil {
    @JvmStatic
    fun decrypt(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        return try {
            val bytes = Base64.decode(value, Base64.DEFAULT)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val key = SecretKeySpec(RemoteConfigManager.configKeySalt.toByteArray(Charsets.UTF_8), "AES")
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes, 0, 16))
            String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }
}
