/*
 * Trust-root index that finds the CA certificate that issued a given certificate. The constructor
 * groups the CA certificates by subject name, keeping array order. findByIssuerAndSignature looks
 * up the group for the certificate's issuer name and returns a member whose public key verifies
 * its signature. The map is built once and never changed, and equality and hashing follow it.
 */
package app.tls;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class IssuerCertificateIndex implements TrustRootIndex
{
    /**
     * Several CAs may share a subject name, so each name maps to a set rather than to one
     * certificate; equal certificates collapse into one entry.
     */
    private final Map<X500Principal, Set<X509Certificate>> issuerToCertificates;

    public IssuerCertificateIndex(X509Certificate... caCerts)
    {
        Objects.requireNonNull(caCerts, "caCerts");
        Map<X500Principal, Set<X509Certificate>> map = new LinkedHashMap<X500Principal, Set<X509Certificate>>();
        int length = caCerts.length;
        for (int i = 0; i < length; ++i) {
            // A null element fails with NullPointerException on the next call.
            final X509Certificate certificate = caCerts[i];
            final X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
            Objects.requireNonNull(subjectX500Principal, "caCert.subjectX500Principal");
            Set<X509Certificate> set;
            // The first certificate for a name creates its set; later ones with the same subject
            // join it in array order.
            if ((set = map.get(subjectX500Principal)) == null) {
                set = new LinkedHashSet<X509Certificate>();
                map.put(subjectX500Principal, set);
            }
            set.add(certificate);
        }
        this.issuerToCertificates = map;
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate)
    {
        Objects.requireNonNull(x509Certificate, "cert");
        // A matching name alone is not proof of issue; an unknown issuer name returns null without
        // any verification.
        final Set<X509Certificate> set = this.issuerToCertificates.get(x509Certificate.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        // The first candidate whose public key verifies the signature is the issuer.
        for (final X509Certificate obj : set) {
            try {
                x509Certificate.verify(obj.getPublicKey());
                return obj;
            }
            catch (final Exception unused) {
                continue;
            }
        }
        return null;
    }


    @Override
    public boolean equals(final Object o) {
        return o == this || (o instanceof IssuerCertificateIndex && Objects.equals(((IssuerCertificateIndex)o).issuerToCertificates, this.issuerToCertificates));
    }

    @Override
    public int hashCode() {
        return this.issuerToCertificates.hashCode();
    }

}
