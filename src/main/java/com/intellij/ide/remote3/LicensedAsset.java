package com.intellij.ide.remote3;

import com.intellij.ide.remote.ChangeEvent;

/**
 * A stored record holding a licence.
 */
public interface LicensedAsset extends ChangeEvent {
}
