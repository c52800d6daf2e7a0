// Stand-in for the platform's conversions between the account-service types and their rd models.
package com.jetbrains.rd.platform.codeWithMe.jba

import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginResultModel
import com.jetbrains.rd.ide.model.RdLoginMode
import com.jetbrains.rd.ide.model.ServiceConfigurationModel

fun JbaUserModel.fromModel() = JBAccountInfoService.JBAData(id, loginName, email)

fun ServiceConfigurationModel.fromModel() = JBAccountInfoService.ServiceConfiguration(accountServiceUrl)

fun LoginResultModel.fromModel(): JBAccountInfoService.LoginResult =
  jbaUser?.let { JBAccountInfoService.LoginResult.LoginSuccessful(it.fromModel()) } ?: JBAccountInfoService.LoginResult.LoginFailed(errorMessage ?: "")

fun LicenseListResultModel.fromModel(): JBAccountInfoService.LicenseListResult =
  licenseIds?.let { JBAccountInfoService.LicenseListResult.LicenseList(it) } ?: JBAccountInfoService.LicenseListResult.LoadFailed(errorMessage ?: "")

fun AgreementAcceptanceResultModel.fromModel(): JBAccountInfoService.AgreementAcceptanceResult =
  errorMessage?.let { JBAccountInfoService.AgreementAcceptanceResult.Failed(it) } ?: JBAccountInfoService.AgreementAcceptanceResult.Success

fun JBAccountInfoService.LoginMode.toModel(): RdLoginMode = RdLoginMode.valueOf(name)
