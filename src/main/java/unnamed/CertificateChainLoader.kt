/*
 * Lazily yields the peer certificate chain as X509 certificates, cleaned by the pinner's chain
 * cleaner when present, otherwise unchanged.
 */
package unnamed

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CertificateChainLoader(
  private val pinner: Pinner,
  private val peerCertificates: List<Certificate>,
  private val hostname: String
) : Function0<List<X509Certificate>> {
  override operator fun invoke(): List<X509Certificate> {
    val cleaner = pinner.certificateChainCleaner
    val cleaned = cleaner?.clean(peerCertificates, hostname) ?: peerCertificates
    // Cast throws for non-X509 entries.
    return cleaned.map { it as X509Certificate }
  }
}
