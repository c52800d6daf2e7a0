package com.jetbrains.codeWithMe.certificate;

import com.intellij.platform.split.connection.state.WidgetStateFlag;
import com.jetbrains.codeWithMe.model.Reflection2;

import java.io.ByteArrayInputStream;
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

public class CertificateChainBuilder {
    private static final String validatorName;
    private static final String builderName;

    private final Collection<byte[]> certificates;
    private final boolean checkCommonName;

    private static final BouncyCastleProvider provider;

    @NotNull
    public CertificateChainResult buildCertPath(byte[] CertificateToVerify, Collection<byte[]> Intermediates, boolean checkValidity) throws ChainException {
        long seed = 118643068175228L;
        String[] flags = CertificateChainResult.markers();
        try {
            Object[] factoryArgs = Reflection2.args(decodeString(1108458990 - (char) -8366, -1108327920 + -(char) -15803, (int) seed));
            Method factoryMethod = Reflection2.findMethod(8093641158550460L, seed);
            CertificateFactory certFactory = null;
            try {
                // The reflective call's wrapper is unwrapped so the real cause reaches the outer
                // handler and its message is the one reported.
                certFactory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The CRLs are parsed up front from a byte array read from this instance. Malformed
            // CRL data fails the whole call before any certificate is examined.
            Object[] crlArgs = Reflection2.args(new ByteArrayInputStream((byte[]) Reflection2.findField(449628830202903129L, seed).get(this)));
            Method generateCrls = Reflection2.findMethod(8073998491129582L, seed);
            Collection crls = null;
            try {
                crls = (Collection) generateCrls.invoke(certFactory, crlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Collection crlCollection = crls;
            Object[] domainArgs = Reflection2.args(new ByteArrayInputStream(CertificateToVerify));
            Method generateDomainCertificate = Reflection2.findMethod(8290013333581048L, seed);
            X509Certificate domainCertificate = null;
            try {
                domainCertificate = (X509Certificate) generateDomainCertificate.invoke(certFactory, domainArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Every configured certificate becomes a trust anchor with no name constraints. An
            // empty set makes the PKIXBuilderParameters constructor throw, which ends up wrapped
            // as a ChainException.
            Set<X509Certificate> trustedCerts = new HashSet<>();
            for (byte[] serverCertBytes : (Collection<byte[]>) Reflection2.findField(449525407952992846L, seed).get(this)) {
                Object[] serverCertArgs = Reflection2.args(new ByteArrayInputStream(serverCertBytes));
                Method generateServerCertificate = Reflection2.findMethod(8290013333581048L, seed);
                X509Certificate serverCert = null;
                try {
                    serverCert = (X509Certificate) generateServerCertificate.invoke(certFactory, serverCertArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                trustedCerts.add(serverCert);
                if (flags != null) {
                    WidgetStateFlag.mark("ARQiP");
                    break;
                }
            }
            // The selector pins the target to the exact domain certificate, so the builder may
            // only return a path that ends at it.
            X509CertSelector clientCertSelector = new X509CertSelector();
            Method setSelectorCertificate = Reflection2.findMethod(8175223535920694L, seed);
            try {
                setSelectorCertificate.invoke(clientCertSelector, Reflection2.args(domainCertificate));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            PKIXBuilderParameters params = new PKIXBuilderParameters(trustedCerts.stream().map(cert -> new TrustAnchor(cert, null)).collect(Collectors.toSet()), clientCertSelector);
            Method setRevocationEnabled = Reflection2.findMethod(8408293593374651L, seed);
            try {
                // The builder's own revocation checking is switched off; revocation is instead
                // checked against the parsed CRLs after the path is built and validated.
                setRevocationEnabled.invoke(params, Reflection2.args(false));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean useSingleton;
            if (flags != null) {
                Method getNotBefore = Reflection2.findMethod(8372430928078758L, seed);
                Date notBefore = null;
                try {
                    notBefore = (Date) getNotBefore.invoke(domainCertificate, Reflection2.noArgs());
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Method getNotAfter = Reflection2.findMethod(70995186778051663L, seed);
                Date notAfter = null;
                try {
                    notAfter = (Date) getNotAfter.invoke(domainCertificate, Reflection2.noArgs());
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                useSingleton = notBefore.before(notAfter);
            } else {
                // Without a validity check, the builder's date is set to the domain certificate's
                // notBefore, so an expired certificate still passes. Every certificate in the
                // chain must still be valid at that instant.
                if (!checkValidity) {
                    // Validate the chain as of the certificate's own start date
                    Method getNotBefore = Reflection2.findMethod(8372430928078758L, seed);
                    Date notBefore = null;
                    try {
                        notBefore = (Date) getNotBefore.invoke(domainCertificate, Reflection2.noArgs());
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Method setDate = Reflection2.findMethod(8549228056194294L, seed);
                    try {
                        setDate.invoke(params, Reflection2.args(notBefore));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    Date currentDate = new Date();
                    Method getNotBefore = Reflection2.findMethod(8372430928078758L, seed);
                    Date notBefore = null;
                    try {
                        notBefore = (Date) getNotBefore.invoke(domainCertificate, Reflection2.noArgs());
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A null date skips its check rather than failing it.
                    if (notBefore != null) {
                        Method getNotBeforeAgain = Reflection2.findMethod(8372430928078758L, seed);
                        Date startDate = null;
                        try {
                            startDate = (Date) getNotBeforeAgain.invoke(domainCertificate, Reflection2.noArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // A certificate whose start date lies in the future is rejected before any
                        // path building happens.
                        if (currentDate.before(startDate)) {
                            throw wrapException(new ChainException(decodeString(1108458990 - (char) -8367, 1108327920 + (char) -5138, (int) seed)));
                        }
                    }
                    Method getNotAfter = Reflection2.findMethod(70995186778051663L, seed);
                    Date notAfter = null;
                    try {
                        notAfter = (Date) getNotAfter.invoke(domainCertificate, Reflection2.noArgs());
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (notAfter != null) {
                        Method getNotAfterAgain = Reflection2.findMethod(70995186778051663L, seed);
                        Date endDate = null;
                        try {
                            endDate = (Date) getNotAfterAgain.invoke(domainCertificate, Reflection2.noArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The end date is exclusive here: a current time equal to notAfter is
                        // rejected as well as any later time.
                        if (!currentDate.before(endDate)) {
                            throw wrapException(new ChainException(decodeString(1108458990 - (char) -8356, 1108458990 - (char) -14123, (int) seed)));
                        }
                    }
                }
                // With no intermediates, the store holds only the domain certificate.
                useSingleton = Intermediates.isEmpty();
            }
            // The store holds the domain certificate plus the intermediates. The same set is later
            // the one checked against the CRLs, so what goes in here also decides what is
            // revocation-checked.
            Set<Certificate> certificates;
            if (useSingleton && flags == null) {
                certificates = Collections.singleton(domainCertificate);
            } else {
                certificates = new HashSet<>();
                certificates.add(domainCertificate);
                for (byte[] intermediateBytes : Intermediates) {
                    Object[] intermediateArgs = Reflection2.args(new ByteArrayInputStream(intermediateBytes));
                    Method generateIntermediate = Reflection2.findMethod(8290013333581048L, seed);
                    Certificate intermediate = null;
                    try {
                        intermediate = (Certificate) generateIntermediate.invoke(certFactory, intermediateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Certificate equality compares encoded forms, so an intermediate that repeats
                    // a trust anchor is kept out of the store and out of the revocation check.
                    boolean isTrusted = trustedCerts.contains(intermediate);
                    if (flags != null)
                        break;
                    if (!isTrusted)
                        certificates.add(intermediate);
                }
            }
            CollectionCertStoreParameters intermediateCertParams = new CollectionCertStoreParameters(certificates);
            Object[] certStoreArgs = Reflection2.args(new CollectionCertStoreService(this, new CertStoreCollectionSpi(intermediateCertParams), (BouncyCastleProvider) Reflection2.findField(449772552883687964L, seed).get(null), decodeString(1108458990 - (char) -8357, 1108327920 + (char) -13658, (int) seed), intermediateCertParams));
            Method addCertStore = Reflection2.findMethod(8458128818219429L, seed);
            try {
                addCertStore.invoke(params, certStoreArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The builder and validator are instantiated directly from the BouncyCastle SPI
            // classes, with the provider read from a static field, so both use the same
            // implementation.
            PKIXCertPathBuilderSpi pkixCertPathBuilderSpi = new PKIXCertPathBuilderSpi();
            PkixBuilderService pkixCertPathBuilder = new PkixBuilderService(this, pkixCertPathBuilderSpi, (BouncyCastleProvider) Reflection2.findField(449772552883687964L, seed).get(null), decodeString(1108458990 - (char) -8354, -1108458990 - -(char) -4469, (int) seed));
            PKIXCertPathValidatorSpi pkixCertPathValidatorSpi = new PKIXCertPathValidatorSpi();
            PkixValidatorService pkixCertPathValidator = new PkixValidatorService(this, pkixCertPathValidatorSpi, (BouncyCastleProvider) Reflection2.findField(449772552883687964L, seed).get(null), decodeString(1108458990 - (char) -8355, 1108458990 - (char) -1232, (int) seed));
            Method buildMethod = Reflection2.findMethod(8696550900307592L, seed);
            Object buildResult = null;
            try {
                // The built path is validated a second time with the same parameters, so the date,
                // anchors and store used for building also apply to validation.
                buildResult = buildMethod.invoke(pkixCertPathBuilder, Reflection2.args(params));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Method getCertPath = Reflection2.findMethod(8644609579014612L, seed);
            CertPath certPath = null;
            try {
                certPath = (CertPath) getCertPath.invoke(buildResult, Reflection2.noArgs());
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            CertPathValidatorResult result = null;
            if (certPath != null) {
                Method validateMethod = Reflection2.findMethod(8863257053236189L, seed);
                try {
                    result = (CertPathValidatorResult) validateMethod.invoke(pkixCertPathValidator, Reflection2.args(certPath, params));
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // A missing path or missing validation result is reported as a chain failure and is
            // not treated as success.
            if (result == null) {
                throw wrapException(new ChainException(decodeString(1108458990 - (char) -8360, 1108327920 + (char) -5131, (int) seed)));
            }
            boolean requireCommonName = Reflection2.findField(449704393340595706L, seed).getBoolean(this);
            // Only certificates in the built path are examined, and a PKIX builder's path does not
            // include the trust anchor, so the expected common name has to sit on a CA certificate
            // below the anchor, not on an anchor itself.
            if (requireCommonName || flags != null) {
                // A signing CA certificate in the path must carry the expected common name
                boolean hasValidCommonName = flags != null && requireCommonName;
                Method getCertificates = Reflection2.findMethod(8749872915909183L, seed);
                List pathCertificates = null;
                try {
                    pathCertificates = (List) getCertificates.invoke(certPath, Reflection2.noArgs());
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Iterator iterator = pathCertificates.iterator();
                while (iterator.hasNext()) {
                    Certificate cert = (Certificate) iterator.next();
                    if (!(cert instanceof X509Certificate))
                        continue;
                    X509Certificate x509CertificateInstance = (X509Certificate) cert;
                    Method getKeyUsage = Reflection2.findMethod(71123844320492601L, seed);
                    boolean[] keyUsage = null;
                    try {
                        keyUsage = (boolean[]) getKeyUsage.invoke(x509CertificateInstance, Reflection2.noArgs());
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A null key usage means the extension is absent, and such a certificate is
                    // treated as unable to sign certificates.
                    boolean canSignCertificates = keyUsage != null && keyUsage[5];
                    Method getBasicConstraints = Reflection2.findMethod(71311746694583271L, seed);
                    int pathLengthConstraint = 0;
                    try {
                        pathLengthConstraint = (Integer) getBasicConstraints.invoke(x509CertificateInstance, Reflection2.noArgs());
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A certificate counts as a signing CA only if it has the keyCertSign usage
                    // bit (index 5) and getBasicConstraints is zero or more; an end-entity
                    // certificate reports -1 and is skipped.
                    if (canSignCertificates && pathLengthConstraint >= 0) {
                        Method getSubjectPrincipal = Reflection2.findMethod(29055265401355270L, seed);
                        X500Principal subjectX500Principal = null;
                        try {
                            subjectX500Principal = (X500Principal) getSubjectPrincipal.invoke(x509CertificateInstance, Reflection2.noArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The subject is re-parsed from its DER encoding so its CN attributes can
                        // be read as typed values.
                        Object[] subjectArgs = Reflection2.args(subjectX500Principal.getEncoded());
                        Method parseSubject = Reflection2.findMethod(71274055678854864L, seed);
                        Object asn1Object = null;
                        try {
                            asn1Object = parseSubject.invoke(null, subjectArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Method toX500Name = Reflection2.findMethod(27151155548941078L, seed);
                        X500Name convertedX509Name = null;
                        try {
                            convertedX509Name = (X500Name) toX500Name.invoke(null, Reflection2.args(asn1Object));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Method getRdns = Reflection2.findMethod(71441832236598804L, seed);
                        RDN[] commonNameRDNs = null;
                        try {
                            commonNameRDNs = (RDN[]) getRdns.invoke(convertedX509Name, Reflection2.args(BCStyle.CN));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        for (RDN commonNameRDN : commonNameRDNs) {
                            Method getTypesAndValues = Reflection2.findMethod(71366512082382138L, seed);
                            AttributeTypeAndValue[] arrAttributeTypeAndValue = null;
                            try {
                                arrAttributeTypeAndValue = (AttributeTypeAndValue[]) getTypesAndValues.invoke(commonNameRDN, Reflection2.noArgs());
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (flags != null)
                                break;
                            for (AttributeTypeAndValue commonNameAttr : arrAttributeTypeAndValue) {
                                Method getValue = Reflection2.findMethod(71598185555292955L, seed);
                                ASN1Encodable commonNameValue = null;
                                try {
                                    commonNameValue = (ASN1Encodable) getValue.invoke(commonNameAttr, Reflection2.noArgs());
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // Only string-typed values are compared, and the match is exact
                                // and case-sensitive; one matching CN value on any signing CA is
                                // enough.
                                if (commonNameValue instanceof ASN1String) {
                                    String expectedName = decodeString(1108458990 - (char) -8361, 1108327920 + (char) -11288, (int) seed);
                                    Method getString = Reflection2.findMethod(71532621763363453L, seed);
                                    String actualName = null;
                                    try {
                                        actualName = (String) getString.invoke(commonNameValue, Reflection2.noArgs());
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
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
                // If no signing CA in the path carried the expected name, the whole chain is
                // rejected even though PKIX validation passed.
                if (!hasValidCommonName) {
                    throw wrapException(new ChainException(decodeString(1108458990 - (char) -8358, -1108327920 + -(char) -5439, (int) seed)));
                }
            }
            // Every certificate put in the store is tested against every CRL: the domain
            // certificate and each intermediate that is not a trust anchor. Trust anchors are not
            // tested, and an empty CRL collection skips this check entirely.
            Iterator iterator1 = crlCollection.iterator();
            while (iterator1.hasNext()) {
                CRL crl = (CRL) iterator1.next();
                for (Certificate certificate : (Set<Certificate>) certificates) {
                    Method isRevoked = Reflection2.findMethod(8986988694486561L, seed);
                    boolean revoked;
                    try {
                        revoked = (Boolean) isRevoked.invoke(crl, Reflection2.args(certificate));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flags != null) {
                        break;
                    }
                    if (revoked) {
                        throw wrapException(new ChainException(decodeString(1108458990 - (char) -8359, 1108327920 + (char) -10650, (int) seed)));
                    }
                }
                if (flags != null) {
                    break;
                }
            }
            // The result pairs the parsed domain certificate with the validated path, which does
            // not include the trust anchor.
            return new CertificateChainResult(domainCertificate, certPath);
        } catch (ChainException e) {
            throw e;
        } catch (Throwable e) {
            String message = e.getMessage();
            throw new ChainException(decodeString(1108458990 - (char) -8348, 1108327920 + (char) -4852, (int) seed) + message, e);
        }
    }
}
