package com.jetbrains.thinclient.session.security

import org.bouncycastle.asn1.ASN1String
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils
import java.security.cert.X509Certificate

/** Reads the backend certificate's extensions. */
object CertificateHelper {
  /** The text of the certificate's extension [oid], or null when the certificate or the extension is missing. */
  fun extensionValue(certificate: X509Certificate?, oid: String): String? {
    val value = certificate?.getExtensionValue(oid) ?: return null
    return (JcaX509ExtensionUtils.parseExtensionValue(value) as? ASN1String)?.string
  }
}
