package com.intellij.ide.K.G;

/** The presenter of a licence card. */
public class g {
}
