package com.intellij.ide.remote3;

/**
 * A product entry of a licence session.
 */
interface PluginEntry {
}
