package com.intellij.ide.remote3;

/**
 * Stops reading a JSON text once the sink has what it needs.
 */
final class ParseSignal extends LightweightException {
}
