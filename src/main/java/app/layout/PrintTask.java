/*
 * Shows the printer job's dialog and, if the user confirms, prints and then queues a
 * PrintDoneAction on the Swing event thread. The static getters give that action and other package
 * classes the stored panel and printable.
 */
package app.layout;

import java.awt.print.PrinterException;

import javax.swing.SwingUtilities;

class PrintTask implements Runnable {
    private final PrintPanel panel;
    private final PrintablePanel printable;
    private final PrintDialogHandler handler;

    PrintTask(final PrintDialogHandler dialogHandler, final PrintPanel printPanel, final PrintablePanel printableView) {
        this.handler = dialogHandler;
        this.panel = printPanel;
        this.printable = printableView;
    }

    public void run() {
        // The printer job is found through the handler's printable panel on each call, not through
        // the printable field.
        if (PrintablePanel.getPrinterJob(PrintDialogHandler.getPrintablePanel(this.handler)).printDialog()) {
            try {
                PrintablePanel.getPrinterJob(PrintDialogHandler.getPrintablePanel(this.handler)).print();
                SwingUtilities.invokeLater(new PrintDoneAction(this));
            } catch (PrinterException e) {
                // On a PrinterException the trace goes to standard error and no PrintDoneAction is
                // queued.
                e.printStackTrace();
            }
        }
    }

    static PrintPanel getPanel(final PrintTask printTask) {
        return printTask.panel;
    }

    static PrintablePanel getPrintable(final PrintTask printTask) {
        return printTask.printable;
    }
}
