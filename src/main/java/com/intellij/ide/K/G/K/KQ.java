package com.intellij.ide.K.G.K;

/** The licence session a licence card shows. */
public class KQ {
}
