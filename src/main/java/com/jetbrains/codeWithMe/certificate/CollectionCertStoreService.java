package com.jetbrains.codeWithMe.certificate;

import java.security.Provider;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertStoreSpi;

/** A CertStore made directly from its implementation for one chain check. */
class CollectionCertStoreService extends CertStore {
    final CertificateChainBuilder owner;

    CollectionCertStoreService(CertificateChainBuilder owner, CertStoreSpi spi, Provider provider, String type, CertStoreParameters parameters) {
        super(spi, provider, type, parameters);
        this.owner = owner;
    }
}
