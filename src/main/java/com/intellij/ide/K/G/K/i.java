package com.intellij.ide.K.G.K;

/** A list of external links of the licence dialog. */
interface i {
}
