package com.intellij.ide.buttons;

/**
 * How much of the product a client gets: the full product or the lite one.
 */
public enum ClientField {
  FULL, LITE
}
