// Stand-in for the host platform's account-service types: login modes, the signed-in user and the
// answers of the account service.
package com.intellij.ui

interface JBAccountInfoService {
  enum class LoginMode { AUTO, BROWSER, TOKEN }

  class JBAData(val id: String, val loginName: String?, val email: String?)

  class ServiceConfiguration(val accountServiceUrl: String?)

  sealed class LoginResult {
    class LoginSuccessful(val jbaUser: JBAData) : LoginResult()
    class LoginFailed(val errorMessage: String) : LoginResult()
  }

  sealed class LicenseListResult {
    class LicenseList(val licenseIds: List<String>) : LicenseListResult()
    class LoadFailed(val errorMessage: String) : LicenseListResult()
  }

  sealed class AgreementAcceptanceResult {
    object Success : AgreementAcceptanceResult()
    class Failed(val errorMessage: String) : AgreementAcceptanceResult()
  }
}
