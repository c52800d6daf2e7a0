package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaAuthDataModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class BackendJbaInfoModelHostTest {
  @Test
  fun `account-service calls are relayed to the client, which decides, and the host checks nothing itself`(@TempDir dir: Path) = runBlocking {
    Launcher().load(dir)
    val session = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), isController = false)
    val model = session.protocol.jbaInfoModel
    val asked = ArrayList<String>()
    model.issueTrialLicense.set { _, params -> asked.add("trial ${params.productCode} ${params.consentOptions}"); RdTask<LicenseListResultModel>().apply { set(LicenseListResultModel(null, "refused")) } }
    model.recordAgreementAcceptance.set { _, params -> asked.add("agreement ${params.documentName} ${params.acceptedVersion}"); RdTask<AgreementAcceptanceResultModel>().apply { set(AgreementAcceptanceResultModel("refused")) } }
    val host = BackendJbaInfoModelHost.getInstance(session)

    val trial = host.issueTrialLicense("XY", listOf("consent"))
    assertEquals("refused", (trial as JBAccountInfoService.LicenseListResult.LoadFailed).errorMessage)
    assertInstanceOf(JBAccountInfoService.AgreementAcceptanceResult.Failed::class.java, host.recordAgreementAcceptance("XY", "eua", Version(1, 2)))
    assertEquals(listOf("trial XY [consent]", "agreement eua 1.2"), asked)

    assertNull(host.userData.value)
    model.jbaAuthData.value = JbaAuthDataModel(JbaUserModel("42", "me", null), "token")
    assertEquals("42", host.userData.value?.id)
    assertEquals("token", host.idToken.value)
  }
}
