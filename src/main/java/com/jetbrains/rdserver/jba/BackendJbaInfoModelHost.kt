/*
 * Forwards account and license requests for one client session to the peer over that session's
 * protocol model, and converts each reply back from model types. Each suspend method wraps its
 * arguments in a params object, awaits the remote call with startSuspending, then maps the result
 * with fromModel. Two reactive values derived from the model's auth data expose the current user
 * and ID token.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.serviceNotFoundError
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.JbaInfoModel
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.protocol

class BackendJbaInfoModelHost(private val session: ClientAppSession) {

  /**
   * Yields null both when there is no auth data and when the auth data carries no user, so callers
   * need only one null check.
   */
  val userData = jbaInfoModel.jbaAuthData.map { data ->
    if (data == null) return@map null
    data.jbaUser?.fromModel() ?: return@map null
  }

  /**
   * Follows the auth data, giving null while it is absent.
   */
  val idToken = jbaInfoModel.jbaAuthData.map { data ->
    if (data != null) data.idToken else null
  }

  /**
   * A getter with no backing field, so each access reads the session's protocol again and the
   * initializers above can already use it.
   */
  private val jbaInfoModel: JbaInfoModel
    get() = session.protocol.jbaInfoModel

  suspend fun getServiceConfiguration() =
    jbaInfoModel.getServiceConfiguration.startSuspending(Unit).fromModel()

  suspend fun performLogin(loginMode: JBAccountInfoService.LoginMode, authProviderId: String?) =
    jbaInfoModel.performLogin.startSuspending(LoginParams(loginMode.toModel(), authProviderId)).fromModel()

  suspend fun getAvailableLicenses(productCode: String) =
    jbaInfoModel.getAvailableLicenses.startSuspending(GetLicensesParams(productCode)).fromModel()

  suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>): JBAccountInfoService.LicenseListResult {
    // The params constructor takes consent options before the product code.
    val params = IssueTrialLicenseParams(consentOptions, productCode)
    return jbaInfoModel.issueTrialLicense.startSuspending(params).fromModel()
  }

  /**
   * Sends the same params type as the license query, carrying only the product code.
   */
  suspend fun dryRunIssueTrialLicense(productCode: String) =
    jbaInfoModel.issueTrialLicenseDryRun.startSuspending(GetLicensesParams(productCode)).fromModel()

  suspend fun recordAgreementAcceptance(
    productCode: String,
    documentName: String,
    acceptedVersion: Version
  ): JBAccountInfoService.AgreementAcceptanceResult {
    // The accepted version is sent as its string form.
    return jbaInfoModel.recordAgreementAcceptance.startSuspending(
      RecordAgreementAcceptanceParams(
        productCode, documentName, acceptedVersion.toString())).fromModel()
  }

  companion object {
    /**
     * Throws rather than returning null when the session has no such service registered.
     */
    fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost =
      session.getService(BackendJbaInfoModelHost::class.java)
        ?: throw serviceNotFoundError(session, BackendJbaInfoModelHost::class.java)
  }

}
