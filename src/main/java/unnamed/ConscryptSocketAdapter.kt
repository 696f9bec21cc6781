/*
 * Lets OkHttp's Android platform layer drive ALPN and session tickets on Conscrypt sockets; each
 * method first checks the socket is Conscrypt's and ignores others.
 */
package unnamed

import javax.net.ssl.SSLSocket

import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return when {
      // Non-Conscrypt sockets yield null instead of the negotiated protocol.
      matchesSocket(sslSocket) -> Conscrypt.getApplicationProtocol(sslSocket)
      else -> null
    }
  }

  override fun matchesSocket(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

  override fun isSupported(): Boolean
    = ConscryptPlatform.isSupported

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    if (matchesSocket(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      // Converts the protocol list to ALPN name strings before handing them to Conscrypt as an
      // array.
      val names = Platform.alpnProtocolNames(protocols)
      Conscrypt.setApplicationProtocols(sslSocket, names.toTypedArray())
    }
  }
}
