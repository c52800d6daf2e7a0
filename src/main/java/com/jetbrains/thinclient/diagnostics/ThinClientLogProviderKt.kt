/*
 * Declares a private file-level logger keyed to the ThinClientLogProvider class.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.diagnostic.Logger

private val LOG = Logger.getInstance(ThinClientLogProvider::class.java)
