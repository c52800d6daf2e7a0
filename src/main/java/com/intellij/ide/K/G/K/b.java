package com.intellij.ide.K.G.K;

/** An action runner of the licence dialog. */
interface b {
}
