package com.intellij.ide.K.G;

/** The place a licence card or action is shown in. */
public class S {
}
