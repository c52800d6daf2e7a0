package ui.widgets;

import javax.swing.JToolTip;

/** A tool tip for labels whose text may be HTML. */
class HtmlToolTip extends JToolTip {
  static boolean isHtml(String text) {
    return text != null && text.regionMatches(true, 0, "<html>", 0, 6);
  }
}
