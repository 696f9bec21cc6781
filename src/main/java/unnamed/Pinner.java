package unnamed;

import okhttp3.CertificatePinner;
import okhttp3.internal.tls.CertificateChainCleaner;

/** okhttp's CertificatePinner under CertificateChainLoader's name; its cleaner getter is okhttp-internal, public in bytecode. */
public final class Pinner {
    private final CertificatePinner pinner;

    public Pinner(CertificatePinner pinner) {
        this.pinner = pinner;
    }

    public CertificateChainCleaner getCertificateChainCleaner() {
        return pinner.getCertificateChainCleaner$okhttp();
    }
}
