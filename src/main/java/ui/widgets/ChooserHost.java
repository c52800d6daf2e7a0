package ui.widgets;

import java.awt.Component;
import java.io.File;

/** Asks the user for a file. */
interface ChooserHost {
  File chooseFile(Component parent);
}
