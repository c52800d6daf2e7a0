package com.intellij.ide.buttons;

import javax.swing.DefaultButtonModel;

/**
 * Button model that never reports the rollover state.
 */
class NonRolloverButtonModel extends DefaultButtonModel {
    final LinkState linkState;
    NonRolloverButtonModel(LinkState linkState) {
        this.linkState = linkState;
    }
    @Override
    public boolean isRollover() {
        return false;
    }
}
