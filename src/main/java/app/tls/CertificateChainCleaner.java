package app.tls;

import java.util.List;

import javax.net.ssl.X509TrustManager;

import app.platform.PlatformSupport;

import app.util.Checks;
import app.util.ConstructorMarker;

/**
 * Implementations take a presented chain and a hostname and return a list of certificates.
 */
public abstract class CertificateChainCleaner
{
    public static final ChainCleanerFactory DEFAULT;

    public CertificateChainCleaner() {
    }

    public abstract List cleanChain(List chain, String hostname);

    static {
        DEFAULT = new ChainCleanerFactory(null);
    }

    public static final class ChainCleanerFactory
    {
        /**
         * The marker argument is ignored; this constructor is the public way to create the
         * factory.
         */
        public ChainCleanerFactory(ConstructorMarker marker) {
            this();
        }

        private ChainCleanerFactory() {
        }

        public final CertificateChainCleaner create(X509TrustManager trustManager) {
            Checks.checkParameterNotNull(trustManager, "trustManager");
            // The cleaner comes from the current platform support rather than from this class.
            return PlatformSupport.Companion.get().buildChainCleaner(trustManager);
        }
    }


}
