package com.jetbrains.codeWithMe.certificate;

import java.security.cert.CertPath;
import java.security.cert.X509Certificate;

/** A verified certificate with the path that leads from it to a trusted root. */
public class CertificateChainResult {
    private static volatile String[] guard;

    private final X509Certificate certificate;
    private final CertPath certPath;

    public CertificateChainResult(X509Certificate certificate, CertPath certPath) {
        this.certificate = certificate;
        this.certPath = certPath;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public CertPath getCertPath() {
        return certPath;
    }

    /** The obfuscator's guard holders; null on the normal path. */
    public static String[] markers() {
        return guard;
    }

    public static String[] flowGuard() {
        return guard;
    }
}
