package ui.widgets;

import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JToolTip;

class RobustLabel extends JLabel {

    // a ClassCastException is ignored when the tool tip check accepts the text
    public void setText(String text) {
	// If the check on the stored text itself throws ClassCastException, that exception replaces
	// the original one.
	try {
	    super.setText(text);
	} catch (ClassCastException e) {
	    try {
	        if (isHtml(getText()))
		    return;
	    } catch (ClassCastException ce) {
	        throw ce;
	    }
	    throw e;
	}
    }

    // a ClassCastException is ignored when the tool tip check accepts the text
    protected void paintComponent(Graphics g) {
	try {
	    super.paintComponent(g);
	} catch (ClassCastException e) {
	    try {
	        if (!isHtml(getText()))
		    throw e;
	    } catch (ClassCastException ce) {
	        throw ce;
	    }
	}
    }

    /**
     * Tool tips are HtmlToolTip instances bound to this label, so they read its tool tip text.
     */
    public JToolTip createToolTip() {
	HtmlToolTip tip = new HtmlToolTip();
	tip.setComponent(this);
	return tip;
    }

    private static boolean isHtml(String text) {
	return HtmlToolTip.isHtml(text);
    }

}
