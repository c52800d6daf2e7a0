package com.intellij.cwm.connection

import com.jetbrains.codeWithMe.license.LicenseToken
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LicenseCheckerTest {
  // LicenseChecker joins the build with 003's CertificateChainBuilder; until then this test is skipped.
  private val checker = runCatching { Class.forName("com.intellij.cwm.connection.LicenseChecker") }.getOrNull()

  private fun call(name: String) = checker!!.getMethod(name).invoke(checker.getField("INSTANCE").get(null)) as Boolean

  @Test
  fun `with no stamp in the licensing facade the checker finds no licence and refuses`() {
    assumeTrue(checker != null, "LicenseChecker is not in the build yet")
    val codes = CwmFlags.licensedProductCodes
    CwmFlags.licensedProductCodes = listOf("PRODUCT")
    try {
      assertFalse(call("hasLicenseEntry"))
      assertFalse(call("isLicenseValid"))
      assertFalse(call("isEnabled"))
    }
    finally {
      CwmFlags.licensedProductCodes = codes
    }
  }

  @Test
  fun `a licence key without a trusted root grants nothing`() {
    assertThrows<Exception> { LicenseToken("UFJPRFVDVA==.AAAA").getPrivilege("PRODUCT") }
  }
}
