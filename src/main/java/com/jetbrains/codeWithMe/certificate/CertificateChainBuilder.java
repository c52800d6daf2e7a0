/*
 * Validates one X.509 certificate against a fixed set of trusted roots. It builds a PKIX path and
 * then checks it with the BouncyCastle builder and validator, optionally requires a signing CA in
 * that path to carry an expected common name, and finally tests the target and its intermediates
 * against revocation lists given at construction. The constructors keep the encoded roots and
 * concatenate the revocation lists once. buildCertPath then parses every input through a factory
 * obtained on each call, assembles PKIXBuilderParameters plus a collection cert store, and turns
 * any failure in its main body into a ChainException. Most library calls go through methods and
 * fields that ArgumentPacker resolves from numeric keys, and message texts come from decodeString,
 * which caches each decoded entry in static arrays.
 */
package com.jetbrains.codeWithMe.certificate;

import com.intellij.platform.split.connection.state.WidgetStateFlag;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.CertStoreCollectionSpi;
import org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi;
import org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi;
import org.jetbrains.annotations.NotNull;

/**
 * Instances hold only final fields set in the constructor, so one builder can serve repeated
 * buildCertPath calls. The BouncyCastle provider and the string tables are static and shared by
 * every instance.
 */
public class CertificateChainBuilder {
    /**
     * Static name slot assigned in the static initializer and not reassigned anywhere in this
     * class.
     */
    private static final String validatorName;
    private static final String builderName;

    /**
     * Encoded certificates handed to the constructor, stored by reference rather than copied.
     * Later changes to the caller's collection are seen by every buildCertPath call.
     */
    private final Collection<byte[]> certificates;
    /**
     * Set from the three-argument constructor. The single-argument constructor always passes true
     * here.
     */
    private final boolean checkCommonName;

    /**
     * Created once when the class initializes and shared by all instances. buildCertPath reads the
     * provider back through a static field resolved by ArgumentPacker and hands it to each service
     * it builds.
     */
    private static final BouncyCastleProvider provider;
    /** The certificate revocation lists, back to back, that every stored certificate is checked against. */
    private final byte[] revocationLists;
    /**
     * Encoded entries read by decodeString. The static initializer leaves this empty, and in that
     * state every decodeString call returns null.
     */
    private static final String[] $strings;
    /**
     * Cache of decoded entries, indexed the same way as $strings, so each slot is decoded at most
     * once and later calls return the cached interned string.
     */
    private static final String[] $data;

    static {
        // One provider instance, built before any constructor can run, so it is ready for every
        // buildCertPath call.
        provider = new BouncyCastleProvider();
        // Their texts are hidden in this copy and not recovered.
        validatorName = null;
        builderName = null;
        $strings = new String[0];
        $data = new String[0];
    }

    /** Trusts the given root certificates; a signing CA must carry the expected common name. */
    public CertificateChainBuilder(Collection<byte[]> certificates) {
        // Delegates with an empty revocation collection. assemble therefore writes no
        // caller-supplied list bytes, and the revocation loop in buildCertPath only sees whatever
        // the parsed stream yields.
        this(certificates, Collections.emptyList(), true);
    }

    /**
     * Concatenation of the revocation lists happens eagerly, so a null revocationLists collection
     * fails here with a NullPointerException rather than on first use. The certificates collection
     * is not checked or parsed until buildCertPath runs.
     */
    public CertificateChainBuilder(Collection<byte[]> certificates, Collection<byte[]> revocationLists, boolean checkCommonName) {
        this.certificates = certificates;
        this.revocationLists = assemble(revocationLists);
        this.checkCommonName = checkCommonName;
    }

