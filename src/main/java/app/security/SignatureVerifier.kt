package app.security

import android.util.Base64
import cloudconfig.CloudConfigCtrl
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks the signature of a config file's payload: SHA256withECDSA (P-256) under the public key
 * given in Base64 (X.509).
 */
object SignatureVerifier {
    /**
     * Any failure, such as bad Base64, a malformed key or a malformed signature, gives false
     * rather than throwing.
     */
    fun verify(data: ByteArray, signature: ByteArray, publicKey: String): Boolean = try {
        val key = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)))
        Signature.getInstance("SHA256withECDSA").run {
            initVerify(key)
            update(data)
            // Java expects the ECDSA signature DER-encoded.
            verify(signature)
        }
    } catch (e: Exception) {
        false
    }
}

/** The public key that config files are signed for. */
fun CloudConfigCtrl.signatureKey(): String =
    "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE3eun8/G8MeeUEdC1gxL4bQ/SvMGChftfjr5X7lVWOGp2NkhuxeyuNtPh/YXPJMn7c0eNRwMrchCbfYwRVG8KOw=="
