/*
 * Abstract chain cleaner whose subclasses implement cleanChain for a certificate chain and a
 * hostname. Its static DEFAULT factory builds OkHttp's own platform-specific cleaner from a trust
 * manager.
 */
package app.tls;

import java.util.List;
import java.util.Objects;

import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;

import kotlin.jvm.internal.DefaultConstructorMarker;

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
         * The marker argument is ignored; the static initializer passes null.
         */
        public ChainCleanerFactory(DefaultConstructorMarker marker) {
            this();
        }

        private ChainCleanerFactory() {
        }

        public final okhttp3.internal.tls.CertificateChainCleaner create(X509TrustManager trustManager) {
            Objects.requireNonNull(trustManager, "trustManager");
            // The returned type is OkHttp's cleaner, not this class, and which implementation
            // comes back depends on the current Platform.
            return Platform.Companion.get().buildCertificateChainCleaner(trustManager);
        }
    }


}
