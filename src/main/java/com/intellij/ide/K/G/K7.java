package com.intellij.ide.K.G;

/** The licence session a link list shows the links of. */
public class K7 {
}
