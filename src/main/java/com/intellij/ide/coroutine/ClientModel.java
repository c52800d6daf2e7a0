package com.intellij.ide.coroutine;

/**
 * The model of a licence client, read from its host.
 */
public interface ClientModel {
}
