package com.intellij.ide.K;

/** The connection a licence holder is told about. */
public class I {
}
