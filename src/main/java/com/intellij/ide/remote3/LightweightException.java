package com.intellij.ide.remote3;

class LightweightException extends Exception {
    // Skips capturing the stack trace
    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
