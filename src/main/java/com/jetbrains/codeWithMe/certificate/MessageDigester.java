package com.jetbrains.codeWithMe.certificate;

import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.cert.X509Certificate;

/** Verifies data signed with the key of a certificate, in the certificate's signature algorithm. */
public class MessageDigester {
    private Signature signature;

    public void initVerify(X509Certificate certificate) throws GeneralSecurityException {
        signature = Signature.getInstance(certificate.getSigAlgName());
        signature.initVerify(certificate);
    }

    public void update(byte[] data) throws GeneralSecurityException {
        signature.update(data);
    }

    public boolean verify(byte[] signatureBytes) throws GeneralSecurityException {
        return signature.verify(signatureBytes);
    }
}
