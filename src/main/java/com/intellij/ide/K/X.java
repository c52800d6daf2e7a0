package com.intellij.ide.K;

/** The licence state handler of a holder. */
public class X {
}
