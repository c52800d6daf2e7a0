package ui.widgets;

import java.io.File;

import javax.swing.JFileChooser;

/** Chooser hosts for file options. */
final class ChooserHosts {
  private ChooserHosts() {
  }

  /** A dialog over the option's chooser, or a new open dialog. */
  static ChooserHost create(OptionItem item, JFileChooser chooser) {
    return new FileChooserDialog(chooser != null ? chooser : new JFileChooser());
  }

  static void setCurrentDirectory(ChooserHost host, File dir) {
    ((FileChooserDialog) host).chooser.setCurrentDirectory(dir);
  }
}
