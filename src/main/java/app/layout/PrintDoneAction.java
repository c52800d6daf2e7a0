package app.layout;

/** Tells the print panel that its print is done; runs on the event thread. */
class PrintDoneAction implements Runnable {
  private final PrintTask task;

  PrintDoneAction(PrintTask task) {
    this.task = task;
  }

  public void run() {
    PrintTask.getPanel(task).printDone(PrintTask.getPrintable(task));
  }
}
