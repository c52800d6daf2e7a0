package com.intellij.ide.remote4;

/**
 * The consent page that a licence-server callback returns to.
 */
class CwmConsentPanel {
}
