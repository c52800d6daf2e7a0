package com.intellij.ide.remote.participant;

import com.intellij.ide.buttons.LicenseStatus;

/**
 * The host of a session, as a participant whose licence is checked.
 */
public interface HostParticipant extends LicenseStatus {
}
