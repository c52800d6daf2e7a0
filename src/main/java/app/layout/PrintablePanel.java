package app.layout;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;

/** A panel printed on one page through its printer job. */
public class PrintablePanel extends JPanel implements Printable {
  private final PrinterJob job;

  public PrintablePanel(PrinterJob job) {
    this.job = job;
    job.setPrintable(this);
  }

  static PrinterJob getPrinterJob(PrintablePanel panel) {
    return panel.job;
  }

  public int print(Graphics graphics, PageFormat format, int page) {
    if (page > 0) return NO_SUCH_PAGE;
    Graphics2D g = (Graphics2D) graphics;
    g.translate(format.getImageableX(), format.getImageableY());
    printAll(g);
    return PAGE_EXISTS;
  }
}
