package com.jetbrains.codeWithMe.certificate;

/** A certificate chain or signed entry that does not verify. */
public class ChainException extends Exception {
    public ChainException(String message) {
        super(message);
    }

    public ChainException(String message, Throwable cause) {
        super(message, cause);
    }
}
