package app.net

import java.io.FileInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * The server certificates the app trusts, loaded at start from the PEM files it copies out of its
 * assets.
 */
object PinnedTrustManager {

    @JvmField
    val certificates: MutableList<X509Certificate> = ArrayList()

    @JvmStatic
    fun loadPemFile(path: String) {
        FileInputStream(path).use { input ->
            val loaded = CertificateFactory.getInstance("X.509").generateCertificates(input)
            synchronized(certificates) {
                loaded.filterIsInstance<X509Certificate>().forEach { certificates.add(it) }
            }
        }
    }
}
