// Stand-in for the rd ide's generated account-service model: the client's signed-in user and the
// account-service calls that the client answers.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

enum class RdLoginMode { AUTO, BROWSER, TOKEN }
class JbaUserModel(val id: String, val loginName: String?, val email: String?)
class JbaAuthDataModel(val jbaUser: JbaUserModel?, val idToken: String?)
class ServiceConfigurationModel(val accountServiceUrl: String?)
class LoginParams(val loginMode: RdLoginMode, val authProviderId: String?)
class LoginResultModel(val jbaUser: JbaUserModel?, val errorMessage: String?)
class GetLicensesParams(val productCode: String)
class IssueTrialLicenseParams(val consentOptions: List<String>, val productCode: String)
class LicenseListResultModel(val licenseIds: List<String>?, val errorMessage: String?)
class RecordAgreementAcceptanceParams(val productCode: String, val documentName: String, val acceptedVersion: String)
class AgreementAcceptanceResultModel(val errorMessage: String?)

class JbaInfoModel {
  val jbaAuthData = Property<JbaAuthDataModel?>(null)
  val getServiceConfiguration = RdCall<Unit, ServiceConfigurationModel>()
  val performLogin = RdCall<LoginParams, LoginResultModel>()
  val getAvailableLicenses = RdCall<GetLicensesParams, LicenseListResultModel>()
  val issueTrialLicense = RdCall<IssueTrialLicenseParams, LicenseListResultModel>()
  val issueTrialLicenseDryRun = RdCall<GetLicensesParams, LicenseListResultModel>()
  val recordAgreementAcceptance = RdCall<RecordAgreementAcceptanceParams, AgreementAcceptanceResultModel>()
}

val IProtocol.jbaInfoModel: JbaInfoModel get() = getOrCreateExtension(JbaInfoModel::class.java) { JbaInfoModel() }