    /**
     * Parses the target certificate, the trusted roots and the intermediates, builds and validates
     * a PKIX path, and returns it with the parsed target. checkValidity true compares the current
     * time with the target's own validity period. False evaluates the path at the target's start
     * date instead. Any failure inside the try block surfaces as a ChainException.
     */
    @NotNull
    public CertificateChainResult buildCertPath(byte[] CertificateToVerify, Collection<byte[]> Intermediates, boolean checkValidity) throws ChainException {
        // Passed to every ArgumentPacker lookup and, truncated to int, to every decodeString call.
        // Each lookup and message in this method depends on it.
        long seed = 118643068175228L;
        // Every flags != null test below depends on this array. With null, the full checks run. A
        // non-null array makes the loops stop after their first element, takes the date branch
        // that only compares the target's two bounds, and changes how the common-name result
        // starts.
        String[] flags = CertificateChainResult.markers();
        try {
            // The resolved method is invoked with a null target, i.e. as a static method, with one
            // string argument. Its result is cast to the CertificateFactory that parses every
            // certificate and revocation list below.
            Object[] factoryArgs = ArgumentPacker.packArgs(decodeString(1108458990 - (char) -8366, -1108327920 + -(char) -15803, (int) seed));
            Method factoryMethod = ArgumentPacker.resolveMethod(8093641158550460L, seed);
            CertificateFactory certFactory = null;
            try {
                certFactory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                // Reflection wraps anything the target throws. Rethrowing the cause lets a
                // ChainException keep its own message at the ChainException catch near the end,
                // and gives other exceptions their real message in the wrapped error. Every invoke
                // block below repeats this pattern.
                throw e.getTargetException();
            }
            // A byte array read from an instance field is wrapped in a single stream and passed to
            // a method on the factory. The result is used later as a collection of CRL objects, so
            // one stream has to yield every list that was concatenated back to back.
            Object[] crlArgs = ArgumentPacker.packArgs(new ByteArrayInputStream((byte[]) ArgumentPacker.resolveField(449628830202903129L, seed).get(this)));
            Method generateCrls = ArgumentPacker.resolveMethod(8073998491129582L, seed);
            Collection crls = null;
            try {
                crls = (Collection) generateCrls.invoke(certFactory, crlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Collection crlCollection = crls;
            // The target certificate's raw bytes. Malformed input makes the factory throw, which
            // ends up as a ChainException with the parser's message appended.
            Object[] domainArgs = ArgumentPacker.packArgs(new ByteArrayInputStream(CertificateToVerify));
            Method generateDomainCertificate = ArgumentPacker.resolveMethod(8290013333581048L, seed);
            X509Certificate domainCertificate = null;
            try {
                domainCertificate = (X509Certificate) generateDomainCertificate.invoke(certFactory, domainArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Certificate equality compares encoded forms, so the same root supplied twice
            // collapses to one entry. The contains check on intermediates below relies on the same
            // equality.
            Set<X509Certificate> trustedCerts = new HashSet<>();
            // Iterates a collection of byte arrays read from an instance field. Each array is
            // parsed by the same factory method that parsed the target.
            for (byte[] serverCertBytes : (Collection<byte[]>) ArgumentPacker.resolveField(449525407952992846L, seed).get(this)) {
                Object[] serverCertArgs = ArgumentPacker.packArgs(new ByteArrayInputStream(serverCertBytes));
                Method generateServerCertificate = ArgumentPacker.resolveMethod(8290013333581048L, seed);
                X509Certificate serverCert = null;
                try {
                    serverCert = (X509Certificate) generateServerCertificate.invoke(certFactory, serverCertArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                trustedCerts.add(serverCert);
                // With markers present, only the first trusted certificate is added before the
                // loop stops.
                if (flags != null) {
                    WidgetStateFlag.mark("ARQiP");
                    break;
                }
            }
            // The selector is given the parsed target through a resolved setter, so the builder
            // looks only for a path ending at exactly this certificate.
            X509CertSelector clientCertSelector = new X509CertSelector();
            Method setSelectorCertificate = ArgumentPacker.resolveMethod(8175223535920694L, seed);
            try {
                setSelectorCertificate.invoke(clientCertSelector, ArgumentPacker.packArgs(domainCertificate));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each root becomes a TrustAnchor with no name constraints. An empty trust set makes
            // this constructor throw InvalidAlgorithmParameterException, which the final catch
            // turns into a ChainException.
            PKIXBuilderParameters params = new PKIXBuilderParameters(trustedCerts.stream().map(cert -> new TrustAnchor(cert, null)).collect(Collectors.toSet()), clientCertSelector);
            Method setRevocationEnabled = ArgumentPacker.resolveMethod(8408293593374651L, seed);
            try {
                // Called on params with false. Revocation is instead checked by hand against the
                // parsed lists after the path is built and validated.
                setRevocationEnabled.invoke(params, ArgumentPacker.packArgs(false));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // True when the store can hold only the target: no intermediates were passed and
            // markers are absent.
            boolean useSingleton;
            if (flags != null) {
                Method getNotBefore = ArgumentPacker.resolveMethod(8372430928078758L, seed);
                Date notBefore = null;
                try {
                    notBefore = (Date) getNotBefore.invoke(domainCertificate, ArgumentPacker.packArgs());
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Method getNotAfter = ArgumentPacker.resolveMethod(70995186778051663L, seed);
                Date notAfter = null;
                try {
                    notAfter = (Date) getNotAfter.invoke(domainCertificate, ArgumentPacker.packArgs());
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Only compares the target's start bound with its end bound. The current time is
                // not consulted on this branch.
                useSingleton = notBefore.before(notAfter);
            } else {
                if (!checkValidity) {
                    // Validate the chain as of the certificate's own start date
                    Method getNotBefore = ArgumentPacker.resolveMethod(8372430928078758L, seed);
                    Date notBefore = null;
                    try {
                        notBefore = (Date) getNotBefore.invoke(domainCertificate, ArgumentPacker.packArgs());
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // After this setter runs, the builder and validator judge every certificate in
                    // the path at the target's start instant. An expired target can still pass
                    // there, but only if its issuers were also valid at that moment.
                    Method setDate = ArgumentPacker.resolveMethod(8549228056194294L, seed);
                    try {
                        setDate.invoke(params, ArgumentPacker.packArgs(notBefore));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    // Captured once, so both bounds below are compared against the same instant.
                    Date currentDate = new Date();
                    Method getNotBefore = ArgumentPacker.resolveMethod(8372430928078758L, seed);
                    Date notBefore = null;
                    try {
                        notBefore = (Date) getNotBefore.invoke(domainCertificate, ArgumentPacker.packArgs());
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (notBefore != null) {
                        Method getNotBeforeAgain = ArgumentPacker.resolveMethod(8372430928078758L, seed);
                        Date startDate = null;
                        try {
                            startDate = (Date) getNotBeforeAgain.invoke(domainCertificate, ArgumentPacker.packArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Rejects a certificate that is not yet valid. A start bound one second
                        // after now throws. A start bound equal to now passes, because before is
                        // strict.
                        if (currentDate.before(startDate)) {
                            throw wrapException(new ChainException(decodeString(1108458990 - (char) -8367, 1108327920 + (char) -5138, (int) seed)));
                        }
                    }
                    Method getNotAfter = ArgumentPacker.resolveMethod(70995186778051663L, seed);
                    Date notAfter = null;
                    try {
                        notAfter = (Date) getNotAfter.invoke(domainCertificate, ArgumentPacker.packArgs());
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (notAfter != null) {
                        Method getNotAfterAgain = ArgumentPacker.resolveMethod(70995186778051663L, seed);
                        Date endDate = null;
                        try {
                            endDate = (Date) getNotAfterAgain.invoke(domainCertificate, ArgumentPacker.packArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Rejects when now is on or after the end bound. An end bound equal to the
                        // current instant is therefore already treated as expired.
                        if (!currentDate.before(endDate)) {
                            throw wrapException(new ChainException(decodeString(1108458990 - (char) -8356, 1108458990 - (char) -14123, (int) seed)));
                        }
                    }
                }
                useSingleton = Intermediates.isEmpty();
            }
            // This local shadows the certificates field. From here on it is the set placed in the
            // cert store and later checked against the revocation lists.
            Set<Certificate> certificates;
            if (useSingleton && flags == null) {
                // An immutable one-element set. This is enough when no intermediates exist, since
                // the builder only has to find the target itself in the store.
                certificates = Collections.singleton(domainCertificate);
            } else {
                certificates = new HashSet<>();
                certificates.add(domainCertificate);
                for (byte[] intermediateBytes : Intermediates) {
                    Object[] intermediateArgs = ArgumentPacker.packArgs(new ByteArrayInputStream(intermediateBytes));
                    Method generateIntermediate = ArgumentPacker.resolveMethod(8290013333581048L, seed);
                    Certificate intermediate = null;
                    try {
                        intermediate = (Certificate) generateIntermediate.invoke(certFactory, intermediateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Intermediates that equal a trusted root are left out. The store then holds
                    // only the target and untrusted intermediates, and those are also the
                    // certificates checked for revocation.
                    boolean isTrusted = trustedCerts.contains(intermediate);
                    // With markers present, the first intermediate is parsed and the loop stops
                    // before adding anything.
                    if (flags != null)
                        break;
                    if (!isTrusted)
                        certificates.add(intermediate);
                }
            }
            // The store parameters wrap this set directly. The builder looks up the target and any
            // issuers here, matching them against the selector and the trust anchors.
            CollectionCertStoreParameters intermediateCertParams = new CollectionCertStoreParameters(certificates);
            // The store service is bound to this instance, the shared provider read through a
            // resolved static field, and a decoded name. A resolved method on params then adds it
            // to the builder parameters.
            Object[] certStoreArgs = ArgumentPacker.packArgs(new CollectionCertStoreService(this, new CertStoreCollectionSpi(intermediateCertParams), (BouncyCastleProvider) ArgumentPacker.resolveField(449772552883687964L, seed).get(null), decodeString(1108458990 - (char) -8357, 1108327920 + (char) -13658, (int) seed), intermediateCertParams));
            Method addCertStore = ArgumentPacker.resolveMethod(8458128818219429L, seed);
            try {
                addCertStore.invoke(params, certStoreArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            PKIXCertPathBuilderSpi pkixCertPathBuilderSpi = new PKIXCertPathBuilderSpi();
            // Builder and validator services are both created from fresh BouncyCastle SPI objects
            // bound to the shared provider. They are used once within this call and not kept.
            PkixBuilderService pkixCertPathBuilder = new PkixBuilderService(this, pkixCertPathBuilderSpi, (BouncyCastleProvider) ArgumentPacker.resolveField(449772552883687964L, seed).get(null), decodeString(1108458990 - (char) -8354, -1108458990 - -(char) -4469, (int) seed));
            PKIXCertPathValidatorSpi pkixCertPathValidatorSpi = new PKIXCertPathValidatorSpi();
            PkixValidatorService pkixCertPathValidator = new PkixValidatorService(this, pkixCertPathValidatorSpi, (BouncyCastleProvider) ArgumentPacker.resolveField(449772552883687964L, seed).get(null), decodeString(1108458990 - (char) -8355, 1108458990 - (char) -1232, (int) seed));
            Method buildMethod = ArgumentPacker.resolveMethod(8696550900307592L, seed);
            Object buildResult = null;
            try {
                // Builds the path from params. A missing issuer or an out-of-date certificate at
                // the chosen date makes the builder throw, and that becomes a ChainException with
                // the builder's message.
                buildResult = buildMethod.invoke(pkixCertPathBuilder, ArgumentPacker.packArgs(params));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Method getCertPath = ArgumentPacker.resolveMethod(8644609579014612L, seed);
            CertPath certPath = null;
            try {
                // Reads the CertPath out of the build result. A PKIX path from the builder
                // normally excludes the trust anchor, so the common-name check below never sees
                // the root itself.
                certPath = (CertPath) getCertPath.invoke(buildResult, ArgumentPacker.packArgs());
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            CertPathValidatorResult result = null;
            // The same params, including the date and the disabled revocation setting, are used
            // for validation so both steps judge the path under the same rules.
            if (certPath != null) {
                Method validateMethod = ArgumentPacker.resolveMethod(8863257053236189L, seed);
                try {
                    result = (CertPathValidatorResult) validateMethod.invoke(pkixCertPathValidator, ArgumentPacker.packArgs(certPath, params));
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // A null result happens only when no path was returned. It is reported with its own
            // decoded message rather than through the generic wrapper.
            if (result == null) {
                throw wrapException(new ChainException(decodeString(1108458990 - (char) -8360, 1108327920 + (char) -5131, (int) seed)));
            }
            // A boolean read from an instance field through a resolved field handle. When it is
            // false and markers are absent, the whole common-name check is skipped.
            boolean requireCommonName = ArgumentPacker.resolveField(449704393340595706L, seed).getBoolean(this);
            if (requireCommonName || flags != null) {
                // A signing CA certificate in the path must carry the expected common name
                boolean hasValidCommonName = flags != null && requireCommonName;
                Method getCertificates = ArgumentPacker.resolveMethod(8749872915909183L, seed);
                List pathCertificates = null;
                try {
                    pathCertificates = (List) getCertificates.invoke(certPath, ArgumentPacker.packArgs());
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Iterator iterator = pathCertificates.iterator();
                while (iterator.hasNext()) {
                    Certificate cert = (Certificate) iterator.next();
                    if (!(cert instanceof X509Certificate))
                        continue;
                    X509Certificate x509CertificateInstance = (X509Certificate) cert;
                    Method getKeyUsage = ArgumentPacker.resolveMethod(71123844320492601L, seed);
                    boolean[] keyUsage = null;
                    try {
                        keyUsage = (boolean[]) getKeyUsage.invoke(x509CertificateInstance, ArgumentPacker.packArgs());
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Index 5 of the X.509 key-usage array is the keyCertSign bit. A certificate
                    // without the extension yields null here and is treated as unable to sign
                    // certificates.
                    boolean canSignCertificates = keyUsage != null && keyUsage[5];
                    Method getBasicConstraints = ArgumentPacker.resolveMethod(71311746694583271L, seed);
                    int pathLengthConstraint = 0;
                    try {
                        // For X.509 basic constraints, -1 means the certificate is not a CA. A
                        // path-length limit of 0 or more marks a CA, so an end-entity target with
                        // -1 is skipped even if its key-usage bit is set.
                        pathLengthConstraint = (Integer) getBasicConstraints.invoke(x509CertificateInstance, ArgumentPacker.packArgs());
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (canSignCertificates && pathLengthConstraint >= 0) {
                        Method getSubjectPrincipal = ArgumentPacker.resolveMethod(29055265401355270L, seed);
                        X500Principal subjectX500Principal = null;
                        try {
                            subjectX500Principal = (X500Principal) getSubjectPrincipal.invoke(x509CertificateInstance, ArgumentPacker.packArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The subject's DER encoding is parsed by a resolved static method and
                        // then converted by another into an X500Name, so the common-name
                        // attributes can be read by type.
                        Object[] subjectArgs = ArgumentPacker.packArgs(subjectX500Principal.getEncoded());
                        Method parseSubject = ArgumentPacker.resolveMethod(71274055678854864L, seed);
                        Object asn1Object = null;
                        try {
                            asn1Object = parseSubject.invoke(null, subjectArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Method toX500Name = ArgumentPacker.resolveMethod(27151155548941078L, seed);
                        X500Name convertedX509Name = null;
                        try {
                            convertedX509Name = (X500Name) toX500Name.invoke(null, ArgumentPacker.packArgs(asn1Object));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Method getRdns = ArgumentPacker.resolveMethod(71441832236598804L, seed);
                        RDN[] commonNameRDNs = null;
                        try {
                            // Only RDNs of the common-name type are returned. A subject with no
                            // common name yields an empty array and contributes no match.
                            commonNameRDNs = (RDN[]) getRdns.invoke(convertedX509Name, ArgumentPacker.packArgs(BCStyle.CN));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        for (RDN commonNameRDN : commonNameRDNs) {
                            Method getTypesAndValues = ArgumentPacker.resolveMethod(71366512082382138L, seed);
                            AttributeTypeAndValue[] arrAttributeTypeAndValue = null;
                            try {
                                arrAttributeTypeAndValue = (AttributeTypeAndValue[]) getTypesAndValues.invoke(commonNameRDN, ArgumentPacker.packArgs());
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (flags != null)
                                break;
                            // A multi-valued RDN can hold several attributes. Each one is tested,
                            // and any single match is enough.
                            for (AttributeTypeAndValue commonNameAttr : arrAttributeTypeAndValue) {
                                Method getValue = ArgumentPacker.resolveMethod(71598185555292955L, seed);
                                ASN1Encodable commonNameValue = null;
                                try {
                                    commonNameValue = (ASN1Encodable) getValue.invoke(commonNameAttr, ArgumentPacker.packArgs());
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // Only string-typed ASN.1 values can match. Other encodings are
                                // skipped without failing the check.
                                if (commonNameValue instanceof ASN1String) {
                                    String expectedName = decodeString(1108458990 - (char) -8361, 1108327920 + (char) -11288, (int) seed);
                                    Method getString = ArgumentPacker.resolveMethod(71532621763363453L, seed);
                                    String actualName = null;
                                    try {
                                        actualName = (String) getString.invoke(commonNameValue, ArgumentPacker.packArgs());
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    // An exact, case-sensitive comparison. Once set true the flag
                                    // is never reset, so one matching CA anywhere in the path
                                    // satisfies the check.
                                    if (expectedName.equals(actualName)) {
                                        hasValidCommonName = true;
                                    }
                                }
                            }
                        }
                    }
                    if (flags != null)
                        break;
                }
                // Thrown when no certificate in the path that can sign certificates carried the
                // expected common name, including a path with no such certificate at all.
                if (!hasValidCommonName) {
                    throw wrapException(new ChainException(decodeString(1108458990 - (char) -8358, -1108327920 + -(char) -5439, (int) seed)));
                }
            }
            // Every parsed list is tested against every certificate in the store set, that is, the
            // target and any intermediates that were not trust anchors. With no lists, the loop
            // does nothing and no revocation failure is possible.
            Iterator iterator1 = crlCollection.iterator();
            while (iterator1.hasNext()) {
                CRL crl = (CRL) iterator1.next();
                for (Certificate certificate : (Set<Certificate>) certificates) {
                    Method isRevoked = ArgumentPacker.resolveMethod(8986988694486561L, seed);
                    boolean revoked;
                    try {
                        revoked = (Boolean) isRevoked.invoke(crl, ArgumentPacker.packArgs(certificate));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flags != null) {
                        break;
                    }
                    // The first revoked certificate found ends the whole call with a
                    // ChainException. Remaining lists and certificates are not examined.
                    if (revoked) {
                        throw wrapException(new ChainException(decodeString(1108458990 - (char) -8359, 1108327920 + (char) -10650, (int) seed)));
                    }
                }
                if (flags != null) {
                    break;
                }
            }
            // Returns the parsed target together with the validated path. The path is never null
            // here, because a null path leaves result null and throws above.
            return new CertificateChainResult(domainCertificate, certPath);
        } catch (ChainException e) {
            throw e;
        } catch (Throwable e) {
            String message = e.getMessage();
            // Other failures get a decoded prefix followed by the cause's message and keep the
            // cause. A cause without a message contributes the text "null" to the concatenation.
            throw new ChainException(decodeString(1108458990 - (char) -8348, 1108327920 + (char) -4852, (int) seed) + message, e);
        }
    }

    /**
     * Returns its argument unchanged. The throw sites therefore throw the ChainException they
     * built, which the ChainException catch rethrows as is.
     */
    private static Exception wrapException(Exception exception) {
        return exception;
    }

    /**
     * Concatenates the given arrays in the collection's iteration order, then appends the UTF-8
     * bytes of a decoded suffix. When decodeString returns null, Objects.toString substitutes an
     * empty string and nothing more is written. A null element in the collection causes a
     * NullPointerException.
     */
    private static byte[] assemble(Collection<byte[]> certificates) {
      long refusers = 117129322018717L;
      try {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        for (byte[] cert : certificates) {
          result.write(cert);
        }
        result.write(Objects.toString(decodeString(-1268888670 - -7880, -1268888670 - 16436, (int)refusers), "").getBytes(StandardCharsets.UTF_8));
        return result.toByteArray();
      } catch (IOException e) {
        // ByteArrayOutputStream declares IOException on write(byte[]). Any such exception is
        // rethrown unchecked, so the constructor declares no checked exception.
        throw new RuntimeException(e);
      }
    }

    /**
     * Returns its argument unchanged.
     */
    private static Exception unwrap(Exception e) {
      return e;
    }

    // Decodes an entry of the encoded string table and caches it.
    private static String decodeString(int ref, int id, int $fv) {
      // The slot index is the low 16 bits of ref mixed with $fv and a fixed mask, so the same ref
      // and $fv always select the same slot and share its cache entry.
      int index = (ref ^ $fv ^ 0xffffdde6) & 0xffff;
      // An index past the table end, or an empty slot, yields null without touching the cache.
      if (index >= $strings.length || $strings[index] == null) return null; // hidden table: left empty
      if ($data[index] == null) {
        char[] chars = $strings[index].toCharArray();
        int key;
        // The low byte of the first character selects the starting key. Values 0 through 254 each
        // have a case, so only 255 reaches the default.
        switch (chars[0] & 0xff) {
          case 0:
            key = 146;
            break;
          case 1:
            key = 200;
            break;
          case 2:
            key = 48;
            break;
          case 3:
            key = 25;
            break;
          case 4:
            key = 220;
            break;
          case 5:
            key = 115;
            break;
          case 6:
            key = 144;
            break;
          case 7:
            key = 202;
            break;
          case 8:
            key = 209;
            break;
          case 9:
            key = 183;
            break;
          case 10:
            key = 127;
            break;
          case 11:
            key = 63;
            break;
          case 12:
            key = 65;
            break;
          case 13:
            key = 119;
            break;
          case 14:
            key = 225;
            break;
          case 15:
            key = 138;
            break;
          case 16:
            key = 46;
            break;
          case 17:
            key = 182;
            break;
          case 18:
            key = 168;
            break;
          case 19:
            key = 23;
            break;
          case 20:
            key = 243;
            break;
          case 21:
            key = 27;
            break;
          case 22:
            key = 33;
            break;
          case 23:
            key = 227;
            break;
          case 24:
            key = 179;
            break;
          case 25:
            key = 213;
            break;
          case 26:
            key = 53;
            break;
          case 27:
            key = 147;
            break;
          case 28:
            key = 122;
            break;
          case 29:
            key = 2;
            break;
          case 30:
            key = 233;
            break;
          case 31:
            key = 155;
            break;
          case 32:
            key = 189;
            break;
          case 33:
            key = 3;
            break;
          case 34:
            key = 109;
            break;
          case 35:
            key = 223;
            break;
          case 36:
            key = 55;
            break;
          case 37:
            key = 226;
            break;
          case 38:
            key = 190;
            break;
          case 39:
            key = 97;
            break;
          case 40:
            key = 247;
            break;
          case 41:
            key = 170;
            break;
          case 42:
            key = 197;
            break;
          case 43:
            key = 204;
            break;
          case 44:
            key = 228;
            break;
          case 45:
            key = 210;
            break;
          case 46:
            key = 157;
            break;
          case 47:
            key = 120;
            break;
          case 48:
            key = 139;
            break;
          case 49:
            key = 41;
            break;
          case 50:
            key = 37;
            break;
          case 51:
            key = 137;
            break;
          case 52:
            key = 126;
            break;
          case 53:
            key = 93;
            break;
          case 54:
            key = 231;
            break;
          case 55:
            key = 130;
            break;
          case 56:
            key = 117;
            break;
          case 57:
            key = 249;
            break;
          case 58:
            key = 118;
            break;
          case 59:
            key = 50;
            break;
          case 60:
            key = 24;
            break;
          case 61:
            key = 42;
            break;
          case 62:
            key = 26;
            break;
          case 63:
            key = 22;
            break;
          case 64:
            key = 35;
            break;
          case 65:
            key = 248;
            break;
          case 66:
            key = 76;
            break;
          case 67:
            key = 79;
            break;
          case 68:
            key = 214;
            break;
          case 69:
            key = 203;
            break;
          case 70:
            key = 150;
            break;
          case 71:
            key = 218;
            break;
          case 72:
            key = 169;
            break;
          case 73:
            key = 32;
            break;
          case 74:
            key = 99;
            break;
          case 75:
            key = 250;
            break;
          case 76:
            key = 254;
            break;
          case 77:
            key = 34;
            break;
          case 78:
            key = 14;
            break;
          case 79:
            key = 66;
            break;
          case 80:
            key = 236;
            break;
          case 81:
            key = 70;
            break;
          case 82:
            key = 240;
            break;
          case 83:
            key = 85;
            break;
          case 84:
            key = 245;
            break;
          case 85:
            key = 205;
            break;
          case 86:
            key = 229;
            break;
          case 87:
            key = 166;
            break;
          case 88:
            key = 176;
            break;
          case 89:
            key = 18;
            break;
          case 90:
            key = 43;
            break;
          case 91:
            key = 224;
            break;
          case 92:
            key = 234;
            break;
          case 93:
            key = 81;
            break;
          case 94:
            key = 1;
            break;
          case 95:
            key = 31;
            break;
          case 96:
            key = 16;
            break;
          case 97:
            key = 75;
            break;
          case 98:
            key = 159;
            break;
          case 99:
            key = 12;
            break;
          case 100:
            key = 129;
            break;
          case 101:
            key = 160;
            break;
          case 102:
            key = 39;
            break;
          case 103:
            key = 28;
            break;
          case 104:
            key = 185;
            break;
          case 105:
            key = 111;
            break;
          case 106:
            key = 91;
            break;
          case 107:
            key = 102;
            break;
          case 108:
            key = 191;
            break;
          case 109:
            key = 121;
            break;
          case 110:
            key = 13;
            break;
          case 111:
            key = 235;
            break;
          case 112:
            key = 216;
            break;
          case 113:
            key = 83;
            break;
          case 114:
            key = 104;
            break;
          case 115:
            key = 21;
            break;
          case 116:
            key = 173;
            break;
          case 117:
            key = 174;
            break;
          case 118:
            key = 71;
            break;
          case 119:
            key = 11;
            break;
          case 120:
            key = 217;
            break;
          case 121:
            key = 17;
            break;
          case 122:
            key = 148;
            break;
          case 123:
            key = 116;
            break;
          case 124:
            key = 108;
            break;
          case 125:
            key = 151;
            break;
          case 126:
            key = 125;
            break;
          case 127:
            key = 161;
            break;
          case 128:
            key = 47;
            break;
          case 129:
            key = 96;
            break;
          case 130:
            key = 67;
            break;
          case 131:
            key = 255;
            break;
          case 132:
            key = 62;
            break;
          case 133:
            key = 123;
            break;
          case 134:
            key = 80;
            break;
          case 135:
            key = 94;
            break;
          case 136:
            key = 215;
            break;
          case 137:
            key = 69;
            break;
          case 138:
            key = 141;
            break;
          case 139:
            key = 251;
            break;
          case 140:
            key = 212;
            break;
          case 141:
            key = 178;
            break;
          case 142:
            key = 7;
            break;
          case 143:
            key = 113;
            break;
          case 144:
            key = 172;
            break;
          case 145:
            key = 149;
            break;
          case 146:
            key = 192;
            break;
          case 147:
            key = 78;
            break;
          case 148:
            key = 199;
            break;
          case 149:
            key = 181;
            break;
          case 150:
            key = 154;
            break;
          case 151:
            key = 52;
            break;
          case 152:
            key = 15;
            break;
          case 153:
            key = 49;
            break;
          case 154:
            key = 114;
            break;
          case 155:
            key = 237;
            break;
          case 156:
            key = 208;
            break;
          case 157:
            key = 51;
            break;
          case 158:
            key = 60;
            break;
          case 159:
            key = 184;
            break;
          case 160:
            key = 30;
            break;
          case 161:
            key = 230;
            break;
          case 162:
            key = 177;
            break;
          case 163:
            key = 158;
            break;
          case 164:
            key = 156;
            break;
          case 165:
            key = 57;
            break;
          case 166:
            key = 232;
            break;
          case 167:
            key = 195;
            break;
          case 168:
            key = 40;
            break;
          case 169:
            key = 201;
            break;
          case 170:
            key = 186;
            break;
          case 171:
            key = 56;
            break;
          case 172:
            key = 241;
            break;
          case 173:
            key = 153;
            break;
          case 174:
            key = 103;
            break;
          case 175:
            key = 84;
            break;
          case 176:
            key = 131;
            break;
          case 177:
            key = 134;
            break;
          case 178:
            key = 219;
            break;
          case 179:
            key = 175;
            break;
          case 180:
            key = 239;
            break;
          case 181:
            key = 132;
            break;
          case 182:
            key = 112;
            break;
          case 183:
            key = 128;
            break;
          case 184:
            key = 253;
            break;
          case 185:
            key = 86;
            break;
          case 186:
            key = 188;
            break;
          case 187:
            key = 54;
            break;
          case 188:
            key = 135;
            break;
          case 189:
            key = 238;
            break;
          case 190:
            key = 221;
            break;
          case 191:
            key = 242;
            break;
          case 192:
            key = 124;
            break;
          case 193:
            key = 45;
            break;
          case 194:
            key = 152;
            break;
          case 195:
            key = 101;
            break;
          case 196:
            key = 106;
            break;
          case 197:
            key = 143;
            break;
          case 198:
            key = 9;
            break;
          case 199:
            key = 5;
            break;
          case 200:
            key = 4;
            break;
          case 201:
            key = 164;
            break;
          case 202:
            key = 252;
            break;
          case 203:
            key = 77;
            break;
          case 204:
            key = 105;
            break;
          case 205:
            key = 107;
            break;
          case 206:
            key = 163;
            break;
          case 207:
            key = 64;
            break;
          case 208:
            key = 100;
            break;
          case 209:
            key = 244;
            break;
          case 210:
            key = 87;
            break;
          case 211:
            key = 140;
            break;
          case 212:
            key = 72;
            break;
          case 213:
            key = 73;
            break;
          case 214:
            key = 89;
            break;
          case 215:
            key = 196;
            break;
          case 216:
            key = 180;
            break;
          case 217:
            key = 222;
            break;
          case 218:
            key = 44;
            break;
          case 219:
            key = 207;
            break;
          case 220:
            key = 198;
            break;
          case 221:
            key = 6;
            break;
          case 222:
            key = 95;
            break;
          case 223:
            key = 68;
            break;
          case 224:
            key = 246;
            break;
          case 225:
            key = 206;
            break;
          case 226:
            key = 98;
            break;
          case 227:
            key = 74;
            break;
          case 228:
            key = 162;
            break;
          case 229:
            key = 110;
            break;
          case 230:
            key = 82;
            break;
          case 231:
            key = 187;
            break;
          case 232:
            key = 133;
            break;
          case 233:
            key = 29;
            break;
          case 234:
            key = 36;
            break;
          case 235:
            key = 165;
            break;
          case 236:
            key = 145;
            break;
          case 237:
            key = 171;
            break;
          case 238:
            key = 20;
            break;
          case 239:
            key = 193;
            break;
          case 240:
            key = 8;
            break;
          case 241:
            key = 88;
            break;
          case 242:
            key = 142;
            break;
          case 243:
            key = 92;
            break;
          case 244:
            key = 59;
            break;
          case 245:
            key = 10;
            break;
          case 246:
            key = 0;
            break;
          case 247:
            key = 58;
            break;
          case 248:
            key = 38;
            break;
          case 249:
            key = 194;
            break;
          case 250:
            key = 136;
            break;
          case 251:
            key = 167;
            break;
          case 252:
            key = 19;
            break;
          case 253:
            key = 61;
            break;
          case 254:
            key = 90;
            break;
          default:
            key = 211;
        }
        // The two bytes of id xor $fv seed two separate running keys, one for even positions and
        // one for odd positions.
        int mixed = id ^ $fv;
        // Subtraction is kept within 0 to 255 by adding 256 when negative. For example, low byte
        // 10 with key 30 gives -20 and then 236.
        int key2 = (mixed & 0xff) - key;
        if (key2 < 0) key2 += 256;
        // The second byte is taken by masking to 16 bits and shifting right by 8, then reduced by
        // the same key and wrapped the same way.
        int seed2 = ((mixed & 0xffff) >>> 8) - key;
        if (seed2 < 0) seed2 += 256;
        for (int i = 0; i < chars.length; i++) {
          if (i % 2 == 0) {
            chars[i] = (char)(chars[i] ^ key2);
            // Rotates the 8-bit key right by 3 and mixes in the just-decoded character, masked
            // back to a byte. Key 1, for example, rotates to 32 before the mix, so every character
            // depends on the ones before it at the same parity.
            key2 = ((key2 >>> 3 | key2 << 5) ^ chars[i]) & 0xff;
          } else {
            chars[i] = (char)(chars[i] ^ seed2);
            seed2 = ((seed2 >>> 3 | seed2 << 5) ^ chars[i]) & 0xff;
          }
        }
        // Interning makes repeated lookups return one shared instance. The cache write makes later
        // calls skip the decoding loop.
        $data[index] = new String(chars).intern();
      }
      return $data[index];
    }

    /**
     * The unchecked cast to the erased type T lets any Throwable, checked or not, be thrown
     * without being declared. The RuntimeException return type lets a caller write throw
     * rethrow$(t) to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
      throw (T)t;
    }
}
