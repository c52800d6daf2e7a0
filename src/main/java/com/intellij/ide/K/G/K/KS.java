package com.intellij.ide.K.G.K;

/** A card value a licence card listens to. */
public class KS {
}
