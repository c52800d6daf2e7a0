package ui.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** Check-box icons of the option table. */
final class Icons {
  private static final Icon SELECTED = new CheckIcon(true);
  private static final Icon UNSELECTED = new CheckIcon(false);

  private Icons() {
  }

  static Icon selectedIcon() {
    return SELECTED;
  }

  static Icon unselectedIcon() {
    return UNSELECTED;
  }

  private record CheckIcon(boolean checked) implements Icon {
    public void paintIcon(Component c, Graphics g, int x, int y) {
      g.setColor(Color.WHITE);
      g.fillRect(x, y, 12, 12);
      g.setColor(Color.DARK_GRAY);
      g.drawRect(x, y, 11, 11);
      if (checked) {
        g.drawLine(x + 3, y + 6, x + 5, y + 8);
        g.drawLine(x + 5, y + 8, x + 9, y + 3);
      }
    }

    public int getIconWidth() {
      return 12;
    }

    public int getIconHeight() {
      return 12;
    }
  }
}
