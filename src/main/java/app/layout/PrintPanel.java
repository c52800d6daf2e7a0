package app.layout;

import javax.swing.JPanel;

/** The panel that started a print; told when the print is done ("printed" property). */
public class PrintPanel extends JPanel {
  private boolean printed;

  void printDone(PrintablePanel printable) {
    boolean old = printed;
    printed = true;
    firePropertyChange("printed", old, true);
  }

  public boolean isPrinted() {
    return printed;
  }
}
