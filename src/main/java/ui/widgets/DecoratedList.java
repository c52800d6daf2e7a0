package ui.widgets;

import java.awt.Component;
import java.awt.Graphics;

interface DecoratedList {
  void paintDecoration(Component cell, Graphics g);
}
