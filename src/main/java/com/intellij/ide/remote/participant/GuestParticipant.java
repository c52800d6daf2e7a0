package com.intellij.ide.remote.participant;

import com.intellij.ide.buttons.LicenseStatus;

/**
 * A guest of a session, as a participant whose licence is checked.
 */
public interface GuestParticipant extends LicenseStatus {
}
