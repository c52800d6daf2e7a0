package com.intellij.ide.remote3;

import com.intellij.ide.remote.ChangeEvent;

/**
 * A stored record of an evaluation (trial) period.
 */
public interface Evaluation extends ChangeEvent {
}
