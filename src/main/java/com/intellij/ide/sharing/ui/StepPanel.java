package com.intellij.ide.sharing.ui;

import com.intellij.ui.components.JBPanel;

/**
 * The header of a selection page.
 */
class StepPanel extends JBPanel<StepPanel> {
}
