package com.jetbrains.codeWithMe.certificate;

import java.security.Provider;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderSpi;

/** A CertPathBuilder made directly from its implementation for one chain check. */
class PkixBuilderService extends CertPathBuilder {
    final CertificateChainBuilder owner;

    PkixBuilderService(CertificateChainBuilder owner, CertPathBuilderSpi spi, Provider provider, String algorithm) {
        super(spi, provider, algorithm);
        this.owner = owner;
    }
}
