package com.intellij.ide.K.Z;

/** The bridge the licence manager installs for the platform's licence calls. */
class y {
}
