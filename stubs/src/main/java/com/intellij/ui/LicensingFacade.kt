// Stand-in for the host platform's licensing facade: it holds no licence and no confirmation stamp.
package com.intellij.ui

class LicensingFacade private constructor() {
  /** The confirmation stamp of the licence for [productCode]: none in this copy. */
  fun getConfirmationStamp(productCode: String): String? = null

  companion object {
    private val instance = LicensingFacade()

    @JvmStatic fun getInstance(): LicensingFacade? = instance
  }
}
