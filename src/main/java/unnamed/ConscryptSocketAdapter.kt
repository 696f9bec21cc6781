package unnamed

import javax.net.ssl.SSLSocket

import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketPlatform {
  override fun selectedProtocol(sslSocket: SSLSocket): String? {
    return when {
      // A socket that is not a Conscrypt socket yields null instead of an error.
      isConscryptSocket(sslSocket) -> Conscrypt.getApplicationProtocol(sslSocket)
      else -> null
    }
  }

  override fun isConscryptSocket(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

  override val isConscryptAvailable: Boolean
    get() = ConscryptStatus.isSupported

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Other socket types are left unchanged.
    if (isConscryptSocket(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      val names = ProtocolConverter.convertProtocols(protocols)
      // Offers the converted names as the ALPN protocol list.
      Conscrypt.setApplicationProtocols(sslSocket, names.toTypedArray())
    }
  }
}
