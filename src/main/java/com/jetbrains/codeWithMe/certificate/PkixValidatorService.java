package com.jetbrains.codeWithMe.certificate;

import java.security.Provider;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorSpi;

/** A CertPathValidator made directly from its implementation for one chain check. */
class PkixValidatorService extends CertPathValidator {
    final CertificateChainBuilder owner;

    PkixValidatorService(CertificateChainBuilder owner, CertPathValidatorSpi spi, Provider provider, String algorithm) {
        super(spi, provider, algorithm);
        this.owner = owner;
    }
}
