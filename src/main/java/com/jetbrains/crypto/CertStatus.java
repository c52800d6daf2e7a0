package com.jetbrains.crypto;

/**
 * What a certificate checker found for a certificate it accepted.
 */
public interface CertStatus {
}
