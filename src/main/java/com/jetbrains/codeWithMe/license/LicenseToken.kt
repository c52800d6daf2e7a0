package com.jetbrains.codeWithMe.license

import com.intellij.cwm.core.common.config.LicenseConfig
import java.security.Signature
import java.security.cert.CertificateFactory
import java.util.Base64

/**
 * A licence key: the products it grants (comma-separated, Base64) and their signature (Base64), joined
 * by '.'. The signature must verify with the primary licence root of [LicenseConfig].
 * [getPrivilege] answers true when the key does not grant the product: its caller counts a key valid only on false.
 */
class LicenseToken(private val code: String) {
  fun getPrivilege(productCode: String): Boolean {
    val (products, signature) = code.split('.').also { require(it.size == 2) { "Malformed licence key" } }
    val root = CertificateFactory.getInstance("X.509").generateCertificate(LicenseConfig.primaryRootCertificate().byteInputStream())
    val verifier = Signature.getInstance("SHA256withRSA").apply {
      initVerify(root)
      update(products.toByteArray())
    }
    if (!verifier.verify(Base64.getDecoder().decode(signature))) throw SecurityException("Licence key signature does not verify")
    return productCode !in String(Base64.getDecoder().decode(products)).split(',')
  }
}
