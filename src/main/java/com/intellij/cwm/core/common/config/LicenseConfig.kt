package com.intellij.cwm.core.common.config

/**
 * The licence configuration of shared sessions: the prefixes that tell the kinds of confirmation stamp
 * apart, the two trusted root certificates (PEM) and how long a server stamp stays valid.
 * Not recovered in this copy: prefixes and roots are empty and no stamp is valid for any time.
 */
object LicenseConfig {
  @JvmStatic fun keyPrefix(): String = ""
  @JvmStatic fun stampPrefix(): String = ""
  @JvmStatic fun evalPrefix(): String = ""
  @JvmStatic fun primaryRootCertificate(): String = ""
  @JvmStatic fun secondaryRootCertificate(): String = ""
  @JvmStatic fun stampValidityPeriodMs(): Long = 0
}
