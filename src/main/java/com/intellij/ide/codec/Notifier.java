package com.intellij.ide.codec;

public interface Notifier {
}
