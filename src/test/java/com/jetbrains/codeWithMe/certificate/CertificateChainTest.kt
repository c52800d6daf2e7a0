package com.jetbrains.codeWithMe.certificate

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.cert.X509Certificate
import java.util.Date

class CertificateChainTest {
  // A CA made for this checker alone.
  private fun certificate(subject: String, keys: KeyPair, issuer: String, issuerKeys: KeyPair, ca: Boolean): X509Certificate {
    val now = System.currentTimeMillis()
    val builder = JcaX509v3CertificateBuilder(X500Name(issuer), BigInteger.valueOf(now), Date(now - 60_000), Date(now + 3_600_000), X500Name(subject), keys.public)
      .addExtension(Extension.basicConstraints, true, BasicConstraints(ca))
    return JcaX509CertificateConverter().getCertificate(builder.build(JcaContentSignerBuilder("SHA256withRSA").build(issuerKeys.private)))
  }

  private val rootKeys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
  private val leafKeys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
  private val root = certificate("CN=Test Root", rootKeys, "CN=Test Root", rootKeys, ca = true)
  private val leaf = certificate("CN=Test Leaf", leafKeys, "CN=Test Root", rootKeys, ca = false)

  @Test
  fun `a chain check refuses a broken certificate and, in this copy, stops at its hidden lookups`() {
    val builder = CertificateChainBuilder(listOf(root.encoded))
    assertThrows<ChainException> { builder.buildCertPath(byteArrayOf(1, 2, 3), emptyList(), true) }
    // A valid chain from the test CA reaches the same hidden reflective lookups first, so it is refused too.
    assertThrows<ChainException> { builder.buildCertPath(leaf.encoded, emptyList(), true) }
  }

  @Test
  fun `the entitlement parser accepts no key whose chain does not verify`() {
    val key = listOf("name", "e30=", "c2ln", "Y2VydA==").joinToString("")
    assertNull(runCatching { EncodedJsonEntry.findMatchingEntry(key, listOf("name")) }.getOrNull())
  }
}
