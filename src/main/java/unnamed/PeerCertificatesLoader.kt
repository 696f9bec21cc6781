/*
 * Lists the connection handshake's peer certificates as X509Certificate; throws when no handshake
 * exists.
 */
package unnamed

import java.security.cert.X509Certificate
import okhttp3.Connection

class PeerCertificatesLoader(private val source: Connection) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> = source.handshake()!!.peerCertificates.map { it as X509Certificate }
}
