package app.layout;

/** Runs a print of a printable panel off the event thread. */
public class PrintDialogHandler {
  private final PrintablePanel printable;

  public PrintDialogHandler(PrintablePanel printable) {
    this.printable = printable;
  }

  static PrintablePanel getPrintablePanel(PrintDialogHandler handler) {
    return handler.printable;
  }

  /** Starts the print dialog and print for {@code panel}; returns the thread doing it. */
  public Thread print(PrintPanel panel) {
    Thread t = new Thread(new PrintTask(this, panel, printable), "print");
    t.start();
    return t;
  }
}
