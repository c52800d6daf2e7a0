package com.intellij.cwm.connection

import com.jetbrains.codeWithMe.license.LicenseToken
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LicenseCheckerTest {
  @Test
  fun `with no stamp in the licensing facade the checker finds no licence and refuses`() {
    val codes = CwmFlags.licensedProductCodes
    CwmFlags.licensedProductCodes = listOf("PRODUCT")
    try {
      assertFalse(LicenseChecker.hasLicenseEntry())
      assertFalse(LicenseChecker.isLicenseValid())
      assertFalse(LicenseChecker.isEnabled())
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
