package com.intellij.ide.K.e;

/** The link source of a licence link list. */
public class R {
}
