package com.intellij.ide.remote3;

/**
 * Receives the objects and values of a JSON text as it is read.
 */
interface JsonSink {
}
